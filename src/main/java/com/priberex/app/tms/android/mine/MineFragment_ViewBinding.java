/*
 * Looks up fifteen views in a fragment's layout by resource id and stores each one in a field of
 * the fragment. Twelve of those views also get a debounced click listener, and every listener
 * forwards to the fragment's single onViewClicked(View). The constructor does all of this in one
 * pass on the UI thread. unbind() reverses it by nulling the fragment's view fields and detaching
 * every listener. It can run only once, because the cleared target makes a second call throw, and
 * each clickable view is also kept in a field here so unbind() can still reach it after the
 * fragment's own fields are nulled.
 */
package com.priberex.app.tms.android.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views. It is set to null in unbind(), and unbind() uses that null
     * to detect a repeated call.
     */
    private MineFragment target;
    /**
     * These private references to each view that got a listener exist because unbind() clears the
     * fragment's fields before it removes the listeners, so it needs its own copy of each view.
     */
    private View qrCodeClickable;
    private View calendarClickable;
    private View persoanlIconClickable;
    private View personalStudyClickable;
    private View personalHomeworkClickable;
    private View personalResClickable;
    private View personalTitleClickable;
    private View personalAboutClickable;
    private View personalInfoClickable;
    private View personalSettingClickable;
    private View personalLearnClickable;
    private View personalTranslateClickable;

    /**
     * The caller must pass the root view, since this class has no overload that derives it from
     * the fragment. source must already contain every id below: each lookup is required and fails
     * instead of leaving a field null.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // The same local is reused for each clickable view. The view is found once, cast into the
        // typed fragment field, saved in its Clickable field, and then given its listener.
        View view;
        // The description string is used only in the failure message when source has no view with
        // this id.
        view = Utils.findRequiredView(source, R.id.qr_code, "field 'qrCode' and method 'onViewClicked'");
        target.qrCode = Utils.castView(view, R.id.qr_code, "field 'qrCode'", ImageView.class);
        qrCodeClickable = view;
        // DebouncingOnClickListener drops clicks that arrive before it has re-enabled itself after
        // a previous click. The anonymous class captures the final target parameter, so each
        // listener keeps the fragment reachable until unbind() removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view forwards here with itself as the argument. onViewClicked
                // therefore has to tell the twelve sources apart using v.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.calendar, "field 'calendar' and method 'onViewClicked'");
        target.calendar = Utils.castView(view, R.id.calendar, "field 'calendar'", ImageView.class);
        calendarClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.persoanl_icon, "field 'persoanlIcon' and method 'onViewClicked'");
        target.persoanlIcon = Utils.castView(view, R.id.persoanl_icon, "field 'persoanlIcon'", ImageView.class);
        persoanlIconClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // userName, mStudy and bgLin get no listener. For these, findRequiredViewAsType does the
        // lookup and the cast in one call, and no Clickable field is kept.
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.personal_study, "field 'personalStudy' and method 'onViewClicked'");
        target.personalStudy = Utils.castView(view, R.id.personal_study, "field 'personalStudy'", RelativeLayout.class);
        personalStudyClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_homework, "field 'personalHomework' and method 'onViewClicked'");
        target.personalHomework = Utils.castView(view, R.id.personal_homework, "field 'personalHomework'", RelativeLayout.class);
        personalHomeworkClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_res, "field 'personalRes' and method 'onViewClicked'");
        // From personal_res on, the rows are cast to LinearLayout, unlike the RelativeLayout rows
        // above. If the layout changes a container's class, the class named here must change too,
        // or the cast fails when the binding is created.
        target.personalRes = Utils.castView(view, R.id.personal_res, "field 'personalRes'", LinearLayout.class);
        personalResClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_title, "field 'personalTitle' and method 'onViewClicked'");
        target.personalTitle = Utils.castView(view, R.id.personal_title, "field 'personalTitle'", LinearLayout.class);
        personalTitleClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_about, "field 'personalAbout' and method 'onViewClicked'");
        target.personalAbout = Utils.castView(view, R.id.personal_about, "field 'personalAbout'", LinearLayout.class);
        personalAboutClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_info, "field 'personalInfo' and method 'onViewClicked'");
        target.personalInfo = Utils.castView(view, R.id.personal_info, "field 'personalInfo'", LinearLayout.class);
        personalInfoClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_setting, "field 'personalSetting' and method 'onViewClicked'");
        target.personalSetting = Utils.castView(view, R.id.personal_setting, "field 'personalSetting'", LinearLayout.class);
        personalSettingClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mStudy = Utils.findRequiredViewAsType(source, R.id.mStudy, "field 'mStudy'", LinearLayout.class);
        target.bgLin = Utils.findRequiredViewAsType(source, R.id.bg_lin, "field 'bgLin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.personal_learn, "field 'personalLearn' and method 'onViewClicked'");
        target.personalLearn = Utils.castView(view, R.id.personal_learn, "field 'personalLearn'", LinearLayout.class);
        personalLearnClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_translate, "field 'personalTranslate' and method 'onViewClicked'");
        target.personalTranslate = Utils.castView(view, R.id.personal_translate, "field 'personalTranslate'", LinearLayout.class);
        personalTranslateClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Takes the target into a local and clears this.target before touching anything else. A second
     * call then stops at the null check with IllegalStateException instead of failing later on
     * already-null Clickable fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every view field the constructor set, fifteen in all, so the fragment holds no
        // view references once unbound.
        target.qrCode = null;
        target.calendar = null;
        target.persoanlIcon = null;
        target.userName = null;
        target.personalStudy = null;
        target.personalHomework = null;
        target.personalRes = null;
        target.personalTitle = null;
        target.personalAbout = null;
        target.personalInfo = null;
        target.personalSetting = null;
        target.mStudy = null;
        target.bgLin = null;
        target.personalLearn = null;
        target.personalTranslate = null;

        // Each listener is removed first, which breaks the view-to-fragment link held by the
        // anonymous class, and then the Clickable reference itself is dropped.
        qrCodeClickable.setOnClickListener(null);
        qrCodeClickable = null;
        calendarClickable.setOnClickListener(null);
        calendarClickable = null;
        persoanlIconClickable.setOnClickListener(null);
        persoanlIconClickable = null;
        personalStudyClickable.setOnClickListener(null);
        personalStudyClickable = null;
        personalHomeworkClickable.setOnClickListener(null);
        personalHomeworkClickable = null;
        personalResClickable.setOnClickListener(null);
        personalResClickable = null;
        personalTitleClickable.setOnClickListener(null);
        personalTitleClickable = null;
        personalAboutClickable.setOnClickListener(null);
        personalAboutClickable = null;
        personalInfoClickable.setOnClickListener(null);
        personalInfoClickable = null;
        personalSettingClickable.setOnClickListener(null);
        personalSettingClickable = null;
        personalLearnClickable.setOnClickListener(null);
        personalLearnClickable = null;
        personalTranslateClickable.setOnClickListener(null);
        personalTranslateClickable = null;
    }
}
