/*
 * Binds one ar_history_item view: a FrameLayout root holding a card, an image, three text views
 * and a menu control. The three-argument inflate takes a parent for layout params and attaches
 * only on request. bind can also wrap a view that was inflated earlier, and it verifies all six
 * children before returning the holder, so every field is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R;

/** View binding for R.layout.ar_history_item. */
public final class ArHistoryItemBinding {
  public final FrameLayout rootView;
  public final View cardView;
  public final ImageView imageView;
  public final TextView projectNameText;
  public final TextView dateText;
  public final TextView totalLengthText;
  public final View menuButton;

  public ArHistoryItemBinding(FrameLayout rootView, View cardView, ImageView imageView,
      TextView projectNameText, TextView dateText, TextView totalLengthText, View menuButton) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.projectNameText = projectNameText;
    this.dateText = dateText;
    this.totalLengthText = totalLengthText;
    this.menuButton = menuButton;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ArHistoryItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ArHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is false, the view gets layout params from parent but stays detached
    // until the caller adds it.
    View root = inflater.inflate(R.layout.ar_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ArHistoryItemBinding bind(View rootView) {
    int id;
    // Lookups run from cardView to menuButton; the first null breaks out with id still holding
    // that view's id.
    missingId: {
      id = R.id.cardView;
      View cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.projectNameText;
      TextView projectNameText = ViewBindings.findChildViewById(rootView, id);
      if (projectNameText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.totalLengthText;
      TextView totalLengthText = ViewBindings.findChildViewById(rootView, id);
      if (totalLengthText == null) {
        break missingId;
      }

      id = R.id.menuButton;
      View menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      // Casting the root to FrameLayout fails with ClassCastException if the layout's root type is
      // anything else.
      return new ArHistoryItemBinding((FrameLayout) rootView, cardView, imageView, projectNameText,
          dateText, totalLengthText, menuButton);
    }
    // Builds the message from the full resource name of the first missing id, not from the field
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
