/*
 * Holds one row of the file table, used for both documents and folders: parentId places an entry
 * under another entry, and counters track pages, reading position and reading time. Identity rests
 * only on the generated id, which drives equals and hashCode. The helper checks read password,
 * fileType and topIndex to answer lock, folder and pin questions, so callers need not decode the
 * raw values.
 */
package app.data.model;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.sql.Date;

import kotlin.jvm.internal.Intrinsics;

@Entity
public final class MyFile {
    /**
     * autoGenerate lets the database assign this key on insert; the field stays mutable, and
     * changing it on an instance already held in a HashSet or used as a HashMap key loses that
     * entry, since hashCode returns it.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "parentId")
    public int parentId;

    @ColumnInfo(name = "sortIndex")
    public long sortIndex;

    /**
     * Fixed at construction, like createTime; the other columns may be changed after the object is
     * built.
     */
    @ColumnInfo(name = "userId")
    public final int userId;

    @ColumnInfo(name = "title")
    public String title;

    @ColumnInfo(name = "fileType")
    public FileType fileType;

    @ColumnInfo(name = "extension")
    public String extension;

    @ColumnInfo(name = "childCount")
    public int childCount;

    @ColumnInfo(name = "pageType")
    public String pageType;

    @ColumnInfo(name = "thumbnail")
    public String thumbnail;

    @ColumnInfo(name = "path")
    public String path;

    @ColumnInfo(name = "locked")
    public int locked;

    @ColumnInfo(name = "password")
    public String password;

    @ColumnInfo(name = "updateTime")
    public Date updateTime;

    @ColumnInfo(name = "createTime")
    public final Date createTime;

    @ColumnInfo(name = "topIndex")
    public long topIndex;

    @ColumnInfo(name = "totalPage")
    public int totalPage;

    @ColumnInfo(name = "readingPos")
    public int readingPos;

    @ColumnInfo(name = "readingSeconds")
    public int readingSeconds;

    /**
     * Rejects a null title, fileType, updateTime or createTime with an exception; extension,
     * pageType, thumbnail, path and password may be null, so readers must allow for that.
     */
    public MyFile(int id, int parentId, long sortIndex, int userId, String title, FileType fileType, String extension, int childCount, String pageType, String thumbnail, String path, int locked, String password, Date updateTime, Date createTime, long topIndex, int totalPage, int readingPos, int readingSeconds) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(fileType, "fileType");
        Intrinsics.checkNotNullParameter(updateTime, "updateTime");
        Intrinsics.checkNotNullParameter(createTime, "createTime");
        this.id = id;
        this.parentId = parentId;
        this.sortIndex = sortIndex;
        this.userId = userId;
        this.title = title;
        this.fileType = fileType;
        this.extension = extension;
        this.childCount = childCount;
        this.pageType = pageType;
        this.thumbnail = thumbnail;
        this.path = path;
        this.locked = locked;
        this.password = password;
        this.updateTime = updateTime;
        this.createTime = createTime;
        this.topIndex = topIndex;
        this.totalPage = totalPage;
        this.readingPos = readingPos;
        this.readingSeconds = readingSeconds;
    }

    public final boolean hasPassword() {
        String passwordValue = this.password;
        // TextUtils.isEmpty treats null and "" alike, so both count as no password; any other
        // string, even a single space, counts as set.
        boolean result = !TextUtils.isEmpty((CharSequence) passwordValue);
        return result;
    }

    public final boolean isFolder() {
        FileType current = this.fileType;
        FileType folder = FileType.FOLDER;
        // Enum constants are singletons, so comparing by identity is exact here.
        boolean result = current == folder;
        return result;
    }

    public final boolean isPinned() {
        // Any topIndex above zero means pinned, and 0 or negative values mean unpinned: topIndex 3
        // gives true, 0 gives false.
        boolean pinned = this.topIndex > 0L;
        return pinned;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("MyFile(id=");
        builder.append(this.id);
        builder.append(", parentId=");
        builder.append(this.parentId);
        builder.append(", sortIndex=");
        builder.append(this.sortIndex);
        builder.append(", userId=");
        builder.append(this.userId);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", fileType=");
        builder.append((Object) this.fileType);
        builder.append(", extension=");
        builder.append(this.extension);
        builder.append(", childCount=");
        builder.append(this.childCount);
        builder.append(", pageType=");
        builder.append(this.pageType);
        builder.append(", thumbnail=");
        builder.append(this.thumbnail);
        builder.append(", path=");
        builder.append(this.path);
        builder.append(", locked=");
        builder.append(this.locked);
        builder.append(", password=");
        builder.append(this.password);
        builder.append(", updateTime=");
        builder.append((Object) this.updateTime);
        builder.append(", createTime=");
        builder.append((Object) this.createTime);
        builder.append(", topIndex=");
        builder.append(this.topIndex);
        builder.append(", totalPage=");
        builder.append(this.totalPage);
        builder.append(", readingPos=");
        builder.append(this.readingPos);
        builder.append(", readingSeconds=");
        builder.append(this.readingSeconds);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public final boolean equals(Object object) {
        // Only id is compared, so two instances built with id 5 but different titles are equal.
        return object != null && object instanceof MyFile && ((MyFile) object).id == this.id;
    }

    @Override
    public final int hashCode() {
        // Returns id directly, matching equals, so equal objects always hash alike.
        return this.id;
    }
}
