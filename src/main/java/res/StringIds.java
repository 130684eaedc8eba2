/*
 * Re-exports the string resource ids that the screens use as plain int constants. Most fields
 * share their resource's name. The camelCase ones are renamed, so search by the R.string name when
 * tracing a text.
 */
package res;

import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R;

public final class StringIds {
  public static final int title_area = R.string.title_area;
  public static final int title_length = R.string.title_length;
  public static final int title_scientific = R.string.title_scientific;
  public static final int msg_exit_scientific = R.string.msg_exit_scientific;
  public static final int yes = R.string.yes;
  public static final int no = R.string.no;
  public static final int delete_title = R.string.delete_title;
  public static final int delete_message = R.string.delete_message;
  public static final int msg_deleted = R.string.msg_deleted;
  /**
   * emptyNameError reads msg_enter_name, and copiedMessage below reads msg_copied.
   */
  public static final int emptyNameError = R.string.msg_enter_name;
  public static final int msg_permission_settings = R.string.msg_permission_settings;
  public static final int msg_permission_request = R.string.msg_permission_request;
  public static final int copiedMessage = R.string.msg_copied;
  public static final int msg_cleared = R.string.msg_cleared;
  public static final int msg_enter_value = R.string.msg_enter_value;
  public static final int msg_invalid_expression = R.string.msg_invalid_expression;
  public static final int share_header = R.string.share_header;
  public static final int statusAvailable = R.string.status_available;
  public static final int statusRequired = R.string.status_required;
  public static final int statusSelect = R.string.status_select;
  /**
   * notPremiumStatus and premiumStatus map to premium_status_free and premium_status_active; the
   * field names do not follow the resource names.
   */
  public static final int notPremiumStatus = R.string.premium_status_free;
  public static final int premiumStatus = R.string.premium_status_active;
  public static final int versionLabel = R.string.version_label;
}
