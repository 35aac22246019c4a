/*
 * Supplies one headless host fragment per fragment manager, for both framework and AndroidX
 * managers. A lookup tries the manager's tag first, then the pending map, and only then creates,
 * adds and records a new fragment. The map entry covers the gap until the asynchronous add
 * transaction runs, and a main-thread message posted right after the commit clears it.
 */
package app.ui.window;

import android.app.FragmentManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;

/**
 * Creates the lifecycle host fragments and remembers them per fragment manager
 * until the message posted after their add transaction has been handled.
 */
public final class FragmentRegistry implements Handler.Callback {

    public final HashMap platformFragments;
    public final HashMap supportFragments;
    public Handler handler;
    public String fragmentTag = ImmersionBar.class.getName();

    public static final class InstanceHolder {

        /**
         * The holder idiom creates the single registry on first access to InstanceHolder, relying
         * on class initialization running once.
         */
        public static final FragmentRegistry INSTANCE = new FragmentRegistry();
    }

    public FragmentRegistry() {
        this.platformFragments = new HashMap();
        this.supportFragments = new HashMap();
        // Bound to the main looper, so handleMessage runs on the main thread, where
        // commitAllowingStateLoss also queues its transaction.
        this.handler = new Handler(Looper.getMainLooper(), this);
    }

    public PlatformHostFragment findOrCreatePlatformFragment(FragmentManager fragmentManager, String str) {
        PlatformHostFragment hostFragment = (PlatformHostFragment) fragmentManager.findFragmentByTag(str);
        // findFragmentByTag misses a fragment whose add has not run yet, so a second call before
        // then finds it in the map instead of creating a duplicate.
        if (hostFragment == null) {
            hostFragment = (PlatformHostFragment) this.platformFragments.get(fragmentManager);
            if (hostFragment == null) {
                hostFragment = new PlatformHostFragment();
                this.platformFragments.put(fragmentManager, hostFragment);
                fragmentManager.beginTransaction().add(hostFragment, str).commitAllowingStateLoss();
                // Posted after the commit, this message is handled after the queued transaction,
                // when findFragmentByTag can already see the fragment.
                this.handler.obtainMessage(1, fragmentManager).sendToTarget();
            }
        }
        return hostFragment;
    }

    public HostFragment findOrCreateSupportFragment(androidx.fragment.app.FragmentManager fragmentManager, String str) {
        HostFragment hostFragment = (HostFragment) fragmentManager.findFragmentByTag(str);
        if (hostFragment == null) {
            hostFragment = (HostFragment) this.supportFragments.get(fragmentManager);
            if (hostFragment == null) {
                hostFragment = new HostFragment();
                this.supportFragments.put(fragmentManager, hostFragment);
                fragmentManager.beginTransaction().add(hostFragment, str).commitAllowingStateLoss();
                this.handler.obtainMessage(2, fragmentManager).sendToTarget();
            }
        }
        return hostFragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        boolean z = true;
        int i = message.what;
        HashMap hashMap;
        Object obj;
        // Code 1 clears the framework map and code 2 the AndroidX map; any other code returns
        // false, so the message counts as unhandled.
        if (i != 1) {
            if (i == 2) {
                hashMap = this.supportFragments;
                obj = (androidx.fragment.app.FragmentManager) message.obj;
            } else {
                return false;
            }
        } else {
            hashMap = this.platformFragments;
            obj = (FragmentManager) message.obj;
        }
        hashMap.remove(obj);
        return z;
    }
}
