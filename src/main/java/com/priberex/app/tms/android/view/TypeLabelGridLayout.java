package com.priberex.app.tms.android.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priberex.app.tms.android.entity.FilterBean;
import com.priberex.app.tms.android.event.EventBusConsts;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Filter labels laid out in a grid, one group per FilterBean: the group's title (when it has one)
 * above its labels, setColumnCount labels to a row. Tapping a label picks or unpicks it; with
 * setMulEnable(false) a group holds at most one pick. A group starts (and resetData returns it) with
 * the label named by its FilterBean's tab picked, or with its first label when setDefaultFirst(true)
 * and no label is named. getLabelData lists the picks as group title + ":" + label, so a caller
 * finds the label after title length + 1 characters. Each tap posts EventBusConsts.DATADEMAND, so
 * the screen showing the grid can read the picks again.
 */
public class TypeLabelGridLayout extends LinearLayout {

    private static final String SEPARATOR = ":";
    private static final int DEFAULT_COLUMNS = 3;
    private static final int NORMAL_TEXT_COLOR = Color.parseColor("#666666");

    private final List<Group> mGroups = new ArrayList<>();
    private int mColumnCount = DEFAULT_COLUMNS;
    private boolean mMulEnable = true;
    private boolean mDefaultFirst;
    private int mLabelBg;
    private int mLabelColor;

    public TypeLabelGridLayout(Context context) {
        this(context, null);
    }

    public TypeLabelGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Labels to a row; takes effect at the next setGridData. */
    public void setColumnCount(int columnCount) {
        mColumnCount = columnCount;
    }

    /** Whether a group may hold several picks. */
    public void setMulEnable(boolean mulEnable) {
        mMulEnable = mulEnable;
    }

    /** Whether each group starts with its first label picked (and always keeps one pick). */
    public void setDefaultFirst(boolean defaultFirst) {
        mDefaultFirst = defaultFirst;
    }

    /** Background (drawable resource) of a picked label. */
    public void setLabelBg(int labelBg) {
        mLabelBg = labelBg;
        refreshLabels();
    }

    /** Text colour (colour resource) of a picked label. */
    public void setLabelColor(int labelColor) {
        mLabelColor = labelColor;
        refreshLabels();
    }

    /** Replaces the groups shown with one per FilterBean. */
    public void setGridData(List<FilterBean> data) {
        removeAllViews();
        mGroups.clear();
        for (FilterBean bean : data) {
            Group group = new Group(bean);
            mGroups.add(group);
            if (!TextUtils.isEmpty(bean.getTypeName())) {
                TextView title = new TextView(getContext());
                title.setText(bean.getTypeName());
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                title.setPadding(dp(8), dp(8), dp(8), dp(4));
                addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            GridLayout grid = new GridLayout(getContext());
            grid.setColumnCount(mColumnCount);
            List<FilterBean.TableMode> tabs = bean.getTabs();
            for (int i = 0; i < tabs.size(); i++) {
                grid.addView(createLabel(group, i, tabs.get(i).getName()));
            }
            addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            group.reset();
        }
        refreshLabels();
    }

    /** The picked labels of all groups, in order, each as group title + ":" + label. */
    public List<String> getLabelData() {
        List<String> result = new ArrayList<>();
        for (Group group : mGroups) {
            List<FilterBean.TableMode> tabs = group.bean.getTabs();
            String typeName = group.bean.getTypeName() == null ? "" : group.bean.getTypeName();
            for (int i = 0; i < tabs.size(); i++) {
                if (group.picked[i]) {
                    result.add(typeName + SEPARATOR + tabs.get(i).getName());
                }
            }
        }
        return result;
    }

    /** Puts every group back to its starting picks. */
    public void resetData() {
        for (Group group : mGroups) {
            group.reset();
        }
        refreshLabels();
    }

    private TextView createLabel(final Group group, final int index, String name) {
        TextView label = new TextView(getContext());
        label.setText(name);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setPadding(dp(8), dp(6), dp(8), dp(6));
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        params.setMargins(dp(4), dp(4), dp(4), dp(4));
        label.setLayoutParams(params);
        label.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                group.toggle(index);
                refreshLabels();
                EventBus.getDefault().post(EventBusConsts.DATADEMAND);
            }
        });
        group.labels.add(label);
        return label;
    }

    private void refreshLabels() {
        int pickedColor = mLabelColor != 0 ? ContextCompat.getColor(getContext(), mLabelColor) : NORMAL_TEXT_COLOR;
        for (Group group : mGroups) {
            for (int i = 0; i < group.labels.size(); i++) {
                TextView label = group.labels.get(i);
                if (group.picked[i]) {
                    if (mLabelBg != 0) {
                        label.setBackgroundResource(mLabelBg);
                    }
                    label.setTextColor(pickedColor);
                } else {
                    label.setBackground(null);
                    label.setTextColor(NORMAL_TEXT_COLOR);
                }
                label.setSelected(group.picked[i]);
            }
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class Group {
        final FilterBean bean;
        final boolean[] picked;
        final List<TextView> labels = new ArrayList<>();

        Group(FilterBean bean) {
            this.bean = bean;
            this.picked = new boolean[bean.getTabs().size()];
        }

        void reset() {
            List<FilterBean.TableMode> tabs = bean.getTabs();
            String defaultName = bean.getTab() == null ? null : bean.getTab().getName();
            boolean any = false;
            for (int i = 0; i < tabs.size(); i++) {
                picked[i] = !TextUtils.isEmpty(defaultName) && defaultName.equals(tabs.get(i).getName())
                        && (mMulEnable || !any);
                any |= picked[i];
            }
            if (!any && mDefaultFirst && picked.length > 0) {
                picked[0] = true;
            }
        }

        void toggle(int index) {
            if (picked[index]) {
                if (mDefaultFirst && count() == 1) {
                    return;
                }
                picked[index] = false;
            } else {
                if (!mMulEnable) {
                    for (int i = 0; i < picked.length; i++) {
                        picked[i] = false;
                    }
                }
                picked[index] = true;
            }
        }

        private int count() {
            int n = 0;
            for (boolean p : picked) {
                if (p) {
                    n++;
                }
            }
            return n;
        }
    }
}
