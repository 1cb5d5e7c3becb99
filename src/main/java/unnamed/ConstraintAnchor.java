/*
 * Links widget anchors into a two-way graph: connect sets this anchor's target and adds this
 * anchor to the target's dependents set, and reset undoes both sides. canConnect decides which
 * anchor types may pair, but a forced connect skips that check. The margin used for layout comes
 * from getResolvedMargin, which uses the gone margin instead when the target's owner has
 * visibility 8. marginValue is a separate value that only counts once setMarginValue has been
 * called. collectDependents hands the owner of each dependent to GroupResolver, and
 * resetSolverVariable creates or resets resolutionNode.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/*
 * One side of a widget. It can be connected to an anchor of another widget (its target)
 * and keeps the anchors that are connected to it as its dependents.
 */
public final class ConstraintAnchor
{
    public boolean hasMargin;
    /**
     * Integer.MIN_VALUE means no gone margin is set; getResolvedMargin then falls back to margin.
     */
    public int goneMargin;
    /**
     * Reported by getMarginValue only while hasMargin is true; reset clears both.
     */
    public int marginValue;
    public int margin;
    public final Widget owner;
    public final AnchorType type;
    public ResolutionVariable resolutionNode;
    /**
     * Anchors whose target is this one. It is null rather than empty when there are none, is
     * created on the first connect to this anchor, and is set back to null when the last dependent
     * leaves.
     */
    public HashSet<ConstraintAnchor> dependents;
    public ConstraintAnchor target;

    public ConstraintAnchor(final Widget owner, final AnchorType type) {
        this.dependents = null;
        this.margin = 0;
        this.goneMargin = Integer.MIN_VALUE;
        this.owner = owner;
        this.type = type;
    }

    /**
     * A null target disconnects instead. Without force, canConnect must allow the pairing, or
     * nothing changes and false is returned. On success this anchor joins the target's dependents,
     * and that set is created if needed. Both margins are overwritten, so passing
     * Integer.MIN_VALUE as gone_margin clears any earlier gone margin.
     */
    public final boolean connect(ConstraintAnchor target, final int margin, final int gone_margin, final boolean force) {
        if (target == null) {
            reset();
            return true;
        }
        if (!force && !this.canConnect(target)) {
            return false;
        }
        this.target = target;
        if (target.dependents == null) {
            target.dependents = new HashSet<ConstraintAnchor>();
        }
        target = this.target;
        if (target.dependents != null) {
            target.dependents.add(this);
        }
        this.margin = margin;
        this.goneMargin = gone_margin;
        return true;
    }

    /**
     * Passes the owning widget of every attached anchor, with the same orientation, list and
     * group, to GroupResolver.resolveGroup; nothing happens when there are no dependents.
     */
    public final void collectDependents(final int orientation, final ArrayList<DependencyGroup> list, final DependencyGroup group) {
        final HashSet<ConstraintAnchor> dependents = this.dependents;
        if (dependents != null) {
            final Iterator<ConstraintAnchor> iterator = dependents.iterator();
            while (iterator.hasNext()) {
                GroupResolver.resolveGroup(iterator.next().owner, orientation, list, group);
            }
        }
    }

    public final int getMarginValue() {
        if (!this.hasMargin) {
            return 0;
        }
        return this.marginValue;
    }

    /**
     * An owner with visibility 8 contributes no margin. Otherwise, a set gone margin wins when the
     * target's owner has visibility 8. For example, margin 16 and goneMargin 4 give 4 when the
     * target owner has visibility 8, and 16 when it has visibility 0.
     */
    public final int getResolvedMargin() {
        if (this.owner.visibility == 8) {
            return 0;
        }
        final int goneMargin = this.goneMargin;
        if (goneMargin != Integer.MIN_VALUE) {
            final ConstraintAnchor target = this.target;
            if (target != null && target.owner.visibility == 8) {
                return goneMargin;
            }
        }
        return this.margin;
    }

    // the owner's anchor on the side opposite to this one
    public final ConstraintAnchor getOwnerSideAnchor() {
        switch (this.type) {
            case CENTER:
            case BASELINE:
            case CENTER_X:
            case CENTER_Y:
            case NONE:
                return null;
            case RIGHT:
                return this.owner.left;
            case LEFT:
                return this.owner.right;
            case TOP:
                return this.owner.bottom;
            case BOTTOM:
                return this.owner.top;
            default:
                throw new AssertionError((Object)this.type.name());
        }
    }

    /**
     * Returns true as soon as one dependent's anchor on the opposite side of its own widget is
     * connected, for example a dependent LEFT anchor whose owner's right anchor has a target.
     * Returns false when the set is null or no such anchor is found.
     */
    public final boolean isAnyDependentResolved() {
        final HashSet<ConstraintAnchor> dependents = this.dependents;
        if (dependents == null) {
            return false;
        }
        final Iterator<ConstraintAnchor> iterator = dependents.iterator();
        while (true) {
            final boolean hasNext = iterator.hasNext();
            final boolean resolved = true;
            if (!hasNext) {
                break;
            }
            if (iterator.next().getOwnerSideAnchor().isConnected()) {
                return resolved;
            }
        }
        return false;
    }

