// Stand-in for AndroidAutoSize (not served here): written from the app's calls.
package me.jessyan.autosize.internal;

/** Marker: a screen that implements this is left out of screen-size adaptation. */
public interface CancelAdapt {
}
