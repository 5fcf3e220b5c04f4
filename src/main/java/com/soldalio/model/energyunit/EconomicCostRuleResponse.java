/*
 * Wraps a list of cost rules in BaseResponse. Each rule implements IPageSelectData directly, with
 * id, code, name and type each taken from the field of the same name.
 */
package com.soldalio.model.energyunit;

import com.soldalio.base.BaseResponse;
import com.soldalio.model.interfaces.IPageSelectData;

import java.util.List;

/**
 * The cost rules (price lists) of an energy unit.
 */
public class EconomicCostRuleResponse extends BaseResponse<List<EconomicCostRuleResponse.Data>> {

    /**
     * One cost rule, shown in a SelectDialogInPage. type "01" is the electricity rule.
     */
    public static class Data implements IPageSelectData {
        private String id;
        private String code;
        private String name;
        /**
         * Held as text, so the electricity value is "01" with its leading zero, and "1" is a
         * different value.
         */
        private String type;

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getCode() {
            return code;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getType() {
            return type;
        }
    }
}
