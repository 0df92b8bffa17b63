// Stand-in for the 4Paradigm customer-service bot kit (com.paradigm.botkit, a vendor SDK with its
// own chat screen, not served; the bot is a service that can't be had here): how a kind of message
// is drawn in the chat list. A chat list creates the view once per row and binds each message to it.
package com.paradigm.botkit.message;

import android.content.Context;
import android.view.View;

import com.paradigm.botlib.Message;

public abstract class MessageItemProvider {
    public abstract View createContentView(Context context);

    public abstract void bindContentView(View view, Message message);
}
