package app.constraint;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

/**
 * A widget that holds a set of other widgets and updates their constraints.
 */
public interface WidgetCollection {
  void add(ConstraintWidget widget);

  void clear();

  void updateConstraints(ConstraintWidgetContainer system);
}
