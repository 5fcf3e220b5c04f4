/*
 * Static helpers shared by the Android screens. They cover AES encryption of strings to hex, a
 * loading dialog shown after a delay, picker and animation helpers, row binding for device lists,
 * walks over org trees, turning HTTP error bodies into toasts, span formatting and tolerant number
 * parsing. The loading dialog works in three steps: showProgressDialog posts a delayed message,
 * staticHandler receives it and calls delayShowProgressDialog, and dimissProgressDialog cancels
 * that message or closes the dialog. Several static fields hold state for the whole process: the
 * dialog and its activity, the org search buffer, the last click time, one number formatter and
 * one rotate animation.
 */
package com.soldalio.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.Chart;
import com.google.gson.Gson;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseResponse;
import com.soldalio.base.ErrorResponse;
import com.soldalio.constant.Constants;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.device.TreeListBean;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.dialog.LoadingDialog;
import com.soldalio.ui.dialog.NormalEnsureCancelDialog;
import com.soldalio.ui.view.MyDividerItemDecoration;
import com.soldalio.ui.viewinterface.SpanClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.HttpException;

/**
 * Every member is static, so the fields below are shared by every caller in the process, not kept
 * per screen or per instance.
 */
public class Utils {
    /**
     * Holds the activity that most recently asked for the loading dialog. Each showProgressDialog
     * call replaces it, and the dismiss listener clears it. Because the reference is weak, the
     * delayed message can check whether the activity still exists without keeping it in memory.
     */
    private static WeakReference<Activity> mActivityReference;
    /**
     * Loaded on first use by startRoateAnimation and then reused for every view that spins.
     */
    private static Animation mRoateAnimation;
    /**
     * Time in milliseconds of the latest startRoateAnimation call. stopRoateAnimation reads it to
     * decide whether to delay clearing. Only one value is kept, so overlapping spinners on
     * different views all measure from the most recent start.
     */
    private static double roateStartTime;
    /**
     * The single loading dialog. It is null while none exists. The dismiss listener or
     * dimissProgressDialog sets it back to null, and the next show then builds a fresh one for the
     * current activity.
     */
    private static LoadingDialog mProgressDialog;
    /**
     * Receives the message that showProgressDialog posts with a delay. The dialog is shown only
     * when the stored activity still exists and ActivityUtils reports it alive, so a screen closed
     * during the delay gets no dialog.
     */
    public static Handler staticHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == HANDLER_MSG_DELAY_SHOW_DIALOG) {
                if (mActivityReference != null && mActivityReference.get() != null
                        && ActivityUtils.isActivityAlive(mActivityReference.get())) {
                    // Reads back the two keys written by showProgressDialog: "BooleanKey" becomes
                    // cancel-on-touch-outside and "StringMsg" becomes the loading text.
                    if (msg.getData() != null) {
                        Bundle bundle = msg.getData();
                        boolean isClick = bundle.getBoolean("BooleanKey");
                        String content = bundle.getString("StringMsg");
                        delayShowProgressDialog(mActivityReference.get(), isClick, content);
                    } else {
                        delayShowProgressDialog(mActivityReference.get(), true, getString(R.string.loading));
                    }
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The key is two fixed literals around a string resource, and encryption and decryption both
     * call this method. Changing any of the three parts makes text encrypted earlier impossible to
     * decrypt. The key bytes come from getBytes() with the platform default charset.
     */
    public static String getAESKey() {
        return "KEY_PREFIX_PLACEHOLDER" + App.context.getResources().getString(R.string.app_encrypt_key_center) + "KEY_SUFFIX_PLACEHOLDER";
    }

    /**
     * Reverses getEncryptData in three steps: hex text to bytes, AES/ECB/PKCS5Padding decryption
     * with getAESKey, then bytes to a String in the default charset. Empty or null input returns
     * "" without calling the cipher.
     */
    public static String getDecryptData(String encyptPsw) {
        if (TextUtils.isEmpty(encyptPsw)) {
            return "";
        }
        byte[] passwordBytes = EncryptUtils.decryptAES(ConvertUtils.hexString2Bytes(encyptPsw),
                getAESKey().getBytes(), "AES/ECB/PKCS5Padding", null);
        // A null result from the library is turned into "", so callers always get a string.
        if (passwordBytes == null) {
            return "";
        }
        return new String(passwordBytes);
    }

    /**
     * Encrypts the string's default-charset bytes with AES/ECB/PKCS5Padding and returns the result
     * as hex. Padding rounds up to whole 16-byte blocks. A 5-character ASCII input gives 16 bytes,
     * which is 32 hex characters. A 16-character input gets a full extra block, giving 32 bytes
     * and 64 hex characters.
     */
    public static String getEncryptData(String psw) {
        if (TextUtils.isEmpty(psw)) {
            return "";
        }
        byte[] encryptPasswordBytes = EncryptUtils.encryptAES(psw.getBytes(), getAESKey().getBytes(),
                "AES/ECB/PKCS5Padding", null);
        if (encryptPasswordBytes == null) {
            return "";
        }
        String encryptPassword = ConvertUtils.bytes2HexString(encryptPasswordBytes);
        return encryptPassword;
    }

    /**
     * The short overloads default to cancel-on-touch-outside true and empty loading text.
     */
    public static void showProgressDialog(Activity act) {
        showProgressDialog(act, true);
    }

    public static void showProgressDialog(Activity act, boolean isClick) {
        showProgressDialog(act, isClick, "");
    }

    /**
     * Nothing is shown at once. The method stores the activity, cancels any pending show and posts
     * a new one 500 ms later. If dimissProgressDialog runs inside that window, the message is
     * removed, so fast requests never flash a dialog. Calling again within the window restarts the
     * 500 ms, and the newest arguments win.
     */
    public static void showProgressDialog(Activity act, boolean isClick, String content) {
        mActivityReference = new WeakReference<>(act);
        // Keeps at most one delayed show in the queue, so an older message cannot fire with stale
        // text.
        staticHandler.removeMessages(HANDLER_MSG_DELAY_SHOW_DIALOG);
        Message msg = Message.obtain();
        msg.what = HANDLER_MSG_DELAY_SHOW_DIALOG;
        Bundle bundle = new Bundle();
        bundle.putBoolean("BooleanKey", isClick);
        bundle.putString("StringMsg", content);
        msg.setData(bundle);
        staticHandler.sendMessageDelayed(msg, 500);
    }

    /**
     * Runs when the delayed message arrives. The dialog is built only if none exists, so isClick
     * takes effect only at creation; a later call on an existing dialog keeps its old
     * touch-outside setting. The text is applied and show() is called every time, which just
     * relabels a dialog that is already visible.
     */
    public static void delayShowProgressDialog(Activity act, boolean isClick, String content) {

        if (act == null) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingDialog(act);
            // Resets both static fields when the dialog closes, whatever closed it, so the next
            // show builds a dialog tied to the new activity.
            mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mProgressDialog = null;
                    mActivityReference.clear();
                    mActivityReference = null;
                }
            });
            mProgressDialog.setCanceledOnTouchOutside(isClick);
        }
        mProgressDialog.setLoadingText(content);
        mProgressDialog.show();
    }


    /**
     * Removes any pending delayed show first, so a dialog that has not appeared yet never will. A
     * showing dialog is dismissed, and its listener then resets the fields. A dialog that exists
     * but is not showing only loses its reference here.
     */
    public static void dimissProgressDialog() {
        staticHandler.removeMessages(HANDLER_MSG_DELAY_SHOW_DIALOG);
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        } else {
            mProgressDialog = null;
        }
    }

    /**
     * Applies the app's colors, text sizes, eight visible items, 2.5 line spacing, alpha gradient
     * and the start-to-end range to the given builder, then builds the picker. Returns null only
     * when the builder is null. The steps after build need the picker's layout to contain
     * R.id.tvTitle.
     */
    public static TimePickerView getTimePickerView(TimePickerBuilder pvBuilder, boolean[] type, Calendar startDate, Calendar endDate) {
        if (pvBuilder == null) {
            return null;
        }
        TimePickerBuilder builder = pvBuilder.setType(type)
                .setCancelColor(App.context.getResources().getColor(R.color.colorTextSecond))
                .setSubmitColor(App.context.getResources().getColor(R.color.colorThemeHighted))
                .setTitleColor(App.context.getResources().getColor(R.color.colorTextFirst))
                .setTitleBgColor(App.context.getResources().getColor(R.color.colorWhite))
                .setTextColorCenter(App.context.getResources().getColor(R.color.colorTextFirst))
                .setTitleSize(14)
                .setSubCalSize(14)
                .setContentTextSize(13)
                .isDialog(true)
                .setItemVisibleCount(8)
                .setLineSpacingMultiplier(2.5f)
                .isAlphaGradient(true).setRangDate(startDate, endDate);

        TimePickerView timePicker = builder.build();
        // Bold is drawn through the paint flag on the title found in the picker's own layout, so
        // no typeface is swapped.
        TextView titleTv = (TextView) timePicker.findViewById(R.id.tvTitle);
        titleTv.getPaint().setFakeBoldText(true);
        Dialog mDialog = timePicker.getDialog();

        if (mDialog != null) {

            // Makes the content container full width and content height, pinned to the bottom with
            // no side margins, so the picker spans the screen edge to edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);

            Window mDialogWindow = mDialog.getWindow();
            if (mDialogWindow != null) {
                mDialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                mDialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // Dims the content behind the dialog to 0.3 instead of the window's default dim.
                mDialogWindow.setDimAmount(0.3f);
            }
        }
        return timePicker;
    }

    /**
     * Animates a view's rotation between 0 and 180 degrees over 200 ms, typically to flip an
     * arrow. It does nothing when the view is already at the target angle, so repeated calls do
     * not replay. The animation always starts from a fixed end, not the current angle: at 90
     * degrees, a true call jumps to 0 and then turns to 180.
     */
    public static void rotatePic(final View imgView, boolean isRoate180) {
        if (imgView == null) {
            return;
        }
        // The values given here are replaced in each branch before start(), so they never run as
        // written.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imgView, "rotation", 0f, 180f);
        if (isRoate180) {
            if (imgView.getRotation() != 180f) {
                animator.setFloatValues(0f, 180f);
                animator.setDuration(200);
                animator.start();
            }
        } else {
            if (imgView.getRotation() != 0f) {
                animator.setFloatValues(180f, 0f);
                animator.setDuration(200);
                animator.start();
            }
        }
    }

    /**
     * Passes isLeft as true, so the icon turns to -90 degrees.
     */
    public static void rotatePic90(final ImageView imgView, boolean isRoate180) {
        rotatePic90(imgView, isRoate180, true);
    }

    /**
     * The target angle is -90 when isLeft is true and +90 otherwise. isRoate90 true animates from
     * 0 to the target, and false animates from the target back to 0, each over 200 ms. The view is
     * skipped when it already sits at the target.
     */
    public static void rotatePic90(final ImageView imgView, boolean isRoate90, boolean isLeft) {
        if (imgView == null) {
            return;
        }
        int start = 90;
        if (isLeft) {
            start = -90;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(imgView, "rotation", 0f, 180f);
        if (isRoate90) {
            if (imgView.getRotation() != start) {
                animator.setFloatValues(0f, start);
                animator.setDuration(200);
                animator.start();
            }
        } else {
            if (imgView.getRotation() != 0f) {
                animator.setFloatValues(start, 0f);
                animator.setDuration(200);
                animator.start();
            }
        }
    }

    /**
     * Animates the layout height between 0 and height over 300 ms. The caller must pass the
     * expanded height in pixels, measured beforehand. Collapsing ends at exactly 0 height;
     * visibility is never set to GONE, so the view stays in the layout with no height.
     */
    public static void viewShowHideAnmi(boolean isExpand, View view, int height) {
        if (view == null) {
            return;
        }
        L.debug("viewShowHideAnmi---height:" + height);
        L.debug("viewShowHideAnmi---isShow:" + isExpand);
        ValueAnimator valueAnimator;
        if (isExpand) {
            //向下展开
            valueAnimator = ValueAnimator.ofInt(0, height);
        } else {
            //向上折叠
            valueAnimator = ValueAnimator.ofInt(height, 0);
        }

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt produces Integer values, so the cast to int holds. Each frame writes the
                // height into the existing LayoutParams and requests layout, so the view must
                // already have params.
                int currentHeight = (int) animation.getAnimatedValue();
                view.getLayoutParams().height = currentHeight;
                view.requestLayout();
            }
        });
        //动画时长
        valueAnimator.setDuration(300);
        valueAnimator.start();

    }

    /**
     * 计算text的宽度，返回px
     */
    public static int getTextWidth(TextView tvContent, String content) {
        if (TextUtils.isEmpty(content)) {
            return 0;
        }
        if (tvContent == null) {
            return 0;
        }
        // The bounds are measured with the TextView's current paint, so its text size and typeface
        // must be set before this call. A null or empty string returns 0 without measuring.
        Rect bounds = new Rect();
        TextPaint paint = tvContent.getPaint();
        paint.getTextBounds(content, 0, content.length(), bounds);
        return bounds.width();
    }

    /**
     * 计算text的宽度（额外加80）和高度，返回px
     */
    public static int[] getTextWidthAndHeight(TextView tvContent, String content) {
        L.debug("getTextWidth---content:" + content);
        // Java zero-fills a new int array, so an empty string or null view returns {0, 0}.
        int[] rs = new int[2];
        if (TextUtils.isEmpty(content)) {
            return rs;
        }
        if (tvContent == null) {
            return rs;
        }
        Rect bounds = new Rect();
        TextPaint paint = tvContent.getPaint();
        paint.getTextBounds(content, 0, content.length(), bounds);
        L.debug("getTextWidth---bounds.width():" + bounds.width());
        // Width gets a fixed 80 px of padding, the same in pixels on every screen density. A 120
        // px measurement becomes 200. Height is the raw bounds height with no padding.
        rs[0] = bounds.width() + 80;
        rs[1] = bounds.height();
        return rs;
    }

    /**
     * @return 表头的TextHeight
     */
    public static int fillItemWidthData(int[] widthAndHeight, int textPosition, int[] textWidths, int lastTextHeight) {
        // Widens a column to fit a cell and tracks the tallest header cell. With textWidths[2] =
        // 150 and a new width of 200, the column becomes 200. With lastTextHeight 30 and a new
        // height of 28, the returned height stays 30. The caller must feed the return value back
        // in as lastTextHeight on the next call.
        int tempTextWidth = widthAndHeight[0];
        int newTextHeight = widthAndHeight[1];
        if (newTextHeight >= lastTextHeight) {
            lastTextHeight = newTextHeight;
        }
        if (textWidths[textPosition] == 0) {
            textWidths[textPosition] = tempTextWidth;
        } else if (textWidths[textPosition] < tempTextWidth) {
            textWidths[textPosition] = tempTextWidth;
        }
        return lastTextHeight;
    }

    /**
     * Wraps the text in left and right parentheses from resources, chosen by UI language. Java
     * concatenation turns a null str into the text "null" between them.
     */
    public static String getStrWithBracket(String str) {
        if (LanguageManager.isEnglish()) {
            return App.context.getResources().getString(R.string.parenthesis_left_en)
                    + str + App.context.getResources().getString(R.string.parenthesis_right_en);
        }
        return App.context.getResources().getString(R.string.parenthesis_left)
                + str + App.context.getResources().getString(R.string.parenthesis_right);
    }

    /**
     * A null unit gives content plus a bracketed "-". An empty unit, or one containing the Chinese
     * or English no-unit marker, returns content unchanged. Otherwise ("Power", "kW") becomes
     * "Power" followed by "kW" in brackets.
     */
    public static String addBracket(String content, String unit) {
        if (unit == null) {
            return content + getStrWithBracket("-");
        }
        if (!TextUtils.isEmpty(unit) && !unit.contains("无单位") && !unit.contains("No unit")) {
            return content + getStrWithBracket(unit);
        } else {
            return content;
        }
    }

    /**
     * Default overloads: success with more data to come, then success with a chosen result.
     */
    public static void finishRefreshLoadMoreState(SmartRefreshLayout smartRefreshLayout) {
        finishRefreshLoadMoreState(smartRefreshLayout, true, false);
    }

    public static void finishRefreshLoadMoreState(SmartRefreshLayout smartRefreshLayout, boolean isSuccess) {
        finishRefreshLoadMoreState(smartRefreshLayout, isSuccess, false);
    }

    /**
     * Handles refresh and load-more separately, so one call ends whichever is running, or both.
     * Ending a refresh passes zero delay. noMoreData matters only on success, where it switches to
     * the with-no-more-data variants. A null layout is ignored.
     */
    public static void finishRefreshLoadMoreState(SmartRefreshLayout smartRefreshLayout, boolean isSuccess, boolean noMoreData) {

        if (smartRefreshLayout == null) {
            return;
        }
        if (smartRefreshLayout.isRefreshing()) {
            if (isSuccess) {
                if (noMoreData) {
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                } else {
                    smartRefreshLayout.finishRefresh(0, true, false);
                }
            } else {
                smartRefreshLayout.finishRefresh(0, false, true);
            }
        }
        if (smartRefreshLayout.isLoading()) {
            if (isSuccess) {
                if (noMoreData) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    smartRefreshLayout.finishLoadMore(true);
                }
            } else {
                smartRefreshLayout.finishLoadMore(false);
            }
        }
    }

    /**
     * Adds the divider only when the list has no decorations at all, so calling this on every data
     * load does not stack dividers. A list that already has any other decoration gets no divider.
     */
    public static void addDividerLine(RecyclerView recyclerView) {
        if (recyclerView.getItemDecorationCount() == 0) {
            MyDividerItemDecoration itemDecoration = new MyDividerItemDecoration(App.context,
                    LinearLayout.VERTICAL, false);
            itemDecoration.setDrawable(App.context.getDrawable(R.drawable.shape_divider));
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    /**
     * Fills selectOrgIds with nodeOrgId and then every descendant of that node whose flag is not
     * "0". The static orgList holds the intermediate result, so this must not run from two threads
     * or recursively. Pass true for isFirstEntry on a fresh search; with false, an id that is not
     * found leaves the children from the previous search in orgList.
     */
    public static void getCheckedOrgIds(boolean isFirstEntry, String nodeOrgId, List<TreeModel> treeModels,
                                        List<String> selectOrgIds) {
        getSelectOrgList(isFirstEntry, nodeOrgId, treeModels);
        // nodeOrgId is added first and always, whatever its flag, even when the tree has no such
        // node.
        selectOrgIds.add(nodeOrgId);
        if (!orgList.isEmpty()) {
            getAllOrgIds(orgList, selectOrgIds);
        }
    }

    /**
     * Scratch result of getSelectOrgList: a new list holding the matching node's direct children,
     * whose subtrees are still shared with the input tree.
     */
    static List<TreeModel> orgList = new ArrayList<>();

    /**
     * Searches depth first, comparing getOrgId. A match copies its children into orgList and stops
     * the loop at that level only. Outer levels keep visiting siblings, so a later node in another
     * branch with the same orgId overwrites the result.
     */
    private static void getSelectOrgList(boolean isFirstEntry, String nodeOrgId, List<TreeModel> treeModels) {
        if (isFirstEntry) {
            orgList.clear();
        }
        if (treeModels == null || treeModels.isEmpty()) {
            return;
        }
        for (int i = 0; i < treeModels.size(); i++) {
            TreeModel tempOrg = treeModels.get(i);
            List<TreeModel> childList = tempOrg.getChildren();
            if (nodeOrgId.equals(tempOrg.getOrgId())) {
                if (childList != null && !childList.isEmpty()) {
                    // A matching node with no children leaves orgList as it was, which is empty
                    // after a first-entry clear.
                    orgList = new ArrayList<>(childList);
                }
                break;
            } else if (childList != null && !childList.isEmpty()) {
                getSelectOrgList(false, nodeOrgId, childList);
            }
        }
    }

    /**
     * Walks depth first, visiting a node before its children, and adds getOrgId for each node
     * whose flag is not "0". Children are visited even under a flag-"0" parent, so the flag hides
     * only that node. getFlag is compared through String.valueOf, so it works whatever type
     * getFlag returns.
     */
    private static void getAllOrgIds(List<TreeModel> treeModels, List<String> selectOrgIds) {
        if (treeModels == null || treeModels.isEmpty()) {
            return;
        }
        // Loops over a copy of the list, so the caller's list is only read.
        List<TreeModel> treeList = new ArrayList<TreeModel>(treeModels);
        for (int i = 0; i < treeList.size(); i++) {
            TreeModel tempOrg = treeList.get(i);
            if (!"0".equals(String.valueOf(tempOrg.getFlag()))) {
                selectOrgIds.add(tempOrg.getOrgId());
            }
            List<TreeModel> childList = tempOrg.getChildren();
            getAllOrgIds(childList, selectOrgIds);
        }
    }

    /**
     * Writes the bitmap as PNG to the given full path, replacing any existing file. PNG is
     * lossless, so the quality argument of 10 has no effect on the result. Any exception is only
     * printed, and the method returns normally.
     */
    public static void savePicToSdcard(String filename, Bitmap bmp) {
        if (bmp != null) {
            try {
                FileOutputStream out = new FileOutputStream(filename);
                //压缩格式为PNG的
                bmp.compress(Bitmap.CompressFormat.PNG, 10, out);
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the bytes as they are to the given path, replacing any existing file. A null array
     * writes nothing, and errors are only printed.
     */
    public static void savePicToSdcard(String filename, byte[] bytes) {
        if (bytes != null) {
            try {
                FileOutputStream out = new FileOutputStream(filename);
                out.write(bytes);
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses a Retrofit HttpException's error body as JSON into ErrorResponse, then toasts its
     * title or, when the title is empty, its error, and returns the parsed object. Anything that
     * is not an HttpException, or whose body cannot be read or parsed, gets the generic failure
     * toast for the current language and returns null. A parsed body with both fields empty
     * returns the object and shows no toast.
     */
    public static ErrorResponse showHttpErrorMessage(Throwable e) {
        ErrorResponse errorResponse = null;
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            try {
                // OkHttp's ResponseBody.string() reads and closes the body, so it can be read only
                // once. Calling this method or getHttpErrorMsg a second time on the same exception
                // throws inside the try and falls back to the generic message.
                String errorBodyStr = exception.response().errorBody().string();
                L.debug("showHttpErrorMessage---error msg-->" + errorBodyStr);
                Gson gson = new Gson();
                errorResponse = gson.fromJson(errorBodyStr, ErrorResponse.class);
                if (errorResponse != null) {
                    if (!TextUtils.isEmpty(errorResponse.getTitle())) {
                        ToastUtils.showCustomToast(errorResponse.getTitle());
                    } else if (!TextUtils.isEmpty(errorResponse.getError())) {
                        ToastUtils.showCustomToast(errorResponse.getError());
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        if (errorResponse == null) {
            if (LanguageManager.isEnglish()) {
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_operate_failed_en));
            } else {
                ToastUtils.showCustomToast(App.context.getString(R.string.tips_operate_failed));
            }
        }
        return errorResponse;
    }

    /**
     * Uses the same parsing as showHttpErrorMessage but returns text instead of toasting. The
     * generic localized message is set first, so any failure leaves that text in place. The title
     * wins over the error field.
     */
    public static String getHttpErrorMsg(Throwable e) {
        String errorMsg = "";
        if (LanguageManager.isEnglish()) {
            errorMsg = App.context.getString(R.string.tips_operate_failed_en);
        } else {
            errorMsg = App.context.getString(R.string.tips_operate_failed);
        }

        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            try {
                String errorBodyStr = exception.response().errorBody().string();
                L.debug("showHttpErrorMessage---error msg-->" + errorBodyStr);
                Gson gson = new Gson();
                ErrorResponse errorResponse = gson.fromJson(errorBodyStr, ErrorResponse.class);
                if (errorResponse != null) {
                    if (!TextUtils.isEmpty(errorResponse.getTitle())) {
                        errorMsg = errorResponse.getTitle();
                    } else if (!TextUtils.isEmpty(errorResponse.getError())) {
                        errorMsg = errorResponse.getError();
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return errorMsg;
    }

    /**
     * Joins a server-relative path to Constants.Http.baseUrl after dropping one leading slash:
     * "/img/a.png" becomes baseUrl + "img/a.png". Only one slash is removed, so "//a.png" keeps
     * one. Empty or null input returns "".
     */
    public static String getPicUrl(String relativeUrl) {
        if (TextUtils.isEmpty(relativeUrl)) {
            return "";
        }
        if (relativeUrl.startsWith("/")) {
            relativeUrl = relativeUrl.substring(1, relativeUrl.length());
        }
        return Constants.Http.baseUrl + relativeUrl;
    }

    /**
     * Deep copy. Each node is cloned and appended to cloneList. Each non-leaf gets a new
     * LinkedList, filled recursively from the original's children, so changing the copy's child
     * lists leaves the source tree untouched. Child lists must hold TreeListBean items for the
     * cast to hold.
     */
    public static void cloneTreeList(List<TreeListBean> cloneList, List<TreeListBean> currCloneList) {
        for (TreeListBean tmp : currCloneList) {
            TreeListBean node = (TreeListBean) tmp.clone();
            cloneList.add(node);
            if (!tmp.isLeaf()) {
                LinkedList<TreeListBean> _children = new LinkedList<>();
                node.set_childrenList(_children);
                cloneTreeList(_children, (List<TreeListBean>) tmp.get_childrenList());
            }
        }
    }

    /**
     * Binds one device row. Rows are recycled, so the switch listener is set again on every bind
     * and always acts on the current item. The listener is attached before setChecked below, and
     * its isPressed guard ignores changes made in code, so only a real tap calls the on/off API.
     */
    public static void fillDeviceState(BaseViewHolder baseViewHolder, DeviceListResponse.Device item,
                                       Boolean showSwitchUpdate, Activity activity) {
        baseViewHolder.setText(R.id.tv_device_name, item.getDeviceName());
        baseViewHolder.setText(R.id.tv_org_name, item.getOrgName());
        Switch switchView = baseViewHolder.getView(R.id.switch_update);
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                System.out.println("onCheckedChanged==" + isChecked);
                Utils.showProgressDialog(activity);
                // Sends "1" for on and "0" for off, the same codes getOnOffState reports below.
                String onOffState = isChecked ? "1" : "0";
                ApiManager.getRequest().deviceOnOffSwitch(item.getId(), onOffState)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<BaseResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(BaseResponse response) {
                                Utils.dimissProgressDialog();
                                // Only the code "SUCCESS" counts as success, and its data is shown
                                // as a String toast. Any other code puts the switch back to its
                                // previous state.
                                if ("SUCCESS".equals(response.getCode())) {
                                    ToastUtils.showCustomToast((String) response.getData());
                                } else {
                                    // This revert happens in code, not through a press, so the
                                    // listener returns early and no second request is sent.
                                    buttonView.setChecked(!isChecked);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Utils.dimissProgressDialog();
                                buttonView.setChecked(!isChecked);
                                ToastUtils.showCustomToast(e.getMessage());
                            }
                        });
            }
        });

        TextView tv_onOffState = baseViewHolder.getView(R.id.tv_onOffState);
        tv_onOffState.setText(item.getOnOffStateName());
        // Codes "0" and "1" show the switch in the matching position; "2" and unknown codes hide
        // it and its label. getOnOffState must not be null, because a switch on a null String
        // throws NullPointerException.
        switch (item.getOnOffState()) {
            case "0":
                switchView.setVisibility(View.VISIBLE);
                tv_onOffState.setVisibility(View.VISIBLE);
                switchView.setChecked(false);
                break;
            case "1":
                switchView.setVisibility(View.VISIBLE);
                tv_onOffState.setVisibility(View.VISIBLE);
                switchView.setChecked(true);
                break;
            case "2":
            default:
                switchView.setVisibility(View.GONE);
                tv_onOffState.setVisibility(View.GONE);
        }
        // showSwitchUpdate overrides the state above and hides both views whenever it is false. A
        // null Boolean here throws when it is unboxed.
        if (!showSwitchUpdate) {
            switchView.setVisibility(View.GONE);
            tv_onOffState.setVisibility(View.GONE);
        }

        // Collect way "02" shows the auto-collect label enabled, and "01" shows the manual label
        // disabled, so the view's enabled state drives how it looks. Any other value hides the
        // label.
        if ("02".equals(item.getCollectWay())) {
            if (LanguageManager.isEnglish()) {
                baseViewHolder.setText(R.id.tv_type, App.context.getString(R.string.auto_collect_en));
            } else {
                baseViewHolder.setText(R.id.tv_type, App.context.getString(R.string.auto_collect));
            }
            baseViewHolder.getView(R.id.tv_type).setEnabled(true);
            baseViewHolder.setGone(R.id.tv_type, true);
        } else if ("01".equals(item.getCollectWay())) {
            if (LanguageManager.isEnglish()) {
                baseViewHolder.setText(R.id.tv_type, App.context.getString(R.string.manual_declare_en));
            } else {
                baseViewHolder.setText(R.id.tv_type, App.context.getString(R.string.manual_declare));
            }
            baseViewHolder.getView(R.id.tv_type).setEnabled(false);
            baseViewHolder.setGone(R.id.tv_type, true);
        } else {
            baseViewHolder.setGone(R.id.tv_type, false);
        }

        // Online state "01" gets green text and background, "02" red and "03" gray. Other codes
        // hide the view. A missing name shows "-".
        TextView tv_online_state = baseViewHolder.getView(R.id.tv_online_state);
        tv_online_state.setText(getStr(item.getOnlineStateName(), "-"));
        tv_online_state.setVisibility(View.VISIBLE);
        switch (item.getOnlineState()) {
            case "01":
                tv_online_state.setTextColor(App.context.getResources().getColor(R.color.colorTextGreen));
                tv_online_state.setBackground(App.context.getDrawable(R.drawable.shape_item_text_green_bg));
                break;
            case "02":
                tv_online_state.setTextColor(App.context.getResources().getColor(R.color.colorTextRed));
                tv_online_state.setBackground(App.context.getDrawable(R.drawable.shape_item_text_red_bg));
                break;
            case "03":
                tv_online_state.setTextColor(App.context.getResources().getColor(R.color.colorTextSecond));
                tv_online_state.setBackground(App.context.getDrawable(R.drawable.shape_item_text_gray_bg));
                break;
            default:
                tv_online_state.setVisibility(View.GONE);
                break;
        }

        // This label repeats the on/off name. It is shown only when the switch ended up hidden, so
        // the text stands in for the control. Its visibility is read back from the switch after
        // both rules above have run.
        TextView tv_switch_state = baseViewHolder.getView(R.id.tv_switch_state);
        tv_switch_state.setText(item.getOnOffStateName());
        tv_switch_state.setVisibility(View.VISIBLE);
        Switch switchUpdate = baseViewHolder.getView(R.id.switch_update);
        if (switchUpdate.getVisibility() == View.VISIBLE) {
            tv_switch_state.setVisibility(View.GONE);
        } else {
            tv_switch_state.setVisibility(View.VISIBLE);
        }
        // Colors match the switch codes: "0" red, "1" green, "2" gray. An unknown code hides the
        // label even if the switch is hidden too.
        switch (item.getOnOffState()) {
            case "0":
                tv_switch_state.setTextColor(App.context.getResources().getColor(R.color.colorTextRed));
                tv_switch_state.setBackground(App.context.getDrawable(R.drawable.shape_item_text_red_bg));
                break;
            case "1":
                tv_switch_state.setTextColor(App.context.getResources().getColor(R.color.colorTextGreen));
                tv_switch_state.setBackground(App.context.getDrawable(R.drawable.shape_item_text_green_bg));
                break;
            case "2":
                tv_switch_state.setTextColor(App.context.getResources().getColor(R.color.colorTextSecond));
                tv_switch_state.setBackground(App.context.getDrawable(R.drawable.shape_item_text_gray_bg));
                break;
            default:
                tv_switch_state.setVisibility(View.GONE);
        }
    }


    /**
     * Limits level to 0–100 and shows it as "level%". The fill bar's width is level/100 of 9 dp:
     * at level 50 and density 2, dip2px(9) is 18, so the bar is 9 px. Up to 20 uses the red
     * low-power look, 21–40 yellow, and above 40 blue.
     */
    public static void setBatteryLevel(TextView tv_battery_level,
                                       ConstraintLayout cl_battery,
                                       LinearLayout ll_battery_level,
                                       int level) {
        if (level > 100) {
            level = 100;
        }
        if (level < 0) {
            level = 0;
        }

        tv_battery_level.setText(getStr(level + "%"));
        ViewGroup.LayoutParams params = ll_battery_level.getLayoutParams();
        params.width = (int) ((level / 100.0f) * dip2px(9));
        ll_battery_level.setLayoutParams(params);
        if (level <= 20) {
            tv_battery_level.setTextColor(App.context.getResources().getColor(R.color.colorRedTips));
            cl_battery.setBackgroundResource(R.mipmap.ic_low_power);
            ll_battery_level.setBackgroundColor(App.context.getResources().getColor(R.color.colorRedTips));
        } else if (level <= 40) {
            tv_battery_level.setTextColor(App.context.getResources().getColor(R.color.colorYellowF7A301));
            cl_battery.setBackgroundResource(R.mipmap.ic_middle_power);
            ll_battery_level.setBackgroundColor(App.context.getResources().getColor(R.color.colorYellowF7A301));
        } else {
            tv_battery_level.setTextColor(App.context.getResources().getColor(R.color.font_blue_016ef4));
            cl_battery.setBackgroundResource(R.mipmap.ic_high_power);
            ll_battery_level.setBackgroundColor(App.context.getResources().getColor(R.color.font_blue_016ef4));
        }
    }

    /**
     * Binds a device row according to device kind. Kind "04" shows running and health state with a
     * time, "02", "03" and "02,03" show online state and battery, and "01" or any other kind hides
     * all of these. The switch logic that follows is the same as fillDeviceState, including the
     * isPressed guard and the revert on failure.
     */
    public static void fillDeviceStateByType(BaseViewHolder baseViewHolder, DeviceListResponse.Device item, Boolean showSwitchUpdate, Activity activity) {
        baseViewHolder.setText(R.id.tv_device_name, item.getDeviceName());
        baseViewHolder.setText(R.id.tv_org_name, item.getOrgName());
        ImageView iv_device_icon = baseViewHolder.getView(R.id.iv_device_icon);
        TextView tv_online_state = baseViewHolder.getView(R.id.tv_online_state);
        TextView tv_health_state = baseViewHolder.getView(R.id.tv_health_state);
        LinearLayout ll_battery_level = baseViewHolder.getView(R.id.ll_battery_level);
        TextView tv_battery_level = baseViewHolder.getView(R.id.tv_battery_level);
        ConstraintLayout cl_battery = baseViewHolder.getView(R.id.cl_battery);

        // Uses "" as the default so a null kind falls to the default case instead of throwing in
        // the string switch.
        String deviceKind = getStr(item.getDeviceKind(), "");
        ImageUtils.loadImageView(App.context, Utils.getPicUrl(item.getIcon()),
                iv_device_icon, R.mipmap.ic_default_device);
        // Resets all optional views first so a recycled row does not keep the previous item's
        // layout; each case then turns on what it needs.
        baseViewHolder.setGone(R.id.tv_online_state, false);
        baseViewHolder.setGone(R.id.tv_health_state, false);
        baseViewHolder.setGone(R.id.ll_battery_info, false);
        baseViewHolder.setGone(R.id.tv_device_time, true);

        switch (deviceKind) {
            case "04":
                baseViewHolder.setGone(R.id.tv_online_state, true);
                baseViewHolder.setGone(R.id.tv_health_state, true);
                baseViewHolder.setGone(R.id.ll_battery_info, false);
                tv_online_state.setText(getStr(item.getRunningStatusName()));
                baseViewHolder.setText(R.id.tv_device_time, getStr(item.getHealthMonitoringTime(), "-"));
                tv_online_state.setBackground(App.context
                        .getDrawable(R.drawable.selector_enable_text_bg_blue_gray));
                // Both running states leave the view enabled and differ only in text color.
                // getRunningStatus must not be null.
                switch (item.getRunningStatus()) {
                    case "01":
                        tv_online_state.setTextColor(App.context
                                .getResources().getColor(R.color.colorThemeHighted));
                        tv_online_state.setEnabled(true);
                        break;
                    case "02":
                    default:
                        tv_online_state.setTextColor(App.context
                                .getResources().getColor(R.color.colorTextSecond));
                        tv_online_state.setEnabled(true);
                        break;
                }
                // Health text has the form "name(score)", and missing parts use getStr's default.
                // Codes "01" green, "02" red and "03" yellow; other codes hide the view.
                tv_health_state.setText(getStr(item.getHealthStatusName()) + "("
                        + getStr(item.getScore()) + ")");
                switch (item.getHealthStatus()) {
                    case "01":
                        tv_health_state.setTextColor(App.context
                                .getResources().getColor(R.color.colorTextGreen));
                        tv_health_state.setBackgroundResource(R.drawable.shape_item_text_green_bg);
                        break;
                    case "02":
                        tv_health_state.setTextColor(App.context
                                .getResources().getColor(R.color.colorTextRed));
                        tv_health_state.setBackgroundResource(R.drawable.shape_item_text_red_bg);
                        break;
                    case "03":
                        tv_health_state.setTextColor(App.context
                                .getResources().getColor(R.color.colorTextYellow));
                        tv_health_state.setBackgroundResource(R.drawable.shape_item_text_yellow_warn_bg);
                        break;
                    default:
                        tv_health_state.setVisibility(View.GONE);
                }
                break;
            case "02":
            case "03":
            case "02,03":
                baseViewHolder.setGone(R.id.tv_online_state, true);
                baseViewHolder.setGone(R.id.tv_health_state, false);
                baseViewHolder.setGone(R.id.ll_battery_info, true);
                tv_online_state.setText(getStr(item.getOnlineStateName(), "-"));
                tv_online_state.setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tv_device_time, getStr(item.getTime(), "-"));
                switch (item.getOnlineState()) {
                    case "01":
                        tv_online_state.setTextColor(App.context.getResources().getColor(R.color.colorTextGreen));
                        tv_online_state.setBackground(App.context.getDrawable(R.drawable.shape_item_text_green_bg));
                        break;
                    case "02":
                        tv_online_state.setTextColor(App.context.getResources().getColor(R.color.colorTextRed));
                        tv_online_state.setBackground(App.context.getDrawable(R.drawable.shape_item_text_red_bg));
                        break;
                    case "03":
                        tv_online_state.setTextColor(App.context.getResources().getColor(R.color.colorTextSecond));
                        tv_online_state.setBackground(App.context.getDrawable(R.drawable.shape_item_text_gray_bg));
                        break;
                    default:
                        tv_online_state.setVisibility(View.GONE);
                        break;
                }
                // A missing or "-" battery value hides the battery views. Any other value must be
                // an integer string: "85" works, but "85.5" throws NumberFormatException, which is
                // not caught here.
                if ("-".equals(getStr(item.getBatP(), "-"))) {
                    cl_battery.setVisibility(View.GONE);
                    tv_battery_level.setVisibility(View.GONE);

                } else {
                    int batLevel = Integer.parseInt(item.getBatP());
                    setBatteryLevel(tv_battery_level, cl_battery, ll_battery_level, batLevel);
                    cl_battery.setVisibility(View.VISIBLE);
                    tv_battery_level.setVisibility(View.VISIBLE);
                }


                break;
            case "01":
            default:
                baseViewHolder.setGone(R.id.tv_online_state, false);
                baseViewHolder.setGone(R.id.tv_health_state, false);
                baseViewHolder.setGone(R.id.ll_battery_info, false);
                baseViewHolder.setGone(R.id.tv_device_time, false);
                break;
        }
        Switch switchView = baseViewHolder.getView(R.id.switch_update);
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                System.out.println("onCheckedChanged==" + isChecked);
                Utils.showProgressDialog(activity);
                String onOffState = isChecked ? "1" : "0";
                ApiManager.getRequest().deviceOnOffSwitch(item.getId(), onOffState)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<BaseResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(BaseResponse response) {
                                Utils.dimissProgressDialog();
                                if ("SUCCESS".equals(response.getCode())) {
                                    ToastUtils.showCustomToast((String) response.getData());
                                } else {
                                    buttonView.setChecked(!isChecked);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Utils.dimissProgressDialog();
                                buttonView.setChecked(!isChecked);
                                ToastUtils.showCustomToast(e.getMessage());
                            }
                        });

            }
        });

        TextView tv_onOffState = baseViewHolder.getView(R.id.tv_onOffState);
        tv_onOffState.setText(item.getOnOffStateName());
        switch (item.getOnOffState()) {
            case "0":
                switchView.setVisibility(View.VISIBLE);
                tv_onOffState.setVisibility(View.VISIBLE);
                switchView.setChecked(false);
                break;
            case "1":
                switchView.setVisibility(View.VISIBLE);
                tv_onOffState.setVisibility(View.VISIBLE);
                switchView.setChecked(true);
                break;
            case "2":
            default:
                switchView.setVisibility(View.GONE);
                tv_onOffState.setVisibility(View.GONE);
        }

        if (!showSwitchUpdate) {
            switchView.setVisibility(View.GONE);
            tv_onOffState.setVisibility(View.GONE);
        }
    }


    /**
     * Matches the whole string, because of ^ and $, against 11 digits: a 1, one character from the
     * bracket class, then nine digits. "13812345678" matches; "12812345678" does not. A null phone
     * throws.
     */
    public static boolean isPhoneNumber(String phone) {
        Pattern pattern = Pattern.compile("^1[3|4|5|6|7|8]\\d{9}$");
        Matcher matcher = pattern.matcher(phone);
        return matcher.find();
    }

    /**
     * Allows only characters in the bracket class and at most 20 characters. Returning "" throws
     * away the whole inserted text, and null accepts it, so pasting text with one disallowed
     * character drops the entire paste.
     */
    public static void setEditTextPswInput(EditText editText) {
        InputFilter inputFilter = new InputFilter() {
            String regular = "[|、^$~!@#%&*()+=-{};:,<>_" + "0123456789" + "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ" + ".]";

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Pasted text is checked one character at a time, and a single typed character is
                // matched directly. On deletion the source is empty, so the match fails and "" is
                // returned. Since "" is also the text being inserted, deleting still works.
                if (source.length() > 1) {
                    for (int i = 0; i < source.length(); i++) {
                        String str = String.valueOf(source.charAt(i));
                        if (!str.matches(regular)) {
                            // 非法字符不显示
                            return "";
                        }

                    }
                } else {
                    if (!source.toString().matches(regular)) {
                        return "";
                    }
                }


                return null;
            }
        };

        // Filters run in array order: this character filter first, then the 20-character cap.
        editText.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(20)});
    }

    /**
     * Returns a new list without the entries whose dict code is "HOUR". The input list is not
     * modified, and a null list throws.
     */
    public static List<DicTypeResponse.DicType> removeDicHourData(List<DicTypeResponse.DicType> dicTypeList) {
        List<DicTypeResponse.DicType> newList = new ArrayList<>();
        for (DicTypeResponse.DicType dicType : dicTypeList) {
            if ("HOUR".equals(dicType.getDictCode())) {
                //去掉小时这一项
                continue;
            } else {
                newList.add(dicType);
            }
        }
        return newList;
    }

    /**
     * Turns a picked image Uri into a file path. For a media-documents Uri, the id after ":" in a
     * document id such as "image:123" is used to query the images table by _ID. A downloads Uri's
     * document id must parse as a long; otherwise the error is printed and null is returned. Plain
     * content Uris are queried directly, and file Uris return their path. Any other Uri gives
     * null.
     */
    public static String getImagePathOnKitKat(Uri uri) {
        String imagePath = null;
        if (DocumentsContract.isDocumentUri(App.context, uri)) {
            String docID = DocumentsContract.getDocumentId(uri);
            if (TextUtils.equals("com.android.providers.media.documents", uri.getAuthority())) {
                // The document id must contain ":", or reading index 1 throws
                // ArrayIndexOutOfBoundsException.
                String id = docID.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);

            } else if (TextUtils.equals("com.android.providers.downloads.documents", uri.getAuthority())) {
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docID));
                    imagePath = getImagePath(contentUri, null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            imagePath = uri.getPath();
        }
        return imagePath;
    }

    /**
     * Returns the DATA column of the first row, or null when the query gives no cursor or no rows.
     * The cursor is always closed once it was returned.
     */
    public static String getImagePath(Uri uri, String selection) {
        String path = null;
        Cursor cursor = App.context.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }


    /**
     * Hides the keyboard first so the dialog is not covered. Confirming finishes the activity and
     * cancelling does nothing, which makes this a confirm-before-leaving prompt.
     */
    public static void showEnsureDialog(Activity activity, String content) {
        KeyboardUtils.hideSoftInput(activity);
        NormalEnsureCancelDialog ensureDialog = new NormalEnsureCancelDialog(activity, content,
                new NormalEnsureCancelDialog.DialogClickListener() {
                    @Override
                    public void onEnsure() {
                        activity.finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        ensureDialog.setTextCenterEnable(true);
        ensureDialog.show();
    }

    /**
     * Shows the leave-without-saving warning in the current language.
     */
    public static void showEnsureDialog(Activity activity) {
        if (LanguageManager.isEnglish()) {
            showEnsureDialog(activity, App.context.getString(R.string.tips_clear_input_warn_when_leave_en));
        } else {
            showEnsureDialog(activity, App.context.getString(R.string.tips_clear_input_warn_when_leave));
        }
    }

    /**
     * Debounce that never resets the stored time first.
     */
    public static boolean oneClickCheck() {
        return onClickCheck(false);
    }

    /**
     * One timestamp for the whole app, so an accepted click on any control blocks clicks on every
     * other control for 400 ms.
     */
    private static long lastClickTime;
    public final static int MIN_CLICK_DELAY_TIME = 400;
    public static final int HANDLER_MSG_DELAY_SHOW_DIALOG = 100;

    /**
     * Returns true when more than 400 ms have passed since the last accepted click, and records
     * that time. With lastClickTime 1000, a click at 1300 gives 300 and is rejected; a click at
     * 1401 gives 401, passes, and stores 1401. Rejected clicks store nothing. Passing true resets
     * the time to 0, so that click always passes.
     */
    public static boolean onClickCheck(boolean cleaClickTime) {
        if (cleaClickTime) {
            lastClickTime = 0;
        }
        boolean flag = false;
        long currentTime = System.currentTimeMillis();
        long firstClickTimme = currentTime - lastClickTime;
        if (firstClickTimme > MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        if (flag) {
            lastClickTime = currentTime;
        }
        return flag;
    }

    /**
     * Makes the next check pass however soon it comes.
     */
    public static void clearLastClickTime() {
        lastClickTime = 0;
    }

    /**
     * Returns the first num month names for the current language. Counts above the array length
     * stop at its end, and num of 0 or less gives an empty list.
     */
    public static List<String> getMonthList(int num) {
        List<String> list = new ArrayList<>();
        String[] months;
        if (LanguageManager.isEnglish()) {
            months = App.context.getResources().getStringArray(R.array.month_simple_en);
        } else {
            months = App.context.getResources().getStringArray(R.array.month_simple);
        }
        for (int i = 0; i < num; i++) {
            if (i < months.length) {
                list.add(months[i]);
            }
        }
        return list;
    }

    /**
     * month is a zero-based index into the array, so 0 is the first name. An index past the end
     * returns "-", and a negative index throws.
     */
    public static String getMonthStr(int month) {
        String[] months;
        if (LanguageManager.isEnglish()) {
            months = App.context.getResources().getStringArray(R.array.month_simple_en);
        } else {
            months = App.context.getResources().getStringArray(R.array.month_simple);
        }
        if (months.length > month) {
            return months[month];
        } else {
            return "-";
        }
    }

    /**
     * Returns num year labels counting back from the current year Y: Y, Y−1, Y−2 for num 3.
     * Chinese labels add the year suffix from resources. num of 0 or less returns null, not an
     * empty list.
     */
    public static List<String> getYearList(int num) {
        if (num <= 0) return null;
        List<String> list = new ArrayList<>();
        Calendar mCalendar = Calendar.getInstance();
        int curYear = mCalendar.get(Calendar.YEAR);
        for (int i = 0; i < num; i++) {
            if (LanguageManager.isEnglish()) {
                list.add("" + curYear);
            } else {
                list.add(curYear + App.context.getString(R.string.year));
            }
            curYear--;
        }
        return list;
    }

    /**
     * Colors characters st up to end. Empty text, "-", a -1 index or st ≥ end shows plain
     * getStr(text) instead. end must not exceed the text length, or setSpan throws.
     */
    public static void setSpanTextColor(TextView tv, String text, int st, int end, int color) {
        if (isStrEmpty(text) || st == -1 || end == -1 || st >= end) {
            if (tv != null) {
                tv.setText(getStr(text));
            }
        } else {
            SpannableString spanString = new SpannableString(text);
            // color is a color resource id resolved through getColor, not a packed ARGB value.
            ForegroundColorSpan span = new ForegroundColorSpan(getColor(color));
            spanString.setSpan(span, st, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (tv != null) {
                tv.setText(spanString);
            }
        }
    }

    /**
     * Colors only the first occurrence of highLightText. When it is absent, the full text is still
     * set as an unstyled spannable.
     */
    public static void setSpanText(TextView tv, String text, String highLightText, int color) {
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(highLightText)) {
            SpannableString spanString = new SpannableString(text);
            int st = text.indexOf(highLightText);
            int end = st + highLightText.length();
            ForegroundColorSpan span = new ForegroundColorSpan(getColor(color));
            if (st >= 0) {
                spanString.setSpan(span, st, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (tv != null) {
                tv.setText(spanString);
            }
        } else {
            if (tv != null) {
                tv.setText(getStr(text));
            }
        }
    }

    /**
     * Appends suffix and colors and sizes it, with textSize in dp because the size span is built
     * with dip = true. For text "12" and suffix "kWh", the span covers indices 2 to 5.
     */
    public static void setSpanText(TextView tv, String text, String suffix, int color, int textSize) {
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(suffix)) {
            SpannableString spanString = new SpannableString(text + suffix);
            int st = text.length();
            int end = st + suffix.length();
            ForegroundColorSpan span = new ForegroundColorSpan(getColor(color));
            spanString.setSpan(span, st, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(textSize, true);
            spanString.setSpan(textSizeSpan, st, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (tv != null) {
                tv.setText(spanString);
            }
        } else {
            if (tv != null) {
                tv.setText(getStr(text));
            }
        }
    }

    /**
     * Makes the first occurrence of each non-empty keyword clickable, and the callback receives
     * that keyword's array index. Here color is used directly as a color value in updateDrawState;
     * it is not a resource id as in the other span helpers. A null or all-empty keyword array
     * shows plain text.
     */
    public static void setSpanMultiText(TextView tv, String text, String[] highLightKeyWords, int color, SpanClickListener spanClickListener) {
        boolean isAllKeywordEmpty = true;
        if (highLightKeyWords != null)
            for (int i = 0; i < highLightKeyWords.length; i++) {
                // Stays true only when every keyword is empty.
                isAllKeywordEmpty &= TextUtils.isEmpty(highLightKeyWords[i]);
            }
        if (!TextUtils.isEmpty(text) && !isAllKeywordEmpty) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
            SpannableString spanString = new SpannableString(text);
            tv.setHighlightColor(App.context.getResources().getColor(android.R.color.transparent));
            ClickableSpan clickableSpan;
            for (int i = 0; i < highLightKeyWords.length; i++) {
                String highLightText = highLightKeyWords[i];
                int st = text.indexOf(highLightText);
                // When a keyword is missing, st is -1 and end is meaningless; the check below
                // skips that keyword before end is used.
                int end = st + highLightText.length();
                if (!TextUtils.isEmpty(highLightText) && st >= 0) {
                    // Keeps the original array index, so the callback still reports 2 for the
                    // third keyword when earlier ones were skipped.
                    final int finalI = i;
                    clickableSpan = new ClickableSpan() {

                        @Override
                        public void onClick(View widget) {
                            spanClickListener.onTextClickListener(finalI, widget);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(color);
                            ds.setUnderlineText(false); //去掉下划线
                        }
                    };
                    stringBuilder.setSpan(clickableSpan, st, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (tv != null) {
                //必须配置这个，ClickableSpan才会有反应
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setText(stringBuilder);
            }
        } else {
            if (tv != null) {
                tv.setText(getStr(text));
            }
        }
    }

    /**
     * Checks only ordering and sign. end beyond the string length still throws from setSpan.
     */
    public static void setSpanWithColor(SpannableString spanString, int st, int end, int color) {
        if (st >= 0 && end >= 0 && st < end) {
            ForegroundColorSpan span = new ForegroundColorSpan(getColor(color));
            spanString.setSpan(span, st, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Colors the first occurrence only. Null text or highLightText throws before any check.
     */
    public static void setSpanWithColor(SpannableString spanString, String text, String highLightText, int color) {
        int st = text.indexOf(highLightText);
        int end = st + highLightText.length();
        ForegroundColorSpan span = new ForegroundColorSpan(getColor(color));
        if (st >= 0) {
            spanString.setSpan(span, st, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Applies the color and bold to the same range, under the same index rules as
     * setSpanWithColor.
     */
    public static void setSpanWithBoldAndColor(SpannableString spanString, int st, int end, int color) {
        if (st >= 0 && end >= 0 && st < end) {
            ForegroundColorSpan span = new ForegroundColorSpan(getColor(color));
            spanString.setSpan(span, st, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            spanString.setSpan(styleSpan, st, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Handles one tag pair per call and recurses while tags remain. spanString must already hold
     * the text with all tags removed, because the indices are measured after stripping. Trace:
     * "a<span>bc</span>d<p>e</p>" colors 1..3 ("bc") blue, recurses on "abcd<p>e</p>" and colors
     * 4..5 ("e") red.
     */
    public static void setSpanString_Blue_Red(SpannableString spanString, String text) {
        int spanStartBegin = -1;
        int spanTagIndex = text.indexOf("<span>");
        int pTagIndex = text.indexOf("<p>");
        // Takes "<p>" when "<span>" is absent or "<p>" comes first; otherwise takes "<span>". The
        // result is -1 only when neither tag is present.
        int tagIndex = (spanTagIndex == -1 || (pTagIndex != -1 && pTagIndex < spanTagIndex)) ? pTagIndex : spanTagIndex;
        if (tagIndex != -1) {
            // The character after '<' tells the two tags apart: 's' for span and 'p' for p.
            String spanStartTag = text.substring(tagIndex + 1, tagIndex + 2);
            if ("s".equals(spanStartTag)) {
                spanStartBegin = text.indexOf("<span>");
                if (spanStartBegin != -1) {
                    text = text.replaceFirst("<span>", "");
                    int spanStartEnd = text.indexOf("</span>");
                    if (spanStartEnd != -1) {
                        text = text.replaceFirst("</span>", "");
                        Utils.setSpanWithColor(spanString, spanStartBegin, spanStartEnd, R.color.colorBlue);
                        spanStartBegin = -1;
                    }
                }
            } else if ("p".equals(spanStartTag)) {
                spanStartBegin = text.indexOf("<p>");
                if (spanStartBegin != -1) {
                    text = text.replaceFirst("<p>", "");
                    int spanStartEnd = text.indexOf("</p>");
                    if (spanStartEnd != -1) {
                        text = text.replaceFirst("</p>", "");
                        Utils.setSpanWithColor(spanString, spanStartBegin, spanStartEnd, R.color.colorStateRed);
                        spanStartBegin = -1;
                    }
                }
            }

        }
        // An opening tag with no closing tag is still removed above, so every recursion works on a
        // shorter string and the recursion ends.
        if (text.contains("<span>") || text.contains("<p>")) {
            setSpanString_Blue_Red(spanString, text);
        }
    }

    public static String getString(int resId) {
        return App.context.getString(resId);
    }

    /**
     * All the span helpers above pass their color through here, so callers must give R.color ids.
     */
    public static int getColor(int resId) {
        return App.context.getResources().getColor(resId);
    }

    public static Drawable getDrawable(int resId) {
        return App.context.getResources().getDrawable(resId);
    }

    /**
     * Null or empty strings become Constants.NULL.
     */
    public static String getStr(String str) {
        return getStr(str, Constants.NULL);
    }

    /**
     * A null Integer becomes "-"; any other value becomes its decimal text.
     */
    public static String getStrByInteger(Integer integer) {
        return getStr(integer == null ? "-" : getStr(String.valueOf(integer)), Constants.NULL);
    }

    public static String getStrByInteger(Integer integer, String defaultStr) {
        return getStr(integer == null ? defaultStr : getStr(String.valueOf(integer)), defaultStr);
    }

    /**
     * Only null and "" fall back to the default; "-" and whitespace are returned as they are.
     */
    public static String getStr(String str, String defaultStr) {
        return TextUtils.isEmpty(str) ? defaultStr : str;
    }

    /**
     * One formatter shared by the two methods below and created by whichever runs first. It gives
     * at least one integer digit, up to two decimals and no grouping: 0.5 prints "0.5", 3.0 prints
     * "3" and 1234.567 prints "1234.57". It uses the default locale, so the decimal separator
     * follows the device.
     */
    private static DecimalFormat mDecimalFormat;

    /**
     * Multiplies exactly with BigDecimal and formats to at most two decimals: "0.1234" × "100"
     * gives "12.34". An empty or unparseable argument returns "".
     */
    public static String getFloatMultiply(String floatValue1, String floatValue2) {
        if (TextUtils.isEmpty(floatValue1) || TextUtils.isEmpty(floatValue2)) {
            return "";
        }
        if (mDecimalFormat == null) {
            mDecimalFormat = new DecimalFormat();
            // 设置保留几位整数
            mDecimalFormat.setMinimumIntegerDigits(1);
            // 最少保留0位小数
            mDecimalFormat.setMinimumFractionDigits(0);
            // 最多保留两位小数
            mDecimalFormat.setMaximumFractionDigits(2);
            // 不会输出逗号分隔符
            mDecimalFormat.setGroupingUsed(false);
        }
        try {
            BigDecimal big1 = new BigDecimal(floatValue1);
            BigDecimal big2 = new BigDecimal(floatValue2);
            BigDecimal multiplyResult = big1.multiply(big2);
            // The exact product becomes a float before formatting, so only about seven significant
            // digits survive: "123456789" × "1" prints "123456792".
            return mDecimalFormat.format(multiplyResult.floatValue());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getFormatFloatStr(float floatValue) {
        if (mDecimalFormat == null) {
            mDecimalFormat = new DecimalFormat();
            // 设置保留几位整数
            mDecimalFormat.setMinimumIntegerDigits(1);
            // 最少保留0位小数
            mDecimalFormat.setMinimumFractionDigits(0);
            // 最多保留两位小数
            mDecimalFormat.setMaximumFractionDigits(2);
            // 不会输出逗号分隔符
            mDecimalFormat.setGroupingUsed(false);
        }
        return mDecimalFormat.format(floatValue);
    }

    /**
     * Starts a refresh from code with no delay and a 200 ms header animation, as if the user had
     * pulled.
     */
    public static void autoRefresh(SmartRefreshLayout refreshLayout) {
        refreshLayout.autoRefresh(0, 200, 1f, false);
    }

    /**
     * Reads a number and treats a trailing "%" as a percentage: "45%" gives 0.45 and "3.5" gives
     * 3.5. Null, empty or unparseable input gives 0, and so does "%" alone, since 0/100 is 0.
     */
    public static float getFloat(String str) {
        float floatValue = 0f;
        boolean isPercent = false;
        try {
            if (!TextUtils.isEmpty(str)) {
                if (str.endsWith("%")) {
                    isPercent = true;
                    str = str.substring(0, str.length() - 1);
                }
            }
            floatValue = Float.valueOf(str);
        } catch (Exception e) {

        }
        return isPercent ? floatValue / 100 : floatValue;
    }

    /**
     * Returns the sentinel Constants.NULL_FLOAT for null or unparseable input, so callers can tell
     * a missing value from zero by comparing with ==.
     */
    public static float getFloatWithNull(String str) {
        float floatValue = Constants.NULL_FLOAT;
        try {
            floatValue = Float.valueOf(str);
        } catch (Exception e) {

        }
        return floatValue;
    }

    /**
     * Falls back to the chart library's Chart.NULL_VALUE, so a bad value becomes that constant
     * instead of zero.
     */
    public static float getFloatWithNullValue(String str) {
        float floatValue = Chart.NULL_VALUE;
        try {
            floatValue = Float.valueOf(str);
        } catch (Exception e) {

        }
        return floatValue;
    }

    /**
     * Returns 0 on failure and does no percent handling, so "45%" gives 0 here.
     */
    public static float getFloatWithZero(String str) {
        float floatValue = 0f;
        try {
            floatValue = Float.valueOf(str);
        } catch (Exception e) {

        }
        return floatValue;
    }

    /**
     * Treats the "-" placeholder written by getStr callers as empty.
     */
    public static boolean isStrEmpty(String str) {
        return TextUtils.isEmpty(str) || "-".equals(str);
    }

    /**
     * With onlyNull true, only null and "" count as empty; "-" counts as a value.
     */
    public static boolean isStrEmpty(String str, boolean onlyNull) {
        if (onlyNull) {
            return TextUtils.isEmpty(str);
        } else {
            return TextUtils.isEmpty(str) || "-".equals(str);
        }
    }

    /**
     * Picks a tree icon by the first rule that matches, in this order: root, meter class 1 or 2,
     * device by collect way (with water and electric icons for first and second levels "01"/"01"
     * and "01"/"02"), channel, then org classification and level. Callers must treat both -1 (null
     * or no match) and 0 (device with an unknown collect way) as no icon. A device with a null
     * collect way throws.
     */
    public static int getTreeIconId(TreeModel treeModel) {
        if (treeModel == null) {
            return -1;
        }
        if (treeModel.getNodeId() == 0) {
            return R.mipmap.tree_root;
        } else if (treeModel.getMeter() == 1) {
            return R.mipmap.tree_device_class1;
        } else if (treeModel.getMeter() == 2) {
            return R.mipmap.tree_device_class2;
        } else if (treeModel.getDevice() == 1) {
            switch (treeModel.getCollectWay()) {
                case "01": //手录
                    if ("01".equals(treeModel.getFirstLevel())
                            && "01".equals(treeModel.getSecondLevel())) {
                        return R.mipmap.tree_water_device;
                    } else if ("01".equals(treeModel.getFirstLevel())
                            && "02".equals(treeModel.getSecondLevel())) {
                        return R.mipmap.tree_electric_device;
                    }
                    return R.mipmap.tree_manual_device;
                case "02":
                    if ("01".equals(treeModel.getFirstLevel())
                            && "01".equals(treeModel.getSecondLevel())) {
                        return R.mipmap.tree_water_device;
                    } else if ("01".equals(treeModel.getFirstLevel())
                            && "02".equals(treeModel.getSecondLevel())) {
                        return R.mipmap.tree_electric_device;
                    }
                    return R.mipmap.tree_collection_device;
                case "03"://物模型
                    return R.mipmap.tree_physical_model;
                case "04":
                    return R.mipmap.tree_key_device;
                default:
                    return 0;
            }
        } else if (treeModel.getChannel() == 1) {
            return R.mipmap.tree_channel;
        } else if ("01".equals(treeModel.getClassification())) {//机构对象
            if ("01".equals(treeModel.getOrgLevel())) {
                return R.mipmap.tree_building;
            } else if ("02".equals(treeModel.getOrgLevel())) {
                return R.mipmap.tree_second_class;
            }
            return R.mipmap.tree_building;
        } else if ("02".equals(treeModel.getClassification())) {//非机构对象
            if ("02".equals(treeModel.getOrgLevel())) {
                return R.mipmap.tree_key_device;
            }
        }

        return -1;
    }


    /**
     * Every view shares one Animation instance. The start time is recorded for stopRoateAnimation
     * to use.
     */
    public static void startRoateAnimation(final ImageView iv_roate) {
        if (iv_roate == null) {
            return;
        }
        if (mRoateAnimation == null) {
            mRoateAnimation = AnimationUtils.loadAnimation(App.context, R.anim.rotate_anim_repeat);
        }
        roateStartTime = System.currentTimeMillis();
        iv_roate.startAnimation(mRoateAnimation);
    }

    /**
     * Stopping less than 1000 ms after the last start clears the animation a full second later,
     * not after the remaining time. A stop at 300 ms clears at about 1300 ms after the start.
     * Later stops clear at once.
     */
    public static void stopRoateAnimation(final ImageView iv_roate) {
        if (iv_roate == null) {
            return;
        }
        double roateEndTime = System.currentTimeMillis();
        double roateGapTime = roateEndTime - roateStartTime;
        if (roateGapTime < 1000) {
            iv_roate.postDelayed(new Runnable() {
                @Override
                public void run() {
                    iv_roate.clearAnimation();
                }
            }, 1000);
        } else {
            iv_roate.clearAnimation();
        }
    }

    public static void clearCache() {
    }

    /**
     * Returns currOrgId first, then the getId of every descendant whose flag is not "0", each node
     * before its children. It matches on getId, while getCheckedOrgIds matches on getOrgId. It
     * uses no static state, and an id that is not found gives a one-item list.
     */
    public static ArrayList<String> getFamilyOrgIds(String currOrgId, List<TreeModel> list) {
        ArrayList<String> orgIdList = new ArrayList<>();
        orgIdList.add(currOrgId);

        TreeModel org = getTargetOrg(currOrgId, list);
        if (org != null) {
            fillAllChildIds(orgIdList, org.getChildren());
        }
        return orgIdList;
    }

    /**
     * Adds each qualifying child and then walks its subtree, so a flag of "0" leaves out only that
     * node and not its descendants.
     */
    private static void fillAllChildIds(List<String> orgIdList, List<TreeModel> childOrgs) {
        if (childOrgs == null || childOrgs.size() == 0) {
            return;
        }
        for (TreeModel tempModel : childOrgs) {
            if (!"0".equals(String.valueOf(tempModel.getFlag()))) {
                orgIdList.add(tempModel.getId());
            }
            fillAllChildIds(orgIdList, tempModel.getChildren());
        }
    }

    /**
     * Searches depth first, each node before its children, and returns the first node whose getId
     * matches, so duplicate ids resolve to the earliest in that order. null means no match.
     */
    private static TreeModel getTargetOrg(String currOrgId, List<TreeModel> list) {
        if (list == null || list.size() <= 0) {
            return null;
        }
        for (TreeModel model : list) {
            if (currOrgId.equals(model.getId())) {
                return model;
            } else {
                TreeModel tempTarget = getTargetOrg(currOrgId, model.getChildren());
                if (tempTarget != null) {
                    return tempTarget;
                }
            }
        }
        return null;
    }


    /**
     * Turns color resource ids into color values in the same order. A null input gives an empty
     * array.
     */
    public static int[] getColorsByColorIds(int[] colorIds) {
        if (colorIds == null) {
            return new int[0];
        }
        int[] colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            colors[i] = getColor(colorIds[i]);
        }
        return colors;
    }

    /**
     * Adds the localized increase or decrease word. For negatives the first character, expected to
     * be '-', is dropped: "-5" gives decrease + "5", and "3.2" or "0" gives increase + the value.
     * Input that will not parse as a float, including "-5%", is returned unchanged.
     */
    public static String getMoreLessText(String percent) {
        float fPercent = getFloatWithNull(percent);
        if (fPercent == Constants.NULL_FLOAT) {
            return percent;
        } else {
            if (fPercent < 0) {
                if (LanguageManager.isEnglish()) {
                    return Utils.getString(R.string.decrease_en) + percent.substring(1);
                } else {
                    return Utils.getString(R.string.decrease) + percent.substring(1);
                }
            } else {
                if (LanguageManager.isEnglish()) {
                    return Utils.getString(R.string.increase_en) + percent;
                } else {
                    return Utils.getString(R.string.increase) + percent;
                }
            }
        }
    }

    /**
     * Shows fullText with its last endText.length() characters replaced by endText in the given
     * hex color. For "Total 12kWh" with "kWh", that is "Total 12" plus a colored "kWh". The prefix
     * is parsed by Html.fromHtml, so markup in it is interpreted. When the checks fail, the text
     * is returned unstyled.
     */
    public static Spanned getColorHtmlText(String fullText, String endText, String hexDecimalColor) {
        if (!TextUtils.isEmpty(fullText) && !TextUtils.isEmpty(endText) && !TextUtils.isEmpty(hexDecimalColor) &&
                fullText.length() > endText.length() && fullText.contains(endText)) {
            String startText = fullText.substring(0, fullText.length() - endText.length());
            String spanText = "<font color='" + hexDecimalColor + "'>" + endText + "</font>";
            Spanned spanned = Html.fromHtml(startText + spanText);
            return spanned;
        }

        SpannableString spannableString = new SpannableString(fullText);
        return spannableString;
    }

    /**
     * Same rule as getMoreLessText, using the raise and reduce wording.
     */
    public static String getHightLowText(String num) {
        float fPercent = getFloatWithNull(num);
        if (fPercent == Constants.NULL_FLOAT) {
            return num;
        } else {
            if (fPercent < 0) {
                if (LanguageManager.isEnglish()) {
                    return Utils.getString(R.string.reduce_en) + num.substring(1);
                } else {
                    return Utils.getString(R.string.reduce) + num.substring(1);
                }
            } else {
                if (LanguageManager.isEnglish()) {
                    return Utils.getString(R.string.raise_en) + num;
                } else {
                    return Utils.getString(R.string.raise) + num;
                }
            }
        }
    }

    /**
     * The input is a ratio. It is scaled to a percentage after the raise or reduce word, and the
     * sign is dropped for negatives: "-0.125" gives reduce + "12.5%".
     */
    public static String getHightLowPercentText(String percent) {
        float fPercent = getFloatWithNull(percent);
        if (fPercent == Constants.NULL_FLOAT) {
            return percent;
        } else {
            if (fPercent < 0) {
                if (LanguageManager.isEnglish()) {
                    return Utils.getString(R.string.reduce_en) + getPercentString(percent.substring(1));
                } else {
                    return Utils.getString(R.string.reduce) + getPercentString(percent.substring(1));
                }
            } else {
                if (LanguageManager.isEnglish()) {
                    return Utils.getString(R.string.raise_en) + getPercentString(percent);
                } else {
                    return Utils.getString(R.string.raise) + getPercentString(percent);
                }
            }
        }
    }

    /**
     * Empty or "-" gives "-". Otherwise the value is multiplied by 100 and formatted: "0.125"
     * gives "12.5%". Unparseable text makes getFloatMultiply return "", so "abc" gives just "%".
     */
    public static String getPercentString(String percent) {
        if (isStrEmpty(percent)) {
            return "-";
        } else {
            String temp = getFloatMultiply(percent, "100");
            return temp + "%";
        }
    }

    /**
     * Picks the English or Chinese resource according to LanguageManager.
     */
    public static String getStrByLanguage(int cnResId, int enResId) {
        if (LanguageManager.isEnglish()) {
            return App.context.getString(enResId);
        } else {
            return App.context.getString(cnResId);
        }
    }

    /**
     * Converts dp to px and rounds half up for positive values: 9 dp at density 2.75 is 24.75 +
     * 0.5, which truncates to 25. Negative values only truncate toward zero after adding 0.5, so
     * -1 dp at density 2 gives -1.
     */
    public static int dip2px(float dpValue) {
        final float scale = App.context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Converts px back to dp with the same +0.5 truncation: 25 px at density 2.75 gives 9.59,
     * which becomes 9.
     */
    public static int px2dip(float pxValue) {
        final float scale = App.context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * Returns the maximum value in a list.
     *
     * @param array list to get the maximum value from
     * @return the maximum value
     */
    public static int getMaxNum(List<Integer> array) {
        // Delegates to getMinMax and takes index 1. Throws IllegalArgumentException for a null or
        // empty list.
        if (array == null || array.size() == 0) throw new IllegalArgumentException("Array cannot be null or empty");
        return getMinMax(array)[1];
    }

    /**
     * Delegates to getMinMax and takes index 0, under the same argument check.
     */
    public static int getMinNum(List<Integer> array) {
        if (array == null || array.size() == 0) throw new IllegalArgumentException("Array cannot be null or empty");
        return getMinMax(array)[0];
    }

    /**
     * One pass, seeded with the first element, so else-if is enough: a value cannot be both below
     * the minimum and above the maximum. [5, 2, 9, 2] gives {2, 9}. A null element throws when it
     * is unboxed.
     */
    public static int[] getMinMax(List<Integer> numbers) {
        if (numbers == null || numbers.size() == 0) throw new IllegalArgumentException("Array cannot be null or empty");
        int min = numbers.get(0);
        int max = numbers.get(0);
        // Loop through each number
        for (int i = 1; i < numbers.size(); i++) {
            // If the current number is less than the minimum then set the minimum to the current number
            if (numbers.get(i) < min) min = numbers.get(i);
                // Else if the current number is greater than the maximum then set the maximum to the current number
            else if (numbers.get(i) > max) max = numbers.get(i);
        }
        // Create an array and set the minimum and maximum into it
        int[] minmax = new int[2];
        minmax[0] = min;
        minmax[1] = max;
        return minmax;
    }


}
