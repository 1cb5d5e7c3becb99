/*
 * Runnable carrying four untyped arguments whose meaning depends on kind. Kinds 0 and 1 cast them
 * to a media source, its id holder and a DecodedSample, plus LoadEventDetails for kind 0 or an
 * input buffer for kind 1, and call the source's H or E. Any other kind passes a
 * ConfigurationProvider, a FetchedConfigurationBundle, a ResultAcceptor and a Context to
 * ConfigurationProvider.b.
 */
package unnamed;

import android.content.Context;

import com.conviva.apptracker.internal.remoteconfiguration.ConfigurationProvider;
import com.conviva.apptracker.internal.remoteconfiguration.FetchedConfigurationBundle;

public final class TaskRunnable3 implements Runnable {
  public final int kind;

  public TaskRunnable3(Object first, Object second, Object third, Object fourth, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;

  @Override
  public final void run() {
    // Each argument must have the type its branch casts it to, or run throws ClassCastException.
    switch (kind) {
      case 0: {
        androidx.media3.exoplayer.source.j.a id = (androidx.media3.exoplayer.source.j.a)first;
        androidx.media3.exoplayer.source.j source = (androidx.media3.exoplayer.source.j)second;
        LoadEventDetails loadable = (LoadEventDetails)third;
        DecodedSample sample = (DecodedSample)fourth;
        // Both fields a and b of first are passed, while kind 1 below passes only a.
        source.H(id.a, id.b, loadable, sample);
        break;
      }
      case 1: {
        androidx.media3.exoplayer.source.j.a id = (androidx.media3.exoplayer.source.j.a)first;
        androidx.media3.exoplayer.source.j source = (androidx.media3.exoplayer.source.j)second;
        androidx.media3.exoplayer.source.i.b inputBuffer = (androidx.media3.exoplayer.source.i.b)third;
        DecodedSample sample = (DecodedSample)fourth;
        source.E(id.a, inputBuffer, sample);
        break;
      }
      default: {
        ConfigurationProvider.b(
            (ConfigurationProvider)first,
            (FetchedConfigurationBundle)second,
            (ResultAcceptor)third,
            (Context)fourth);
      }
    }
  }
}
