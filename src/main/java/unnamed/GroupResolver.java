/*
 * Sorts layout nodes into groups per orientation: 0 uses the horizontal group id and the left and
 * right anchors, any other value uses the vertical id and the top, baseline and bottom anchors.
 * resolveGroup finds, merges or creates the NodeGroup for a node and keeps the shared groups list
 * in step. It then stamps the node with the group id and asks each anchor to collect dependents
 * into that same group. hasMatchOrWrap tests whether either axis has a size it can settle, and
 * findGroupById looks a group up in the list.
 */
package unnamed;

import java.util.ArrayList;

public final class GroupResolver {
    /**
     * The group argument may be null, and the groups list is changed in place; the result is the
     * group the node ends up in.
     */
    public static NodeGroup resolveGroup(LayoutNode node, int orientation, ArrayList<NodeGroup> groups, NodeGroup group) {
        int groupId;
        if (orientation == 0) {
            groupId = node.horizontalGroupId;
        } else {
            groupId = node.verticalGroupId;
        }
        // A node already stamped with a group other than the one passed in looks that group up in
        // the list. If a group was passed as well, its members move into the found group and it
        // leaves the list, so the two merge. When the ids match, the node is already placed and
        // the group comes back unchanged; an id of -1 keeps the passed group.
        if (groupId != -1 && (group == null || groupId != group.id)) {
            for (int i = 0; i < groups.size(); ++i) {
                NodeGroup candidate = groups.get(i);
                if (candidate.id != groupId) continue;
                if (group != null) {
                    group.moveTo(orientation, candidate);
                    groups.remove(group);
                }
                group = candidate;
                break;
            }
        } else if (groupId != -1) {
            return group;
        }
        // With no group yet, a helper node joins the group of its first widget already stamped in
        // this orientation; otherwise a fresh group is made. Either way the group is appended to
        // the list.
        if (group == null) {
            if (node instanceof HelperNode) {
                HelperNode helper = (HelperNode) node;
                // first group id already assigned to one of the helper's widgets, or -1
                int helperGroupId = -1;
                int index = 0;
                while (index < helper.widgetCount) {
                    LayoutNode child = helper.widgets[index];
                    // The assignment inside the test leaves helperGroupId holding the id of the
                    // widget that stopped the loop, or -1 after the last widget.
                    if (orientation == 0 && (helperGroupId = child.horizontalGroupId) != -1 || orientation == 1 && (helperGroupId = child.verticalGroupId) != -1) break;
                    ++index;
                }
                if (helperGroupId != -1) {
                    for (int i = 0; i < groups.size(); ++i) {
                        NodeGroup candidate = groups.get(i);
                        if (candidate.id != helperGroupId) continue;
                        group = candidate;
                        break;
                    }
                }
            }
            if (group == null) {
                group = new NodeGroup(orientation);
            }
            groups.add(group);
        }
        // Only when add returns true are the id stamped and the anchors walked, so a node reached
        // again through another anchor is not walked twice.
        if (group.add(node)) {
            if (node instanceof GuideNode) {
                GuideNode guide = (GuideNode) node;
                // A guide's own anchor is walked in the opposite orientation: a guide with
                // orientation 0 is collected with 1.
                int anchorOrientation = guide.orientation == 0 ? 1 : 0;
                guide.anchor.collectDependents(anchorOrientation, groups, group);
            }
            if (orientation == 0) {
                node.horizontalGroupId = group.id;
                node.left.collectDependents(orientation, groups, group);
                node.right.collectDependents(orientation, groups, group);
            } else {
                node.verticalGroupId = group.id;
                node.top.collectDependents(orientation, groups, group);
                node.baseline.collectDependents(orientation, groups, group);
                node.bottom.collectDependents(orientation, groups, group);
            }
            node.center.collectDependents(orientation, groups, group);
        }
        return group;
    }

    /**
     * An axis counts as resolvable when it is FIXED, WRAP_CONTENT, or MATCH_PARENT under a parent
     * that is not WRAP_CONTENT. For example, horizontal MATCH_PARENT under a WRAP_CONTENT parent
     * fails, but vertical MATCH_PARENT under a FIXED parent passes, so the result is true.
     */
    public static boolean hasMatchOrWrap(LayoutNode.SizeBehaviour parentHorizontal, LayoutNode.SizeBehaviour parentVertical, LayoutNode.SizeBehaviour horizontal, LayoutNode.SizeBehaviour vertical) {
        LayoutNode.SizeBehaviour fixed = LayoutNode.SizeBehaviour.FIXED;
        boolean horizontalResolvable = horizontal == fixed || horizontal == LayoutNode.SizeBehaviour.WRAP_CONTENT || horizontal == LayoutNode.SizeBehaviour.MATCH_PARENT && parentHorizontal != LayoutNode.SizeBehaviour.WRAP_CONTENT;
        boolean verticalResolvable = vertical == fixed || vertical == LayoutNode.SizeBehaviour.WRAP_CONTENT || vertical == LayoutNode.SizeBehaviour.MATCH_PARENT && parentVertical != LayoutNode.SizeBehaviour.WRAP_CONTENT;
        return horizontalResolvable || verticalResolvable;
    }

    /**
     * Linear scan that returns the first group with the id, or null when none has it.
     */
    public static NodeGroup findGroupById(ArrayList<NodeGroup> groups, int id) {
        int count = groups.size();
        for (int i = 0; i < count; ++i) {
            NodeGroup group = groups.get(i);
            if (id != group.id) continue;
            return group;
        }
        return null;
    }
}
