/*
 * Checks the read-storage permission through PermissionUtil, asks for it once if missing, and in
 * every path ends by finishing itself. When the permission is held, SplashActivity is started
 * first.
 */
package com.zalvilor.music.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.zalvilor.music.utils.PermissionUtil;

/**
 * Asks for the storage permission that SplashActivity needs; once granted the app goes on from
 * the splash, otherwise it closes.
 */
public class PermissionActivity extends Activity {

    private static final int CODE_REQUEST = 10012;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PermissionUtil.hasRExternalPerm(this)) {
            goOn();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, CODE_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // requestCode and grantResults are not read: the permission is checked again, so a
        // dismissed dialog counts as a refusal and the activity closes.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionUtil.hasRExternalPerm(this)) {
            goOn();
        } else {
            finish();
        }
    }

    private void goOn() {
        startActivity(new Intent(this, SplashActivity.class));
        // Finishing here keeps the back button from returning to this blank gate.
        finish();
    }
}
