/*
 * Binds the fragment_ai_dashboard layout and exposes a video view and five card views under a
 * ConstraintLayout root. inflate calls bind, which maps each resource id to a field. bind stops at
 * the first missing id with a NullPointerException that names the id, not the field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R;

/** View binding for R.layout.fragment_ai_dashboard. */
public final class FragmentDashboardBinding {
  public final ConstraintLayout rootView;
  public final VideoView videoView;
  /**
   * Filled from R.id.surfaceMeasureButton rather than an id named surfaceCard; homeCard and
   * toolsCard likewise come from R.id.homeButton and R.id.toolsButton. Renaming those ids in the
   * layout must be mirrored in bind.
   */
  public final View surfaceCard;
  public final View homeCard;
  public final View toolsCard;
  public final View measureCard;
  public final View premiumCard;

  public FragmentDashboardBinding(ConstraintLayout rootView, VideoView videoView, View surfaceCard,
      View homeCard, View toolsCard, View measureCard, View premiumCard) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.surfaceCard = surfaceCard;
    this.homeCard = homeCard;
    this.toolsCard = toolsCard;
    this.measureCard = measureCard;
    this.premiumCard = premiumCard;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentDashboardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDashboardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; the following branch attaches the view once, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ai_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDashboardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // From here on, field names and ids differ: the view with id surfaceMeasureButton is stored
      // as surfaceCard, and an error message reports the id name, not the field name.
      id = R.id.surfaceMeasureButton;
      View surfaceCard = ViewBindings.findChildViewById(rootView, id);
      if (surfaceCard == null) {
        break missingId;
      }

      id = R.id.homeButton;
      View homeCard = ViewBindings.findChildViewById(rootView, id);
      if (homeCard == null) {
        break missingId;
      }

      id = R.id.toolsButton;
      View toolsCard = ViewBindings.findChildViewById(rootView, id);
      if (toolsCard == null) {
        break missingId;
      }

      id = R.id.measureCard;
      View measureCard = ViewBindings.findChildViewById(rootView, id);
      if (measureCard == null) {
        break missingId;
      }

      id = R.id.premiumCard;
      View premiumCard = ViewBindings.findChildViewById(rootView, id);
      if (premiumCard == null) {
        break missingId;
      }

      // The arguments follow the constructor order, and the cast throws ClassCastException unless
      // the root is a ConstraintLayout.
      return new FragmentDashboardBinding((ConstraintLayout) rootView, videoView, surfaceCard,
          homeCard, toolsCard, measureCard, premiumCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
