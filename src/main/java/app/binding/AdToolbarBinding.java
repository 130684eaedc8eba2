/*
 * Collects the views of the ad_toolbar layout, a banner ad view, a FrameLayout and a
 * MaterialToolbar, under a ConstraintLayout root. inflate creates the tree and calls bind, and
 * bind can also be given an existing root. It resolves adView, container and toolbar in that
 * order, so a returned instance has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R;
import com.telriro.ads.PhShimmerBannerAdView;

public final class AdToolbarBinding {
  public final ConstraintLayout rootView;

  public final PhShimmerBannerAdView adView;

  public final FrameLayout container;

  public final MaterialToolbar toolbar;

  public AdToolbarBinding(ConstraintLayout rootView,
      PhShimmerBannerAdView adView, FrameLayout container,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.adView = adView;
    this.container = container;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AdToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at this call; attaching happens below, and it needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.ad_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup overwrites id before searching, so on failure the exception names the first
   * missing child; a root that is not a ConstraintLayout fails at the final cast instead.
   */
  public static AdToolbarBinding bind(View rootView) {
    int id;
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

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AdToolbarBinding((ConstraintLayout) rootView, adView, container, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
