/*
 * A comment's author with id and name; being Serializable, it can be put into a Bundle.
 */
package com.fennolix.data.model;

import java.io.Serializable;

public class User extends BaseData implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
