/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalvilor.music.utils;

public class VPfeedUtils {
}
