/*
 * Holds one option of a checkable list; only the check state can change after construction.
 */
package com.soldalio.model.usercenter;

/**
 * A checkable feedback type: its position, check state (1 checked, 0 not), shown text and
 * dictionary code.
 */
public class CheckData {
    /**
     * position is set once and has no getter, so nothing in this class reads it.
     */
    private int position;
    /**
     * An int, not a boolean, so a value other than 1 or 0 is stored as given.
     */
    private int checkState;
    private String content;
    private String dictCode;

    public CheckData(int position, int checkState, String content, String dictCode) {
        this.position = position;
        this.checkState = checkState;
        this.content = content;
        this.dictCode = dictCode;
    }

    public int getCheckState() {
        return checkState;
    }

    public void setCheckState(int checkState) {
        this.checkState = checkState;
    }

    public String getContent() {
        return content;
    }

    public String getDictCode() {
        return dictCode;
    }
}
