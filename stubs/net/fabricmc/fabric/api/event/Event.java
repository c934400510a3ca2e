// Fabric API stand-in: the invoker calls each listener until one answers other than proceed.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.*;
import java.util.*;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    @SuppressWarnings("unchecked")
    public Event(Class<T> type, Object proceed) {
        invoker = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            for (T listener : listeners) {
                // Listener exceptions arrive wrapped in UndeclaredThrowableException here, unlike
                // Fabric's invokers.
                Object result = method.invoke(listener, args);
                if (!Objects.equals(result, proceed)) return result;
            }
            return proceed;
        });
    }

    public void register(T listener) { listeners.add(listener); }
    public T invoker() { return invoker; }
}
