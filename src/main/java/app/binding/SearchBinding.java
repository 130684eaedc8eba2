/*
 * Gives typed access to the activity_search layout: four LinearLayoutCompat rows, a banner ad
 * view, an AppCompatEditText, an ImageView and a MaterialToolbar under a ConstraintLayout root.
 * Both inflate overloads create the tree and hand it to bind, and bind also accepts a root built
 * elsewhere. bind checks all eight children before it builds the object. Callers therefore get
 * either a binding with no null field or a NullPointerException that names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R;
import com.telriro.ads.PhShimmerBannerAdView;

public final class SearchBinding {
  public final ConstraintLayout rootView;

  public final LinearLayoutCompat firstRow;

  public final LinearLayoutCompat secondRow;

  public final LinearLayoutCompat thirdRow;

  public final LinearLayoutCompat fourthRow;

  public final PhShimmerBannerAdView adView;

  public final AppCompatEditText searchInput;

  public final ImageView searchIcon;

  public final MaterialToolbar toolbar;

  public SearchBinding(ConstraintLayout rootView,
      LinearLayoutCompat firstRow, LinearLayoutCompat secondRow,
      LinearLayoutCompat thirdRow, LinearLayoutCompat fourthRow,
      PhShimmerBannerAdView adView, AppCompatEditText searchInput,
      ImageView searchIcon, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.adView = adView;
    this.searchInput = searchInput;
    this.searchIcon = searchIcon;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is created unattached, with parent only supplying layout params; addView below
    // attaches it when asked, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order: firstRow, secondRow, thirdRow, fourthRow, adView, searchInput,
   * searchIcon, toolbar. If thirdRow and toolbar are both absent, only thirdRow is reported.
   */
  public static SearchBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.firstRow;
      LinearLayoutCompat firstRow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.secondRow;
      LinearLayoutCompat secondRow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.thirdRow;
      LinearLayoutCompat thirdRow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.fourthRow;
      LinearLayoutCompat fourthRow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }

      id = R.id.adView;
      PhShimmerBannerAdView adView = (PhShimmerBannerAdView) ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.searchInput;
      AppCompatEditText searchInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast of rootView is the only check on the root's type; a root of another type throws
      // ClassCastException here, after every child was found.
      return new SearchBinding((ConstraintLayout) rootView, firstRow, secondRow, thirdRow,
          fourthRow, adView, searchInput, searchIcon, toolbar);
    }
    // id is left at the value of the failed lookup, which is why this message can name the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
