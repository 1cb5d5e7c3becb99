/*
 * Positions an anchor-like container widget in a dependency-graph layout through a single start
 * node. resolve ties that node to the parent layout's start plus startMargin or to its end minus
 * endMargin. With neither margin set, it ties the node to the parent's end for a ratio-based
 * position. It uses the horizontal run when orientation is 1 and the vertical run otherwise.
 * update computes the ratio position, and applyToWidget copies the solved value into the widget's
 * horizontal or vertical result.
 */
package unnamed;

public final class WidgetAnchorHelper extends WidgetRun {
    public WidgetAnchorHelper(ConstraintWidget constraintWidget) {
        super(constraintWidget);
        constraintWidget.horizontalRun.updateDimension();
        constraintWidget.verticalRun.updateDimension();
        this.wrapDimension = ((WidgetContainer) constraintWidget).orientation;
    }

    @Override
    public final void update(Dependency dependency) {
        // Only the first target is used. With a target value of 400 and dimensionRatio 0.25, the
        // node resolves to (int)(100 + 0.5) = 100; adding 0.5 rounds to the nearest integer for
        // non-negative values.
        DependencyNode startNode = this.start;
        if (startNode.resolved && !startNode.delegated) {
            DependencyNode target = (DependencyNode) startNode.targets.get(0);
            WidgetContainer container = (WidgetContainer) this.widget;
            this.start.resolve((int) (target.value * container.dimensionRatio + 0.5f));
        }
    }

    @Override
    public final void resolve() {
        ConstraintWidget constraintWidget = this.widget;
        WidgetContainer container = (WidgetContainer) constraintWidget;
        int startMargin = container.startMargin;
        int endMargin = container.endMargin;
        if (container.orientation == 1) {
            // A margin of -1 means unset, and startMargin wins when both margins are set.
            if (startMargin != -1) {
                WidgetRun parentRun = constraintWidget.layout.horizontalRun;
                this.start.targets.add(parentRun.start);
                parentRun.start.dependents.add(this.start);
                this.start.offset = startMargin;
            } else if (endMargin != -1) {
                WidgetRun parentRun = constraintWidget.layout.horizontalRun;
                this.start.targets.add(parentRun.end);
                parentRun.end.dependents.add(this.start);
                // Stored as a negative offset from the parent's end.
                this.start.offset = -endMargin;
            } else {
                DependencyNode startNode = this.start;
                // With no margin, the node follows the parent's end and dependsOnEnd is set;
                // update then scales that end value by dimensionRatio.
                startNode.dependsOnEnd = true;
                startNode.targets.add(constraintWidget.layout.horizontalRun.end);
                constraintWidget.layout.horizontalRun.end.dependents.add(this.start);
            }
            // The widget's own start and end become dependents of this node, so they are solved
            // from the anchor position.
            addTargetDependency(this.widget.horizontalRun.start);
            addTargetDependency(this.widget.horizontalRun.end);
        } else {
            if (startMargin != -1) {
                WidgetRun parentRun = constraintWidget.layout.verticalRun;
                this.start.targets.add(parentRun.start);
                parentRun.start.dependents.add(this.start);
                this.start.offset = startMargin;
            } else if (endMargin != -1) {
                WidgetRun parentRun = constraintWidget.layout.verticalRun;
                this.start.targets.add(parentRun.end);
                parentRun.end.dependents.add(this.start);
                this.start.offset = -endMargin;
            } else {
                DependencyNode startNode = this.start;
                startNode.dependsOnEnd = true;
                startNode.targets.add(constraintWidget.layout.verticalRun.end);
                constraintWidget.layout.verticalRun.end.dependents.add(this.start);
            }
            addTargetDependency(this.widget.verticalRun.start);
            addTargetDependency(this.widget.verticalRun.end);
        }
    }

    @Override
    public final void applyToWidget() {
        ConstraintWidget constraintWidget = this.widget;
        if (((WidgetContainer) constraintWidget).orientation == 1) {
            constraintWidget.horizontalResult = this.start.value;
        } else {
            constraintWidget.verticalResult = this.start.value;
        }
    }

    /**
     * Links both directions: this node lists the other as a dependent, and the other lists this
     * node as a target.
     */
    public final void addTargetDependency(DependencyNode dependencyNode) {
        this.start.dependents.add(dependencyNode);
        dependencyNode.targets.add(this.start);
    }

    /**
     * Always false, so this run never reports itself as resolved.
     */
    @Override
    public final boolean isResolved()
    {
         return false;
    }

    @Override
    public final void updateDimension() {
        this.start.propagate();
    }
}
