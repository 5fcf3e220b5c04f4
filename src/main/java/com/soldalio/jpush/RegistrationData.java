/*
 * A single list with a getter only; it is null until something sets the field.
 */
package com.soldalio.jpush;

import java.util.List;

/** JPush's answer to the alias query: the registration ids bound to the alias. */
public class RegistrationData {

    private List<String> registration_ids;

    public List<String> getRegistration_ids() {
        return registration_ids;
    }
}
