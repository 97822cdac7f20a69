package com.fennolix.frog.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The SIM card's operator, phone number and device id, from the TelephonyManager. A value the
 * phone refuses (no READ_PHONE_STATE permission) is null.
 */
public class SimCardInfo {
    private final TelephonyManager telephonyManager;

    public SimCardInfo(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public String getProvidersName() {
        return telephonyManager.getSimOperatorName();
    }

    public String getNativePhoneNumber() {
        try {
            return telephonyManager.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }

    public String getIMEI() {
        try {
            return telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }
}
