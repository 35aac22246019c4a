/*
 * Converts java.sql.Time to and from JSON text in the pattern "hh:mm:ss a". Null values pass
 * through as JSON null. The factory creates this adapter only for that exact class.
 */
package sqltypes;

import java.io.IOException;
import java.sql.Time;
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

public final class SqlTimeAdapter extends TypeAdapter<Time> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // The raw class must equal Time exactly. Any other type gets null, so Gson tries other
            // factories.
            return typeToken.getRawType() == Time.class
                    ? (TypeAdapter<T>) new SqlTimeAdapter() : null;
        }
    };

    /**
     * This is a 12-hour clock with an AM/PM marker, so hours run from 01 to 12. Access is
     * synchronized because SimpleDateFormat keeps internal state.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

    public SqlTimeAdapter() {
    }

    @Override
    public Time read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        String s = in.nextString();
        try {
            synchronized (this) {
                // The text has no date fields, so the parsed value falls on the epoch day in the
                // default time zone.
                java.util.Date date = format.parse(s);
                return new Time(date.getTime());
            }
        } catch (ParseException e) {
            // The failing text and the reader path are kept in the message, and the ParseException
            // is kept as the cause.
            throw new JsonParseException("Failed parsing '" + s + "' as SQL Time; at path "
                    + in.getPath(), e);
        }
    }

    @Override
    public void write(JsonWriter out, Time value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        String timeFormatAsString;
        synchronized (this) {
            timeFormatAsString = format.format(value);
        }
        out.value(timeFormatAsString);
    }
}
