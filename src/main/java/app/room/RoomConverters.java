/*
 * Room type converters that turn java.sql.Date into epoch milliseconds and back, and a String into
 * FileType; null maps to null in each direction.
 */
package app.room;

import androidx.room.TypeConverter;

import java.sql.Date;

import app.data.model.FileType;

public final class RoomConverters {
    @TypeConverter
    public final Long dateToLong(Date date) {
        return date != null ? Long.valueOf(date.getTime()) : null;
    }

    @TypeConverter
    public final Date longToDate(Long date) {
        return date != null ? new Date(date) : null;
    }

    // Unknown names fall back to FILE.
    @TypeConverter
    public final FileType toFileType(String t) {
        // Catching Throwable covers the IllegalArgumentException that valueOf throws for a name
        // with no matching constant.
        try {
            return t == null ? null : FileType.valueOf(t);
        } catch (Throwable ex) {
            return FileType.FILE;
        }
    }
}
