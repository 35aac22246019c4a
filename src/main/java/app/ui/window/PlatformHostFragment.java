/*
 * Framework android.app.Fragment counterpart of HostFragment: it forwards configuration-change,
 * resume and destroy callbacks to an attached LifecycleController and ignores them while none is
 * set.
 */
package app.ui.window;

import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.Objects;

public final class PlatformHostFragment extends Fragment {

    public LifecycleController controller;

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        LifecycleController c = this.controller;
        if (c != null) {
            getResources().getConfiguration();
            FragmentConfig config = c.config;
            if (config != null && config.enabled) {
                // With an enabled config, missing options throw NullPointerException here; the
                // configuration read above has no other effect.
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
            // Clearing the controller after handleDestroy turns later callbacks into no-ops and
            // frees the reference.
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
