/*
 * Empty class with no fields or methods.
 */
package com.soldalio;

public class DataBindingTriggerClass {
}
