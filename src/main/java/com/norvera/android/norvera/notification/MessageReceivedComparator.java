/*
 * Sorts messages newest first: when m1 was received before m2 it returns 1, placing m1 after m2,
 * and equal dates return 0.
 */
package com.norvera.android.norvera.notification;

import com.norvera.android.norvera.notification.model.Message;

import java.util.Comparator;

public class MessageReceivedComparator implements Comparator<Message> {
    @Override
    public int compare(Message m1, Message m2) {
        if(m1.getReceived().equals(m2.getReceived()))
            return 0;
        else if(m1.getReceived().before(m2.getReceived()))
            return 1;
        return -1;
    }
}
