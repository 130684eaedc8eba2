/*
 * Exposes the ic_app drawable's id under the name appIcon.
 */
package res;

import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R;

public final class IconIds {
  public static final int appIcon = R.drawable.ic_app;
}
