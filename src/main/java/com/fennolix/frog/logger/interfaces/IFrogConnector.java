/*
 * Contract for creating frog items for a service and logging them.
 */
package com.fennolix.frog.logger.interfaces;

import com.fennolix.frog.core.data.IFrogItem;

public interface IFrogConnector {
    void logFrogItem(IFrogItem frogItem);

    IFrogItem createFrogItem(String service);
}
