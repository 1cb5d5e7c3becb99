/*
 * Picks a configuration path from the route policy and returns the string stored at that path in
 * the options.
 */
package unnamed;

public final class RegionBaseUrlResolver implements CacheRegistry.NameResolver {

    @Override
    public final String resolveName(ConfigOptions options) {
        String path;
        // Each of the four known policies maps to its own path; for example, GERMANY reads
        // "/agcgw_all/DE_back". Any other policy returns null without reading the options.
        if (options.getRoutePolicy().equals(RoutePolicy.CHINA)) {
            path = "/agcgw_all/CN_back";
        } else if (options.getRoutePolicy().equals(RoutePolicy.RUSSIA)) {
            path = "/agcgw_all/RU_back";
        } else if (options.getRoutePolicy().equals(RoutePolicy.GERMANY)) {
            path = "/agcgw_all/DE_back";
        } else {
            if (!options.getRoutePolicy().equals(RoutePolicy.SINGAPORE)) {
                return null;
            }

            path = "/agcgw_all/SG_back";
        }

        return options.getString(path);
    }
}
