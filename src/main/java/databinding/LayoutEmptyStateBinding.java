/*
 * Binding for the empty-state layout. It is built standalone by inflate, or by bind on an already
 * inflated view, as the dashboard binding does. bind looks up the two buttons in order and throws
 * a NullPointerException naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R;

/** View binding for R.layout.layout_empty_state. */
public final class LayoutEmptyStateBinding {
  public final LinearLayout rootView;
  /**
   * Points at the same LinearLayout as rootView, since the layout's root is itself the empty view.
   */
  public final LinearLayout emptyView;
  public final View primaryButton;
  public final View secondaryButton;

  public LayoutEmptyStateBinding(LinearLayout rootView, LinearLayout emptyView, View primaryButton,
      View secondaryButton) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutEmptyStateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutEmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutEmptyStateBinding bind(View rootView) {
    int id;
    missingId: {
      // start_ar_empty and tutorial_empty become primaryButton and secondaryButton.
      id = R.id.start_ar_empty;
      View primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.tutorial_empty;
      View secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // Both casts need the root element to be a LinearLayout, because rootView fills both fields.
      return new LayoutEmptyStateBinding((LinearLayout) rootView, (LinearLayout) rootView,
          primaryButton, secondaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
