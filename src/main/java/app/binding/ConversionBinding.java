/*
 * Exposes the input and result edit texts, the from and to spinners, and the clear and convert
 * controls of the fragment_conversion layout. inflate builds the tree, and bind checks all six
 * children in order. bind throws with the name of the first missing id; otherwise it wraps the
 * children together with the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R;

/** View binding for R.layout.fragment_conversion. */
public final class ConversionBinding {
  public final ConstraintLayout rootView;
  /**
   * etInput and etResult share the AppCompatEditText type, as do spinnerFrom and spinnerTo, so the
   * compiler cannot catch a swapped pair in the constructor call.
   */
  public final AppCompatEditText etInput;
  public final AppCompatEditText etResult;
  public final AppCompatSpinner spinnerFrom;
  public final AppCompatSpinner spinnerTo;
  public final View btnClear;
  public final View btnConvert;

  public ConversionBinding(ConstraintLayout rootView, AppCompatEditText etInput,
      AppCompatEditText etResult, AppCompatSpinner spinnerFrom, AppCompatSpinner spinnerTo,
      View btnClear, View btnConvert) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.etResult = etResult;
    this.spinnerFrom = spinnerFrom;
    this.spinnerTo = spinnerTo;
    this.btnClear = btnClear;
    this.btnConvert = btnConvert;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ConversionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConversionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only informs the layout params; attaching is left to the branch below, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_conversion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConversionBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out with id unchanged since its assignment, which lets the code after
    // this block name the missing view.
    missingId: {
      id = R.id.etInput;
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.etResult;
      AppCompatEditText etResult = ViewBindings.findChildViewById(rootView, id);
      if (etResult == null) {
        break missingId;
      }

      id = R.id.spinnerFrom;
      AppCompatSpinner spinnerFrom = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFrom == null) {
        break missingId;
      }

      id = R.id.spinnerTo;
      AppCompatSpinner spinnerTo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTo == null) {
        break missingId;
      }

      id = R.id.btnClear;
      View btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnConvert;
      View btnConvert = ViewBindings.findChildViewById(rootView, id);
      if (btnConvert == null) {
        break missingId;
      }

      // This order matches the constructor signature: etInput comes before etResult and
      // spinnerFrom before spinnerTo.
      return new ConversionBinding((ConstraintLayout) rootView, etInput, etResult, spinnerFrom,
          spinnerTo, btnClear, btnConvert);
    }
    // Turns the int id into a package:type/entry string; for example, it ends in id/btnConvert
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
