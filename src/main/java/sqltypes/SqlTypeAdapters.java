package sqltypes;

import java.sql.Date;
import java.sql.Timestamp;

import gson.TypeAdapterFactory;
import gsonbind.ClassTypeToken;

/**
 * AVAILABLE is true only when java.sql.Date can be loaded. When it is false, every token and
 * factory here stays null.
 */
public final class SqlTypeAdapters {

    public static final boolean AVAILABLE;

    static {
        boolean classFound;
        try {
            Class.forName("java.sql.Date");
            classFound = true;
        } catch (ClassNotFoundException e) {
            classFound = false;
        }
        AVAILABLE = classFound;
    }

    public static ClassTypeToken<Date> DATE_FACTORY;

    public static ClassTypeToken<Timestamp> TIMESTAMP_FACTORY;

    public static final TypeAdapterFactory TIMESTAMP_ADAPTER_FACTORY;

    static {
        if (AVAILABLE) {
            DATE_FACTORY = new ClassTypeToken<Date>(Date.class) {};
            TIMESTAMP_FACTORY = new ClassTypeToken<Timestamp>(Timestamp.class) {};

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
     * These two have no initializer, so the values set in the static block above survive. Static
     * initializers run in text order, so adding "= null" here would overwrite them.
     */
    public static TypeAdapterFactory SQL_DATE_ADAPTER_FACTORY;

    public static TypeAdapterFactory SQL_TIME_ADAPTER_FACTORY;
}
