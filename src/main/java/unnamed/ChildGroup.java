/*
 * LayoutWidget owning an ordered list of child widgets: cache updates go to itself first and then
 * to each child in order, and reset empties the list before the base reset.
 */
package unnamed;

import java.util.ArrayList;

public class ChildGroup extends LayoutWidget {
    public ArrayList<LayoutWidget> children = new ArrayList<>();

    @Override
    public void reset() {
        children.clear();
        super.reset();
    }

    @Override
    public final void updateCache(LayoutCache cache) {
        super.updateCache(cache);
        for (int i = 0, l = children.size(); i < l; i++) {
            children.get(i).updateCache(cache);
        }
    }

    /**
     * Walks the subtree and recurses only into nested ChildGroups; it changes nothing at any
     * level.
     */
    public void refreshChildren() {
        if (children == null) return;
        for (int i = 0, l = children.size(); i < l; i++) {
            LayoutWidget widget = children.get(i);
            if (widget instanceof ChildGroup) {
                ChildGroup group = (ChildGroup) widget;
                group.refreshChildren();
            }
        }
    }
}
