// Stand-in for PictureSelector's RxBus (com.luck.picture.lib.rxbus2): hands each posted object to the @Subscribe methods of the registered objects whose parameter type it matches.
package com.luck.picture.lib.rxbus2;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return subscribers.containsKey(subscriber);
    }

    public synchronized void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class) && m.getParameterTypes().length == 1
                        && seen.add(m.getName() + Arrays.toString(m.getParameterTypes()))) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        subscribers.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        Map<Object, List<Method>> current;
        synchronized (this) {
            current = new LinkedHashMap<>(subscribers);
        }
        for (Map.Entry<Object, List<Method>> entry : current.entrySet()) {
            for (Method m : entry.getValue()) {
                if (m.getParameterTypes()[0].isInstance(event)) deliver(entry.getKey(), m, event);
            }
        }
    }

    private void deliver(final Object subscriber, final Method method, final Object event) {
        Runnable call = () -> {
            if (!isRegistered(subscriber)) return;
            try {
                method.invoke(subscriber, event);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        };
        // On the main thread a MAIN subscriber runs at once, inside post; the library's RxBus
        // hands MAIN events to RxJava's main-thread scheduler, so they arrive later.
        if (method.getAnnotation(Subscribe.class).threadMode() == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(call);
        } else {
            call.run();
        }
    }
}
