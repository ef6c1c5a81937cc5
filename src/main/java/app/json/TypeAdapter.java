package app.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Converts Java objects to and from JSON.
 */
public abstract class TypeAdapter<T> {
    /**
     * Writes one JSON value for {@code value}.
     *
     * @param out   the stream to write to.
     * @param value the Java object to write.
     */
    public abstract void write(JsonWriter out, T value) throws IOException;

    /**
     * Reads one JSON value and converts it to a Java object.
     *
     * @param in the stream to read from.
     * @return the converted Java object.
     */
    public abstract T read(JsonReader in) throws IOException;

    /**
     * Converts {@code value} to a JSON tree.
     *
     * @param value the Java object to encode.
     * @return the encoded value.
     */
    public final JsonElement toJsonTree(T value) {
        try {
            // The tree writer collects everything write emits, and get returns the resulting
            // element afterwards.
            JsonTreeWriter jsonWriter = new JsonTreeWriter();
            write(jsonWriter, value);
            return jsonWriter.get();
        } catch (IOException e) {
            // The checked IOException is wrapped in the unchecked JsonIOException, so callers of
            // toJsonTree need no checked handler.
            throw new JsonIOException(e);
        }
    }

    /**
     * Wraps this type adapter so that null values are written and read as JSON nulls.
     *
     * @return this as a null-safe TypeAdapter.
     */
    public final TypeAdapter<T> nullSafe() {
        // The wrapper handles nulls itself, so this adapter's write never receives null and its
        // read never meets a JSON null token.
        return new TypeAdapter<T>() {

            @Override
            public void write(JsonWriter out, T value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    TypeAdapter.this.write(out, value);
                }
            }

            @Override
            public T read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    // The null token must be consumed before returning, or the reader would still
                    // sit on it when the next value is read.
                    in.nextNull();
                    return null;
                }
                return TypeAdapter.this.read(in);
            }
        };
    }

}
