/*
 * Supplies the chat view for text messages: createContentView inflates a layout whose root is used
 * as a TextView, and bindContentView puts the message text into it.
 */
package com.priberex.app.tms.android.home.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.paradigm.botkit.message.MessageItemProvider;
import com.paradigm.botlib.Message;
import com.paradigm.botlib.MessageContentText;
import com.priberex.app.tms.android.R;

public class MyTextMessageItemProvider extends MessageItemProvider {
    @Override
    public View createContentView(Context context) {
        // Inflating with a null parent means the root's XML layout parameters are not applied
        // here.
        return LayoutInflater.from(context).inflate(R.layout.my_item_message_text,null);
    }

    @Override
    public void bindContentView(View view, Message message) {
        // Both casts assume the view came from createContentView and the content is text; any
        // other pairing throws ClassCastException.
        TextView textView = (TextView)view;
        MessageContentText content = (MessageContentText) message.getContent();
        textView.setText(content.getText());
    }

}
