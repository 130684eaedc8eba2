package app.constraint;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

/**
 * This class holds children of widgets to be used as a way of
 * handling updating and traversing widgets.
 */
public class ParentWidget extends ConstraintWidget {
  public ArrayList<ConstraintWidget> children = new ArrayList<>();

  public ParentWidget() {
  }

  public void addChild(ConstraintWidget widget) {
    children.add(widget);
    if (widget.K() != null) {
      ((ParentWidget) widget.K()).removeChild(widget);
    }
    widget.c1(this);
  }

  /**
   * Returns the live list, so changes made through it change this parent.
   */
  public ArrayList<ConstraintWidget> getChildren() {
    return children;
  }

  /**
   * Recurses only into children that are themselves ParentWidget. Other children are skipped.
   */
  public void updateAll() {
    // children is public and not final, so it may have been set to null.
    if (children == null) {
      return;
    }
    int count = children.size();
    for (int i = 0; i < count; i++) {
      ConstraintWidget widget = children.get(i);
      if (widget instanceof ParentWidget) {
        ((ParentWidget) widget).updateAll();
      }
    }
  }

  @Override
  public void t0() {
    // Children are dropped before the inherited t0 runs.
    children.clear();
    super.t0();
  }

  public void removeChild(ConstraintWidget widget) {
    children.remove(widget);
    // The removed child then gets t0. For a ParentWidget child this also empties its own children.
    widget.t0();
  }

  public void clearChildren() {
    children.clear();
  }

  @Override
  public void w0(r.a_2 optimizer) {
    // This widget gets the optimizer first, then each child in list order.
    super.w0(optimizer);
    int count = children.size();
    for (int i = 0; i < count; i++) {
      ConstraintWidget widget = children.get(i);
      widget.w0(optimizer);
    }
  }
}
