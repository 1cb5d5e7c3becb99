/*
 * One axis of a widget's layout inside a dependency-graph solver: it holds a start node, an end
 * node and a resolved-size node. The connect methods link nodes in both directions (targets
 * forward, dependencies back). getTarget maps a constraint anchor to the node on the target
 * widget's run. resolveBetween runs once both anchor targets have values: it settles the size when
 * the widget matches constraints, then places start and end, splitting any spare space by bias.
 * Subclasses supply resolve, applyToWidget, clear and wrap support.
 */
package unnamed;

public abstract class WidgetRun implements Dependency {
    /**
     * Read only when dimensionBehavior is MATCH_CONSTRAINT: 0 fills the space between anchors, 1
     * uses the wrap size capped by that space, 2 takes a percentage of the parent, and 3 follows
     * the other axis through the ratio.
     */
    public int dimensionMode;
    public RunGroup runGroup;
    public ConstraintWidget.DimensionBehaviour dimensionBehavior;
    /**
     * Holds the resolved size; getDimensionValue and resolveBetween read its value only once it is
     * resolved.
     */
    public DimensionDependency resolvedDimension = new DimensionDependency(this);
    public int wrapDimension = 0;
    public boolean resolved = false;
    public DependencyNode start = new DependencyNode(this);
    public DependencyNode end = new DependencyNode(this);
    public RunType resolutionType = RunType.NONE;
    public ConstraintWidget widget;

    public enum RunType {
        NONE,
        START,
        END,
        CENTER
    }

    public WidgetRun(ConstraintWidget widget) {
        this.widget = widget;
    }

    /**
     * Adds the edge in both directions; the margin is stored on from, so from keeps one margin and
     * a later call overwrites it.
     */
    public final void connectWithOffset(DependencyNode from, DependencyNode to, int offset) {
        from.targets.add(to);
        from.margin = offset;
        to.dependencies.add(from);
    }

    /**
     * The source also targets this run's own size node, and both target and dim record source as a
     * dependency; offset is kept as marginFactor alongside dim.
     */
    public final void connectWithDimension(DependencyNode source, DependencyNode target, int offset, DimensionDependency dim) {
        source.targets.add(target);
        source.targets.add(this.resolvedDimension);
        source.marginFactor = offset;
        source.marginDependency = dim;
        target.dependencies.add(source);
        dim.dependencies.add(source);
    }

    /**
     * Orientation 0 uses the width bounds and anything else the height bounds; the minimum always
     * applies, and the maximum only when above 0. With min 10 and max 50: 5→10, 80→50, 30→30; with
     * max 0, 80 stays 80.
     */
    public final int clampDimension(int value, int mOrientation) {
        int result;
        if (mOrientation == 0) {
            ConstraintWidget mWidget = this.widget;
            int mMaxDimension = mWidget.maxWidth;
            result = Math.max(mWidget.minWidth, value);
            if (mMaxDimension > 0) {
                result = Math.min(mMaxDimension, result);
            }
            if (result != value) {
                value = result;
            }
        } else {
            ConstraintWidget mWidget = this.widget;
            int mMaxDimension = mWidget.maxHeight;
            result = Math.max(mWidget.minHeight, value);
            if (mMaxDimension > 0) {
                result = Math.min(mMaxDimension, result);
            }
            if (result != value) {
                value = result;
            }
        }
        return value;
    }

    /**
     * Uses the type of the anchor's target, not of the anchor passed in. It returns null when the
     * anchor is unconnected or the type is not listed, such as CENTER. BASELINE resolves only to a
     * vertical run.
     */
    public final DependencyNode getTarget(ConstraintAnchor constraintAnchor) {
        ConstraintAnchor targetAnchor = constraintAnchor.target;
        if (targetAnchor == null) {
            return null;
        }
        ConstraintWidget wtarget = targetAnchor.owner;
        ConstraintAnchor.AnchorType myAnchor = targetAnchor.type;
        switch (myAnchor) {
            case LEFT:
                return wtarget.horizontalRun.start;
            case RIGHT:
                return wtarget.horizontalRun.end;
            case TOP:
                return wtarget.verticalRun.start;
            case BASELINE:
                return wtarget.verticalRun.baseline;
            case BOTTOM:
                return wtarget.verticalRun.end;
            default:
                return null;
        }
    }

    /**
     * The run is picked by orientation, so LEFT and TOP both map to start, and RIGHT and BOTTOM
     * both map to end; BASELINE yields null here.
     */
    public final DependencyNode getTarget(ConstraintAnchor constraintAnchor, int orientation) {
        ConstraintAnchor targetAnchor = constraintAnchor.target;
        if (targetAnchor == null) {
            return null;
        }
        ConstraintWidget wtarget = targetAnchor.owner;
        WidgetRun targetRun = orientation == 0 ? wtarget.horizontalRun : wtarget.verticalRun;
        ConstraintAnchor.AnchorType myAnchor = targetAnchor.type;
        switch (myAnchor) {
            case LEFT:
            case TOP:
                return targetRun.start;
            case RIGHT:
            case BOTTOM:
                return targetRun.end;
            default:
                return null;
        }
    }

    /**
     * Returns 0 while unresolved, which a caller cannot tell apart from a resolved size of 0.
     */
    public long getDimensionValue() {
        DependencyNode dimension = this.resolvedDimension;
        if (dimension.resolved) {
            return dimension.value;
        }
        return 0L;
    }

