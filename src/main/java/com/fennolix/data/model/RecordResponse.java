/*
 * Body of the records reply, adding no fields to BaseData.
 */
package com.fennolix.data.model;

public class RecordResponse extends BaseData {
}
