/*
 * Shared Jackson ObjectMapper set to skip JSON properties that have no matching field, with
 * helpers that write values and read single objects or typed lists. parseObject and parseList only
 * forward to fromJson and fromJsonList.
 */
package com.evnolin.android.component.common.util.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * JSON 工具类，忽略未知字段
 */
public class JsonUtils {
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static ObjectMapper getObjectMapper() {
        // Returns the shared instance, so a change to its configuration affects every helper here.
        return OBJECT_MAPPER;
    }

    public static String toJson(Object value) throws JsonProcessingException {
        return OBJECT_MAPPER.writeValueAsString(value);
    }

    public static <T> T fromJson(String json, Class<T> cls) throws IOException {
        return OBJECT_MAPPER.readValue(json, cls);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> cls) throws IOException {
        // Builds a List type with element cls at runtime, because List.class alone carries no
        // element type.
        return OBJECT_MAPPER.readValue(json, OBJECT_MAPPER.getTypeFactory().constructCollectionType(List.class, cls));
    }

    public static <T> T parseObject(String json, Class<T> cls) throws IOException {
        return fromJson(json, cls);
    }

    public static <T> List<T> parseList(String json, Class<T> cls) throws IOException {
        return fromJsonList(json, cls);
    }
}
