// Stand-in for MPAndroidChart (not served here): keeps what the app sets; does not draw.
package com.github.mikephil.charting.components;

/** The chart's description text. */
public class Description extends ComponentBase {
    private String text = "Description Label";

    public Description() {
        // Stays 8 dp; MPAndroidChart converts it to pixels.
        mTextSize = 8f;
    }

    public void setText(String text) { this.text = text; }
    public String getText() { return text; }
}
