package res;

/** A member is named R, so the app's R class is named in full here. */
public final class StringIds {
  public static final int b = com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R.string.title_area;
  public static final int c = com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R.string.title_length;
  public static final int d = com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R.string.title_scientific;
  public static final int l = com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R.string.msg_exit_scientific;
  public static final int d0 = com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R.string.yes;
  public static final int D = com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R.string.no;
  public static final int k = com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R.string.delete_title;
  public static final int Q = com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R.string.delete_message;
  public static final int u = com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R.string.msg_deleted;
  public static final int R = com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R.string.msg_enter_name;
  public static final int emptyNameError = com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R.string.msg_enter_name;
  public static final int m = com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R.string.msg_permission_settings;
  public static final int E = com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R.string.msg_permission_request;
  public static final int copiedMessage = com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R.string.msg_copied;
  public static final int msg_cleared = com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R.string.msg_cleared;
  public static final int msg_enter_value = com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R.string.msg_enter_value;
  public static final int msg_invalid_expression = com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R.string.msg_invalid_expression;
  public static final int share_header = com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R.string.share_header;
  public static final int statusAvailable = com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R.string.status_available;
  public static final int statusRequired = com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R.string.status_required;
  public static final int statusSelect = com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R.string.status_select;
  public static final int notPremiumStatus = com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R.string.premium_status_free;
  public static final int premiumStatus = com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R.string.premium_status_active;
  public static final int versionLabel = com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R.string.version_label;
}
