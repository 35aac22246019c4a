/*
 * Runs a single action whatever the kind: it passes the activity held by a PhoneSearchListener and
 * a found SearchPath's path to SearchPhoneActivity.searchWord, on whatever thread the caller
 * chooses.
 */
package androidx.browser.trusted;

import com.nornezo.lanbemex.activity.search.SearchPhoneActivity;

import search.PhoneSearchListener;
import search.SearchPath;

/**
 * Runnable whose action is picked by kind; first and second must be the types that kind's
 * branch casts to.
 */
public final class c_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public c_2(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Every kind reaches the default branch, so first must be a PhoneSearchListener and second
        // a SearchPath.
        switch (this.kind) {
            default: {
                // Off the main thread: imports the found file into My Files, without a password.
                PhoneSearchListener listener = (PhoneSearchListener) this.first;
                SearchPath searchPath = (SearchPath) this.second;
                SearchPhoneActivity.searchWord(listener.activity, searchPath.path, null);
            }
        }
    }
}
