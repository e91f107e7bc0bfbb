package com.norvera.android.norvera.bus;

import com.norvera.android.norvera.notification.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Bus event carrying notification messages.
 */
public class NotificationEvent extends BusEvent {

    private List<Message> mMessages = new ArrayList<>();

    /**
     * The messages are copied into the event's own list, so later changes to the caller's list do
     * not reach the event.
     */
    public NotificationEvent(List<Message> messages) {
        mMessages.addAll(messages);
    }
}
