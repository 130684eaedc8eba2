/*
 * Gives typed access to the ad_recycler_list layout: a ConstraintLayout root holding a banner ad
 * view, a RecyclerView and a MaterialToolbar. Both inflate overloads funnel into bind, which
 * resolves the three children by id in that order. It returns a fully populated instance or
 * throws, so no field is ever null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R;
import com.telriro.ads.PhShimmerBannerAdView;

public final class AdRecyclerListBinding {
  public final ConstraintLayout rootView;

  public final PhShimmerBannerAdView adView;

  public final RecyclerView recyclerView;

  public final MaterialToolbar toolbar;

  public AdRecyclerListBinding(ConstraintLayout rootView,
      PhShimmerBannerAdView adView, RecyclerView recyclerView,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.adView = adView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AdRecyclerListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdRecyclerListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. The view is attached below by hand, and only when
    // attachToParent is true, so parent may be null otherwise.
    View root = inflater.inflate(R.layout.ad_recycler_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdRecyclerListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.adView;
      PhShimmerBannerAdView adView = (PhShimmerBannerAdView) ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AdRecyclerListBinding((ConstraintLayout) rootView, adView, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failed lookup left its id in id, so the message names exactly the first missing view,
    // for example toolbar when the other two were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
