/*
 * Binds a selectable list row: a FrameLayout root holding a row view, an icon, a title and a
 * CheckBox. inflate creates the layout and hands it to bind, which requires all four children. If
 * any child is missing, bind throws with that child's resource name instead of returning a partly
 * filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R;

/** View binding for R.layout.selectable_item. */
public final class SelectableItemBinding {
  public final FrameLayout rootView;
  public final View rowView;
  public final ImageView iconView;
  public final TextView titleText;
  public final CheckBox checkBox;

  public SelectableItemBinding(FrameLayout rootView, View rowView, ImageView iconView,
      TextView titleText, CheckBox checkBox) {
    this.rootView = rootView;
    this.rowView = rowView;
    this.iconView = iconView;
    this.titleText = titleText;
    this.checkBox = checkBox;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static SelectableItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SelectableItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated without attaching and added by hand, so a null parent is allowed only
    // with attachToParent false.
    View root = inflater.inflate(R.layout.selectable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SelectableItemBinding bind(View rootView) {
    int id;
    // Each break leaves id set to the view that was not found. A row missing only checkBox passes
    // the first three lookups and reports checkBox.
    missingId: {
      id = R.id.rowView;
      View rowView = ViewBindings.findChildViewById(rootView, id);
      if (rowView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The row layout's root must be a FrameLayout, or this cast throws ClassCastException.
      return new SelectableItemBinding((FrameLayout) rootView, rowView, iconView, titleText,
          checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
