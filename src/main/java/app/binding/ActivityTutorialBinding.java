/*
 * Wraps the activity_tutorial layout and exposes its toolbar and video view as final fields.
 * inflate creates the view tree and defers to bind, which looks up both children. If either is
 * absent, bind fails with the name of the missing id; otherwise it builds the holder around the
 * ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R;

/** View binding for R.layout.activity_tutorial. */
public final class ActivityTutorialBinding {
  public final ConstraintLayout rootView;
  public final MaterialToolbar toolbar;
  public final VideoView videoView;

  public ActivityTutorialBinding(ConstraintLayout rootView, MaterialToolbar toolbar,
      VideoView videoView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.videoView = videoView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityTutorialBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTutorialBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params; the false flag keeps the inflater from attaching, which
    // the following branch does instead, and only with a non-null parent.
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTutorialBinding bind(View rootView) {
    int id;
    // toolbar is checked before videoView, and id keeps the value of the failed lookup for the
    // message below.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout makes this cast throw ClassCastException.
      return new ActivityTutorialBinding((ConstraintLayout) rootView, toolbar, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
