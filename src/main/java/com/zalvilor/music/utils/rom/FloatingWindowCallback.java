/*
 * Declares a one-method callback through which a caller receives a boolean permission result.
 */
package com.zalvilor.music.utils.rom;

public interface FloatingWindowCallback {
    void onPermissionResult(boolean result);
}
