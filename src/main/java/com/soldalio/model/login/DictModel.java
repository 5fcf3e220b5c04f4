/*
 * Read-only code and name pair with no setters; compare entries by dictCode, since dictName is
 * only display text.
 */
package com.soldalio.model.login;

/**
 * One dictionary entry: a code and its display name.
 */
public class DictModel {
    private String dictCode;
    private String dictName;

    public String getDictCode() {
        return dictCode;
    }

    public String getDictName() {
        return dictName;
    }
}
