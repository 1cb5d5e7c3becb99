/*
 * Provides firstNonNull and a ToStringHelper that builds strings like Name{a=1, b=2}; add appends
 * name/value nodes to a linked list after an empty head node, and toString walks them in insertion
 * order.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class Objects2 {

  public static <T> T firstNonNull(T first, T second) {
    // When both are null, requireNonNull throws NullPointerException with this message.
    return first != null ? first : Objects.requireNonNull(second, "Both parameters are null");
  }

  public static final class ToStringHelper {
    public final String className;
    public final Node head;
    public Node tail;

    public ToStringHelper(String className) {
      this.head = new Node();
      this.tail = head;
      this.className = className;
    }

    public ToStringHelper add(String name, int value) {
      String s = String.valueOf(value);
      Node valueHolder = new TaggedNode();
      tail.next = valueHolder;
      this.tail = valueHolder;
      valueHolder.value = s;
      valueHolder.name = name;
      return this;
    }

    @Override
    public String toString() {
      String nextSeparator = "";
      StringBuilder builder = new StringBuilder(32).append(className).append('{');
      for (Node current = head.next; current != null; current = current.next) {
        Object value = current.value;
        builder.append(nextSeparator);
        // No separator is written before the first entry.
        nextSeparator = ", ";

        if (current.name != null) {
          builder.append(current.name).append('=');
        }
        // Arrays are wrapped so deepToString handles primitive and nested arrays, then the outer
        // brackets are cut: int[]{1, 2} gives [[1, 2]], appended as [1, 2].
        if (value != null && value.getClass().isArray()) {
          Object[] objectArray = {value};
          String arrayString = Arrays.deepToString(objectArray);
          builder.append(arrayString, 1, arrayString.length() - 1);
        } else {
          builder.append(value);
        }
      }
      return builder.append('}').toString();
    }

    public static class Node {
      public Object value;
      public String name;
      public Node next;
    }

    public static final class TaggedNode extends Node {

    }
  }
}
