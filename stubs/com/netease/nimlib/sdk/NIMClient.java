// Stand-in for Netease IM's NIMClient (com.netease.nimlib.sdk.NIMClient): hands out the in-process
// services (MsgService, MsgServiceObserve, FriendService), one instance each.
package com.netease.nimlib.sdk;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    public static synchronized <T> T getService(Class<T> service) {
        Object instance = SERVICES.get(service);
        if (instance == null) {
            try {
                // Unlike the SDK's interface services, this stub builds each class once through
                // its package-private no-argument constructor and then reuses it.
                Constructor<T> constructor = service.getDeclaredConstructor();
                constructor.setAccessible(true);
                instance = constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no service " + service.getName(), e);
            }
            SERVICES.put(service, instance);
        }
        return service.cast(instance);
    }
}
