// Stand-in for the obsalio push SDK (not a public artifact): which stored pushes an inbox fetch returns.
package com.obsalio;

public final class ObsalioInboxFilter {
    final boolean includeExpiredObjects;

    private ObsalioInboxFilter(boolean includeExpiredObjects) {
        this.includeExpiredObjects = includeExpiredObjects;
    }

    public static final class Builder {
        private boolean includeExpiredObjects;

        public Builder includeExpiredObjects(boolean include) {
            this.includeExpiredObjects = include;
            return this;
        }

        public ObsalioInboxFilter build() {
            return new ObsalioInboxFilter(includeExpiredObjects);
        }
    }
}
