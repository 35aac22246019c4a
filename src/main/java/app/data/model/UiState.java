/*
 * Declares a Room entity mapped to the State table, with no fields and value methods that treat
 * every instance as the same.
 */
package app.data.model;

import androidx.room.Entity;

import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "State")
public final class UiState {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UiState)) {
            return false;
        }
        // Both checks compare null with null and pass, so any two UiState objects are equal, which
        // agrees with the constant hash code 0.
        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "State(name=null, value=null)";
    }
}
