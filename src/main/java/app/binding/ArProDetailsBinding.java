/*
 * Holds the views of the fragment_ar_pro_details layout: a back control, three mode buttons, and
 * for lines, surface and shape both a status view and a status text. inflate produces the tree and
 * calls bind, which resolves ten ids in a fixed order. bind then either returns the holder around
 * the ConstraintLayout root or throws a NullPointerException naming the first missing id. All
 * fields are final, so one instance stays tied to one view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R;

/** View binding for R.layout.fragment_ar_pro_details. */
public final class ArProDetailsBinding {
  public final ConstraintLayout rootView;
  public final View backButton;
  public final View lineMeasureButton;
  public final View surfaceMeasureButton;
  public final View shapeDetectionButton;
  /**
   * linesStatusView and linesStatusText are separate ids but both TextViews, and the same pairing
   * holds for surface and shape, so mixing up a View variant with a Text variant compiles
   * silently.
   */
  public final TextView linesStatusView;
  public final TextView surfaceStatusView;
  public final TextView shapeStatusView;
  public final TextView linesStatusText;
  public final TextView surfaceStatusText;
  public final TextView shapeStatusText;

  /**
   * Performs no checks; bind is the path that guarantees all ten views are non-null.
   */
  public ArProDetailsBinding(ConstraintLayout rootView, View backButton, View lineMeasureButton,
      View surfaceMeasureButton, View shapeDetectionButton, TextView linesStatusView,
      TextView surfaceStatusView, TextView shapeStatusView, TextView linesStatusText,
      TextView surfaceStatusText, TextView shapeStatusText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.lineMeasureButton = lineMeasureButton;
    this.surfaceMeasureButton = surfaceMeasureButton;
    this.shapeDetectionButton = shapeDetectionButton;
    this.linesStatusView = linesStatusView;
    this.surfaceStatusView = surfaceStatusView;
    this.shapeStatusView = shapeStatusView;
    this.linesStatusText = linesStatusText;
    this.surfaceStatusText = surfaceStatusText;
    this.shapeStatusText = shapeStatusText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ArProDetailsBinding inflate(LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  public static ArProDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is used only to create layout params; the branch below attaches the view once, and
    // only if asked.
    View root = inflater.inflate(R.layout.fragment_ar_pro_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ArProDetailsBinding bind(View rootView) {
    int id;
    // id tracks the lookup in progress, and on a break it holds the id of the first absent view.
    // For example, if shapeDetectionButton is missing, the six status lookups after it are never
    // tried.
    missingId: {
      id = R.id.backButton;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.lineMeasureButton;
      View lineMeasureButton = ViewBindings.findChildViewById(rootView, id);
      if (lineMeasureButton == null) {
        break missingId;
      }

      id = R.id.surfaceMeasureButton;
      View surfaceMeasureButton = ViewBindings.findChildViewById(rootView, id);
      if (surfaceMeasureButton == null) {
        break missingId;
      }

      id = R.id.shapeDetectionButton;
      View shapeDetectionButton = ViewBindings.findChildViewById(rootView, id);
      if (shapeDetectionButton == null) {
        break missingId;
      }

      id = R.id.linesStatusView;
      TextView linesStatusView = ViewBindings.findChildViewById(rootView, id);
      if (linesStatusView == null) {
        break missingId;
      }

      id = R.id.surfaceStatusView;
      TextView surfaceStatusView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceStatusView == null) {
        break missingId;
      }

      id = R.id.shapeStatusView;
      TextView shapeStatusView = ViewBindings.findChildViewById(rootView, id);
      if (shapeStatusView == null) {
        break missingId;
      }

      id = R.id.linesStatusText;
      TextView linesStatusText = ViewBindings.findChildViewById(rootView, id);
      if (linesStatusText == null) {
        break missingId;
      }

      id = R.id.surfaceStatusText;
      TextView surfaceStatusText = ViewBindings.findChildViewById(rootView, id);
      if (surfaceStatusText == null) {
        break missingId;
      }

      id = R.id.shapeStatusText;
      TextView shapeStatusText = ViewBindings.findChildViewById(rootView, id);
      if (shapeStatusText == null) {
        break missingId;
      }

      // The arguments follow the field order, and the root must be a ConstraintLayout or this cast
      // throws.
      return new ArProDetailsBinding((ConstraintLayout) rootView, backButton, lineMeasureButton,
          surfaceMeasureButton, shapeDetectionButton, linesStatusView, surfaceStatusView,
          shapeStatusView, linesStatusText, surfaceStatusText, shapeStatusText);
    }
    // The resource name gives the package:type/entry form of the missing id for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
