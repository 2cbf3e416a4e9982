/*
 * A thin wrapper over the default EventBus. register checks first, because EventBus throws when
 * the same subscriber is registered twice; unregister makes no such check.
 */
package app.browser.core.util;

import org.greenrobot.eventbus.EventBus;

public class EventDispatcher {
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(EventMessage event) {
        EventBus.getDefault().post(event);
    }
}
