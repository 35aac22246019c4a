/*
 * Builds a lookup table, indexed by zzbv ordinal, that gives the seven bitwise constants the case
 * numbers 1 to 7 in alphabetical order of their names, so a switch can branch on those numbers.
 * The table is filled once, when the class initializes.
 */
package app.protobuf;

import com.google.android.gms.internal.measurement.zzbv;

public final class BitwiseOpSwitchMap {
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$zzbv;

    static {
        // The array has one slot for every constant, and any constant not listed below keeps the
        // default 0.
        $SwitchMap$com$google$android$gms$internal$measurement$zzbv = new int[zzbv.values().length];

        // Each assignment has its own try, so a constant missing at run time (NoSuchFieldError)
        // leaves only its own slot at 0.
        try
        {
            BitwiseOpSwitchMap.$SwitchMap$com$google$android$gms$internal$measurement$zzbv[zzbv.BITWISE_AND.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}

        try
        {
            BitwiseOpSwitchMap.$SwitchMap$com$google$android$gms$internal$measurement$zzbv[zzbv.BITWISE_LEFT_SHIFT.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}

        try
        {
            BitwiseOpSwitchMap.$SwitchMap$com$google$android$gms$internal$measurement$zzbv[zzbv.BITWISE_NOT.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}

        try
        {
            BitwiseOpSwitchMap.$SwitchMap$com$google$android$gms$internal$measurement$zzbv[zzbv.BITWISE_OR.ordinal()] = 4;
        }
        catch (NoSuchFieldError e) {}

        try
        {
            BitwiseOpSwitchMap.$SwitchMap$com$google$android$gms$internal$measurement$zzbv[zzbv.BITWISE_RIGHT_SHIFT.ordinal()] = 5;
        }
        catch (NoSuchFieldError e) {}

        try
        {
            BitwiseOpSwitchMap.$SwitchMap$com$google$android$gms$internal$measurement$zzbv[zzbv.BITWISE_UNSIGNED_RIGHT_SHIFT.ordinal()] = 6;
        }
        catch (NoSuchFieldError e) {}

        try
        {
            BitwiseOpSwitchMap.$SwitchMap$com$google$android$gms$internal$measurement$zzbv[zzbv.BITWISE_XOR.ordinal()] = 7;
        }
        catch (NoSuchFieldError e) {}
    }
}
