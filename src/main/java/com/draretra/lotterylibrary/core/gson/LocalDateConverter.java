/*
 * Gson adapter that writes a Joda LocalDate as a JSON string and reads it back; UpdateDrawService
 * registers it when parsing draws.
 */
package com.draretra.lotterylibrary.core.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.LocalDate;

public class LocalDateConverter implements JsonSerializer<LocalDate>, JsonDeserializer<LocalDate> {
	@Override
	public LocalDate deserialize(final JsonElement json, final Type type, final JsonDeserializationContext jsonDeserializationContext) {
		// Parses the element's string in ISO form; a non-string or badly formed value throws and
		// aborts the whole parse.
		return new LocalDate(json.getAsString());
	}

	@Override
	public JsonElement serialize(final LocalDate date, final Type type, final JsonSerializationContext jsonSerializationContext) {
		// toString gives the ISO year-month-day form, which deserialize accepts again.
		return new JsonPrimitive(date.toString());
	}
}
