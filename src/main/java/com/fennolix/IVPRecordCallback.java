/*
 * Reports whether recording a watched video succeeded, with any error.
 */
package com.fennolix;

public interface IVPRecordCallback {
    void done(boolean success, Throwable e);
}
