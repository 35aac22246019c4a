/*
 * The service object is its own binder, so asBinder hands out this instance rather than a separate
 * object.
 */
package app.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Service side of a binder interface: the stub is its own binder.
 */
public class BaseStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
