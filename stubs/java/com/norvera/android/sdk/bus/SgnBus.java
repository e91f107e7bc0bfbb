// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.bus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's event bus: one EventBus shared by the SDK and the app. Its index hands EventBus the
 * subscriber methods made accessible, so that subscribers in package-private classes (which ART
 * calls, but a JVM refuses) are called too.
 */
public class SgnBus {

    private static volatile SgnBus sInstance;

    private final EventBus mBus = EventBus.builder().addIndex(new AccessibleIndex()).build();

    public static SgnBus getInstance() {
        if (sInstance == null) {
            synchronized (SgnBus.class) {
                if (sInstance == null) sInstance = new SgnBus();
            }
        }
        return sInstance;
    }

    public void register(Object subscriber) {
        mBus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        mBus.unregister(subscriber);
    }

    public void post(Object event) {
        mBus.post(event);
    }

    private static class AccessibleIndex implements SubscriberInfoIndex {

        @Override
        public SubscriberInfo getSubscriberInfo(final Class<?> subscriberClass) {
            return new SubscriberInfo() {
                @Override
                public Class<?> getSubscriberClass() {
                    return subscriberClass;
                }

                @Override
                public SubscriberMethod[] getSubscriberMethods() {
                    List<SubscriberMethod> methods = new ArrayList<>();
                    for (Method m : subscriberClass.getDeclaredMethods()) {
                        Subscribe s = m.getAnnotation(Subscribe.class);
                        if (s != null && m.getParameterTypes().length == 1) {
                            m.setAccessible(true);
                            methods.add(new SubscriberMethod(m, m.getParameterTypes()[0], s.threadMode(), s.priority(), s.sticky()));
                        }
                    }
                    return methods.toArray(new SubscriberMethod[0]);
                }

                @Override
                public SubscriberInfo getSuperSubscriberInfo() {
                    return null;
                }

                @Override
                public boolean shouldCheckSuperclass() {
                    return true;
                }
            };
        }
    }
}
