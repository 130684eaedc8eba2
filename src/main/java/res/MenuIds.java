/*
 * Exposes the menu_calculator menu resource id as a constant.
 */
package res;

import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R;

public final class MenuIds {
  public static final int menu_calculator = R.menu.menu_calculator;
}
