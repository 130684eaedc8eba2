/*
 * Holds typed references to the ad_container layout: its ConstraintLayout root, a
 * PhShimmerBannerAdView and a FrameLayout. Both inflate overloads build the view tree and pass it
 * to bind, which can also be called directly on an existing root. Either way, a returned instance
 * has all three fields non-null, because bind throws instead of returning when a child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R;
import com.telriro.ads.PhShimmerBannerAdView;

public final class AdContainerBinding {
  public final ConstraintLayout rootView;

  public final PhShimmerBannerAdView adView;

  public final FrameLayout container;

  public AdContainerBinding(ConstraintLayout rootView,
      PhShimmerBannerAdView adView, FrameLayout container) {
    this.rootView = rootView;
    this.adView = adView;
    this.container = container;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AdContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes layout params; attaching is done by hand below, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ad_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdContainerBinding bind(View rootView) {
    int id;
    // id keeps the last id tried, so the error names the first missing view, for example container
    // when adView was found but container was not.
    missingId: {
      id = R.id.adView;
      PhShimmerBannerAdView adView = (PhShimmerBannerAdView) ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new AdContainerBinding((ConstraintLayout) rootView, adView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
