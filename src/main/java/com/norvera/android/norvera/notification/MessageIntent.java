package com.norvera.android.norvera.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norvera.android.norvera.notification.model.Message;

import java.util.ArrayList;

public class MessageIntent extends Intent {

    public MessageIntent() {
        // The action is ACTION_VIEW, but getExplicitIntent also sets a class, so the class decides
        // the target.
        super(Intent.ACTION_VIEW);
    }

    /**
     * Create an explicit intent
     *
     * @param context the context
     * @param clazz   the class
     * @param data    the messages to attach
     * @return a new MessageIntent
     */
    public static MessageIntent getExplicitIntent(Context context, Class<?> clazz, ArrayList<Message> data) {
        MessageIntent intent = new MessageIntent();
        Bundle d = new Bundle();
        // Receivers must read the messages with this exact key. putParcelableArrayList requires
        // Message to be Parcelable.
        d.putParcelableArrayList("com.norvera.android.norvera.intent.extra.MESSAGES_LIST", data);
        intent.putExtras(d);
        intent.setClass(context, clazz);
        return intent;
    }

}
