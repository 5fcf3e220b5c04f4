/*
 * Pairs a display name with an int resId, both held in public fields.
 */
package com.soldalio.model.energyunit;

/***
 * 能源单位-自定义弹窗Bean类
 */
public class DialogBean {
    public String name;
    public int resId;

    public DialogBean(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }
}
