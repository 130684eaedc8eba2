/*
 * Holds typed references to the dashboard layout's views so callers avoid repeated lookups.
 * inflate builds the view tree and hands it to bind. bind looks up each required child by id in a
 * fixed order and wraps the nested empty-state layout in its own binding. The first id not found
 * stops the lookup and becomes the message of a NullPointerException, so a layout change that
 * drops or renames a view fails at bind time rather than later.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R;

/** View binding for R.layout.fragment_dashboard. */
public final class FragmentDashboardBinding {
  public final ConstraintLayout rootView;
  public final View backButton;
  public final View actionButton;
  public final View infoButton;
  public final View listHeader;
  public final RecyclerView recyclerView;
  /**
   * Wraps the included empty-state layout; its buttons are reached as emptyState.primaryButton and
   * emptyState.secondaryButton.
   */
  public final LayoutEmptyStateBinding emptyState;

  public FragmentDashboardBinding(ConstraintLayout rootView, View backButton, View actionButton,
      View infoButton, View listHeader, RecyclerView recyclerView,
      LayoutEmptyStateBinding emptyState) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.actionButton = actionButton;
    this.infoButton = infoButton;
    this.listHeader = listHeader;
    this.recyclerView = recyclerView;
    this.emptyState = emptyState;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentDashboardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDashboardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated with attach set to false so that bind gets the layout's own root, not the
    // parent; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDashboardBinding bind(View rootView) {
    int id;
    // A labelled block: every failed lookup breaks out to the code after it, with id still set to
    // the view that was missing.
    missingId: {
      id = R.id.backButton;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Field names differ from the ids from here on: start_ar becomes actionButton, tutorial
      // becomes infoButton and session_toggle becomes listHeader.
      id = R.id.start_ar;
      View actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.tutorial;
      View infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.session_toggle;
      View listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyState;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      LayoutEmptyStateBinding emptyState = LayoutEmptyStateBinding.bind(emptyStateView);

      // The cast holds only while the layout's root element is a ConstraintLayout.
      return new FragmentDashboardBinding((ConstraintLayout) rootView, backButton, actionButton,
          infoButton, listHeader, recyclerView, emptyState);
    }
    // Turns the numeric id back into its resource name, so the error names the view rather than
    // giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
