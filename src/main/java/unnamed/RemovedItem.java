/*
 * Wraps one removed list item; its text form is the item enclosed in Removed[...].
 */
package unnamed;

public final class RemovedItem {
  public final ListItem item;

  @Override
  public final String toString() {
    return StringUtils.newBuilder("Removed[")
        .append(item)
        .append(']')
        .toString();
  }

  public RemovedItem(ListItem item) {
    this.item = item;
  }
}
