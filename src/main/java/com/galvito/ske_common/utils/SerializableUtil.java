/*
 * Turns an object graph into bytes with Java serialization and reads it back again. Every object
 * in the graph must be Serializable or writing fails, and reading can fail with
 * ClassNotFoundException or an IOException when the stored bytes no longer match the class.
 */
package com.galvito.ske_common.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 对象序列化工具
 */
public class SerializableUtil {

    public static byte[] serialize(Object obj) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        try {
            oos.writeObject(obj);
        } finally {
            // Closing flushes the object stream's buffered data into bos, so toByteArray must run
            // after this point or the bytes could be cut short.
            oos.close();
        }
        return bos.toByteArray();
    }

    /**
     * The bytes must come from serialize or another ObjectOutputStream, because the stream header
     * is checked first and any other input fails with an IOException.
     */
    public static Object deseralize(byte[] bytes) throws IOException, ClassNotFoundException {
        ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
        try {
            return ois.readObject();
        } finally {
            ois.close();
        }
    }
}
