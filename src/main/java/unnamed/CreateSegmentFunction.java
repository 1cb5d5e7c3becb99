/*
 * Function reference to ChannelSegments.createSegment, exposed through one shared instance. invoke
 * takes a segment id and a predecessor segment, and returns a new ChannelSegment linked to that
 * predecessor and to the predecessor's channel.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CreateSegmentFunction extends FunctionReferenceBase implements BlockFunction {
  public static final CreateSegmentFunction instance = new CreateSegmentFunction();

  public CreateSegmentFunction() {
    super(
        2,
        ChannelSegments.class,
        "createSegment",
        "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;",
        1);
  }

  @Override
  public Object invoke(Object id, Object predecessor) {
    // The id may arrive as any Number; it is narrowed to long.
    long longValue = ((Number) id).longValue();
    ChannelSegment segment = (ChannelSegment) predecessor;
    ChannelSegment<Object> defaultSegment = ChannelSegments.DEFAULT_SEGMENT;
    SegmentChannel channel = segment.channel;
    // The predecessor must carry a non-null channel; checkNotNull throws otherwise.
    Intrinsics.checkNotNull(channel);
    return new ChannelSegment<>(longValue, segment, channel, 0);
  }
}
