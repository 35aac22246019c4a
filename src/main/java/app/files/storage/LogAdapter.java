/*
 * Wraps one untyped store whose real type depends on the constructor. It is a HashMap of storage
 * providers when built with no argument or through getInstance, and a Hashtable grouping action
 * entries by key when built from ListActions. Any other object is passed in directly; log treats
 * it as a String tag, and zza and zzb treat it as a zzfqr receiver. Each method casts store to the
 * type it needs, so calling a method meant for another role throws ClassCastException.
 */
package app.files.storage;

import android.util.Log;

import com.google.android.gms.internal.ads.zzfqr;
import com.google.android.gms.internal.ads.zzfru;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

import actions.ActionEntry;
import util.CategoryKeys;
import logging.LogSink;
import shared.EntryList;
import shared.LanguageCodes;
import shared.ListActions;

public final class LogAdapter implements zzfru, LogSink {
    public Object store;
    public static LogAdapter instance;

    public LogAdapter(Object store) {
        this.store = store;
    }

    /**
     * Lazily creates one shared HashMap-backed instance; synchronized so that two threads calling
     * it first cannot each create one.
     */
    public static synchronized LogAdapter getInstance() {
        if (instance == null) {
            instance = new LogAdapter();
        }

        return instance;
    }

    public LogAdapter() {
        store = new HashMap<>();
    }

    public final StorageProvider getPhoneEntry() {
        ((Map) store).size();
        // Returns null when no provider was stored under this key.
        return (StorageProvider) ((Map) store).get(CategoryKeys.keyOf("My Phone"));
    }

    public final StorageProvider getPdfEntry() {
        ((Map) store).size();
        return (StorageProvider) ((Map) store).get(CategoryKeys.keyOf("My PDF"));
    }

    // Groups entries by key; a key with more than one entry maps to a Vector of them.
    public LogAdapter(ListActions actions) {
        store = new Hashtable<>();

        // Example: keys A, B, A leave A mapped to a Vector of the first and third entries, and B
        // mapped to the second entry itself.
        for (int i = 0; i != actions.elements.length; ++i) {
            ActionEntry entry = ActionEntry.from(actions.elements[i]);
            Object o = ((Hashtable) store).get(entry.key);

            if (o == null) {
                ((Hashtable) store).put(entry.key, entry);
            } else {
                Vector entries;

                // On the first duplicate the lone entry is wrapped in a new Vector so order is
                // kept; later duplicates append to that Vector.
                if (o instanceof ActionEntry) {
                    entries = new Vector();
                    entries.addElement(o);
                } else {
                    entries = (Vector) o;
                }

                entries.addElement(entry);
                ((Hashtable) store).put(entry.key, entries);
            }
        }
    }

    public final ActionEntry firstOf(LanguageCodes key) {
        Object o = ((Hashtable) store).get(key);

        // Gives the earliest entry added under key, or null when the key is absent.
        if (o instanceof Vector) {
            return (ActionEntry) ((Vector) o).elementAt(0);
        }

        return (ActionEntry) o;
    }

    public final EntryList getAll(LanguageCodes key) {
        // Returns an empty list for an absent key, otherwise every entry in insertion order.
        EntryList list = new EntryList();
        Object o = ((Hashtable) store).get(key);

        if (o instanceof Vector) {
            Enumeration en = ((Vector) o).elements();

            while (en.hasMoreElements()) {
                list.add((ActionEntry) en.nextElement());
            }
        } else {
            if (o != null) {
                list.add((ActionEntry) o);
            }
        }

        return list;
    }

    @Override
    public final void log(Level level, String message, Throwable throwable) {
        if (level != Level.OFF) {
            // The stack trace follows the message after a newline, and store serves as the log
            // tag.
            Log.println(toAndroidPriority(level), (String) store, message + '\n' + Log.getStackTraceString(throwable));
        }
    }

    @Override
    public final void log(Level level, String message) {
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), (String) store, message);
        }
    }

    public final int toAndroidPriority(Level level) {
        int lv = level.intValue();

        // Thresholds follow java.util.logging values: FINER (400) maps to VERBOSE, CONFIG (700) to
        // DEBUG, INFO (800) to INFO, WARNING (900) to WARN and SEVERE (1000) to ERROR.
        if (lv < 800) {
            if (lv < 500) {
                return Log.VERBOSE;
            } else {
                return Log.DEBUG;
            }
        } else {
            if (lv < 900) {
                return Log.INFO;
            } else if (lv < 1000) {
                return Log.WARN;
            } else {
                return Log.ERROR;
            }
        }
    }

    @Override
    public final void zza(int i, long j) {
        // The receiver gets the current wall-clock time minus j rather than j itself.
        final long currentTimeMillis = System.currentTimeMillis() - j;
        ((zzfqr) store).zzd(i, currentTimeMillis);
    }

    @Override
    public final void zzb(int i, long j, String str) {
        final long currentTimeMillis = System.currentTimeMillis() - j;
        ((zzfqr) store).zze(i, currentTimeMillis, str);
    }
}
