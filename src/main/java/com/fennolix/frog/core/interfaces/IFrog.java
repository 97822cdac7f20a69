/*
 * Contract for logging frog items, with an optional immediate flush.
 */
package com.fennolix.frog.core.interfaces;

import com.fennolix.frog.core.data.IFrogItem;

public interface IFrog {
    void log(IFrogItem frogItem, boolean flush);

    void log(IFrogItem frogItem);

    void flush();
}
