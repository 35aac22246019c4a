package sqltypes;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

import gson.Gson;
import gson.TypeAdapter;
import gson.TypeAdapterFactory;
import gsonreflect.TypeToken;
import gsonstream.JsonReader;
import gsonstream.JsonWriter;

/**
 * Handles Timestamp by delegating to whatever adapter Gson holds for java.util.Date, so the text
 * format is that adapter's.
 */
public final class SqlTimestampAdapter extends TypeAdapter<Timestamp> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> typeToken) {
            if (typeToken.rawType != Timestamp.class) {
                return null;
            }

            // Looked up once per create call and kept for the life of this adapter.
            final TypeAdapter<Date> dateTypeAdapter = gson.getAdapter(new TypeToken<Date>(Date.class));
            return (TypeAdapter<T>) new SqlTimestampAdapter(dateTypeAdapter);
        }
    };

    public final TypeAdapter<Date> dateTypeAdapter;

    private SqlTimestampAdapter(TypeAdapter<Date> dateTypeAdapter) {
        this.dateTypeAdapter = dateTypeAdapter;
    }

    @Override
    public Timestamp read(JsonReader in) {
        Date date = dateTypeAdapter.read(in);
        if (date != null) {
            // Rebuilt from milliseconds, so precision below a millisecond is not restored. A null
            // from the delegate stays null.
            return new Timestamp(date.getTime());
        }
        return null;
    }

    @Override
    public void write(JsonWriter out, Timestamp value) throws IOException {
        dateTypeAdapter.write(out, value);
    }
}