    public final boolean hasDependents() {
        final HashSet<ConstraintAnchor> dependents = this.dependents;
        if (dependents == null) {
            return false;
        }
        return dependents.size() > 0;
    }

    public final boolean isConnected() {
        return this.target != null;
    }

    /**
     * Same-type pairs are allowed, except that BASELINE to BASELINE needs both owners to have a
     * baseline. TOP or BOTTOM pairs with TOP or BOTTOM, and LEFT or RIGHT with LEFT or RIGHT; a
     * GuideWidget target also accepts CENTER_Y or CENTER_X respectively. For example, TOP to a
     * guide's CENTER_Y passes, but TOP to another widget's CENTER_Y fails. CENTER rejects
     * BASELINE, CENTER_X and CENTER_Y, BASELINE rejects LEFT and RIGHT, and CENTER_X, CENTER_Y and
     * NONE accept only their own type.
     */
    public final boolean canConnect(final ConstraintAnchor constraintAnchor) {
        boolean horizontalResult = true;
        final boolean sameTypeResult = true;
        boolean vertical = true;
        final boolean baselineResult = true;
        // connect handles a null target before this check is reached, so only a direct call gets
        // here with null.
        if (constraintAnchor == null) {
            return false;
        }
        if (constraintAnchor.type == this.type) {
            boolean sameType = sameTypeResult;
            if (this.type == AnchorType.BASELINE) {
                sameType = (constraintAnchor.owner.hasBaseline && this.owner.hasBaseline && sameTypeResult);
            }
            return sameType;
        }
        final AnchorType type = this.type;
        switch (type) {
            default: {
                throw new AssertionError((Object)type.name());
            }
            case BOTTOM:
            case TOP: {
                final AnchorType targetType = constraintAnchor.type;
                if (targetType != AnchorType.TOP && targetType != AnchorType.BOTTOM) {
                    vertical = false;
                }
                if (constraintAnchor.owner instanceof GuideWidget) {
                    boolean verticalOrCenter = vertical || targetType == AnchorType.CENTER_Y;
                    return verticalOrCenter;
                }
                return vertical;
            }
            case RIGHT:
            case LEFT: {
                final AnchorType targetType = constraintAnchor.type;
                boolean horizontal;
                if (targetType != AnchorType.LEFT && targetType != AnchorType.RIGHT) {
                    horizontal = false;
                }
                else {
                    horizontal = true;
                }
                if (!(constraintAnchor.owner instanceof GuideWidget)) {
                    return horizontal;
                }
                if (!horizontal && targetType != AnchorType.CENTER_X) {
                    horizontalResult = false;
                }
                return horizontalResult;
            }
            case CENTER: {
                final AnchorType targetType = constraintAnchor.type;
                return targetType != AnchorType.BASELINE && targetType != AnchorType.CENTER_X && targetType != AnchorType.CENTER_Y && true;
            }
            case BASELINE: {
                final AnchorType targetType = constraintAnchor.type;
                return targetType != AnchorType.LEFT && targetType != AnchorType.RIGHT && baselineResult;
            }
            case CENTER_X:
            case CENTER_Y:
            case NONE:
                return false;
        }
    }

    /**
     * First detaches from the target: this anchor is removed from the target's dependents, and
     * that set is nulled once empty. Then this anchor's own dependents set, target and all margin
     * state go back to the constructor's defaults.
     */
    public final void reset() {
        final ConstraintAnchor target = this.target;
        if (target != null) {
            final HashSet<ConstraintAnchor> dependents = target.dependents;
            if (dependents != null) {
                dependents.remove(this);
                if (this.target.dependents.size() == 0) {
                    this.target.dependents = null;
                }
            }
        }
        this.dependents = null;
        this.target = null;
        this.margin = 0;
        this.goneMargin = Integer.MIN_VALUE;
        this.hasMargin = false;
        this.marginValue = 0;
    }

    /**
     * Creates the solver variable on first use and reuses the same object afterwards.
     */
    public final void resetSolverVariable() {
        final ResolutionVariable resolutionNode = this.resolutionNode;
        if (resolutionNode == null) {
            this.resolutionNode = new ResolutionVariable(ResolutionVariable.Type.UNRESTRICTED);
        } else {
            resolutionNode.reset();
        }
    }

    public final void setMarginValue(final int marginValue) {
        this.marginValue = marginValue;
        this.hasMargin = true;
    }

    /**
     * Ignored while unconnected, because getResolvedMargin reads the gone margin only when a
     * target exists.
     */
    public final void setGoneMargin(final int goneMargin) {
        if (this.isConnected()) {
            this.goneMargin = goneMargin;
        }
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(this.owner.debugName);
        sb.append(":");
        sb.append(this.type.toString());
        return sb.toString();
    }

    public enum AnchorType
    {
        NONE,
        LEFT,
        TOP,
        RIGHT,
        BOTTOM,
        BASELINE,
        CENTER,
        CENTER_X,
        CENTER_Y;
    }

    /**
     * Passes Integer.MIN_VALUE as the gone margin so none applies, and does not force, so
     * canConnect still gates the link.
     */
    public final boolean connectWithMargin(final ConstraintAnchor constraintAnchor, final int margin) {
        return this.connect(constraintAnchor, margin, Integer.MIN_VALUE, false);
    }
}
