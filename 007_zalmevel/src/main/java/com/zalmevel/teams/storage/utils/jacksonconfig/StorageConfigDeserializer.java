/*
 * Reads the JSON into a tree, then sets each field on a fresh StorageConfigInfo through a Spring
 * BeanWrapper, which converts the text to the property's type.
 */
package com.zalmevel.teams.storage.utils.jacksonconfig;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.zalmevel.teams.storage.entity.StorageConfigInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

/**
 * Reads a StorageConfigInfo from JSON: known fields are set from their text (so "6" and 6 both
 * give an instance type), extMap values are kept as text, unknown fields are skipped.
 */
public class StorageConfigDeserializer extends JsonDeserializer<StorageConfigInfo> {

    @Override
    public StorageConfigInfo deserialize(JsonParser parser, DeserializationContext context) throws IOException {
        // A root that is not an object has no fields, so the result is then an empty instance.
        JsonNode node = parser.getCodec().readTree(parser);
        StorageConfigInfo storageConfigInfo = new StorageConfigInfo();
        BeanWrapper wrapper = PropertyAccessorFactory.forBeanPropertyAccess(storageConfigInfo);
        node.fields().forEachRemaining(field -> {
            JsonNode value = field.getValue();
            // Skipping here keeps the bean's default for null values and avoids the exception that
            // setPropertyValue throws for unknown names.
            if (value.isNull() || !wrapper.isWritableProperty(field.getKey())) {
                return;
            }
            if (value.isObject()) {
                Map<String, String> map = new HashMap<>();
                // Nested objects or arrays inside the map become their JSON text, e.g. {"a":[1]}
                // gives a -> "[1]".
                value.fields().forEachRemaining(entry -> map.put(entry.getKey(), text(entry.getValue())));
                wrapper.setPropertyValue(field.getKey(), map);
            } else {
                // Arrays land here too and go in as JSON text, e.g. [1,2] as "[1,2]"; a failed
                // type conversion throws out of deserialize.
                wrapper.setPropertyValue(field.getKey(), text(value));
            }
        });
        return storageConfigInfo;
    }

    private static String text(JsonNode value) {
        // Scalars give their plain text (6 -> "6", true -> "true"); containers give compact JSON.
        return value.isValueNode() ? value.asText() : value.toString();
    }
}
