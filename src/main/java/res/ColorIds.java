/*
 * Exposes the accent color resource id under the name accentColor.
 */
package res;

import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R;

public final class ColorIds {
  public static final int accentColor = R.color.accent;
}
