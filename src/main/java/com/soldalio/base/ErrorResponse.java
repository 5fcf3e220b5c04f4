/*
 * The two text fields have getters only and no setters.
 */
package com.soldalio.base;

/** Error body the server sends with a failing HTTP status. */
public class ErrorResponse {

    private String title;
    private String error;

    public String getTitle() {
        return title;
    }

    public String getError() {
        return error;
    }
}
