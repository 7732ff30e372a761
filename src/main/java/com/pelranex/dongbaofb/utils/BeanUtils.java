/*
 * Copies values between two objects by reflection, matching fields by name and exact type. For
 * each field declared directly on the source class, it reads the value through a public getter
 * "get" + capitalised name, or from the field itself if no getter exists. It writes the value to
 * the target field with the same name and type, through a public setter when one exists, or
 * directly into the field otherwise. Inherited fields are not visited because only
 * getDeclaredFields is used on both classes.
 */
package com.pelranex.dongbaofb.utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Bean 工具类
 *
 */
public class BeanUtils
{
    @SuppressWarnings("unchecked")
    public static Object copy(Object from, Object to) throws SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException
    {
        Class cfrom = from.getClass();
        Class cto = to.getClass();
        Field[] fromFields = cfrom.getDeclaredFields();
        Field[] toFields = cto.getDeclaredFields();
        for (Field f : fromFields)
        {
            f.setAccessible(true);

            String fieldname = f.getName();
            Class fieldType = f.getType();
            // Capitalises the first letter for accessor names, e.g. "userName" gives
            // getUserName/setUserName; "serialVersionUID" becomes "SerialVersionUID" and is
            // skipped, as is any name containing $.
            String newKey = fieldname.substring(0, 1).toUpperCase() + fieldname.substring(1);
            if(newKey.contains("$") || newKey.contains("SerialVersionUID")){
                continue;
            }
            Object entityValue = null;
            try
            {
                // getMethod finds only public methods, inherited ones included; when no getter
                // exists, the field is read directly, which the setAccessible call above allows.
                Method me = cfrom.getMethod("get" + newKey);
                entityValue = me.invoke(from, new Object[] {});
            } catch (NoSuchMethodException e)
            {
                e.printStackTrace();
                entityValue = f.get(from);
            }

            for(Field f2 : toFields)
            {
                f2.setAccessible(true);
                if(!f2.getName().equals(fieldname)){
                    continue;
                }
                Class toField = f2.getType();
                Class fromField = f.getType();
                // Types must match exactly, so int to Integer or ArrayList to List is not copied.
                if(!fromField.equals(toField)){
                    continue;
                }

                try
                {
                    Method me2 = cto.getMethod("set" + newKey, fieldType);
                    me2.invoke(to, new Object[] { entityValue });
                } catch (NoSuchMethodException e)
                {
                    e.printStackTrace();
                    // In the direct-field fallback a null source value is not written and the
                    // target keeps its own value, whereas a setter receives the null.
                    if(entityValue != null){
                        f2.set(to, entityValue);
                    }
                }
            }

        }

        // Returns the same target instance that was passed in.
        return to;
    }
}
