/*
 * Login answer typed as a BaseResponse whose payload is ResponseData. The token and the name are
 * read-only, and id_token keeps the underscore spelling of its JSON key.
 */
package com.soldalio.model.login;

import com.soldalio.base.BaseResponse;

/**
 * Answer of api/authenticate: the token to send as "Authorization: Bearer ..." and the user's
 * display name.
 */
public class LoginResponse extends BaseResponse<LoginResponse.ResponseData> {

    public static class ResponseData {
        private String id_token;
        private String name;

        public String getId_token() {
            return id_token;
        }

        public String getName() {
            return name;
        }
    }
}
