/*
 * Wraps the views of the ad_group layout: a banner ad view, a constraint Group, a
 * FragmentContainerView and a FrameLayout under a ConstraintLayout root. Both inflate overloads
 * hand the new root to bind, and bind can also take a root inflated elsewhere. bind resolves each
 * child id in a fixed order and throws a NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;

import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R;
import com.telriro.ads.PhShimmerBannerAdView;

public final class AdGroupBinding {
  public final ConstraintLayout rootView;

  public final PhShimmerBannerAdView adView;

  public final Group group;

  public final ConstraintLayout contentLayout;

  public final FragmentContainerView fragmentContainer;

  public final FrameLayout contentFrame;

  public AdGroupBinding(ConstraintLayout rootView,
      PhShimmerBannerAdView adView, Group group,
      ConstraintLayout contentLayout, FragmentContainerView fragmentContainer,
      FrameLayout contentFrame) {
    this.rootView = rootView;
    this.adView = adView;
    this.group = group;
    this.contentLayout = contentLayout;
    this.fragmentContainer = fragmentContainer;
    this.contentFrame = contentFrame;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AdGroupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params; the manual
    // addView below then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ad_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdGroupBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.adView;
      PhShimmerBannerAdView adView = (PhShimmerBannerAdView) ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      // No lookup happens here: contentLayout is the root view itself, so contentLayout and
      // rootView always hold the same object.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      return new AdGroupBinding((ConstraintLayout) rootView, adView, group, contentLayout,
          fragmentContainer, contentFrame);
    }
    // id still holds the last id tried, so with adView and group found but fragment_container
    // absent, the message names fragment_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
