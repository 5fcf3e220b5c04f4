/*
 * Plain holder of an index, an image resource id and a title, with public fields and no behaviour.
 */
package com.soldalio.model.common;

public class Func {

    /**
     * 索引
     */
    public int index;

    /**
     * 图片资源
     */
    public int imageId;

    /**
     * 标题
     */
    public String title;
}
