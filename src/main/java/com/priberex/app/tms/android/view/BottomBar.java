package com.priberex.app.tms.android.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The hubs' bottom navigation. Set up fluently: setContainer, setTitleBeforeAndAfterColor,
 * setFirstChecked and one addItem per tab, then build(). Each tab hosts one fragment in the
 * container; the fragment is created on its tab's first selection and later only shown or hidden
 * through the activity's FragmentManager, so it keeps its state. Calling
 * setFirstChecked(i).build() again switches to tab i.
 */
public class BottomBar extends LinearLayout {

    private static final String TAG_PREFIX = "BottomBar:";

    private final List<Item> mItems = new ArrayList<>();
    private final List<View> mTabViews = new ArrayList<>();
    private int mContainerId;
    private int mTitleBeforeColor = Color.parseColor("#999999");
    private int mTitleAfterColor = Color.parseColor("#ff5d5e");
    private int mFirstChecked;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** The id of the view, in the activity's layout, that holds the tabs' fragments. */
    public BottomBar setContainer(int containerId) {
        mContainerId = containerId;
        return this;
    }

    /** Title colours ("#rrggbb") of a tab that is not selected and of the selected one. */
    public BottomBar setTitleBeforeAndAfterColor(String beforeColor, String afterColor) {
        mTitleBeforeColor = Color.parseColor(beforeColor);
        mTitleAfterColor = Color.parseColor(afterColor);
        return this;
    }

    /** Adds a tab; tabs appear in the order they are added. */
    public BottomBar addItem(Class<? extends Fragment> fragmentClass, String title, int iconBefore, int iconAfter) {
        mItems.add(new Item(fragmentClass, title, iconBefore, iconAfter));
        return this;
    }

    /** The 0-based tab that build() selects. */
    public BottomBar setFirstChecked(int index) {
        mFirstChecked = index;
        return this;
    }

    /** Makes the tab views for the items added so far (once) and selects the first-checked tab. */
    public void build() {
        if (mTabViews.size() != mItems.size()) {
            removeAllViews();
            mTabViews.clear();
            for (int i = 0; i < mItems.size(); i++) {
                View tab = createTab(mItems.get(i), i);
                addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                mTabViews.add(tab);
            }
        }
        select(mFirstChecked);
    }

    private View createTab(Item item, final int index) {
        Context context = getContext();
        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);

        ImageView icon = new ImageView(context);
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics());
        tab.addView(icon, new LayoutParams(iconSize, iconSize));

        TextView title = new TextView(context);
        title.setText(item.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setGravity(Gravity.CENTER);
        tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        item.icon = icon;
        item.titleView = title;
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(index);
            }
        });
        return tab;
    }

    /** Shows tab index's fragment (adding it on first use), hides the others, recolours the tabs. */
    private void select(int index) {
        FragmentManager fm = findActivity().getSupportFragmentManager();
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException e) {
            // Called from a tab's own lifecycle while fm is already running its transactions.
        }
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < mItems.size(); i++) {
            Fragment fragment = fm.findFragmentByTag(TAG_PREFIX + i);
            if (i == index) {
                if (fragment == null) {
                    fragment = Fragment.instantiate(getContext(), mItems.get(i).fragmentClass.getName());
                    transaction.add(mContainerId, fragment, TAG_PREFIX + i);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();

        for (int i = 0; i < mItems.size(); i++) {
            Item item = mItems.get(i);
            boolean checked = i == index;
            item.icon.setImageResource(checked ? item.iconAfter : item.iconBefore);
            item.titleView.setTextColor(checked ? mTitleAfterColor : mTitleBeforeColor);
        }
    }

    private FragmentActivity findActivity() {
        Context context = getContext();
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (FragmentActivity) context;
    }

    private static class Item {
        final Class<? extends Fragment> fragmentClass;
        final String title;
        final int iconBefore;
        final int iconAfter;
        ImageView icon;
        TextView titleView;

        Item(Class<? extends Fragment> fragmentClass, String title, int iconBefore, int iconAfter) {
            this.fragmentClass = fragmentClass;
            this.title = title;
            this.iconBefore = iconBefore;
            this.iconAfter = iconAfter;
        }
    }
}
