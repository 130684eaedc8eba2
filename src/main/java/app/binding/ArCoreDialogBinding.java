/*
 * Collects the thirteen child views of the ar_core_dialog layout (three icons, seven text views,
 * and the confirm and dismiss controls) under a LinearLayout root. inflate builds the tree and
 * passes it to bind. bind resolves each id in declaration order, stops at the first one it cannot
 * find and throws with that id's resource name. Otherwise it returns a holder whose fields never
 * change after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R;

/** View binding for R.layout.ar_core_dialog. */
public final class ArCoreDialogBinding {
  /**
   * This is the root of the dialog layout; getRoot returns this same instance rather than a new
   * view.
   */
  public final LinearLayout rootView;
  public final ImageView iconArCoreDevice;
  public final ImageView iconArCoreService;
  public final ImageView iconArDepthApi;
  public final TextView tvSupportedDevicesSub;
  public final TextView tvSupportedDevicesMain;
  public final TextView tvSupportedDevicesLink;
  public final TextView tvPlayStore;
  public final TextView tvArCoreServiceUpdate;
  public final TextView tvDepthApiDeviceNotSupported;
  public final TextView tvDepthAPISupported;
  /**
   * confirmButton and dismissButton are typed as plain View, so without a cast only View methods,
   * such as setting a click listener, are available.
   */
  public final View confirmButton;
  public final View dismissButton;

  /**
   * Only stores references and performs no null checks; the guarantee that every field is non-null
   * comes only from bind.
   */
  public ArCoreDialogBinding(LinearLayout rootView, ImageView iconArCoreDevice,
      ImageView iconArCoreService, ImageView iconArDepthApi, TextView tvSupportedDevicesSub,
      TextView tvSupportedDevicesMain, TextView tvSupportedDevicesLink, TextView tvPlayStore,
      TextView tvArCoreServiceUpdate, TextView tvDepthApiDeviceNotSupported,
      TextView tvDepthAPISupported, View confirmButton, View dismissButton) {
    this.rootView = rootView;
    this.iconArCoreDevice = iconArCoreDevice;
    this.iconArCoreService = iconArCoreService;
    this.iconArDepthApi = iconArDepthApi;
    this.tvSupportedDevicesSub = tvSupportedDevicesSub;
    this.tvSupportedDevicesMain = tvSupportedDevicesMain;
    this.tvSupportedDevicesLink = tvSupportedDevicesLink;
    this.tvPlayStore = tvPlayStore;
    this.tvArCoreServiceUpdate = tvArCoreServiceUpdate;
    this.tvDepthApiDeviceNotSupported = tvDepthApiDeviceNotSupported;
    this.tvDepthAPISupported = tvDepthAPISupported;
    this.confirmButton = confirmButton;
    this.dismissButton = dismissButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ArCoreDialogBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  public static ArCoreDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only provides layout params here; the next branch does the attaching, so
    // the view is added at most once.
    View root = inflater.inflate(R.layout.ar_core_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ArCoreDialogBinding bind(View rootView) {
    int id;
    // Each id assignment comes before its lookup, so when a check breaks out of this block, id
    // names the absent view. With twelve lookups in a fixed order, a layout missing both
    // tvPlayStore and dismissButton reports only tvPlayStore, because it comes first.
    missingId: {
      id = R.id.iconArCoreDevice;
      ImageView iconArCoreDevice = ViewBindings.findChildViewById(rootView, id);
      if (iconArCoreDevice == null) {
        break missingId;
      }

      id = R.id.iconArCoreService;
      ImageView iconArCoreService = ViewBindings.findChildViewById(rootView, id);
      if (iconArCoreService == null) {
        break missingId;
      }

      id = R.id.iconArDepthApi;
      ImageView iconArDepthApi = ViewBindings.findChildViewById(rootView, id);
      if (iconArDepthApi == null) {
        break missingId;
      }

      id = R.id.tvSupportedDevicesSub;
      TextView tvSupportedDevicesSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportedDevicesSub == null) {
        break missingId;
      }

      id = R.id.tvSupportedDevicesMain;
      TextView tvSupportedDevicesMain = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportedDevicesMain == null) {
        break missingId;
      }

      id = R.id.tvSupportedDevicesLink;
      TextView tvSupportedDevicesLink = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportedDevicesLink == null) {
        break missingId;
      }

      id = R.id.tvPlayStore;
      TextView tvPlayStore = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayStore == null) {
        break missingId;
      }

      id = R.id.tvArCoreServiceUpdate;
      TextView tvArCoreServiceUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvArCoreServiceUpdate == null) {
        break missingId;
      }

      id = R.id.tvDepthApiDeviceNotSupported;
      TextView tvDepthApiDeviceNotSupported = ViewBindings.findChildViewById(rootView, id);
      if (tvDepthApiDeviceNotSupported == null) {
        break missingId;
      }

      id = R.id.tvDepthAPISupported;
      TextView tvDepthAPISupported = ViewBindings.findChildViewById(rootView, id);
      if (tvDepthAPISupported == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      View dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      // The argument order must match the constructor parameters; swapping two TextView arguments
      // would still compile but would bind the wrong views.
      return new ArCoreDialogBinding((LinearLayout) rootView, iconArCoreDevice, iconArCoreService,
          iconArDepthApi, tvSupportedDevicesSub, tvSupportedDevicesMain, tvSupportedDevicesLink,
          tvPlayStore, tvArCoreServiceUpdate, tvDepthApiDeviceNotSupported, tvDepthAPISupported,
          confirmButton, dismissButton);
    }
    // Reached only through a break; converts the numeric id into its package:type/entry resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
