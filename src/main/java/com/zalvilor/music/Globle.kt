/*
 * Top-level shortcuts that reach the application through MusicApplication.context and read its
 * resources, package name, strings, pixel dimensions and drawables, so callers need no Context of
 * their own.
 */
package com.zalvilor.music

import android.app.Application
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.support.annotation.DimenRes
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes

val application: Application
    get() = MusicApplication.context


val resource: Resources
    get() = application.resources


fun getString(@StringRes id: Int): String = resource.getString(id)


val packageName: String
    get() = application.packageName


/**
 * Returns the dimension converted to a whole pixel size, not the raw float.
 */
fun getDimension(@DimenRes id: Int): Int = resource.getDimensionPixelSize(id)

fun getDrawable(@DrawableRes id: Int): Drawable = resource.getDrawable(id, null)
