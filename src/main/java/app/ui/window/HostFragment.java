/*
 * AndroidX headless fragment that forwards its configuration-change, resume and destroy callbacks
 * to an attached LifecycleController, and does nothing while none is set.
 */
package app.ui.window;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Objects;

public final class HostFragment extends Fragment {

    public LifecycleController controller;

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        LifecycleController c = this.controller;
        if (c != null) {
            // The configuration is read and discarded; the only effect of this block is that an
            // enabled config without options throws NullPointerException.
            getResources().getConfiguration();
            FragmentConfig config = c.config;
            if (config != null && config.enabled) {
                Objects.requireNonNull(config.options);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        LifecycleController c = this.controller;
        if (c != null) {
            c.handleConfigurationChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LifecycleController c = this.controller;
        if (c != null) {
            c.handleDestroy();
            // Dropping the controller after handleDestroy makes any later callback a no-op and
            // releases the reference.
            this.controller = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LifecycleController c = this.controller;
        if (c != null) {
            c.handleResume();
        }
    }
}
