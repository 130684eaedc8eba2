/*
 * Exposes the app's array resource ids as plain int constants in the res package, one per array.
 */
package res;

import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R;

public final class ArrayRes {
  public static final int units = R.array.units;
  public static final int length_units = R.array.length_units;
  public static final int labels = R.array.labels;
  public static final int values = R.array.values;
}
