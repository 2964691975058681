/*
 * Base type for the message and entity classes, adding JSON conversion through fastjson, a public
 * shallow clone, and a deep copy that round-trips the object through Java serialization in memory.
 */
package com.pelroria.commonlibrary.entity.base;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class BaseObj implements Cloneable, Serializable {
    /**
     * Computed per instance from the runtime class, so each subclass logs under its own simple
     * name.
     */
    protected final String TAG = getClass().getSimpleName();

    public String toJSON() {
        return JSON.toJSONString(this);
    }

    /**
     * Builds a new object of this instance's runtime class from the text and leaves this object
     * unchanged; T is an unchecked cast, so a mismatched target type fails where the result is
     * assigned.
     */
    public <T> T fromJson(String jsonString) {
        return (T) JSON.parseObject(jsonString, this.getClass());
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * 通过序列化深拷贝当前对象
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseObj> T copyObject() throws IOException, ClassNotFoundException {
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bao);
        // Every object reachable from this one must be Serializable, or writeObject throws
        // NotSerializableException.
        oos.writeObject(this);
        ByteArrayInputStream bis = new ByteArrayInputStream(bao.toByteArray());
        ObjectInputStream ois = new ObjectInputStream(bis);
        return (T) ois.readObject();
    }
}
