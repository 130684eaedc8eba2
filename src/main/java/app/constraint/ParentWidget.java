package app.constraint;

import androidx.constraintlayout.core.Cache;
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
    if (widget.getParent() != null) {
      ((ParentWidget) widget.getParent()).removeChild(widget);
    }
    widget.setParent(this);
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
  public void reset() {
    // Children are dropped before the inherited reset runs.
    children.clear();
    super.reset();
  }

  public void removeChild(ConstraintWidget widget) {
    children.remove(widget);
    // The removed child then gets reset. For a ParentWidget child this also empties its own children.
    widget.reset();
  }

  public void clearChildren() {
    children.clear();
  }

  @Override
  public void resetSolverVariables(Cache cache) {
    // This widget gets the cache first, then each child in list order.
    super.resetSolverVariables(cache);
    int count = children.size();
    for (int i = 0; i < count; i++) {
      ConstraintWidget widget = children.get(i);
      widget.resetSolverVariables(cache);
    }
  }
}
