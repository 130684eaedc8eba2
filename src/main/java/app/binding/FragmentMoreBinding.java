/*
 * Gathers the views of the fragment_more layout, all under a ConstraintLayout root: a toolbar, a
 * premium banner, three text views and nine item views. inflate builds the tree and passes it to
 * bind, which resolves fourteen ids one after another. bind either returns the holder or throws a
 * NullPointerException naming the first id it could not find. Several fields carry different names
 * from the ids that fill them, so bind is the place to check which id a field comes from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R;

/** View binding for R.layout.fragment_more. */
public final class FragmentMoreBinding {
  public final ConstraintLayout rootView;
  public final MaterialToolbar toolbar;
  public final View premiumBanner;
  /**
   * premiumStatusText, versionText and languageText are the only TextView fields; the item fields
   * are plain View.
   */
  public final TextView premiumStatusText;
  public final TextView versionText;
  public final TextView languageText;
  /**
   * Filled from R.id.premium. The other item fields map to the ids tutorial, language, share,
   * privacy_policy, rate_us, contact_support, terms and consent, in that order.
   */
  public final View premiumItem;
  public final View tutorialItem;
  public final View languageItem;
  public final View shareItem;
  public final View privacyItem;
  public final View rateItem;
  public final View supportItem;
  public final View termsItem;
  public final View consentItem;

  /**
   * Accepts the views without checking them; only bind guarantees that none is null.
   */
  public FragmentMoreBinding(ConstraintLayout rootView, MaterialToolbar toolbar, View premiumBanner,
      TextView premiumStatusText, TextView versionText, TextView languageText, View premiumItem,
      View tutorialItem, View languageItem, View shareItem, View privacyItem, View rateItem,
      View supportItem, View termsItem, View consentItem) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.premiumBanner = premiumBanner;
    this.premiumStatusText = premiumStatusText;
    this.versionText = versionText;
    this.languageText = languageText;
    this.premiumItem = premiumItem;
    this.tutorialItem = tutorialItem;
    this.languageItem = languageItem;
    this.shareItem = shareItem;
    this.privacyItem = privacyItem;
    this.rateItem = rateItem;
    this.supportItem = supportItem;
    this.termsItem = termsItem;
    this.consentItem = consentItem;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMoreBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only shapes the layout params; the branch below attaches the view once, and it needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMoreBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the absent view. A layout
    // missing both rate_us and consent reports rate_us, which is checked earlier.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.premiumBanner;
      View premiumBanner = ViewBindings.findChildViewById(rootView, id);
      if (premiumBanner == null) {
        break missingId;
      }

      id = R.id.premiumStatusText;
      TextView premiumStatusText = ViewBindings.findChildViewById(rootView, id);
      if (premiumStatusText == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.languageText;
      TextView languageText = ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      // From here, ids differ from field names, so a failure message shows the id name, such as
      // premium, rather than premiumItem.
      id = R.id.premium;
      View premiumItem = ViewBindings.findChildViewById(rootView, id);
      if (premiumItem == null) {
        break missingId;
      }

      id = R.id.tutorial;
      View tutorialItem = ViewBindings.findChildViewById(rootView, id);
      if (tutorialItem == null) {
        break missingId;
      }

      id = R.id.language;
      View languageItem = ViewBindings.findChildViewById(rootView, id);
      if (languageItem == null) {
        break missingId;
      }

      id = R.id.share;
      View shareItem = ViewBindings.findChildViewById(rootView, id);
      if (shareItem == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      View privacyItem = ViewBindings.findChildViewById(rootView, id);
      if (privacyItem == null) {
        break missingId;
      }

      id = R.id.rate_us;
      View rateItem = ViewBindings.findChildViewById(rootView, id);
      if (rateItem == null) {
        break missingId;
      }

      id = R.id.contact_support;
      View supportItem = ViewBindings.findChildViewById(rootView, id);
      if (supportItem == null) {
        break missingId;
      }

      id = R.id.terms;
      View termsItem = ViewBindings.findChildViewById(rootView, id);
      if (termsItem == null) {
        break missingId;
      }

      id = R.id.consent;
      View consentItem = ViewBindings.findChildViewById(rootView, id);
      if (consentItem == null) {
        break missingId;
      }

      // The argument order mirrors the fields, and the cast requires a ConstraintLayout root.
      return new FragmentMoreBinding((ConstraintLayout) rootView, toolbar, premiumBanner,
          premiumStatusText, versionText, languageText, premiumItem, tutorialItem, languageItem,
          shareItem, privacyItem, rateItem, supportItem, termsItem, consentItem);
    }
    // Converts the id captured at the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
