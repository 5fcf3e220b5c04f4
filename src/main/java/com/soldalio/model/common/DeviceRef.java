/*
 * Only dictName has a getter; dictCode can be set but never read through this class.
 */
package com.soldalio.model.common;

/**
 * One waveform reference choice: a code and a display name.
 */
public class DeviceRef {
    private String dictCode;
    private String dictName;

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }
}
