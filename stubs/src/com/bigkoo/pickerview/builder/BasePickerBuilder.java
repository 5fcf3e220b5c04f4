// Stand-in for Android-PickerView (not served here): written from the app's calls.
package com.bigkoo.pickerview.builder;

import com.bigkoo.pickerview.configuration.PickerOptions;

/** The look-and-feel setters both builders share; each returns the builder. */
@SuppressWarnings("unchecked")
public abstract class BasePickerBuilder<B extends BasePickerBuilder<B>> {
    protected final PickerOptions mPickerOptions;

    protected BasePickerBuilder(PickerOptions options) {
        mPickerOptions = options;
    }

    public B setSubmitText(String text) { mPickerOptions.textContentConfirm = text; return (B) this; }
    public B setCancelText(String text) { mPickerOptions.textContentCancel = text; return (B) this; }
    public B setTitleText(String text) { mPickerOptions.textContentTitle = text; return (B) this; }
    public B setSubmitColor(int color) { mPickerOptions.textColorConfirm = color; return (B) this; }
    public B setCancelColor(int color) { mPickerOptions.textColorCancel = color; return (B) this; }
    public B setTitleColor(int color) { mPickerOptions.textColorTitle = color; return (B) this; }
    public B setTitleBgColor(int color) { mPickerOptions.bgColorTitle = color; return (B) this; }
    public B setBgColor(int color) { mPickerOptions.bgColorWheel = color; return (B) this; }
    public B setTextColorCenter(int color) { mPickerOptions.textColorCenter = color; return (B) this; }
    /** Sizes are in sp. */
    public B setTitleSize(int size) { mPickerOptions.textSizeTitle = size; return (B) this; }
    public B setSubCalSize(int size) { mPickerOptions.textSizeSubmitCancel = size; return (B) this; }
    public B setContentTextSize(int size) { mPickerOptions.textSizeContent = size; return (B) this; }
    public B isDialog(boolean isDialog) { mPickerOptions.isDialog = isDialog; return (B) this; }
    public B setOutSideCancelable(boolean cancelable) { mPickerOptions.cancelable = cancelable; return (B) this; }
    public B setItemVisibleCount(int count) { mPickerOptions.itemsVisibleCount = count; return (B) this; }
    public B setLineSpacingMultiplier(float multiplier) { mPickerOptions.lineSpacingMultiplier = multiplier; return (B) this; }
    public B isAlphaGradient(boolean alphaGradient) { mPickerOptions.isAlphaGradient = alphaGradient; return (B) this; }
}
