/*
 * Wraps in BaseResponse a list of run bodies, each an id with a name. Unlike RunBodyResponse, it
 * offers no conversion to DicType.
 */
package com.soldalio.model.energyunit;

import com.soldalio.base.BaseResponse;

import java.util.List;

/**
 * Run bodies offered by AnalysisOperateBodyDataSelectDialog.
 */
public class OperateBodyResponse extends BaseResponse<List<OperateBodyResponse.Body>> {

    public static class Body {
        private String id;
        private String bodyName;

        public String getId() {
            return id;
        }

        public String getBodyName() {
            return bodyName;
        }
    }
}
