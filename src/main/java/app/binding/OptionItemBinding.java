/*
 * Holds typed references to the option_item row's FrameLayout root, its rowView and its
 * optionText. The inflate overloads build the layout and then pass its root to bind, which finds
 * each required child by id and throws if one is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R;

/** View binding for R.layout.option_item. */
public final class OptionItemBinding {
  public final FrameLayout rootView;
  public final View rowView;
  public final TextView optionText;

  public OptionItemBinding(FrameLayout rootView, View rowView, TextView optionText) {
    this.rootView = rootView;
    this.rowView = rowView;
    this.optionText = optionText;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static OptionItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OptionItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached and added by hand, so parent still supplies the layout
    // params; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OptionItemBinding bind(View rootView) {
    int id;
    // The labelled block sends every failed lookup to one error path, with id still holding the id
    // that was searched for. The lookups run in order, so the first absent view is the one
    // reported.
    missingId: {
      id = R.id.rowView;
      View rowView = ViewBindings.findChildViewById(rootView, id);
      if (rowView == null) {
        break missingId;
      }

      id = R.id.optionText;
      TextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root throws
      // ClassCastException.
      return new OptionItemBinding((FrameLayout) rootView, rowView, optionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
