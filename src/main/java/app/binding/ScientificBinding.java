/*
 * Binds the calculator layout: an expression field, a result text and the evaluate and clear
 * buttons under a ConstraintLayout root. ScientificFragment reads these views to wire its clicks
 * and show results. Both inflate overloads end in bind, which also accepts a view tree inflated
 * elsewhere. A missing required child stops binding with a NullPointerException naming its
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R;

/** View binding for R.layout.fragment_scientific. */
public final class ScientificBinding {
  public final ConstraintLayout rootView;
  public final AppCompatEditText etExpression;
  public final AppCompatTextView tvResult;
  public final View btnEvaluate;
  public final View btnClear;

  public ScientificBinding(ConstraintLayout rootView, AppCompatEditText etExpression,
      AppCompatTextView tvResult, View btnEvaluate, View btnClear) {
    this.rootView = rootView;
    this.etExpression = etExpression;
    this.tvResult = tvResult;
    this.btnEvaluate = btnEvaluate;
    this.btnClear = btnClear;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ScientificBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScientificBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached and added only when asked, so parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_scientific, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScientificBinding bind(View rootView) {
    int id;
    // Lookups run in field order and share one error path. id always holds the id being searched,
    // so the exception names exactly the first view that is absent.
    missingId: {
      id = R.id.etExpression;
      AppCompatEditText etExpression = ViewBindings.findChildViewById(rootView, id);
      if (etExpression == null) {
        break missingId;
      }

      id = R.id.tvResult;
      AppCompatTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.btnEvaluate;
      View btnEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (btnEvaluate == null) {
        break missingId;
      }

      id = R.id.btnClear;
      View btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ScientificBinding((ConstraintLayout) rootView, etExpression, tvResult, btnEvaluate,
          btnClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
