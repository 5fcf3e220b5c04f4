/*
 * BaseResponse whose payload is the nested Data, which holds only a createdBy string.
 */
package com.soldalio.model.login;

import com.soldalio.base.BaseResponse;

public class UserLangResponse extends BaseResponse<UserLangResponse.Data> {
    public static class Data {
        private String createdBy;
    }
}
