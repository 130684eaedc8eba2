/*
 * Exposes the ids of the two raw resources, intro and tutorial.
 */
package res;

import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R;

public final class ResourceIds {
  public static final int introVideo = R.raw.intro;
  public static final int tutorialVideo = R.raw.tutorial;
}
