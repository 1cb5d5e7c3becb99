/*
 * Passes a configuration change to the stored FragmentManager: accept casts its argument to
 * Configuration and calls h with it and false, but only when the manager's O returns true.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.fragment.app.FragmentManager;

public final class ConfigurationConsumer implements ResultAcceptor {

    public final FragmentManager fragmentManager;

    public ConfigurationConsumer(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void accept(Object newConfig) {
        FragmentManager fragmentManager = this.fragmentManager;
        Configuration configuration = (Configuration) newConfig;
        if (!fragmentManager.O()) {
            return;
        }
        fragmentManager.h(configuration, false);
    }
}
