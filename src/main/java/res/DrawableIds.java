/*
 * Gathers drawable resource ids for sheets, dialogs, the back icon and the supported, unsupported,
 * locked and unlocked states. Some fields carry names that differ from their resources.
 */
package res;

import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R;

public final class DrawableIds {
  public static final int bottomSheetBackground = R.drawable.bg_bottom_sheet;
  public static final int backIcon = R.drawable.ic_back;
  public static final int dialogBackground = R.drawable.bg_dialog;
  public static final int ic_supported = R.drawable.ic_supported;
  public static final int ic_unsupported = R.drawable.ic_unsupported;
  public static final int lockIcon = R.drawable.ic_lock;
  public static final int unlockIcon = R.drawable.ic_unlock;
}
