/*
 * Wraps the label_item layout, a LinearLayout holding a label text and a label index text. inflate
 * passes the new tree to bind, which requires both TextViews and otherwise throws with the name of
 * the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R;

/** View binding for R.layout.label_item. */
public final class LabelItemBinding {
  public final LinearLayout rootView;
  public final TextView labelText;
  public final TextView labelIndex;

  public LabelItemBinding(LinearLayout rootView, TextView labelText, TextView labelIndex) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.labelIndex = labelIndex;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static LabelItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LabelItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only, and attaching happens just once, in the branch below.
    View root = inflater.inflate(R.layout.label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LabelItemBinding bind(View rootView) {
    int id;
    // labelText is looked up before labelIndex, so if both are absent the error names labelText.
    missingId: {
      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.labelIndex;
      TextView labelIndex = ViewBindings.findChildViewById(rootView, id);
      if (labelIndex == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LabelItemBinding((LinearLayout) rootView, labelText, labelIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
