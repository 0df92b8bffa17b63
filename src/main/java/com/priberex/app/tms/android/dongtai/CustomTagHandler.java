/*
 * Colours commentator text while Html.fromHtml builds a Spanned. The opening tag records where the
 * name starts in the output, and the closing tag spans from there to the current end. The start
 * offset is the only state. Tags must therefore arrive strictly in order, and a second opening tag
 * before a close moves the start.
 */
package com.priberex.app.tms.android.dongtai;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.priberex.app.tms.android.R;

import org.xml.sax.XMLReader;

/**
 * Styles the comment rows CommentFun builds as "<commentator>name</commentator>: <content>text</content>":
 * the commentator's name is coloured, the content keeps the row's text colour.
 */
public class CustomTagHandler implements Html.TagHandler {

    private static final String TAG_COMMENTATOR = "commentator";

    /**
     * Resolved once from the context, in the constructor.
     */
    private final int mCommentatorColor;
    private int mCommentatorStart;

    public CustomTagHandler(Context context) {
        mCommentatorColor = ContextCompat.getColor(context, R.color.color_purple6);
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Other unknown tags, such as content, are skipped, so their text keeps the default style.
        if (!TAG_COMMENTATOR.equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            mCommentatorStart = output.length();
        } else if (output.length() > mCommentatorStart) {
            // An empty name gets no span. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either
            // edge out of the colour.
            output.setSpan(new ForegroundColorSpan(mCommentatorColor), mCommentatorStart, output.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
