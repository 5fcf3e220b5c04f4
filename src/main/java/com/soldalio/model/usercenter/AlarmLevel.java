/*
 * Holds one alarm level's code and display name. Both are settable, so a level can be built
 * locally as well as read from data; neither is checked for null.
 */
package com.soldalio.model.usercenter;

/**
 * An alarm level from the dictionary: code and name.
 */
public class AlarmLevel {
    private String levelCode;
    private String levelName;

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }
}
