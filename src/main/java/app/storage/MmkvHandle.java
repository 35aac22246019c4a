/*
 * Parcelable that carries an MMKV instance's mmap id, two ashmem file descriptors and crypt key
 * across a Parcel. writeToParcel writes string, descriptor, descriptor, string, and CREATOR reads
 * them back in that same order, so the two must change together. describeContents reports a file
 * descriptor, as Parcelable requires when descriptors are written.
 */
package app.storage;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import java.io.IOException;

public final class MmkvHandle implements Parcelable {

    public static final Creator<MmkvHandle> CREATOR = new Creator<MmkvHandle>() {

        @Override
        public MmkvHandle createFromParcel(Parcel source) {
            String mmapId = source.readString();
            ParcelFileDescriptor ashmemFdParcel = ParcelFileDescriptor.CREATOR.createFromParcel(source);
            ParcelFileDescriptor ashmemMetaFdParcel = ParcelFileDescriptor.CREATOR.createFromParcel(source);
            String cryptKey = source.readString();
            // If either descriptor fails to read, no handle is built and null is returned.
            if (ashmemFdParcel != null && ashmemMetaFdParcel != null) {
                // detachFd hands over the raw descriptor, so the temporary ParcelFileDescriptor no
                // longer owns or closes it; the new handle holds the plain int.
                return new MmkvHandle(mmapId, ashmemFdParcel.detachFd(), ashmemMetaFdParcel.detachFd(), cryptKey);
            }
            return null;
        }

        @Override
        public MmkvHandle[] newArray(int size) {
            return new MmkvHandle[size];
        }
    };

    public MmkvHandle(String mmapID, int ashmemFd, int ashmemMetaFd, String cryptKey) {
        this.mmapId = mmapID;
        this.ashmemFd = ashmemFd;
        this.ashmemMetaFd = ashmemMetaFd;
        this.cryptKey = cryptKey;
    }

    public MmkvHandle(MMKV mmkv) {
        mmapId = mmkv.mmapID();
        ashmemFd = mmkv.ashmemFD();
        ashmemMetaFd = mmkv.ashmemMetaFD();
        cryptKey = mmkv.cryptKey();
    }

    public final String mmapId;
    /**
     * Field initializers run before the constructor body, so these -1 and null defaults are always
     * overwritten by either constructor.
     */
    public int ashmemFd = -1;
    public int ashmemMetaFd = -1;
    public String cryptKey = null;

    @Override
    public int describeContents() {
        return CONTENTS_FILE_DESCRIPTOR;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            dest.writeString(mmapId);

            // fromFd duplicates the raw descriptor, so the parcel gets its own copy and the fields
            // here stay open.
            ParcelFileDescriptor ashmemFdParcel = ParcelFileDescriptor.fromFd(ashmemFd);
            ParcelFileDescriptor ashmemMetaFdParcel = ParcelFileDescriptor.fromFd(ashmemMetaFd);
            // PARCELABLE_WRITE_RETURN_VALUE makes writeToParcel close that duplicate once written.
            ashmemFdParcel.writeToParcel(dest, PARCELABLE_WRITE_RETURN_VALUE | flags);
            ashmemMetaFdParcel.writeToParcel(dest, PARCELABLE_WRITE_RETURN_VALUE | flags);

            dest.writeString(cryptKey);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
