/*
 * Each method throws NoSuchMethodError, so a caller that reaches this MessageInfo fails at once
 * instead of getting a default instance, syntax or extension flag.
 */
package app.protobuf;

import com.google.android.gms.internal.measurement.zzkr;
import com.google.android.gms.internal.measurement.zzlg;

/**
 * MessageInfo whose methods must never be called.
 */
public final class UnsupportedMessageInfo implements MessageInfo {
    @Override
    public final zzkr getDefaultInstance() {
        throw new NoSuchMethodError();
    }

    @Override
    public final zzlg getSyntax()
    {
        throw new NoSuchMethodError();
    }

    @Override
    public final boolean hasExtensions()
    {
        throw new NoSuchMethodError();
    }
}
