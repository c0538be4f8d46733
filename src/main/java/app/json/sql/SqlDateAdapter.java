/*
 * Converts java.sql.Date to and from JSON strings in the pattern MMM d, yyyy, and maps JSON null
 * to Java null in both directions. FACTORY creates a new adapter for that exact raw type. Each
 * adapter holds its own SimpleDateFormat behind a lock, because the formatter keeps mutable state
 * while it works.
 */
package app.json.sql;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

final class SqlDateAdapter extends TypeAdapter<Date> {
    static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {

        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // Matches the raw type exactly, so subclasses get no adapter here; returning null lets
            // Gson ask its other factories.
            return typeToken.getRawType() == java.sql.Date.class ? (TypeAdapter<T>) new SqlDateAdapter() : null;
        }
    };
    /**
     * Built with the default locale and time zone, so the month names and the parsed instant
     * depend on the running JVM.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    private SqlDateAdapter() {
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String json = in.nextString();
        try {
            java.util.Date utilDate;
            synchronized (this) {
                utilDate = this.dateFormat.parse(json);
            }
            return new Date(utilDate.getTime());
        } catch (ParseException e) {
            throw new JsonSyntaxException("Failed parsing '" + json + "' as SQL Date; at path " + in.getPreviousPath(), e);
        }
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        String dateString;
        synchronized (this) {
            dateString = this.dateFormat.format(value);
        }
        out.value(dateString);
    }
}
