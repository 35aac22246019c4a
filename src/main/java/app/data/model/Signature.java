/*
 * Stores one saved signature image for reuse: path points to the image, type and title classify
 * and label it, and createTime records when it was made. Apart from the generated id, only title
 * can change after construction.
 */
package app.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.sql.Date;

import kotlin.jvm.internal.Intrinsics;

@Entity
public final class Signature {

    @PrimaryKey(autoGenerate = true)
    public int id;

    /**
     * A boxed Integer, so unlike MyFile's int userId this column may be null.
     */
    @ColumnInfo(name = "userId")
    public final Integer userId;

    @ColumnInfo(name = "path")
    public final String path;

    @ColumnInfo(name = "type")
    public final int type;

    @ColumnInfo(name = "title")
    public String title;

    @ColumnInfo(name = "createTime")
    public final Date createTime;

    /**
     * path and createTime must be non-null; userId and title may be null.
     */
    public Signature(int id, Integer userId, String path, int type, String title, Date createTime) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(createTime, "createTime");
        this.id = id;
        this.userId = userId;
        this.path = path;
        this.type = type;
        this.title = title;
        this.createTime = createTime;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Signature(id=");
        builder.append(this.id);
        builder.append(", userId=");
        builder.append(this.userId);
        builder.append(", path=");
        builder.append(this.path);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", createTime=");
        builder.append((Object) this.createTime);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public final boolean equals(Object object) {
        // Compares ids only, so records built with the same id but different paths are equal;
        // hashCode returns that same id to match.
        return object != null && object instanceof Signature && ((Signature) object).id == this.id;
    }

    @Override
    public final int hashCode() {
        return this.id;
    }
}
