/*
 * Wraps the run rules of an energy unit in BaseResponse and derives from them a second,
 * picker-ready list that is rebuilt on each call.
 */
package com.soldalio.model.energyunit;

import com.soldalio.base.BaseResponse;
import com.soldalio.model.device.DicTypeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The run rules of an energy unit. initTypeList turns them into DicType entries (code = rule id,
 * name = rule name) for the rule pickers; getDicTypeData is empty until it has run.
 */
public class OperateRuleResponse extends BaseResponse<List<OperateRuleResponse.Rule>> {

    /**
     * transient keeps the derived list out of Java serialization. Starting it empty means
     * getDicTypeData never returns null.
     */
    private transient List<DicTypeResponse.DicType> dicTypeData = new ArrayList<>();

    public void initTypeList() {
        // A fresh list on each call, so calling initTypeList twice gives one entry per rule, not
        // duplicates. A list handed out earlier keeps its old contents.
        dicTypeData = new ArrayList<>();
        List<Rule> rules = getData();
        // With no data the list stays empty rather than null.
        if (rules == null) {
            return;
        }
        for (Rule rule : rules) {
            // Null rules are skipped, but a rule with a null id or name still becomes an entry.
            if (rule != null) {
                dicTypeData.add(new DicTypeResponse.DicType(rule.id, rule.ruleName));
            }
        }
    }

    public List<DicTypeResponse.DicType> getDicTypeData() {
        return dicTypeData;
    }

    /**
     * The fields have no accessors; initTypeList reads them directly, which Java allows because
     * the nested class's private members are visible to the enclosing class.
     */
    public static class Rule {
        private String id;
        private String ruleName;
    }
}
