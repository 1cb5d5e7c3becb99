/*
 * Supplies a media component selected by the id given at construction; the two shared instances
 * use id 0 and id 1.
 */
package unnamed;

import java.util.Objects;

public final class MediaComponentFactory implements ListSupplier {
  public static final MediaComponentFactory PLAYER_FACTORY = new MediaComponentFactory(0);
  public static final MediaComponentFactory FRAME_PROCESSOR_FACTORY =
      new MediaComponentFactory(1);

  public final int id;

  public MediaComponentFactory(int id) {
    this.id = id;
  }

  @Override
  public final Object get() {
    switch (id) {
      case 0:
        // Id 0 returns a new d built from a fresh BufferPool and the values 50000, 50000, 2500 and
        // 5000, so each call gives a new object.
        return new androidx.media3.exoplayer.d(new BufferPool(), 50000, 50000, 2500, 5000);
      default:
        ListSupplier<FrameProcessor.Factory> factoryProvider =
            ((FrameSinkProvider.Builder) null).frameProcessorFactorySupplier;
        // The builder class is found by name and run through reflection; any failure, including a
        // null result from build, is rethrown as IllegalStateException.
        try {
          Class<?> factoryBuilderClass =
              Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder");
          Object factoryBuilder = factoryBuilderClass.getConstructor().newInstance();
          Object factory = factoryBuilderClass.getMethod("build").invoke(factoryBuilder);
          Objects.requireNonNull(factory);
          return (FrameProcessor.Factory) factory;
        } catch (Exception e) {
          throw new IllegalStateException(e);
        }
    }
  }
}