    /**
     * Both anchors must have targets; otherwise getTarget returns null and the first field access
     * below fails.
     */
    public final void resolveBetween(ConstraintAnchor before, ConstraintAnchor after, int orientation) {
        DependencyNode startTarget = getTarget(before);
        DependencyNode endTarget = getTarget(after);
        // Does nothing until both target nodes are resolved, so it can be called again as more
        // nodes settle.
        if (startTarget.resolved && endTarget.resolved) {
            // i is the near edge of the available span, i2 the far edge and i3 the space between.
            // With targets at 0 and 200 and margins of 8: i=8, i2=192, i3=184.
            int i = startTarget.value + before.getResolvedMargin();
            int i2 = endTarget.value - after.getResolvedMargin();
            int i3 = i2 - i;
            DimensionDependency dimension = this.resolvedDimension;
            // The size is computed here only when still unresolved and the behavior is
            // MATCH_CONSTRAINT; otherwise it must already be resolved elsewhere, or the method
            // stops below.
            if (!dimension.resolved) {
                ConstraintWidget.DimensionBehaviour matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
                if (this.dimensionBehavior == matchConstraint) {
                    int i4 = this.dimensionMode;
                    if (i4 != 0) {
                        if (i4 != 1) {
                            if (i4 != 2) {
                                if (i4 == 3) {
                                    // size follows the other axis through the dimension ratio
                                    ConstraintWidget fs = this.widget;
                                    WidgetRun horizontalRun = fs.horizontalRun;
                                    WidgetRun verticalRun;
                                    // Skipped when both axes are ratio-driven MATCH_CONSTRAINT,
                                    // because neither axis can then be derived from the other
                                    // here.
                                    if (horizontalRun.dimensionBehavior != matchConstraint || horizontalRun.dimensionMode != 3 || (verticalRun = fs.verticalRun).dimensionBehavior != matchConstraint || verticalRun.dimensionMode != 3) {
                                        DependencyNode otherDimension = (orientation == 0 ? fs.verticalRun : horizontalRun).resolvedDimension;
                                        if (otherDimension.resolved) {
                                            float f = fs.dimensionRatio;
                                            // The vertical axis divides the other axis by the
                                            // ratio and the horizontal multiplies; +0.5 rounds.
                                            // With ratio 2.0: width 300 gives height 150, and
                                            // height 100 gives width 200.
                                            dimension.resolve(orientation == 1 ? (int) (otherDimension.value / f + 0.5f) : (int) (f * otherDimension.value + 0.5f));
                                        }
                                    }
                                }
                            } else {
                                // size is a percentage of the parent
                                ConstraintWidget fs = this.widget;
                                ConstraintWidget immediateConstraintWidget = fs.parent;
                                if (immediateConstraintWidget != null) {
                                    DependencyNode unitDimension = (orientation == 0 ? immediateConstraintWidget.horizontalRun : immediateConstraintWidget.verticalRun).resolvedDimension;
                                    if (unitDimension.resolved) {
                                        float dimensionPercent = orientation == 0 ? fs.widthPercent : fs.heightPercent;
                                        // The parent's size times the percent fraction, rounded
                                        // and clamped: a parent of 400 at 0.25 gives 100.
                                        dimension.resolve(clampDimension((int) (unitDimension.value * dimensionPercent + 0.5f), orientation));
                                    }
                                }
                            }
                        } else {
                            // The wrap size is clamped and then capped by the space: wrap 250 with
                            // i3 184 gives 184.
                            int i5 = clampDimension(dimension.wrapValue, orientation);
                            this.resolvedDimension.resolve(Math.min(i5, i3));
                        }
                    } else {
                        // Fills the whole span and then clamps: i3 184 with max width 100 gives
                        // 100.
                        dimension.resolve(clampDimension(i3, orientation));
                    }
                }
            }
            DependencyNode resolvedDimension = this.resolvedDimension;
            // Stays unresolved when the ratio's other axis or the parent's size is not ready, or
            // the parent is null; the positions wait for a later call.
            if (!resolvedDimension.resolved) {
                return;
            }
            int i6 = resolvedDimension.value;
            // An exact fit pins start and end to the span edges, and bias does not apply.
            if (i6 == i3) {
                this.start.resolve(i);
                this.end.resolve(i2);
                return;
            }
            ConstraintWidget fs = this.widget;
            float f4 = orientation == 0 ? fs.horizontalBiasPercent : fs.verticalBiasPercent;
            // Both anchors on the same node: the span collapses to that point, margins are dropped
            // and bias is forced to 0.5, so the widget centers on it. A target at 100 with size 40
            // gives space -40, start 80 and end 120.
            if (startTarget == endTarget) {
                i = startTarget.value;
                i2 = endTarget.value;
                f4 = 0.5f;
            }
            int space = i2 - i - i6;
            // Spare space is split by bias and rounded: i=8, i2=192, size 100 and bias 0.5 give
            // space 84, start (int)(42+8.5)=50 and end 150.
            this.start.resolve((int) (space * f4 + (i + 0.5f)));
            // End is derived from the rounded start plus the size, so start and end stay exactly
            // one size apart.
            this.end.resolve(this.start.value + this.resolvedDimension.value);
        }
    }

    @Override
    public void update(Dependency dependency) {
    }

    public abstract void resolve();

    public abstract void applyToWidget();

    public abstract void clear();

    public abstract boolean supportsWrapComputation();
}
