/*
 * Serializable holder that stores carNum, month, year and cvc as public, non-final strings given
 * to its constructor.
 */
package com.soldalio.model.pay;

import java.io.Serializable;

public class CreditCardInfo implements Serializable {

    public String carNum, month, year, cvc;

    public CreditCardInfo(String carNum, String month, String year, String cvc) {
        this.carNum = carNum;
        this.month = month;
        this.year = year;
        this.cvc = cvc;
    }
}
