package com.zalmevel.common.cas.client.common;

import com.caucho.hessian.io.AbstractSerializerFactory;
import com.caucho.hessian.io.CollectionSerializer;
import com.caucho.hessian.io.Deserializer;
import com.caucho.hessian.io.Hessian2Input;
import com.caucho.hessian.io.Hessian2Output;
import com.caucho.hessian.io.MapSerializer;
import com.caucho.hessian.io.Serializer;
import com.caucho.hessian.io.SerializerFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Collection;
import java.util.Map;

/**
 * Objects as Hessian 2 text (Base64 of the serialized bytes), the form the string caches keep
 * sessions and tokens in. The JDK's inner collections (unmodifiable, singleton, ... lists and maps,
 * whose fields Java 17 does not open) are written as plain lists and maps and read back as
 * ArrayList and HashMap.
 */
public class HessianUtils {

    /**
     * One shared factory, so the reader and the writer agree on the added serializers.
     */
    private static final SerializerFactory FACTORY = new SerializerFactory();

    static {
        FACTORY.addFactory(new AbstractSerializerFactory() {
            @Override
            public Serializer getSerializer(Class cl) {
                // Only inner classes of java.util (names with $) match, such as
                // java.util.Collections$UnmodifiableList. ArrayList and HashMap fall through to
                // the default.
                if (cl.getName().startsWith("java.util.") && cl.getName().contains("$")) {
                    if (Collection.class.isAssignableFrom(cl)) {
                        return new CollectionSerializer();
                    }
                    if (Map.class.isAssignableFrom(cl)) {
                        return new MapSerializer();
                    }
                }
                // Returning null lets the default factory pick the serializer.
                return null;
            }

            @Override
            public Deserializer getDeserializer(Class cl) {
                // No deserializers are added: the default reads the written plain list or map
                // back.
                return null;
            }
        });
    }

    public static String hessianEncode(Object object) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Hessian2Output output = new Hessian2Output(bytes);
        output.setSerializerFactory(FACTORY);
        output.writeObject(object);
        // close flushes Hessian's buffer, so reading the bytes before it would lose the tail.
        output.close();
        // Standard Base64 (with + and /), which hessianDecode reads back.
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    /**
     * The object of the text; null for null or empty text.
     */
    public static Object hessianDecode(String text) throws IOException {
        if (text == null || text.isEmpty()) {
            return null;
        }
        // Text that is not Base64 throws IllegalArgumentException, not IOException.
        Hessian2Input input = new Hessian2Input(new ByteArrayInputStream(Base64.getDecoder().decode(text)));
        input.setSerializerFactory(FACTORY);
        try {
            return input.readObject();
        } finally {
            // Closed in finally, so a failed read still releases the input.
            input.close();
        }
    }
}
