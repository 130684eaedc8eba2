/*
 * Binds the preview screen: a ConstraintLayout root with a toolbar, the preview ImageView and the
 * open, share and measure buttons. inflate builds the view tree and passes its root to bind. bind
 * looks up all five children by id in a fixed order and returns one object holding them, or throws
 * naming the first one that is absent. The fields are final, so a binding stays tied to the single
 * view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R;

/** View binding for R.layout.fragment_preview. */
public final class PreviewBinding {
  public final ConstraintLayout rootView;
  public final MaterialToolbar toolbar;
  public final ImageView ivPreview;
  public final View btnOpen;
  public final View btnShare;
  public final View btnMeasure;

  public PreviewBinding(ConstraintLayout rootView, MaterialToolbar toolbar, ImageView ivPreview,
      View btnOpen, View btnShare, View btnMeasure) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ivPreview = ivPreview;
    this.btnOpen = btnOpen;
    this.btnShare = btnShare;
    this.btnMeasure = btnMeasure;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PreviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached and then added by hand. parent may be null only when
    // attachToParent is false, because addView is called on it otherwise.
    View root = inflater.inflate(R.layout.fragment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PreviewBinding bind(View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break reports the view that was not found. For
    // example, a layout without btnShare gets past toolbar, ivPreview and btnOpen and reports
    // btnShare.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.btnOpen;
      View btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btnShare;
      View btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnMeasure;
      View btnMeasure = ViewBindings.findChildViewById(rootView, id);
      if (btnMeasure == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new PreviewBinding((ConstraintLayout) rootView, toolbar, ivPreview, btnOpen, btnShare,
          btnMeasure);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
