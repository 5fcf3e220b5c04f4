/*
 * Edits an IP address either as four separate segment fields or as one free-text field, switching
 * through setMutiMode, which shows one layout and hides the other. In segment mode, text watchers
 * keep trimmed copies of each segment, and input filters cap each segment at three characters and
 * move focus forward on a dot or a full segment. Key listeners move focus back when backspace is
 * pressed in an empty segment. getText and isDataRight read the cached segment strings, while
 * isEmpty reads the fields themselves. setText swaps the segment filters out while it fills the
 * fields, so programmatic text is not cut or redirected.
 */
package com.soldalio.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.soldalio.R;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;

public class IPEditText extends LinearLayout{
    private EditText edit1, edit2, edit3, edit4;
    private EditText editFill;
    private InputFilter[] inputFilters1, inputFilters2, inputFilters3, inputFilters4;
    private InputFilter[] nullFilters;
    /**
     * Trimmed copies of the four segments, refreshed by the watchers after every edit and also
     * assigned directly by setText.
     */
    private String text1 = "";
    private String text2 = "";
    private String text3 = "";
    private String text4 = "";
    private final ViewGroup layoutModeMuti;

    /**
     * The flag starts true; getText, setText, isEmpty and isDataRight all branch on it.
     */
    private boolean isMutiMode = true;
    private String text;
    /**
     * Shared by the three backspace listeners: in an empty segment, the first backspace event only
     * clears it and the next one moves focus back; any key event while that segment has text sets
     * it again.
     */
    private boolean deleteEnable = true;

