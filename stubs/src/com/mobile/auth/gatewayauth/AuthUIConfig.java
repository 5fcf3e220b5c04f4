// Stand-in for the Aliyun one-key phone sign-in SDK (not served here): written from the app's calls.
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** How the sign-in page looks: every value the app sets, kept by its setter's name. */
public class AuthUIConfig {
    /**
     * The SDK's own config keeps each setting in its own field, read back through a typed getter
     * such as getNavColor. This stub keeps every setting as a boxed value in one unmodifiable map
     * keyed by setter name, so a reader must cast, and a setter that takes two arguments stores
     * them as one two-element array.
     */
    private final Map<String, Object> values;

    private AuthUIConfig(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }

    /** A value by setter name without "set", e.g. get("NavColor"); null when it was not set. */
    public Object get(String name) {
        return values.get(name);
    }

    public Map<String, Object> getValues() {
        return values;
    }

    public static class Builder {
        private final Map<String, Object> v = new HashMap<>();

        private Builder put(String name, Object value) {
            v.put(name, value);
            return this;
        }

        public Builder setNavHidden(boolean hidden) { return put("NavHidden", hidden); }
        public Builder setNavColor(int color) { return put("NavColor", color); }
        public Builder setNavReturnHidden(boolean hidden) { return put("NavReturnHidden", hidden); }
        public Builder setWebNavColor(int color) { return put("WebNavColor", color); }
        public Builder setWebNavTextColor(int color) { return put("WebNavTextColor", color); }
        public Builder setWebNavReturnImgDrawable(Drawable drawable) { return put("WebNavReturnImgDrawable", drawable); }
        public Builder setLogoHidden(boolean hidden) { return put("LogoHidden", hidden); }
        public Builder setNumberColor(int color) { return put("NumberColor", color); }
        public Builder setNumberSizeDp(int size) { return put("NumberSizeDp", size); }
        public Builder setNumFieldOffsetY(int offset) { return put("NumFieldOffsetY", offset); }
        public Builder setSwitchAccHidden(boolean hidden) { return put("SwitchAccHidden", hidden); }
        public Builder setLogBtnText(String text) { return put("LogBtnText", text); }
        public Builder setLogBtnTextSizeDp(int size) { return put("LogBtnTextSizeDp", size); }
        public Builder setLogBtnHeight(int height) { return put("LogBtnHeight", height); }
        public Builder setLogBtnMarginLeftAndRight(int margin) { return put("LogBtnMarginLeftAndRight", margin); }
        public Builder setLogBtnOffsetY(int offset) { return put("LogBtnOffsetY", offset); }
        public Builder setLogBtnBackgroundPath(String path) { return put("LogBtnBackgroundPath", path); }
        public Builder setLogBtnToastHidden(boolean hidden) { return put("LogBtnToastHidden", hidden); }
        public Builder setPageBackgroundPath(String path) { return put("PageBackgroundPath", path); }
        public Builder setAppPrivacyOne(String name, String url) { return put("AppPrivacyOne", new String[]{name, url}); }
        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return put("AppPrivacyColor", new int[]{baseColor, linkColor}); }
        public Builder setPrivacyState(boolean checked) { return put("PrivacyState", checked); }
        public Builder setPrivacyBefore(String text) { return put("PrivacyBefore", text); }
        public Builder setPrivacyConectTexts(String[] texts) { return put("PrivacyConectTexts", texts); }
        public Builder setPrivacyOperatorIndex(int index) { return put("PrivacyOperatorIndex", index); }
        public Builder setVendorPrivacyPrefix(String prefix) { return put("VendorPrivacyPrefix", prefix); }
        public Builder setVendorPrivacySuffix(String suffix) { return put("VendorPrivacySuffix", suffix); }
        public Builder setAuthPageActIn(String enterAnim, String exitAnim) { return put("AuthPageActIn", new String[]{enterAnim, exitAnim}); }
        public Builder setAuthPageActOut(String enterAnim, String exitAnim) { return put("AuthPageActOut", new String[]{enterAnim, exitAnim}); }
        public Builder setDialogWidth(int width) { return put("DialogWidth", width); }
        public Builder setDialogHeight(int height) { return put("DialogHeight", height); }
        public Builder setDialogBottom(boolean bottom) { return put("DialogBottom", bottom); }
        public Builder setScreenOrientation(int orientation) { return put("ScreenOrientation", orientation); }
        public Builder setPackageName(String packageName) { return put("PackageName", packageName); }

        public AuthUIConfig create() {
            return new AuthUIConfig(v);
        }
    }
}
