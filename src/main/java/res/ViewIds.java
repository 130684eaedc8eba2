/*
 * Gathers view and navigation destination ids from the app's generated R.id class into named
 * static ints, so other code can reach them through one class. Every field but containerId is a
 * final copy of an R.id value.
 */
package res;

import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R;

/**
 * Final and holding only static fields, so it cannot be subclassed and an instance would carry no
 * state.
 */
public final class ViewIds {
  /**
   * Public and not final, so any code can point containerId at another view id.
   */
  public static int containerId = R.id.fragment_container;

  /**
   * A fixed id, separate from the reassignable containerId; code that hosts fragments should read
   * containerId when it is used rather than caching it, or it may miss a later reassignment.
   */
  public static final int container = R.id.container;
  public static final int action_share = R.id.action_share;
  public static final int close_dialog = R.id.close_dialog;
  public static final int layout_rename = R.id.layout_rename;
  public static final int layout_measureshare = R.id.layout_measureshare;
  public static final int layout_details = R.id.layout_details;
  public static final int layout_ar_share = R.id.layout_ar_share;
  public static final int layout_ar_delete = R.id.layout_ar_delete;
  public static final int tv_renamed_data = R.id.tv_renamed_data;
  public static final int cancel_text = R.id.cancel_text;
  public static final int ok_text = R.id.ok_text;
  public static final int project_name = R.id.project_name;
  public static final int iv_ar_img = R.id.iv_ar_img;
  public static final int recycler_labels = R.id.recycler_labels;
  public static final int txt_no_data_found = R.id.txt_no_data_found;
  /**
   * The destination names differ from the resource names they hold: homeDestination holds the
   * moreFragment id and measureDestination holds the dashboardFragment id.
   */
  public static final int homeDestination = R.id.moreFragment;
  public static final int previewDestination = R.id.previewFragment;
  public static final int surfaceMeasureDestination = R.id.arProDetailsMeasureFragment;
  public static final int measureDestination = R.id.dashboardFragment;
  /**
   * Holds the searchInput id.
   */
  public static final int editTextId = R.id.searchInput;
  /**
   * The row ids map by position: firstRow to share length, secondRow to dimension info, thirdRow
   * to share file and fourthRow to delete.
   */
  public static final int shareLengthId = R.id.firstRow;
  public static final int dimensionInfoId = R.id.secondRow;
  public static final int shareFileId = R.id.thirdRow;
  public static final int deleteId = R.id.fourthRow;
  public static final int lengthId = R.id.lengthCard;
  public static final int areaId = R.id.areaCard;
  public static final int scientificId = R.id.scientificCard;
  /**
   * start_ar and tutorial each have a separate _empty id, a distinct view from the plain one.
   */
  public static final int start_ar = R.id.start_ar;
  public static final int start_ar_empty = R.id.start_ar_empty;
  public static final int tutorial = R.id.tutorial;
  public static final int tutorial_empty = R.id.tutorial_empty;
  public static final int session_toggle = R.id.session_toggle;
  public static final int premium = R.id.premium;
  public static final int language = R.id.language;
  public static final int share = R.id.share;
  public static final int privacy_policy = R.id.privacy_policy;
  public static final int rate_us = R.id.rate_us;
  public static final int contact_support = R.id.contact_support;
  public static final int terms = R.id.terms;
  public static final int consent = R.id.consent;
  public static final int lineMeasureButton = R.id.lineMeasureButton;
  public static final int surfaceMeasureButton = R.id.surfaceMeasureButton;
  public static final int shapeDetectionButton = R.id.shapeDetectionButton;
  public static final int arSessionButton = R.id.arSessionButton;
  public static final int homeButton = R.id.homeButton;
  public static final int toolsButton = R.id.toolsButton;
}
