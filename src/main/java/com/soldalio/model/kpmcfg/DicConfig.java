/*
 * Describes one configurable dictionary field: two labels, a key, a type, a required flag, default
 * values, a list of selectable options, a maximum length, validation rule strings and two
 * empty-value messages. No constructor or setter assigns the fields, so every getter returns what
 * was placed in them from outside the class, or null, or false for require. Options are MethodItem
 * entries that plug into NormalBottomSelectDialog through its StringData interface. EnableScope
 * pairs a key with a list of strings.
 */
package com.soldalio.model.kpmcfg;

import com.soldalio.ui.dialog.NormalBottomSelectDialog;

import java.util.List;

public class DicConfig {

    private String zhLabel;
    private String enLabel;
    private String key;
    private boolean require;
    private String type;
    private String defaultValue;
    private String defaultUpload;
    private List<MethodItem> value;
    /**
     * maxLength is held as a string, so callers must parse it before comparing it with a text
     * length.
     */
    private String maxLength;
    private EnableScope showKeyAndValue;
    private List<String> validationRules;
    private String emptyZhMsg;
    private String emptyEnMsg;

    public String getZhLabel() {
        return zhLabel;
    }

    public String getEnLabel() {
        return enLabel;
    }

    public String getKey() {
        return key;
    }

    public boolean getRequire() {
        return require;
    }

    public String getType() {
        return type;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getDefaultUpload() {
        return defaultUpload;
    }

    public List<MethodItem> getValue() {
        return value;
    }

    public String getMaxLength() {
        return maxLength;
    }

    public List<String> getValidationRules() {
        return validationRules;
    }

    public String getEmptyZhMsg() {
        return emptyZhMsg;
    }

    public String getEmptyEnMsg() {
        return emptyEnMsg;
    }

    public EnableScope getShowKeyAndValue() {
        return showKeyAndValue;
    }

    public static class MethodItem implements NormalBottomSelectDialog.StringData {
        private String zhLabel;
        private String enLabel;
        private String code;

        public String getCode() {
            return code;
        }

        public String getZhLabel() {
            return zhLabel;
        }

        public String getEnLabel() {
            return enLabel;
        }

        /**
         * The dialog content is always zhLabel; enLabel is not consulted here.
         */
        @Override
        public String getContent() {
            return getZhLabel();
        }
    }

    public static class EnableScope {
        private String key;
        private List<String> value;

        public List<String> getValue() {
            return value;
        }
    }
}
