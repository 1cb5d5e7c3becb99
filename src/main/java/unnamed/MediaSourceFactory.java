/*
 * Declares a factory that builds content sources from a URI and a map of string lists, with
 * chainable setters and a default provider constant.
 */
package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.Map;

public interface MediaSourceFactory
{
	public static final Dispatcher3 DEFAULT_PROVIDER = Dispatcher3.MP3_EXTRACTOR_FACTORY;

	@Deprecated
	MediaSourceFactory setSessionKeysEnabled(boolean paramBoolean);

	MediaSourceFactory setDrmProvider(DrmSupport.Provider paramA);

	ContentSource[] createSources(Uri paramUri, Map<String, List<String>> paramMap);
}
