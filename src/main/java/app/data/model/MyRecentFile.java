/*
 * Records that a file was opened recently: myFileId holds the id of a MyFile row and recentTime
 * the moment of access, and the record has a generated id of its own.
 */
package app.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.sql.Date;

import kotlin.jvm.internal.Intrinsics;

@Entity
public final class MyRecentFile {

    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "myFileId")
    public int myFileId;

    @ColumnInfo(name = "recentTime")
    public Date recentTime;

    /**
     * recentTime must be non-null; myFileId is stored as given, with no check that the file
     * exists.
     */
    public MyRecentFile(int id, int myFileId, Date recentTime) {
        Intrinsics.checkNotNullParameter(recentTime, "recentTime");
        this.id = id;
        this.myFileId = myFileId;
        this.recentTime = recentTime;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("MyRecentFile(id=");
        builder.append(this.id);
        builder.append(", myFileId=");
        builder.append(this.myFileId);
        builder.append(", recentTime=");
        builder.append((Object) this.recentTime);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public final boolean equals(Object o) {
        // Equality and hashing use only this record's own id, not myFileId, so two records for the
        // same file stay distinct.
        return o != null && o instanceof MyRecentFile && ((MyRecentFile) o).id == this.id;
    }

    @Override
    public final int hashCode() {
        return this.id;
    }
}
