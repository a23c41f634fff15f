/*
 * One static Gson, built when the class loads and shared by the three methods, carries the Uri
 * adapter, so each conversion here writes and reads Uri fields the same way. The single reader
 * returns an instance of the given class; the list reader builds its element type at run time.
 */
package com.zalmevel.teams.common;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * JSON to and from objects with one shared Gson. A null, empty or malformed text gives null. A Uri (the files and
 * icons of a UIMessage) is written as its text.
 */
public class GsonUtil {
    /**
     * A null Uri is written as JSON null and read back as null; any other is written through
     * toString and rebuilt with Uri.parse, so a Uri round-trips as its string.
     */
    private static final TypeAdapter<Uri> URI = new TypeAdapter<Uri>() {
        @Override
        public void write(JsonWriter out, Uri value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value.toString());
            }
        }

        @Override
        public Uri read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return Uri.parse(in.nextString());
        }
    };

    /**
     * registerTypeHierarchyAdapter is used because the Uri objects met at run time are instances
     * of Uri's subclasses, which an adapter for the exact type would not match.
     */
    private static final Gson GSON = new GsonBuilder().registerTypeHierarchyAdapter(Uri.class, URI).create();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T getObject(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        // Only JsonSyntaxException is turned into null; any other exception from Gson reaches the
        // caller.
        try {
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static <T> List<T> getObjects(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            // getParameterized builds List of type at run time; with List.class alone the erased
            // element type would make Gson fill the list with its own map objects instead of
            // instances of type.
            return GSON.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
