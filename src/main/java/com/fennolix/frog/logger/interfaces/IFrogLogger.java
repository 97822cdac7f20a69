/*
 * Chainable contract: add extras, then log them under a service.
 */
package com.fennolix.frog.logger.interfaces;

public interface IFrogLogger {
    IFrogLogger extra(String key, Object value);

    IFrogLogger log(String service);
}
