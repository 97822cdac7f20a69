/*
 * Empty base type shared by the model classes.
 */
package com.fennolix.data.model;

public class BaseData {
}
