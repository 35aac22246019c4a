/*
 * Converts java.sql.Date to and from JSON text in the pattern "MMM d, yyyy". Null values pass
 * through as JSON null. The factory creates this adapter only for that exact class.
 */
package sqltypes;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class SqlDateAdapter extends TypeAdapter<Date> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // The match is on the exact raw class, so subclasses are not handled here. Returning
            // null lets Gson try other factories.
            return typeToken.getRawType() == Date.class
                    ? (TypeAdapter<T>) new SqlDateAdapter() : null;
        }
    };

    /**
     * SimpleDateFormat is not thread-safe, so each read and write locks this adapter. The month
     * name follows the default locale.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    public SqlDateAdapter() {
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        // A JSON null is consumed and returned as null.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        String s = in.nextString();
        try {
            synchronized (this) {
                java.util.Date utilDate = format.parse(s);
                // Only the epoch millisecond value is carried over into the SQL type.
                return new Date(utilDate.getTime());
            }
        } catch (ParseException e) {
            // The parse error is wrapped with the reader's path, so the bad value can be found in
            // the document.
            throw new JsonParseException("Failed parsing '" + s + "' as SQL Date; at path "
                    + in.getPath(), e);
        }
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        String dateFormatAsString;
        synchronized (this) {
            dateFormatAsString = format.format(value);
        }
        out.value(dateFormatAsString);
    }
}
