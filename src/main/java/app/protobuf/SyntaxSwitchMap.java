/*
 * Table indexed by zzlg ordinal that marks PROTO3 as case 1 and leaves every other constant at 0;
 * it is filled once, at class initialization.
 */
package app.protobuf;

import com.google.android.gms.internal.measurement.zzlg;

public final class SyntaxSwitchMap {
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$zzlg;

    static {
        $SwitchMap$com$google$android$gms$internal$measurement$zzlg = new int[zzlg.values().length];

        try
        {
            SyntaxSwitchMap.$SwitchMap$com$google$android$gms$internal$measurement$zzlg[zzlg.PROTO3.ordinal()] = 1;
        }
        catch (NoSuchFieldError ignored) {}
    }
}
