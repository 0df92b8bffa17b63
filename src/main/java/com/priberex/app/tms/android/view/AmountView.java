/*
 * Keeps a purchase quantity in step across three child views: button taps go through setAmount,
 * typing goes through afterTextChanged, and both keep the value within 1..mGoodsStorage, show it
 * in the box and notify the listener. mAmount holds the value; the box only displays it and takes
 * new input. mUpdatingText marks text changes the view makes itself so the watcher ignores them.
 */
package com.priberex.app.tms.android.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Quantity stepper of the points mall: "-", the amount, "+". The amount stays between 1 and the
 * goods' stock (setGoods_storage); each change, by a button or by typing, is reported to the
 * OnAmountChangeListener.
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    private int mAmount = 1;
    /**
     * Upper bound for mAmount; starting at 1 means neither "+" nor typing can go above 1 until the
     * stock is set.
     */
    private int mGoodsStorage = 1;
    private OnAmountChangeListener mListener;
    private final EditText mEtAmount;
    private final Button mBtnDecrease;
    private final Button mBtnIncrease;
    /**
     * True while setAmount writes the box, so afterTextChanged skips that write instead of
     * clamping and reporting it a second time.
     */
    private boolean mUpdatingText;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        mBtnDecrease = new Button(context);
        mBtnDecrease.setText("-");
        mEtAmount = new EditText(context);
        mEtAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEtAmount.setGravity(Gravity.CENTER);
        mEtAmount.setMinEms(2);
        mEtAmount.setText(String.valueOf(mAmount));
        mBtnIncrease = new Button(context);
        mBtnIncrease.setText("+");

        addView(mBtnDecrease, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mEtAmount, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mBtnIncrease, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mBtnDecrease.setOnClickListener(this);
        mBtnIncrease.setOnClickListener(this);
        mEtAmount.addTextChangedListener(this);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        mListener = listener;
    }

    /** The stock, as the server sends it (a number in a string); it is the largest amount. */
    public void setGoods_storage(String goodsStorage) {
        mGoodsStorage = Integer.parseInt(goodsStorage.trim());
        // Only a stock of 1 or more lowers the amount; e.g. amount 5 with stock 3 becomes 3 and is
        // reported.
        if (mAmount > mGoodsStorage && mGoodsStorage >= 1) {
            setAmount(mGoodsStorage);
        }
    }

    /** The amount chosen. */
    public int getEtAmountNumber() {
        return mAmount;
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnDecrease) {
            if (mAmount > 1) {
                setAmount(mAmount - 1);
            }
        } else if (v == mBtnIncrease) {
            if (mAmount < mGoodsStorage) {
                setAmount(mAmount + 1);
            }
        }
    }

    private void setAmount(int amount) {
        mAmount = amount;
        mUpdatingText = true;
        mEtAmount.setText(String.valueOf(amount));
        // Puts the cursor after the new digits so further typing continues at the end.
        mEtAmount.setSelection(mEtAmount.getText().length());
        mUpdatingText = false;
        if (mListener != null) {
            mListener.onAmountChange(this, mAmount);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /** Typed amounts: an empty box keeps the last amount; others are brought into 1..stock. */
    @Override
    public void afterTextChanged(Editable s) {
        if (mUpdatingText || TextUtils.isEmpty(s)) {
            return;
        }
        int typed;
        try {
            typed = Integer.parseInt(s.toString());
        } catch (NumberFormatException e) {
            // Text that does not parse as an int, such as a number too long for one, counts as the
            // largest int so the clamp below turns it into the stock.
            typed = Integer.MAX_VALUE;
        }
        // With stock 10: typing 25 gives 10, typing 0 gives 1, typing 7 gives 7.
        int amount = Math.max(1, Math.min(typed, mGoodsStorage));
        // When clamping changed the text, e.g. "25" to 10 or "007" to 7, the box is rewritten;
        // otherwise the typed text already shows the amount, and only a changed value is stored
        // and reported.
        if (!String.valueOf(amount).equals(s.toString())) {
            setAmount(amount);
        } else if (amount != mAmount) {
            mAmount = amount;
            if (mListener != null) {
                mListener.onAmountChange(this, mAmount);
            }
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
