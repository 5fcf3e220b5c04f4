/*
 * Wraps run bodies in BaseResponse and lets them serve two roles: through initTypeList as DicType
 * picker entries, and directly as IDataItemSelectData list items. The derived list is rebuilt on
 * each initTypeList call and skips null bodies.
 */
package com.soldalio.model.energyunit;

import com.soldalio.base.BaseResponse;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.interfaces.IDataItemSelectData;

import java.util.ArrayList;
import java.util.List;

/**
 * The run bodies of a run rule. initTypeList turns them into DicType entries (code = body id,
 * name = body name) for the body picker; getDicTypeData is empty until it has run.
 */
public class RunBodyResponse extends BaseResponse<List<RunBodyResponse.Data>> {

    /**
     * transient leaves the derived list out of Java serialization. Starting it empty keeps
     * getDicTypeData non-null before initTypeList has run.
     */
    private transient List<DicTypeResponse.DicType> dicTypeData = new ArrayList<>();

    public void initTypeList() {
        // Replacing the list rather than clearing it means a list handed out earlier by
        // getDicTypeData keeps its old entries.
        dicTypeData = new ArrayList<>();
        List<Data> bodies = getData();
        if (bodies == null) {
            return;
        }
        for (Data body : bodies) {
            if (body != null) {
                // The body id becomes dictCode, so the picker entry's id, code and type all equal
                // the body id.
                dicTypeData.add(new DicTypeResponse.DicType(body.getId(), body.getRunBodyName()));
            }
        }
    }

    public List<DicTypeResponse.DicType> getDicTypeData() {
        return dicTypeData;
    }

    /**
     * One run body. As a selectable item it shows its name and has no unit; an instance made with
     * the no-arg constructor is the "add" placeholder of the selection lists.
     */
    public static class Data implements IDataItemSelectData {
        /**
         * Both stay null in an instance made with the no-arg constructor, so such an instance
         * reports a null item name.
         */
        private String id;
        private String runBodyName;

        public String getId() {
            return id;
        }

        public String getRunBodyName() {
            return runBodyName;
        }

        @Override
        public String getItemName() {
            return runBodyName;
        }

        @Override
        public String getItemUnit() {
            // Always the empty string, never null, so the unit can be shown without a null check.
            return "";
        }

        @Override
        public String getPredictStatus() {
            // Always null; any caller using predict status must handle null.
            return null;
        }
    }
}
