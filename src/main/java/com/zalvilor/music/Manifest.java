/*
 * Exposes the app's custom C2D_MESSAGE permission name as a constant.
 */
package com.zalvilor.music;

public final class Manifest { 
    public static final class permission {
        public static final String C2D_MESSAGE="com.jalvavo.music.permission.C2D_MESSAGE";
    }
}
