package com.google.android.gms.tasks;

/** Stands in for Google Play services' OnSuccessListener (not served): told a task's result. */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
