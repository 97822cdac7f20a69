package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for Google Play services' Task (not served): an answer already known, handed to
 * each listener on the main thread, as Play services does.
 */
public class Task<TResult> {

    private final TResult mResult;
    private final Exception mException;
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public Task(TResult result, Exception exception) {
        mResult = result;
        mException = exception;
    }

    public Task<TResult> addOnSuccessListener(Activity activity, final OnSuccessListener<? super TResult> listener) {
        if (mException == null) {
            mMain.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(mResult);
                }
            });
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(final OnFailureListener listener) {
        if (mException != null) {
            mMain.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailure(mException);
                }
            });
        }
        return this;
    }
}
