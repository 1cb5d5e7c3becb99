/*
 * A constraint widget container that measures child widgets through a measurer taken from its
 * parent and marks every child for layout on invalidation. measureChild fills the one shared
 * measureRequest with the given behaviours and sizes, hands it to the measurer, then copies the
 * measured width, height and baseline back onto the widget.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ConstraintWidgetLayout extends ConstraintWidgetContainer {
    /**
     * Reused by every measureChild call, so its result fields hold only the latest child's
     * measurement and must be read before the next call.
     */
    public WidgetMeasure.Params measureRequest = new WidgetMeasure.Params();
    public WidgetMeasure.Measurer measurer = null;
    public int leftPadding = 0;
    public int topPadding = 0;
    public int rightPadding = 0;
    public int bottomPadding = 0;
    public int minWidth = 0;
    public int minHeight = 0;
    public boolean needsMeasure = false;
    public int measureFlags = 0;
    public int layoutPass = 0;

    public final void measureChild(
            ConstraintWidget widget,
            ConstraintWidget.DimensionBehaviour horizontalBehavior,
            int width,
            ConstraintWidget.DimensionBehaviour verticalBehavior,
            int height
    ) {
        // Take the measurer from the parent container if none is set yet
        while (this.measurer == null && this.parent != null) {
            // The cast requires the parent to be a ConstraintLayoutHost; once a measurer is set,
            // later calls skip this loop.
            this.measurer = ((ConstraintLayoutHost) this.parent).measurer;
        }
        WidgetMeasure.Measurer activeMeasurer = this.measurer;
        WidgetMeasure.Params measureParams = this.measureRequest;
        measureParams.horizontalBehavior = horizontalBehavior;
        measureParams.verticalBehavior = verticalBehavior;
        measureParams.horizontalDimension = width;
        measureParams.verticalDimension = height;
        ((ConstraintLayout.c) activeMeasurer).b(widget, measureParams);
        widget.setWidth(this.measureRequest.measuredWidth);
        widget.setHeight(this.measureRequest.measuredHeight);
        WidgetMeasure.Params measure = this.measureRequest;
        widget.baselineDistance = measure.measuredBaseline;
        widget.setHasBaseline(measure.measuredHasBaseline);
    }

    @Override
    public final void invalidateChildren() {
        // Slots below childCount may be null and are skipped.
        for (int i = 0; i < this.childCount; i++) {
            ConstraintWidget widget = this.children[i];
            if (widget != null) {
                widget.needsLayout = true;
            }
        }
    }

    public void onLayout(
            int left,
            int top,
            int right,
            int bottom
    ) {}
}
