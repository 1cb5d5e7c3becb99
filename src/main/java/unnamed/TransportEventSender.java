/*
 * Sends items through a shared transport. It wraps each item in an EventDescriptor with this
 * sender's context, name, encoding and byte transformer, then hands it with the caller's callback
 * to TransportInternal.dispatch.
 */
package unnamed;

public final class TransportEventSender<T> implements Transport<T> {
  private final ItemView transportContext;
  private final String name;
  private final Encoding payloadEncoding;
  /**
   * Turns an item's value into the payload bytes; it travels with the event and is not applied
   * here.
   */
  private final Function<T, byte[]> transformer;
  private final TransportInternal transportInternal;

  public TransportEventSender(
      ItemView transportContext,
      String name,
      Encoding payloadEncoding,
      Function<T, byte[]> transform,
      TransportInternal transportInternal) {
    this.transportContext = transportContext;
    this.name = name;
    this.payloadEncoding = payloadEncoding;
    this.transformer = transform;
    this.transportInternal = transportInternal;
  }

  public void send(IndexedItem<T> item, TransportCallback callback) {
    EventDescriptor.Builder builder = new EventDescriptor.Builder();
    builder.setTransportContext(transportContext);
    builder.setEvent(item);
    builder.setTransportName(name);
    builder.setTransformer(transformer);
    builder.setEncoding(payloadEncoding);
    this.transportInternal.dispatch(builder.build(), callback);
  }

  public ItemView getTransportContext() {
    return transportContext;
  }
}
