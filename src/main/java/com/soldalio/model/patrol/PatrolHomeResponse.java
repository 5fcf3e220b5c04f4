/*
 * BaseResponse carrying a list of Data entries, each a dictionary code, a count and a dictionary
 * name.
 */
package com.soldalio.model.patrol;

import com.soldalio.base.BaseResponse;

import java.util.List;

public class PatrolHomeResponse extends BaseResponse<List<PatrolHomeResponse.Data>> {
    public static class Data {
        /**
         * Each field starts as "", so a Data that is built and never set returns "" rather than
         * null; the setters store null unchanged.
         */
        private String dictCode = "";
        /**
         * num is a string, so a caller must parse it to use it as a count.
         */
        private String num = "";
        private String dictName = "";

        public String getDictCode() {
            return dictCode;
        }

        public void setDictCode(String dictCode) {
            this.dictCode = dictCode;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getDictName() {
            return dictName;
        }

        public void setDictName(String dictName) {
            this.dictName = dictName;
        }
    }
}
