/*
 * Orders Cronet providers by preference, first by a fixed rank of the provider name with lower
 * ranks first, then by version so that the newer of two equally ranked providers comes first.
 */
package unnamed;

import java.util.Comparator;

import org.chromium.net.CronetProvider;

public final class CronetProviderComparator implements Comparator {

    public final boolean useGmsCoreVersion;

    public CronetProviderComparator() {
        useGmsCoreVersion = false;
    }

    /**
     * The app-packaged provider ranks 1 and unknown names rank 3; the Play Services provider ranks
     * 2, or 0 ahead of all others when useGmsCoreVersion is set, which the constructor leaves
     * false.
     */
    public final int rank(CronetProvider cronetProvider) {
        String name = cronetProvider.getName();
        if ("App-Packaged-Cronet-Provider".equals(name)) {
            return 1;
        }
        if ("Google-Play-Services-Cronet-Provider".equals(name)) {
            return this.useGmsCoreVersion ? 0 : 2;
        }
        return 3;
    }

    @Override
    public final int compare(Object first, Object second) {
        CronetProvider cronetProvider = (CronetProvider) first;
        CronetProvider otherProvider = (CronetProvider) second;
        int rank = rank(cronetProvider) - rank(otherProvider);
        if (rank == 0) {
            String version = cronetProvider.getVersion();
            String otherVersion = otherProvider.getVersion();
            int versionDifference = 0;
            if (version != null && otherVersion != null) {
                int sdkInt = ArrayUtil.SDK_INT;
                // The first differing dot-separated part is parsed as an integer, so "120.0.1"
                // against "119.5" gives 1; a non-numeric part, a null version or one version being
                // a prefix of the other leaves the difference at 0.
                String[] parts = version.split("\\.", -1);
                String[] otherParts = otherVersion.split("\\.", -1);
                int min = Math.min(parts.length, otherParts.length);
                for (int i = 0; i < min; i++) {
                    if (!parts[i].equals(otherParts[i])) {
                        try {
                            versionDifference = Integer.parseInt(parts[i]) - Integer.parseInt(otherParts[i]);
                            break;
                        } catch (NumberFormatException e) {
                            break;
                        }
                    }
                }
            }
            // Newer versions sort first
            rank = -versionDifference;
        }
        return rank;
    }
}
