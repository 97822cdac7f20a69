/*
 * Each safeUnbox returns the boxed value, or that primitive's zero value (false, 0 or 0f) when
 * given null.
 */
package android.databinding;

/**
 * Null-safe unboxing for the binding expressions.
 */
public class DynamicUtil {

    public static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed;
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static float safeUnbox(Float boxed) {
        return boxed == null ? 0f : boxed;
    }
}