    public IPEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.merge_ip_edittext, this);
        edit1 = findViewById(R.id.edit1);
        edit2 = findViewById(R.id.edit2);
        edit3 = findViewById(R.id.edit3);
        edit4 = findViewById(R.id.edit4);
        editFill = findViewById(R.id.edit_fill);
        // Container of the four segment fields, shown or hidden as a whole by setMutiMode.
        layoutModeMuti = findViewById(R.id.ll_mode_muti);
        init(context);
        //初始化输入操作
    }

    private void init(Context context) {
        // Filters are built before they are attached, because setIpInputFilter reads the arrays
        // that initFilter creates.
        initFilter();
        setIpInputFilter();
        //监控文本变化
        edit1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Kept in sync on every change, including changes made by setText, so getText
                // needs no field reads.
                text1 = s.toString().trim();
            }
        });
        edit2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override

            public void afterTextChanged(Editable s) {
                text2 = s.toString().trim();
            }
        });
        edit3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override

            public void afterTextChanged(Editable s) {
                text3 = s.toString().trim();
            }
        });
        edit4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                text4 = s.toString().trim();
            }
        });
        //监听键盘的点击事件
        edit2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Events are not filtered by action, so the first backspace event seen in an empty
                // segment only clears deleteEnable, and the next one moves focus to edit1 with the
                // cursor at its end.
                if (TextUtils.isEmpty(text2)) {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if (deleteEnable) {
                            deleteEnable = false;
                            return false;
                        }
                        edit1.setFocusable(true);
                        edit1.requestFocus();
                        edit1.setSelection(edit1.length());
                    }
                } else {
                    deleteEnable = true;
                }
                // Always returns false, so the field still handles the key itself.
                return false;
            }
        });
        edit3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Same backspace rule as edit2, moving focus back to edit2.
                if (TextUtils.isEmpty(text3)) {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if (deleteEnable) {
                            deleteEnable = false;
                            return false;
                        }
                        edit2.setFocusable(true);
                        edit2.requestFocus();
                        edit2.setSelection(edit2.length());
                    }
                } else {
                    deleteEnable = true;
                }
                return false;
            }
        });
        edit4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Same backspace rule, moving focus back to edit3.
                if (TextUtils.isEmpty(text4)) {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if (deleteEnable) {
                            deleteEnable = false;
                            return false;
                        }
                        edit3.setFocusable(true);
                        edit3.requestFocus();
                        edit3.setSelection(edit3.length());
                    }
                } else {
                    deleteEnable = true;
                }
                return false;
            }
        });
    }

    private void initFilter() {
        // Used in place of the segment filters while setText fills the fields, so none of the
        // focus-jump or length rules run.
        nullFilters = new InputFilter[]{new InputFilter.AllCaps()};
        //创建一个过滤器数组输入的规则
        inputFilters1 = new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                L.debug("InputFilter---source::" + source.toString());
                // Deletions have an empty source, and returning an empty replacement leaves them
                // as they are.
                if (TextUtils.isEmpty(source)) {
                    return "";
                } else if (".".equals(source.toString()) || edit1.getText().length() >= 3) {
                    edit2.setFocusable(true);
                    edit2.requestFocus();
                    return "";
                } else {
                    // Length is read before the insertion, so fewer than 2 means the result is
                    // still short of three characters.
                    if (edit1.getText().length() < 2) {
                        return null;
                    } else {
                        edit2.setFocusable(true);
                        edit2.requestFocus();
                        return source;
                    }
                }
            }
        }};
        // Same rules as edit1's filter, handing focus to edit3.
        inputFilters2 = new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                L.debug("InputFilter---source::" + source.toString());
                if (TextUtils.isEmpty(source)) {
                    return "";
                } else if (".".equals(source.toString()) || edit2.getText().length() >= 3) {
                    edit3.setFocusable(true);
                    edit3.requestFocus();
                    return "";
                } else {
                    if (edit2.getText().length() < 2) {
                        return null;
                    } else {
                        edit3.setFocusable(true);
                        edit3.requestFocus();
                        return source;
                    }
                }
            }
        }};
        // Same rules again, handing focus to edit4.
        inputFilters3 = new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                L.debug("InputFilter---source::" + source.toString());
                if (TextUtils.isEmpty(source)) {
                    return "";
                } else if (".".equals(source.toString()) || edit3.getText().length() >= 3) {
                    edit4.setFocusable(true);
                    edit4.requestFocus();
                    return "";
                } else {
                    if (edit3.getText().length() < 2) {
                        return null;
                    } else {
                        edit4.setFocusable(true);
                        edit4.requestFocus();
                        return source;
                    }
                }
            }
        }};
        // Last segment: the same three-character cap and dot rejection, but with no field to move
        // focus to.
        inputFilters4 = new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                L.debug("InputFilter---source::" + source.toString());
                if (TextUtils.isEmpty(source)) {
                    return "";
                } else if (".".equals(source.toString()) || edit4.getText().length() >= 3) {
                    return "";
                } else {
                    return null;
                }
            }
        }};
    }

    private void setIpInputFilter() {
        edit1.setFilters(inputFilters1);
        edit2.setFilters(inputFilters2);
        edit3.setFilters(inputFilters3);
        edit4.setFilters(inputFilters4);
        // The single field takes its own filter, which clearIpInputFilter leaves in place.
        InputFilter[] inputFilters = {new CustomInputFilter()};
        editFill.setFilters(inputFilters);
    }

    private void clearIpInputFilter() {
        edit1.setFilters(nullFilters);
        edit2.setFilters(nullFilters);
        edit3.setFilters(nullFilters);
        edit4.setFilters(nullFilters);
    }

    public String getText() {
        if (!isMutiMode) {
            return editFill.getText().toString().trim();
        } else {
            // Segments are joined even when some are empty: all empty gives "...", and segments
            // 10, 0, blank, 1 give "10.0..1"; use isDataRight to check completeness.
            text = text1 + "." + text2 + "." + text3 + "." + text4;
            return text;
        }
    }

    /**
     * Rejects a whole insertion if any character in it is neither a letter, a digit nor '.'; for
     * example, pasting "1.2-3" inserts nothing, while "1.2a" is kept as is.
     */
    public class CustomInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart,
                                   int dend) {
            for (int i = start; i < end; i++) {
                if (!Character.isLetterOrDigit(source.charAt(i)) && source.charAt(i) != '.') {
                    return "";
                }
            }
            return source;
        }
    }

    public void setText(String baseIp) {
        L.debug("IPEditText---baseIp-->" + baseIp);
        // Null or empty input clears whichever mode is active and returns.
        if (TextUtils.isEmpty(baseIp)) {
            if (!isMutiMode) {
                editFill.setText("");
            } else {
                text1 = "";
                text2 = "";
                text3 = "";
                text4 = "";
                edit1.setText("");
                edit2.setText(text2);
                edit3.setText(text3);
                edit4.setText(text4);
            }
            return;
        }
        if (!isMutiMode) {
            editFill.setText(baseIp);
        } else {
            // Split drops trailing empty parts, so "..." yields no parts and returns without
            // touching the fields; parts past the fourth are ignored and missing ones stay empty,
            // so "10.0.0" leaves edit4 blank.
            String[] split = baseIp.split("\\.");
            L.debug("IPEditText---split.length:" + split.length);
            if (split.length==0){
                return;
            }
            text1 = "";
            text2 = "";
            text3 = "";
            text4 = "";
            for (int i = 0; i < split.length; i++) {
                switch (i) {
                    case 0:
                        text1 = split[i];
                        break;
                    case 1:
                        text2 = split[i];
                        break;
                    case 2:
                        text3 = split[i];
                        break;
                    case 3:
                        text4 = split[i];
                        break;
                }
            }
            // Segment filters are removed first, because their length and focus rules look at the
            // field's current content and would alter or redirect the programmatic text; they are
            // restored right after.
            clearIpInputFilter();
            edit1.setText(text1);
            edit2.setText(text2);
            edit3.setText(text3);
            edit4.setText(text4);
            setIpInputFilter();
        }
    }

    public boolean isEmpty() {
        if (isMutiMode) {
            // Reads the fields directly rather than the cached segments.
            return TextUtils.isEmpty(edit1.getText().toString().trim())
                    && TextUtils.isEmpty(edit2.getText().toString().trim())
                    && TextUtils.isEmpty(edit3.getText().toString().trim())
                    && TextUtils.isEmpty(edit4.getText().toString().trim());
        }else {
            return TextUtils.isEmpty(editFill.getText().toString().trim());
        }
    }
    public boolean isDataRight() {
        if (!isMutiMode) {
            // Single-field mode only checks that something was typed.
            return !TextUtils.isEmpty(editFill.getText().toString().trim());
        }else {
            if (TextUtils.isEmpty(text1) || TextUtils.isEmpty(text2) || TextUtils.isEmpty(text3) || TextUtils.isEmpty(text4)) {
                return false;
            }
            try{
                if (Integer.parseInt(text1)>255 || Integer.parseInt(text2)>255 || Integer.parseInt(text3)>255 || Integer.parseInt(text4)>255){
                    return false;
                }
            }catch (Exception e){
                return false;
            }
            return true;
        }
    }

    /**
     * Switches only the visible layout; the content of the hidden mode is kept.
     */
    public void setMutiMode(boolean isMutiMode) {
        this.isMutiMode = isMutiMode;
        if (isMutiMode) {
            layoutModeMuti.setVisibility(View.VISIBLE);
            editFill.setVisibility(View.GONE);
        }else {
            layoutModeMuti.setVisibility(View.GONE);
            editFill.setVisibility(View.VISIBLE);
            // The hint text is picked by the current language when the single field is shown.
            if (LanguageManager.isEnglish()){
                editFill.setHint(R.string.please_input_en);
            }else {
                editFill.setHint(R.string.please_input);
            }
        }
    }

}
