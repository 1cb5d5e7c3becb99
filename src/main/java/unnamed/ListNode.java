package unnamed;

/**
 * A link of PooledLinkedList's circular chain: the element and its neighbours. Unused links are
 * kept in the list's pool through next.
 */
public class ListNode {
    public Object value;
    public Object next;
    public Object prev;

    public ListNode(Object value) {
        this.value = value;
    }
}
