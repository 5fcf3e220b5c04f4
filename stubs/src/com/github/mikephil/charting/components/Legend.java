// Stand-in for MPAndroidChart (not served here): keeps what the app sets; does not draw.
package com.github.mikephil.charting.components;

/** The chart legend; only kept, never drawn. */
public class Legend extends ComponentBase {
    public Legend() {
        // These offsets stay in dp; MPAndroidChart converts them.
        mXOffset = 5f;
        mYOffset = 3f;
    }
}
