package app.constraint;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.Helper;
import androidx.constraintlayout.core.widgets.analyzer.Grouping;
import androidx.constraintlayout.core.widgets.analyzer.WidgetGroup;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds widgets in a growable array. Only the first widgetCount slots are in use.
 */
public class WidgetHelper extends ConstraintWidget implements Helper {
  public ConstraintWidget[] widgets = new ConstraintWidget[4];
  public int widgetCount = 0;

  @Override
  public void add(ConstraintWidget widget) {
    // Adding the helper itself or null is ignored, so neither is ever stored.
    if (widget == this) {
      return;
    }
    if (widget == null) {
      return;
    }
    // Capacity doubles when the array is full, e.g. from 4 to 8 on the fifth widget.
    if (widgetCount + 1 > widgets.length) {
      widgets = Arrays.copyOf(widgets, widgets.length * 2);
    }
    widgets[widgetCount] = widget;
    widgetCount = widgetCount + 1;
  }

  @Override
  public void removeAllIds() {
    widgetCount = 0;
    // Slots are nulled so the array holds no reference to cleared widgets.
    Arrays.fill(widgets, null);
  }

  @Override
  public void updateConstraints(ConstraintWidgetContainer system) {
  }

  /**
   * Collect the dependency of the given orientation and their corresponding group of widgets
   *
   * @param widgets the list of groups in which we are going to add this widget
   * @param type the type (horizontal or vertical) we are collecting dependencies of
   * @param set the group of dependent widgets we are going to add to
   */
  public void collectDependencies(ArrayList<WidgetGroup> widgets,
    int type, WidgetGroup set) {

    // All members join the group before dependents are searched for any of them.
    for (int i = 0; i < widgetCount; i++) {
      ConstraintWidget widget = this.widgets[i];
      set.add(widget);
    }
    for (int i = 0; i < widgetCount; i++) {
      Grouping.findDependents(this.widgets[i], type, widgets, set);
    }
  }

  /**
   * Returns the first value other than -1, scanning in insertion order. Returns -1 when there is
   * none, when the helper is empty, or when orientation is neither 0 nor 1.
   */
  public int getFirstValidPosition(int orientation) {
    for (int i = 0; i < widgetCount; i++) {
      ConstraintWidget widget = widgets[i];
      if (orientation == 0 && widget.horizontalGroup != -1) {
        return widget.horizontalGroup;
      }
      if (orientation == 1 && widget.verticalGroup != -1) {
        return widget.verticalGroup;
      }
    }
    return -1;
  }
}
