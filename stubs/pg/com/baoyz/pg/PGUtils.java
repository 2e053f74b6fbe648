// Stand-in for the unserved com.baoyz.pg library: the field-by-field Parcel read/write and copy
// that the committed Bean$$Parcelable classes call.
package com.baoyz.pg;

import android.os.Parcel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class PGUtils {

    private static final int PLAIN = 0;
    private static final int LIST = 1;
    private static final int BEAN = 2;

    /** 读取 parcel 中的字段值到 target（顺序与 write 一致） */
    public static void read(Object target, Parcel parcel) {
        try {
            for (Field field : fields(target.getClass())) {
                field.set(target, readValue(parcel, target.getClass().getClassLoader()));
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** 把 source 的字段逐个写入 parcel */
    public static void write(Object source, Parcel parcel) {
        try {
            for (Field field : fields(source.getClass())) {
                writeValue(parcel, field.get(source));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** 把 source 的字段复制到 target（target 是 source 类或其子类的实例） */
    public static void clone(Object source, Object target) {
        try {
            for (Field field : fields(source.getClass())) {
                field.set(target, field.get(source));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Instance fields of the class and its superclasses, top class first, each sorted by name. */
    private static List<Field> fields(Class<?> type) {
        List<Field> result = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            Field[] declared = c.getDeclaredFields();
            Arrays.sort(declared, new Comparator<Field>() {
                @Override
                public int compare(Field a, Field b) {
                    return a.getName().compareTo(b.getName());
                }
            });
            List<Field> own = new ArrayList<Field>();
            for (Field field : declared) {
                int mod = field.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    own.add(field);
                }
            }
            result.addAll(0, own);
        }
        return result;
    }

    private static void writeValue(Parcel parcel, Object value) throws IllegalAccessException {
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            parcel.writeInt(LIST);
            parcel.writeInt(list.size());
            for (Object item : list) {
                writeValue(parcel, item);
            }
        } else if (value != null && !(value instanceof android.os.Parcelable)
                && !(value instanceof java.io.Serializable)) {
            // 普通 Java bean：写类名再逐个写字段
            parcel.writeInt(BEAN);
            parcel.writeString(value.getClass().getName());
            write(value, parcel);
        } else {
            parcel.writeInt(PLAIN);
            parcel.writeValue(value);
        }
    }

    private static Object readValue(Parcel parcel, ClassLoader loader) throws Exception {
        int kind = parcel.readInt();
        if (kind == LIST) {
            int size = parcel.readInt();
            List<Object> list = new ArrayList<Object>(size);
            for (int i = 0; i < size; i++) {
                list.add(readValue(parcel, loader));
            }
            return list;
        } else if (kind == BEAN) {
            java.lang.reflect.Constructor<?> constructor =
                    Class.forName(parcel.readString(), true, loader).getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            read(bean, parcel);
            return bean;
        }
        return parcel.readValue(loader);
    }
}
