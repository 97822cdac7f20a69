/*
 * Fixes the setup order for subclasses: onCreate calls bindViewModel and then attachListener. On
 * every start it requests a dynamic link with a DynamicHandler, unless a subclass overrides
 * handleDynamicLink to return false.
 */
package com.zalvilor.music.activities.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zalvilor.music.module.invitition.DynamicHandler;
import com.zalvilor.music.module.invitition.GoogleInvitation;

public abstract class BaseActivity extends SupportActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViewModel();
        attachListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        obtainDynamicLink();
    }

    protected void obtainDynamicLink() {
        if(handleDynamicLink()) {
            GoogleInvitation.getDynamicLink(this, new DynamicHandler(this));
        }
    }

    /**
     * Subclasses return false to skip the dynamic-link lookup in onStart.
     */
    protected boolean handleDynamicLink() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected abstract void attachListener();

    protected abstract void bindViewModel();


}
