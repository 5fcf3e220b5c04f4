/*
 * Declares an empty public class with no fields or methods.
 */
package com.soldalio.jpush;

public class JPushResultData {

}
