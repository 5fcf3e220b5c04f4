/*
 * Wraps a list of DicType dictionary entries in BaseResponse and lets each entry serve page-select
 * dialogs directly through IPageSelectData. The interface's id, code and type all map to dictCode
 * and name maps to dictName. As a result, two entries with the same code look identical to any
 * code that compares them by id, code or type.
 */
package com.soldalio.model.device;

import com.soldalio.base.BaseResponse;
import com.soldalio.model.interfaces.IPageSelectData;

import java.util.List;

/**
 * Children of a dictionary root: a list of code/name pairs.
 */
public class DicTypeResponse extends BaseResponse<List<DicTypeResponse.DicType>> {

    /**
     * One dictionary entry. In a page select dialog it shows its name, and its code serves as id,
     * code and type. selected is local state, not part of the server answer.
     */
    public static class DicType implements IPageSelectData {
        private String dictCode;
        private String dictName;
        /**
         * No setter exists and neither constructor sets it, so only received entries can carry a
         * value.
         */
        private String ruleType;
        private boolean selected;

        /**
         * Creates an empty entry; every field stays null until set.
         */
        public DicType() {
        }

        /**
         * Builds an entry from any code/name pair, as OperateRuleResponse and RunBodyResponse do
         * with their ids and names. ruleType stays null and selected stays false.
         */
        public DicType(String dictCode, String dictName) {
            this.dictCode = dictCode;
            this.dictName = dictName;
        }

        public String getDictCode() {
            return dictCode;
        }

        public void setDictCode(String dictCode) {
            this.dictCode = dictCode;
        }

        public String getDictName() {
            return dictName;
        }

        public void setDictName(String dictName) {
            this.dictName = dictName;
        }

        public String getRuleType() {
            return ruleType;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public String getCode() {
            return dictCode;
        }

        @Override
        public String getId() {
            return dictCode;
        }

        @Override
        public String getName() {
            return dictName;
        }

        /**
         * Returns dictCode again, so getType never differs from getCode or getId.
         */
        @Override
        public String getType() {
            return dictCode;
        }
    }
}
