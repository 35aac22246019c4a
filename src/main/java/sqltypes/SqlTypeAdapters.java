/*
 * Sets up the Gson support for SQL types only when the java.sql classes can be loaded. AVAILABLE
 * is decided first. The date-type converters and the three adapter factories are then set, or
 * every one is left null, so callers must check AVAILABLE or null first.
 */
package sqltypes;

import java.sql.Date;
import java.sql.Timestamp;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.DefaultDateTypeAdapter.DateType;

public final class SqlTypeAdapters {

    public static final boolean AVAILABLE;

    static {
        // A ClassNotFoundException means the java.sql package is absent, and AVAILABLE becomes
        // false.
        boolean classFound;
        try {
            Class.forName("java.sql.Date");
            classFound = true;
        } catch (ClassNotFoundException e) {
            classFound = false;
        }
        AVAILABLE = classFound;
    }

    public static DateType<Date> DATE_FACTORY;

    public static DateType<Timestamp> TIMESTAMP_FACTORY;

    public static final TypeAdapterFactory TIMESTAMP_ADAPTER_FACTORY;

    static {
        if (AVAILABLE) {
            DATE_FACTORY = new DateType<Date>(Date.class) {
                @Override
                protected Date deserialize(java.util.Date date) {
                    // Each converter rebuilds the SQL type from the epoch milliseconds of the
                    // parsed java.util.Date.
                    return new Date(date.getTime());
                }
            };
            TIMESTAMP_FACTORY = new DateType<Timestamp>(Timestamp.class) {
                @Override
                protected Timestamp deserialize(java.util.Date date) {
                    return new Timestamp(date.getTime());
                }
            };

            SQL_DATE_ADAPTER_FACTORY = SqlDateAdapter.FACTORY;
            SQL_TIME_ADAPTER_FACTORY = SqlTimeAdapter.FACTORY;
            TIMESTAMP_ADAPTER_FACTORY = SqlTimestampAdapter.FACTORY;
        } else {
            DATE_FACTORY = null;
            TIMESTAMP_FACTORY = null;

            SQL_DATE_ADAPTER_FACTORY = null;
            SQL_TIME_ADAPTER_FACTORY = null;
            TIMESTAMP_ADAPTER_FACTORY = null;
        }
    }

    /**
     * These fields are declared after the block that assigns them. They have no initializer, so
     * the values set there are not reset.
     */
    public static TypeAdapterFactory SQL_DATE_ADAPTER_FACTORY;

    public static TypeAdapterFactory SQL_TIME_ADAPTER_FACTORY;
}
