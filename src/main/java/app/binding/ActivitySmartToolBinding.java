/*
 * Holds direct references to the toolbar, three card views and the pro icon of the
 * activity_smart_tool layout, so callers need no repeated lookups. A caller either inflates the
 * layout through inflate, which then calls bind, or passes an already inflated root straight to
 * bind. bind checks that every child exists before it builds the holder, whose fields never change
 * afterwards, and getRoot hands back the root for the caller to display.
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

/** View binding for R.layout.activity_smart_tool. */
public final class ActivitySmartToolBinding {
  /**
   * This is the same view that bind received, cast to ConstraintLayout, and getRoot returns this
   * instance.
   */
  public final ConstraintLayout rootView;
  public final MaterialToolbar toolbar;
  public final View lengthCard;
  public final View areaCard;
  public final View scientificCard;
  public final ImageView proIcon;

  public ActivitySmartToolBinding(ConstraintLayout rootView, MaterialToolbar toolbar,
      View lengthCard, View areaCard, View scientificCard, ImageView proIcon) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.lengthCard = lengthCard;
    this.areaCard = areaCard;
    this.scientificCard = scientificCard;
    this.proIcon = proIcon;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySmartToolBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // view is never attached.
    return inflate(inflater, null, false);
  }

  public static ActivitySmartToolBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent without
    // attaching; attaching happens only in the branch below, once. A true attachToParent with a
    // null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_smart_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySmartToolBinding bind(View rootView) {
    int id;
    // id is updated before each lookup so that after a break it still names the missing view.
    // Lookups run in field order and stop at the first absence, so if both lengthCard and proIcon
    // are absent, only lengthCard is reported.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.lengthCard;
      View lengthCard = ViewBindings.findChildViewById(rootView, id);
      if (lengthCard == null) {
        break missingId;
      }

      id = R.id.areaCard;
      View areaCard = ViewBindings.findChildViewById(rootView, id);
      if (areaCard == null) {
        break missingId;
      }

      id = R.id.scientificCard;
      View scientificCard = ViewBindings.findChildViewById(rootView, id);
      if (scientificCard == null) {
        break missingId;
      }

      id = R.id.proIcon;
      ImageView proIcon = ViewBindings.findChildViewById(rootView, id);
      if (proIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // the children were found.
      return new ActivitySmartToolBinding((ConstraintLayout) rootView, toolbar, lengthCard,
          areaCard, scientificCard, proIcon);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
