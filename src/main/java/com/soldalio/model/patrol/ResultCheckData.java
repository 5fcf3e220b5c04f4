/*
 * Holds one checkable entry: its position, checked flag, content text and dictCode. The only
 * constructor takes all four values, so every instance starts fully set, and the setters can later
 * change each value without checks.
 */
package com.soldalio.model.patrol;

public class ResultCheckData {
    private boolean checkState;
    private String content;
    private String dictCode;
    private int pos;

    /**
     * The argument order is pos, checkState, content, dictCode, which differs from the order the
     * fields are declared in.
     */
    public ResultCheckData(int pos, boolean checkState, String content, String dictCode) {
        this.checkState = checkState;
        this.content = content;
        this.pos = pos;
        this.dictCode = dictCode;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getDictCode() {
        return dictCode;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isCheckState() {
        return checkState;
    }

    public void setCheckState(boolean checkState) {
        this.checkState = checkState;
    }
}
