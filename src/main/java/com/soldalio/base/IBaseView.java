/*
 * Empty marker type used as the view bound for screens and presenters.
 */
package com.soldalio.base;

public interface IBaseView {
}
