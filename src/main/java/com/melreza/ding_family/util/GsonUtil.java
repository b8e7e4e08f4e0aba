package com.melreza.ding_family.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class GsonUtil {
    private static final Gson gson = new Gson();

    /**
     * Null fields are left out of the JSON.
     */
    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Same as toJson, but the fields with the given names are left out as well, at every level.
     */
    public static String toJsonExcluding(Object object, String... fieldNames) {
        final Set<String> excluded = new HashSet<>(Arrays.asList(fieldNames));
        Gson excludingGson = new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return excluded.contains(f.getName());
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .create();
        return excludingGson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * Value of the top-level "type" field. Gives "" when the text is not a JSON object or has no
     * usable "type", never null.
     */
    public static String getTypeField(String json) {
        try {
            JsonElement element = new JsonParser().parse(json);
            if (element != null && element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                JsonElement type = object.get("type");
                if (type != null && type.isJsonPrimitive()) {
                    return type.getAsString();
                }
            }
        } catch (RuntimeException e) {
            LogUtil.debugText("getTypeField: " + e.getMessage());
        }
        return "";
    }
}
