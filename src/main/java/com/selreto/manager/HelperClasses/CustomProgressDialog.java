/*
 * A non-cancelable dialog with a transparent window background, shown by screens while a request
 * is in flight and dismissed from its callbacks.
 */
package com.selreto.manager.HelperClasses;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.selreto.manager.databinding.CustomProgressBarDialogBinding;

/**
 * The modal loading dialog shown while a request runs.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CustomProgressBarDialogBinding.inflate(getLayoutInflater()).getRoot());
        // Back presses and taps outside do not close it, so only dismissDialog or dismiss can.
        setCancelable(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Does nothing when the dialog is not showing, so callbacks can call it without checking
     * first.
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
