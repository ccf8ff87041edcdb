/*
 * toJson writes an object as JSON text, and fromJson reads text back into the given class through
 * the same Gson instance.
 */
package json;

import com.google.gson.Gson;

/**
 * A thin wrapper over Gson with its default settings, so what it writes plain Gson reads back.
 */
public class JsonParser {

    private final Gson gson = new Gson();

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
