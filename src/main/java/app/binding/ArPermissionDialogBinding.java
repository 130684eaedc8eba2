/*
 * Wraps the ar_permission_dialog layout, so callers get its two action views, okBtn and cancelBtn,
 * alongside the LinearLayout root. inflate forwards the new tree to bind, which either throws
 * naming the first absent id or builds the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R;

/** View binding for R.layout.ar_permission_dialog. */
public final class ArPermissionDialogBinding {
  public final LinearLayout rootView;
  public final View okBtn;
  public final View cancelBtn;

  public ArPermissionDialogBinding(LinearLayout rootView, View okBtn, View cancelBtn) {
    this.rootView = rootView;
    this.okBtn = okBtn;
    this.cancelBtn = cancelBtn;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ArPermissionDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ArPermissionDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only shapes the layout params; attachment, if requested, happens once in the branch
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.ar_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ArPermissionDialogBinding bind(View rootView) {
    int id;
    // okBtn is checked first, so a layout lacking both buttons reports okBtn.
    missingId: {
      id = R.id.okBtn;
      View okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      View cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      return new ArPermissionDialogBinding((LinearLayout) rootView, okBtn, cancelBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
