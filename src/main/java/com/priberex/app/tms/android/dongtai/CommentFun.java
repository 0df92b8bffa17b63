/*
 * Renders comment threads as rows of reused TextViews inside a LinearLayout, and lets the user
 * post a new comment through a full-screen input dialog, in three parallel variants for three
 * comment bean types. Each parse method stores its list as a tag on the comment button, and the
 * matching input method reads that same list back from the button. Because of this, the parse call
 * must run on a button before its input call. On success the input method appends a locally built
 * comment to that list and calls the listener, which is expected to render the list again. After
 * the dialog opens, it reports where its input box sits so the list can scroll the tapped button
 * just above it.
 */
package com.priberex.app.tms.android.dongtai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.adapter.ClassFeedbackAdapter;
import com.priberex.app.tms.android.adapter.StudentFeedbackAdapter;
import com.priberex.app.tms.android.entity.ClassFeedbackBean;
import com.priberex.app.tms.android.entity.StudentfeedbackBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.dynamic.adapter.DynamicByStudentAdapter;
import com.priberex.app.tms.android.sduty.dynamic.entity.DynamicByStudentBean;
import com.priberex.app.tms.android.sduty.ui.StudyFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentFun {
    private static int dynamicstateId;
    /**
     * View tag key under which parseCommentList stores its list on the comment button and on each
     * row, and from which inputComment reads it back. Being negative, the top byte is 0xFF, which
     * passes the framework's rejection of setTag keys whose top byte is below 2.
     */
    public static final int KEY_COMMENT_SOURCE_COMMENT_LIST = -200162;
    /**
     * Tag key pairing parseCommentLists with inputComments, for the class feedback list.
     */
    public static final int KEY_COMMENT_SOURCE_COMMENT_LISTs = -200163;
    /**
     * Tag key pairing parseCommentListStudent with inputCommentStudent, for the student feedback
     * list.
     */
    public static final int KEY_COMMENT_SOURCE_COMMENT_LISTStudent =-200164;
    private static final String TAG = "CommentFun";

    /**
     * 设置评论列表
     */
    public static void parseCommentList(Context context, ArrayList<DynamicByStudentBean.RowsBean.ListBean> list,
                                        LinearLayout container, View commentBtn, Html.TagHandler tagHandler) {

        // Storing the exact list instance lets inputComment append to the same object the caller
        // holds, so a later re-render shows the new comment.
        if (commentBtn != null) {
            commentBtn.setTag(KEY_COMMENT_SOURCE_COMMENT_LIST, list);
        }

        // The index is declared outside the loop so the hiding loop below continues from
        // list.size().
        int i = 0;
        for (; i < list.size(); i++) {
            DynamicByStudentBean.RowsBean.ListBean message = list.get(i);
            TextView commentItem;
            // Existing children are reused before new ones are inflated. For example, with 5
            // children and 3 comments, rows 0 to 2 are reused and rows 3 and 4 are hidden below.
            // With 5 children and 7 comments, 5 rows are reused and 2 are inflated.
            if (i < container.getChildCount()) {
                // 用于优化性能
                commentItem = (TextView) container.getChildAt(i);
            } else {
                // Inflated with no parent, so the layout's root must itself be a TextView for the
                // cast to succeed.
                commentItem = (TextView) View.inflate(context, R.layout.view_comment_list_item, null);
                container.addView(commentItem);
            }

            commentItem.setVisibility(View.VISIBLE);
            // Name and text are wrapped in tags that Html.fromHtml does not know, so it passes
            // them to tagHandler for styling. Both values are HTML-encoded first, so a comment
            // such as "a<b" shows literally instead of opening a tag. A null name is printed by
            // String.format as "null".
            commentItem.setText(Html.fromHtml(String.format("<html><%s>%s</%s>" +
                            ": <%s>%s</%s></html>",
                    "commentator", escapeText(message.getCommentName()), "commentator",
                    "content", escapeText(message.getContent()), "content"),
                    null, tagHandler));
            commentItem.setClickable(true);
            // LinkMovementMethod is needed for clickable spans added by tagHandler to receive
            // taps.
            commentItem.setMovementMethod(LinkMovementMethod.getInstance());
            // Key -2016 carries the raw commenter name for whoever handles a click on the row.
            commentItem.setTag(-2016, message.getCommentName());
            commentItem.setTag(KEY_COMMENT_SOURCE_COMMENT_LIST, list);
        }

        // Surplus rows are hidden rather than removed, so later calls with longer lists can reuse
        // them.
        for (; i < container.getChildCount(); i++) {
            container.getChildAt(i).setVisibility(View.GONE);
        }

        // An empty list hides the whole container rather than leaving an empty block.
        if (list.size() > 0) {
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Same rendering as parseCommentList, but for class feedback comments, tagged under
     * KEY_COMMENT_SOURCE_COMMENT_LISTs.
     */
    public static void parseCommentLists(Context context, ArrayList<ClassFeedbackBean.RowsBean.CommentListBean> list,
                                         LinearLayout container, View commentBtn, Html.TagHandler tagHandler) {

        if (commentBtn != null) {
            commentBtn.setTag(KEY_COMMENT_SOURCE_COMMENT_LISTs, list);
        }

        int i = 0;
        for (; i < list.size(); i++) {
            ClassFeedbackBean.RowsBean.CommentListBean message = list.get(i);
            TextView commentItem;
            if (i < container.getChildCount()) {
                // 用于优化性能
                commentItem = (TextView) container.getChildAt(i);
            } else {
                commentItem = (TextView) View.inflate(context, R.layout.view_comment_list_item, null);
                container.addView(commentItem);
            }

            commentItem.setVisibility(View.VISIBLE);
            commentItem.setText(Html.fromHtml(String.format("<html><%s>%s</%s>" +
                            ": <%s>%s</%s></html>",
                    "commentator", escapeText(message.getCommentName()), "commentator",
                    "content", escapeText(message.getContent()), "content"),
                    null, tagHandler));
            commentItem.setClickable(true);
            commentItem.setMovementMethod(LinkMovementMethod.getInstance());
            commentItem.setTag(-2016, message.getCommentName());
            commentItem.setTag(KEY_COMMENT_SOURCE_COMMENT_LISTs, list);
        }

        for (; i < container.getChildCount(); i++) {
            container.getChildAt(i).setVisibility(View.GONE);
        }

        if (list.size() > 0) {
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }
    }
    /**
     * Same rendering for student feedback comments. It accepts any List, but inputCommentStudent
     * casts the stored tag back to ArrayList.
     */
    public static void parseCommentListStudent(Context context, List<StudentfeedbackBean.CommentListBean> list,
                                         LinearLayout container, View commentBtn, Html.TagHandler tagHandler) {

        if (commentBtn != null) {
            commentBtn.setTag(KEY_COMMENT_SOURCE_COMMENT_LISTStudent, list);
        }

        int i = 0;
        for (; i < list.size(); i++) {
            StudentfeedbackBean.CommentListBean message = list.get(i);
            TextView commentItem;
            if (i < container.getChildCount()) {
                // 用于优化性能
                commentItem = (TextView) container.getChildAt(i);
            } else {
                commentItem = (TextView) View.inflate(context, R.layout.view_comment_list_item, null);
                container.addView(commentItem);
            }

            commentItem.setVisibility(View.VISIBLE);
            commentItem.setText(Html.fromHtml(String.format("<html><%s>%s</%s>" +
                            ": <%s>%s</%s></html>",
                    "commentator", escapeText(message.getCommentName()), "commentator",
                    "content", escapeText(message.getContent()), "content"),
                    null, tagHandler));
            commentItem.setClickable(true);
            commentItem.setMovementMethod(LinkMovementMethod.getInstance());
            commentItem.setTag(-2016, message.getCommentName());
            commentItem.setTag(KEY_COMMENT_SOURCE_COMMENT_LISTStudent, list);
        }

        for (; i < container.getChildCount(); i++) {
            container.getChildAt(i).setVisibility(View.GONE);
        }

        if (list.size() > 0) {
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the comment dialog for a student dynamic and posts the entered text. The list comes
     * from the button's tag, so parseCommentList must already have been called with this button.
     */
    public static void inputComment(String toCommentStr, final Activity activity, final ListView prv, final View commentBtn, final InputCommentListener listener) {
        ArrayList<DynamicByStudentBean.RowsBean.ListBean> list = (ArrayList) commentBtn.getTag(KEY_COMMENT_SOURCE_COMMENT_LIST);
        // The button's screen position is captured before the dialog and keyboard appear, and is
        // only needed for scrolling, hence the prv check.
        final int[] commentLocation = new int[2];
        if (prv != null) {
            commentBtn.getLocationOnScreen(commentLocation);
        }
        showInputComment(activity, "评论", new CommentDialogListener() {

            @Override
            public void onClickPublish(Dialog dialog, EditText editCommentText, TextView publish) {
                final String comment = editCommentText.getText().toString();
                // Whitespace-only input is rejected and the dialog stays open. The text that is
                // sent keeps its original spacing.
                if (comment.trim().equals("")) {
                    ToastUtils.show("评论不能为空");
                } else {
                    // Disabling publish and closing the dialog before the request prevents a
                    // second submission of the same text.
                    publish.setClickable(false);
                    dialog.dismiss();
                    // The target id is the static DynamicByStudentAdapter.dynamicstateId read at
                    // tap time, so the adapter must have set it for the entry being commented on.
                    // The request runs on the io scheduler and the callbacks run on the main
                    // thread, which lets onNext touch the list and the listener.
                    NetWorkUtils.getInstance().getInterfaceService().addComment(comment, DynamicByStudentAdapter.dynamicstateId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new NetWorkSubscriber<ResponseBody>() {
                                @Override
                                public void onError(Throwable e) {
                                    ToastUtils.show("评论失败！");
                                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                                }

                                @Override
                                public void onNext(ResponseBody responseBody) {
                                    try {
                                        String responseString = responseBody.string();
                                        // Only a body of exactly "1" counts as success; any other
                                        // body shows the failure toast and leaves the list
                                        // unchanged.
                                        if ("1".equals(responseString)) {
                                            // The comment is added locally under
                                            // StudyFragment.kidName instead of being re-fetched,
                                            // and the listener is expected to redraw with
                                            // parseCommentList.
                                            DynamicByStudentBean.RowsBean.ListBean lida = new DynamicByStudentBean.RowsBean.ListBean();
                                            lida.setCommentName(StudyFragment.kidName);
                                            lida.setContent(comment);
                                            list.add(lida);
                                            if (listener != null) {
                                                listener.onCommitComment();
                                            }
                                        }else {
                                            ToastUtils.show("评论失败！");
                                            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                                        }

                                    } catch (IOException e) {
                                        // A failure while reading the body only prints the stack
                                        // trace: no toast is shown and the list is unchanged.
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onCompleted() {
                                }

                            });




                }




            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onShow(int[] location) {
                if (prv != null) {
                    int deltaY = 0;
                    // A button with id btn_input_comment gets no offset. Other buttons add their
                    // own height so that the scroll lines up the button's bottom edge, not its
                    // top, with the input.
                    if (commentBtn.getId() == R.id.btn_input_comment) {
                        // 动态详情的点评论, 位置在经过对话框后恢复到原位置了
                    } else {
                        deltaY = commentBtn.getHeight();
                    }
                    // Scroll distance is button top plus offset minus the input box top. For
                    // example, a button at y=1200 with height 80 and an input at y=900 scrolls the
                    // list 380 px over 1000 ms.
                    prv.smoothScrollBy(commentLocation[1] + deltaY - location[1], 1000);
                }
            }
        });
    }


    /**
     * Class feedback variant: it posts a form map instead of two arguments, with the list taken
     * from the KEY_COMMENT_SOURCE_COMMENT_LISTs tag.
     */
    public static void inputComments(String toCommentStr, final Activity activity, final ListView prv, final View commentBtn, final InputCommentListener listener) {
        ArrayList<ClassFeedbackBean.RowsBean.CommentListBean> list = (ArrayList) commentBtn.getTag(KEY_COMMENT_SOURCE_COMMENT_LISTs);
        final int[] commentLocation = new int[2];
        if (prv != null) {
            commentBtn.getLocationOnScreen(commentLocation);
        }
        showInputComment(activity, "评论", new CommentDialogListener() {

            @Override
            public void onClickPublish(Dialog dialog, EditText editCommentText, TextView publish) {
                final String comment = editCommentText.getText().toString();
                if (comment.trim().equals("")) {
                    ToastUtils.show("评论不能为空");
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                } else {
                    publish.setClickable(false);
                    dialog.dismiss();
                    Map<String, String> maps = new HashMap<>();
                    // ftsId is the static ClassFeedbackAdapter.dynamicstateId, converted to text
                    // by concatenation and read when publish is tapped.
                    maps.put("ftsId", ClassFeedbackAdapter.dynamicstateId + "");
                    maps.put("content", comment);
                    NetWorkUtils.getInstance().getInterfaceService().addFeedbackComment(maps)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new NetWorkSubscriber<ResponseBody>() {
                                @Override
                                public void onError(Throwable e) {
                                    ToastUtils.show("评论失败！");
                                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                                }

                                @Override
                                public void onNext(ResponseBody responseBody) {
                                    try {
                                        // The body is read but its content is not checked, so any
                                        // response that reaches onNext appends the comment. This
                                        // differs from inputComment, which requires "1".
                                        responseBody.string();
                                        ClassFeedbackBean.RowsBean.CommentListBean lida = new ClassFeedbackBean.RowsBean.CommentListBean();
                                        lida.setCommentName(StudyFragment.kidName);
                                        lida.setContent(comment);
                                        list.add(lida);
                                        if (listener != null) {
                                            listener.onCommitComment();
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onCompleted() {
                                }
                            });
                }
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onShow(int[] location) {
                if (prv != null) {
                    int deltaY = 0;
                    if (commentBtn.getId() == R.id.btn_input_comment) {
                        // 动态详情的点评论, 位置在经过对话框后恢复到原位置了
                    } else {
                        deltaY = commentBtn.getHeight();
                    }
                    prv.smoothScrollBy(commentLocation[1] + deltaY - location[1], 1000);
                }
            }
        });
    }


    /**
     * Student feedback variant, identical to inputComments except for the tag key, the bean type
     * and the id source.
     */
    public static void inputCommentStudent(String toCommentStr, final Activity activity, final ListView prv, final View commentBtn, final InputCommentListener listener) {
        ArrayList<StudentfeedbackBean.CommentListBean> list = (ArrayList) commentBtn.getTag(KEY_COMMENT_SOURCE_COMMENT_LISTStudent);
        final int[] commentLocation = new int[2];
        if (prv != null) {
            commentBtn.getLocationOnScreen(commentLocation);
        }
        showInputComment(activity, "评论", new CommentDialogListener() {

            @Override
            public void onClickPublish(Dialog dialog, EditText editCommentText, TextView publish) {
                final String comment = editCommentText.getText().toString();
                if (comment.trim().equals("")) {
                    ToastUtils.show("评论不能为空");
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                } else {
                    publish.setClickable(false);
                    dialog.dismiss();

                    Map<String, String> maps = new HashMap<>();
                    // The id comes from StudentFeedbackAdapter.dynamicstateId, read when publish
                    // is tapped.
                    maps.put("ftsId", StudentFeedbackAdapter.dynamicstateId + "");
                    maps.put("content", comment);
                    NetWorkUtils.getInstance().getInterfaceService().addFeedbackComment(maps)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new NetWorkSubscriber<ResponseBody>() {
                                @Override
                                public void onError(Throwable e) {
                                    ToastUtils.show("评论失败！");
                                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                                }

                                @Override
                                public void onNext(ResponseBody responseBody) {
                                    try {
                                        // As in inputComments, the body is not inspected, so
                                        // reaching onNext is treated as success.
                                        responseBody.string();
                                        StudentfeedbackBean.CommentListBean lida = new StudentfeedbackBean.CommentListBean();
                                        lida.setCommentName(StudyFragment.kidName);
                                        lida.setContent(comment);
                                        list.add(lida);
                                        if (listener != null) {
                                            listener.onCommitComment();
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onCompleted() {

                                }
                            });
                }
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onShow(int[] location) {
                if (prv != null) {
                    int deltaY = 0;
                    if (commentBtn.getId() == R.id.btn_input_comment) {
                        // 动态详情的点评论, 位置在经过对话框后恢复到原位置了
                    } else {
                        deltaY = commentBtn.getHeight();
                    }
                    prv.smoothScrollBy(commentLocation[1] + deltaY - location[1], 1000);
                }
            }
        });
    }



    /**
     * Callbacks from showInputComment. onClickPublish fires on every tap of publish, onDismiss
     * fires only on a tap outside the input area, and onShow fires once, 300 ms after the dialog
     * opens, with the input box's screen coordinates.
     */
    public interface CommentDialogListener {
        void onClickPublish(Dialog dialog, EditText editCommentText, TextView publish);

        void onDismiss();

        void onShow(int[] location);

    }

    /**
     * A class with an empty default rather than an interface, so callers override only
     * onCommitComment and may pass null.
     */
    public static class InputCommentListener {
        public void onCommitComment() {
        }
    }

    /**
     * Builds a full-screen translucent dialog from view_input_comment, wires its taps to the
     * listener, and schedules the position report. Callers here ignore the returned dialog.
     */
    private static Dialog showInputComment(Activity activity, CharSequence hintStr, final CommentDialogListener listener) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.view_input_comment);
        // Tapping the outer container closes the dialog and notifies onDismiss. Closing with the
        // back key, allowed by setCancelable, does not reach onDismiss.
        dialog.findViewById(R.id.input_comment_dialog_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });

        final EditText commentText = (EditText) dialog.findViewById(R.id.input_comment);
        commentText.setHint(hintStr);
        final TextView publish = (TextView) dialog.findViewById(R.id.btn_publish_comment);
        // Publish does not close the dialog itself. The listener decides, which is why empty input
        // leaves it open.
        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickPublish(dialog, commentText, publish);
                }
            }
        });
        dialog.setCancelable(true);
        dialog.show();
        // new Handler() attaches to the calling thread's looper, so this must run on the main
        // thread. The 300 ms delay lets the keyboard push the input up before its position is
        // measured.
        new Handler().postDelayed(new Runnable() {  // 等待虚拟键盘弹出后算好位置
            @Override
            public void run() {
                if (listener != null) {
                    int[] loc = new int[2];
                    // Measures input_comment_container, the box around the text field, and reports
                    // its top-left corner as [x, y].
                    dialog.findViewById(R.id.input_comment_container).getLocationOnScreen(loc);
                    listener.onShow(loc);
                }
            }
        }, 300);

        return dialog;
    }

    /**
     * Encodes HTML-special characters before the text is embedded in markup. For example, Tom &
     * "Jerry" becomes Tom &amp; &quot;Jerry&quot;. Null is returned as null rather than encoded.
     */
    private static String escapeText(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

}
