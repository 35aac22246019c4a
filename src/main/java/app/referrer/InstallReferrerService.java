/*
 * Defines the client side of a binder call that asks the install referrer service for a Bundle.
 * The proxy writes the service's interface token, a presence flag and the request bundle, then
 * sends transaction 1 synchronously. readException rethrows any remote error before the reply flag
 * and bundle are read.
 */
package app.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.binder.BaseProxy;
import app.binder.BaseStub;
import app.binder.Codecs;

public interface InstallReferrerService extends IInterface {
    public abstract Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

    public abstract static class InstallReferrerStub extends BaseStub implements InstallReferrerService {
        public static final int DEFAULT_VALUE;

        static {
            DEFAULT_VALUE = 0;
        }

        public static final class InstallReferrerProxy extends BaseProxy implements InstallReferrerService {
            public InstallReferrerProxy(IBinder iBinder) {
                super(iBinder);
            }

            @Override
            public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                _data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                int marker = Codecs.MARKER;
                // Presence flag, then the bundle itself
                _data.writeInt(1);
                // A null bundle throws here before anything is sent.
                bundle.writeToParcel(_data, 0);
                Parcel _reply = Parcel.obtain();
                try {
                    remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } catch (RuntimeException e) {
                    _reply.recycle();
                    throw e;
                } finally {
                    _data.recycle();
                }
                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                // A leading 0 means the service returned no bundle, so null is returned.
                Bundle result = _reply.readInt() == 0 ? null : creator.createFromParcel(_reply);
                _reply.recycle();
                return result;
            }
        }
    }
}
