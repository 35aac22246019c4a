/*
 * Builds a lookup table, indexed by zzbv ordinal, that gives the eight comparison constants the
 * case numbers 1 to 8 in alphabetical order of their names, so a switch can branch on those
 * numbers. It is filled once, during class initialization.
 */
package app.protobuf;

import com.google.android.gms.internal.measurement.zzbv;

/**
 * Maps comparison operator values to ints.
 */
public final class ComparisonSwitchMap {
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$zzbv;

    static {
        // There is one slot per constant; the ordinals of non-comparison constants, such as the
        // bitwise ones, stay 0, which matches no numbered case.
        $SwitchMap$com$google$android$gms$internal$measurement$zzbv = new int[zzbv.values().length];
        // A NoSuchFieldError for a constant missing at run time is swallowed, so the remaining
        // slots are still set.
        try
        {
            $SwitchMap$com$google$android$gms$internal$measurement$zzbv[zzbv.EQUALS.ordinal()] = 1;
        }
        catch (NoSuchFieldError ignored) {}

        try
        {
            $SwitchMap$com$google$android$gms$internal$measurement$zzbv[zzbv.GREATER_THAN.ordinal()] = 2;
        }
        catch (NoSuchFieldError ignored) {}

        try
        {
            $SwitchMap$com$google$android$gms$internal$measurement$zzbv[zzbv.GREATER_THAN_EQUALS.ordinal()] = 3;
        }
        catch (NoSuchFieldError ignored) {}

        try
        {
            $SwitchMap$com$google$android$gms$internal$measurement$zzbv[zzbv.IDENTITY_EQUALS.ordinal()] = 4;
        }
        catch (NoSuchFieldError e) {}

        try
        {
            $SwitchMap$com$google$android$gms$internal$measurement$zzbv[zzbv.IDENTITY_NOT_EQUALS.ordinal()] = 5;
        }
        catch (NoSuchFieldError e) {}

        try
        {
            $SwitchMap$com$google$android$gms$internal$measurement$zzbv[zzbv.LESS_THAN.ordinal()] = 6;
        }
        catch (NoSuchFieldError e) {}

        try
        {
            $SwitchMap$com$google$android$gms$internal$measurement$zzbv[zzbv.LESS_THAN_EQUALS.ordinal()] = 7;
        }
        catch (NoSuchFieldError e) {}

        try
        {
            $SwitchMap$com$google$android$gms$internal$measurement$zzbv[zzbv.NOT_EQUALS.ordinal()] = 8;
        }
        catch (NoSuchFieldError e) {}
    }
}
