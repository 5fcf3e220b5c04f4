/*
 * Reads field values of an object by name through reflection. getDeclaredField only finds fields
 * declared on the object's runtime class, not inherited ones. setAccessible lets private fields be
 * read. Values go through String.valueOf, so a null field yields "null", while a lookup or access
 * failure yields "".
 */
package com.soldalio.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 通过反射调取类属性工具类
 */
public class ReflectUtils {
    /**
     * 取对象属性值
     *
     * @param fieldnames 传入属性名称
     * @return 返回属性值
     */
    public static List<String> getObjectValueList(Object object ,String[] fieldnames) {
        // The result matches fieldnames in length and order: for {"a", "missing"} with a = 1 it
        // returns ["1", ""].
        List<String> valueList = new ArrayList<>();
        Class<?> aClass = object.getClass();

        for (String fieldname:fieldnames) {
            try {
                Field declaredField = aClass.getDeclaredField(fieldname);
                declaredField.setAccessible(true);
                String value = String.valueOf(declaredField.get(object));
                valueList.add(value);
                L.i(String.format("ReflectUtils---getObjectValue---%s:%s", fieldname, value));
            } catch (Exception e) {
                L.i("ReflectUtils---getObjectValue---error:" + e);
                e.printStackTrace();
                valueList.add("");
            }
        }
        return valueList;
    }

    /**
     * 取对象属性值
     *
     * @param fieldname 传入属性名称
     * @return 返回属性值
     */
    public static String getObjectValue(Object object, String fieldname) {
        try {
            Field declaredField = object.getClass().getDeclaredField(fieldname);
            declaredField.setAccessible(true);
            String value = String.valueOf(declaredField.get(object));
            // The log shows the Field's full description rather than the bare name.
            L.i(String.format("ReflectUtils---getObjectValue---%s:%s", declaredField, value));
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 通过get方法读取String类型属性并打印日志
     *
     * @param fieldName 传入属性名称
     * @return 空字符串
     */
    public static String getObjectValueByGet(Object object, String fieldName) {
        // Only handles fields declared as String: it calls the public getter "get" plus the
        // capitalised name, logs a non-null result and always returns "".
        Class aClass = object.getClass();
        try {
            Field field = aClass.getDeclaredField(fieldName);
            // A class-typed field renders as "class " plus the class name, so a String field
            // matches "class java.lang.String".
            String type = field.getGenericType().toString();
            // 如果type是类类型，则前面包含"class "，后面跟类名;如果type是基本类型，仅为类型名
            if (type.equals("class java.lang.String")) {
                String str = (String) object.getClass().getMethod("get" +getMethodName(field.getName())).invoke(object);
                if (str != null) {
                    L.i("ReflectUtils---String type:" + str);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Uppercases the first byte by moving it from the lowercase ASCII range, so "name" becomes
     * "Name"; it relies on the name starting with a lowercase ASCII letter, and an empty name
     * throws.
     */
    private static String getMethodName(String fieldName) throws Exception {
        byte[] items = fieldName.getBytes();
        int i = (char) ((char) items[0] - 'a' + 'A');
        items[0] = (byte) i;
        return new String(items);
    }
}
