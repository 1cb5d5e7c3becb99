/*
 * Combines several q loaders, each paired by index with a list of track-type ints, into one q. b
 * keeps letting the loaders that lag behind load until a round makes no progress. c reports the
 * minimum position over loaders and f whether any loader reports true. g prefers loaders of track
 * type 1, 2 or 4 and remembers their value in lastSelectedUs, and h forwards a position to every
 * loader. Throughout, Long.MIN_VALUE from a loader means it has no position and is left out of
 * minimums.
 */
package unnamed;

import androidx.media3.exoplayer.j;
import androidx.media3.exoplayer.source.q;

import java.util.List;

/**
 * A {@link androidx.media3.exoplayer.source.q} implementation that encapsulates multiple
 * {@link androidx.media3.exoplayer.source.q}s.
 */
public final class CompositeSequenceableLoader implements q {

  public final com.google.common.collect.e<LoaderWithTrackTypes> loaders;
  public long lastSelectedUs;

  /**
   * Creates a composite loader from multiple {@code loaders}.
   *
   * @param sequenceableLoaders The {@link androidx.media3.exoplayer.source.q}s to combine.
   */
  public CompositeSequenceableLoader(List<? extends q> sequenceableLoaders,
      List<List<Integer>> trackTypes) {
    com.google.common.collect.e.a builder = new com.google.common.collect.e.a<>();
    // Loaders and track-type lists are paired by index, so both lists must be the same length.
    ArgumentChecks.checkArgument(sequenceableLoaders.size() == trackTypes.size());
    for (int i = 0; i < sequenceableLoaders.size(); i++) {
      builder.g(new LoaderWithTrackTypes(sequenceableLoaders.get(i), trackTypes.get(i)));
    }
    this.loaders = builder.h();
    // Sentinel: no position selected yet.
    lastSelectedUs = -9223372036854775807L;
  }

  @Override
  public final boolean b(j loadingInfo) {
    boolean madeProgress = false;
    boolean madeProgressThisIteration;
    do {
      // Each round takes the composite minimum and calls b only on loaders at that minimum or at
      // or before loadingInfo.a; rounds repeat while any call returned true and stop once no
      // loader has a position.
      long nextLoadPositionUs = c();
      if (nextLoadPositionUs == Long.MIN_VALUE) {
        break;
      }
      madeProgressThisIteration = false;
      for (int i = 0; i < loaders.size(); i++) {
        long loaderNextLoadPositionUs = loaders.get(i).c();
        boolean isLoaderBehind =
            loaderNextLoadPositionUs != Long.MIN_VALUE
                && loaderNextLoadPositionUs <= loadingInfo.a;
        if (loaderNextLoadPositionUs == nextLoadPositionUs || isLoaderBehind) {
          madeProgressThisIteration |= loaders.get(i).b(loadingInfo);
        }
      }
      madeProgress |= madeProgressThisIteration;
    } while (madeProgressThisIteration);
    return madeProgress;
  }

  @Override
  public final long c() {
    long bufferedPositionUs = Long.MAX_VALUE;
    for (int i = 0; i < loaders.size(); i++) {
      long loaderBufferedPositionUs = loaders.get(i).c();
      if (loaderBufferedPositionUs != Long.MIN_VALUE) {
        bufferedPositionUs = Math.min(bufferedPositionUs, loaderBufferedPositionUs);
      }
    }
    // For example 5000, MIN_VALUE and 3000 give 3000; if every loader reports MIN_VALUE, or there
    // are none, MIN_VALUE is returned.
    return bufferedPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : bufferedPositionUs;
  }

  @Override
  public final boolean f() {
    for (int i = 0; i < loaders.size(); i++) {
      if (loaders.get(i).f()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final long g() {
    long minBufferedDurationUs = Long.MAX_VALUE;
    long minAllBufferedDurationUs = Long.MAX_VALUE;
    for (int i = 0; i < loaders.size(); i++) {
      LoaderWithTrackTypes loader = loaders.get(i);
      long nextLoadPositionUs = loader.g();
      // Loaders of track types 1, 2 or 4 take priority. With a type-1 loader at 8000 and a type-3
      // loader at 2000, g returns 8000 and records it.
      if ((loader.trackTypes.contains(1)
              || loader.trackTypes.contains(2)
              || loader.trackTypes.contains(4))
          && nextLoadPositionUs != Long.MIN_VALUE) {
        minBufferedDurationUs = Math.min(minBufferedDurationUs, nextLoadPositionUs);
      }
      if (nextLoadPositionUs != Long.MIN_VALUE) {
        minAllBufferedDurationUs = Math.min(minAllBufferedDurationUs, nextLoadPositionUs);
      }
    }
    if (minBufferedDurationUs != Long.MAX_VALUE) {
      this.lastSelectedUs = minBufferedDurationUs;
      return minBufferedDurationUs;
    }
    if (minAllBufferedDurationUs != Long.MAX_VALUE) {
      // When no priority loader has a value, the last recorded priority value wins if one exists,
      // otherwise the minimum over all loaders.
      return lastSelectedUs != -9223372036854775807L ? lastSelectedUs : minAllBufferedDurationUs;
    }
    return Long.MIN_VALUE;
  }

  @Override
  public final void h(long positionUs) {
    for (int i = 0; i < loaders.size(); i++) {
      loaders.get(i).h(positionUs);
    }
  }

  /**
   * Forwards every q call unchanged to the wrapped loader and adds only the track types that g
   * filters on.
   */
  public static final class LoaderWithTrackTypes implements q {

    public final com.google.common.collect.e<Integer> trackTypes;
    public final q loader;

    public LoaderWithTrackTypes(q loader, List<Integer> trackTypes) {
      this.loader = loader;
      this.trackTypes = com.google.common.collect.e.j(trackTypes);
    }

    @Override
    public boolean b(j loadingInfo) {
      return loader.b(loadingInfo);
    }

    @Override
    public long c() {
      return loader.c();
    }

    @Override
    public boolean f() {
      return loader.f();
    }

    @Override
    public long g() {
      return loader.g();
    }

    @Override
    public void h(long positionUs) {
      loader.h(positionUs);
    }
  }
}
