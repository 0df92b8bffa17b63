/*
 * Gives the app's fragments shared plumbing: a reference to the host activity, view setup through
 * two abstract hooks, a loading dialog with an animated GIF, parsing of a JSON array into a typed
 * list, and teardown. showLoadingDialog and cancelLoadingDialog share the progressDialog and
 * drawable fields. The subscription container lives for the whole fragment, while the event
 * registration lasts only as long as the view.
 */
package com.priberex.app.tms.android.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.priberex.app.tms.android.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's fragments, the counterpart of BaseActivity.
 * <p>
 * onCreateView inflates getContentViewID(), binds the views, registers with EventBus and then
 * calls initViewsAndData, so subclasses can use bound views and receive events there. The
 * registration ends with the view. Requests added to mCompositeSubscription are unsubscribed in
 * onDestroy.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * One container per fragment instance. Once unsubscribed in onDestroy, RxJava unsubscribes
     * anything added to it right away.
     */
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /** The host activity, set in onAttach. */
    protected Activity mActivity;
    /**
     * Null when no dialog is held. It is reused or rebuilt according to showLoadingDialog's
     * isSingle flag.
     */
    protected Dialog progressDialog;
    /**
     * The animation of the most recently built dialog, which cancelLoadingDialog stops.
     */
    private GifDrawable drawable;

    protected abstract int getContentViewID();

    protected abstract void initViewsAndData(View view);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails if the fragment is attached to a context that is not an Activity.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(getContentViewID(), container, false);
        ButterKnife.bind(this, view);
        // A second register for the same object throws, which is why onDestroyView unregisters: a
        // recreated view can then register again.
        EventBus.getDefault().register(this);
        initViewsAndData(view);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {

    }

    /**
     * Same as BaseActivity's: with isSingle false an existing dialog is dismissed and rebuilt, with
     * true an existing one is shown again.
     */
    public void showLoadingDialog(boolean isCancelTouchOut, String msg, boolean isSingle) {
        // mActivity is set only in onAttach, so calls made before attaching are ignored.
        if (mActivity == null) {
            return;
        }
        // For example, with isSingle false and a dialog open, the old one is dismissed and a new
        // one built. With isSingle true and a dialog held, building is skipped and the same dialog
        // is shown again.
        if (!isSingle && progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (!isSingle || progressDialog == null) {
            progressDialog = new Dialog(mActivity, R.style.progress_dialog);
            progressDialog.setContentView(R.layout.progress_dialog);
            progressDialog.setCancelable(isCancelTouchOut);
            progressDialog.getWindow().setBackgroundDrawableResource(R.drawable.trans50bg);

            GifImageView gifView = (GifImageView) progressDialog.findViewById(R.id.gifImageView);
            try {
                // If the GIF cannot be decoded, the dialog is still shown, just without the
                // animation.
                drawable = new GifDrawable(getResources(), R.mipmap.image_loading);
                gifView.setBackground(drawable);
                drawable.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // show() can throw when the host window is gone; the error is only logged.
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelLoadingDialog() {
        // Acts only while the dialog is showing, so a built but hidden dialog stays referenced and
        // can be shown again.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
            if (drawable != null) {
                drawable.stop();
            }
        }
    }

    /**
     * Parses text that must be a JSON array, with each element converted separately into cls. An
     * empty array gives an empty list, and a non-array input throws from getAsJsonArray.
     */
    public <T> ArrayList<T> fromJsonList(String json, Class<T> cls) {
        ArrayList<T> mList = new ArrayList<>();
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (final JsonElement elem : array) {
            mList.add(new Gson().fromJson(elem, cls));
        }
        return mList;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any requests still running when the fragment is destroyed.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
        if (progressDialog != null) {
            // Dismisses any dialog still held so it does not outlive the fragment.
            progressDialog.dismiss();
        }
    }
}
