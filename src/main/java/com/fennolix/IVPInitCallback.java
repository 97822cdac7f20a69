/*
 * Reports init as success, or as failure with a code and cause.
 */
package com.fennolix;

public interface IVPInitCallback {
    void onError(int code, Throwable e);

    void onSuccess();
}
