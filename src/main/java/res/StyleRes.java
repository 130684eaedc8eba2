/*
 * Exposes the two dialog theme style ids, AlertDialogTheme and DialogTheme.
 */
package res;

import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R;

public final class StyleRes {
  public static final int alert_dialog_theme = R.style.AlertDialogTheme;
  public static final int dialog_theme = R.style.DialogTheme;
}
