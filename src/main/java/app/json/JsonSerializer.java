package app.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

/**
 * An interface for custom JSON serialization of objects of type {@code T}.
 */
public interface JsonSerializer<T> {

    /**
     * Converts {@code src} into a JsonElement.
     *
     * @param src       the object that needs to be converted to Json.
     * @param typeOfSrc the type of the source object.
     * @return a JsonElement corresponding to the specified object.
     */
    JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context);

}
