/*
 * Keeps the remote IBinder given at construction and returns it from asBinder; subclasses send
 * their transactions through remote, which never changes afterwards.
 */
package app.binder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Client side of a binder interface: holds the remote binder that the calls are sent to.
 */
public class BaseProxy implements IInterface {
    public final IBinder remote;

    public BaseProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
