package appinfo;

import androidx.annotation.RestrictTo;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data class for app info
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class AppInfo {

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null.
        if (!(o instanceof AppInfo)) return false;

        // With every field comparison made on null, any two AppInfo objects are equal.
        Objects.requireNonNull((AppInfo) o);

        // title, packageName, name and drawable are always null
        if (!Intrinsics.areEqual((Object) null, null)) return false;
        if (!Intrinsics.areEqual((Object) null, null)) return false;
        if (!Intrinsics.areEqual((Object) null, null)) return false;
        if (!Intrinsics.areEqual((Object) null, null)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // All fields are always null, so every instance shares one hash code.
        return 0;
    }

    @Override
    public String toString() {
        // Fixed text that matches the fields always being null.
        return "AppInfo(title=null, packageName=null, name=null, drawable=null)";
    }
}
