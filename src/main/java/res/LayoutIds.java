/*
 * Exposes layout resource ids as int constants. Most fields share their layout's name, so
 * searching either name finds the other.
 */
package res;

import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R;

public final class LayoutIds {
  public static final int fragmentArProDetails = R.layout.fragment_ar_pro_details;
  /**
   * fragmentDashboard points to fragment_ai_dashboard, while fragment_dashboard further down
   * points to fragment_dashboard; these are two different layouts despite the similar names.
   */
  public static final int fragmentDashboard = R.layout.fragment_ai_dashboard;
  public static final int fragment_conversion = R.layout.fragment_conversion;
  public static final int fragment_scientific = R.layout.fragment_scientific;
  public static final int fragment_dashboard = R.layout.fragment_dashboard;
  public static final int fragment_more = R.layout.fragment_more;
  public static final int fragment_preview = R.layout.fragment_preview;
  public static final int sheet_dimension_info = R.layout.sheet_dimension_info;
  public static final int sheet_menu = R.layout.sheet_menu;
  public static final int dialog_rename = R.layout.dialog_rename;
  public static final int spinner_item = R.layout.spinner_item;
}
