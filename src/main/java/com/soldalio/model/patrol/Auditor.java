/*
 * Read-only auditor record. It is Serializable with no serialVersionUID, so changing its fields
 * changes the default serial form, and an instance written by the old form can fail to read back.
 */
package com.soldalio.model.patrol;

import java.io.Serializable;

/**
 * A user who can audit. Serializable because picked auditors travel between screens inside a
 * MyMapData extra.
 */
public class Auditor implements Serializable {
    private String id;
    private String userRealName;
    private String userMobile;

    public String getId() {
        return id;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public String getUserMobile() {
        return userMobile;
    }
}
