package t0;

import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R;

public final class ViewIds {
  /**
   * Public and not final, so any code can point containerId at another view id.
   */
  public static int containerId = R.id.main_fragment_container;
}
