/*
 * Builds a screen of text views whose sentences carry colored runs, each demo method taking a
 * fixed Chinese sentence and coloring parts of it through Utils helpers. onCreate sets the layout,
 * then runs demo1 to demo5 in turn, and each of these looks up its own view and sets its text.
 * demo1 names the runs to color by substring. The other demos mark runs with span, p or div tags,
 * strip the tags, and turn recorded positions into colored spans on a SpannableString. Positions
 * are read in text with earlier tags already removed, so they line up with the tag-free string
 * that is finally shown.
 */
package com.soldalio.alearn;

import android.os.Bundle;
import android.text.SpannableString;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soldalio.R;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class Learn0011Activity extends AppCompatActivity {

    private TextView tv_max, tv_min;
    private TextView tv_advice;
    private TextView tv_advice2;
    private TextView tv_advice3;
    private TextView tv_advice4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the demos run, since each one looks up its views with
        // findViewById.
        setContentView(R.layout.activity_learn0011);
        L.xylDebug("activity_learn0011");
        demo1();
        demo2();
        demo3();
        demo4();
        demo5();
    }

    /**
     * 给日期和数值设置颜色
     */
    private void demo1(){
        tv_max = findViewById(R.id.tv_max);
        tv_min = findViewById(R.id.tv_min);

        // The spannable and s_max hold the same text, and the helper is given both the whole text
        // and the piece to color: first the date, then the value with its unit.
        SpannableString spannableString_max = new SpannableString("12月06日 尖时段电量当月最大值 256.91kWh");
        String s_max = "12月06日 尖时段电量当月最大值 256.91kWh";
        String s_date = "12月06日";
        String s_value = "最大值 256.91kWh";

        Utils.setSpanWithColor(spannableString_max, s_max, s_date, R.color.colorBlue);
        Utils.setSpanWithColor(spannableString_max, s_max, s_value, R.color.colorBlue);

        tv_max.setText(spannableString_max);

        // This follows the same pattern for the minimum line. s_min repeats the spannable's text,
        // and the date and the value are the pieces passed to be colored.
        SpannableString spannableString_min = new SpannableString("12月08日 尖时段电量当月最小值 0.00kWh");
        String s_min = "12月08日 尖时段电量当月最小值 0.00kWh";
        String s_date_min = "12月08日";
        String s_value_min = "最小值 0.00kWh";

        Utils.setSpanWithColor(spannableString_min, s_min, s_date_min, R.color.colorBlue);
        Utils.setSpanWithColor(spannableString_min, s_min, s_value_min, R.color.colorBlue);

        tv_min.setText(spannableString_min);
    }

    /**
     * 根据span标签自动设置文字颜色
     */
    private void demo2() {
        tv_advice = findViewById(R.id.tv_advice);
        String s_advice = "根据<span>示例公司</span>近1年内使用结果比较，建议使用<span>按需计费</span>方案";
        // Tags are removed one at a time, and each index is read right after the tags before it
        // are gone, so every index is already a tag-free position. Traced on this text: removing
        // the first span opening leaves its closing tag at 6 (two chars of 根据 plus four of the
        // name). The second opening tag then lands at 21 and its closing tag at 25.
        String rep_advice = s_advice.replaceFirst("<span>", "");
        int span_advice_1 = rep_advice.indexOf("</span>");
        rep_advice = rep_advice.replaceFirst("</span>", "");
        int span_advice_2 = rep_advice.indexOf("<span>");
        rep_advice = rep_advice.replaceFirst("<span>", "");
        int span_advice_3 = rep_advice.indexOf("</span>");
        rep_advice = rep_advice.replaceFirst("</span>", "");

        SpannableString spannableString_advice = new SpannableString(rep_advice);
        // Start 2 is hard-coded as the length of 根据, the text before the first tag, so a different
        // prefix needs this number changed too.
        Utils.setSpanWithColor(spannableString_advice, 2, span_advice_1, R.color.colorIcLTBlue);
        Utils.setSpanWithColor(spannableString_advice, span_advice_2, span_advice_3, R.color.colorIcLTBlue);
        tv_advice.setText(spannableString_advice);


    }

    /**
     * 根据p标签自动设置文字颜色
     */
    private void demo3() {
        tv_advice2 = findViewById(R.id.tv_advice2);
        String s_advice2 = "根据<span>示例公司</span>用电情况，当期功率因数达到考核标准，产生力调电费<p>-33.88</p>$，建议功率因素稳定<p>0.95</p>以上。";
        //去掉已有的标签
        String new_advice2 = s_advice2.replaceAll("<span>", "").replaceAll("</span>", "").replaceAll("<p>", "").replaceAll("</p>", "");

        SpannableString spannableString_advice2 = new SpannableString(new_advice2);
        // Unlike demo2, no positions are computed here: the helper receives both the tag-free
        // spannable and the tagged original s_advice2.
        Utils.setSpanString_Blue_Red(spannableString_advice2, s_advice2);
        tv_advice2.setText(spannableString_advice2);
    }

    /**
     * 根据多个span标签自动设置文字颜色
     */
    private void demo4(){
        tv_advice3 = findViewById(R.id.tv_advice3);
        String s_advice3 = "根据<span>电费优化</span> <span>2022-02</span>至<span>2022-03</span>的结果比较，建议使用<span>按需计费</span>方案，近三个月核算基本电费降费潜力为1月<span>0.00</span>¥、2月<span>0.00</span>¥、3月<span>0.00</span>¥。(建议仅作为参考，用户自行根据生产计划确定是否依据建议调整)。";

        // p_num caps the pairs handled at 20. This sentence has 7 span pairs, and a text with more
        // than 20 would keep its later tags.
        int p_num = 20;
        List<Integer> list_start = new ArrayList<>();
        List<Integer> list_end = new ArrayList<>();

        String new_advice3= s_advice3;
        for (int i = 0; i < p_num; i++) {
            String tep = "<span>";
            String tep_end = "</span>";
            // start is read before its tag is removed, so it points at the first content character
            // once the tag is gone, and end is read afterwards in the same coordinates. Once no
            // pair remains, indexOf returns -1 and replaceFirst leaves the text unchanged, so the
            // 13 iterations after the seventh pair add -1 to both lists.
            int start = new_advice3.indexOf(tep);
            list_start.add(start);
            new_advice3 = new_advice3.replaceFirst(tep, "");
            int end = new_advice3.indexOf(tep_end);
            list_end.add(end);
            new_advice3 = new_advice3.replaceFirst(tep_end, "");
        }

        SpannableString spannableString_advice3 = new SpannableString(new_advice3);

        // Every recorded pair goes to the helper, including the -1 entries from the extra
        // iterations.
        for (int i = 0; i < list_start.size(); i++) {
            int start = list_start.get(i);
            int end = list_end.get(i);
            Utils.setSpanWithColor(spannableString_advice3, start, end, R.color.colorIcLTBlue);
        }

        tv_advice3.setText(spannableString_advice3);

    }

    /**
     * 根据多种不同的标签设置不同的颜色
     */
    private void demo5(){
        tv_advice4 = findViewById(R.id.tv_advice4);
        String s_advice4 = "根据<span>电费优化</span>用电情况，当期功率因数未达到考核标准，产生力调电费<p>176¥</p>，(电力公司罚款)，降费潜力值为<div>176.00¥</div>，当期无功电能缺量为<p>2729.56</p>kvarh，建议排查配电室补偿柜工作是否异常，增加无功补偿。";

        // Tags are stripped in the order they appear in the text: span, p, div, p. That order
        // keeps each recorded index valid, because removing a tag that sits before an already
        // recorded index would shift that text by the tag's length.
        String rep_advice = s_advice4.replaceFirst("<span>", "");
        int span_advice_1 = rep_advice.indexOf("</span>");
        rep_advice = rep_advice.replaceFirst("</span>", "");
        int p_advice_1 = rep_advice.indexOf("<p>");
        rep_advice = rep_advice.replaceFirst("<p>", "");
        int p_end_advice_1 = rep_advice.indexOf("</p>");
        rep_advice = rep_advice.replaceFirst("</p>", "");
        int div_advice_1 = rep_advice.indexOf("<div>");
        rep_advice = rep_advice.replaceFirst("<div>", "");
        int div_end_advice_1 = rep_advice.indexOf("</div>");
        rep_advice = rep_advice.replaceFirst("</div>", "");
        int p_advice_2 = rep_advice.indexOf("<p>");
        rep_advice = rep_advice.replaceFirst("<p>", "");
        int p_end_advice_2 = rep_advice.indexOf("</p>");
        rep_advice = rep_advice.replaceFirst("</p>", "");


        SpannableString spannableString_advice4 = new SpannableString(rep_advice);

        // Each coloring is skipped when its tag was not found, and the span start is again the
        // fixed 2 for 根据. The p runs get red and the div run gets its own color.
        if (span_advice_1 != -1)
            Utils.setSpanWithColor(spannableString_advice4, 2, span_advice_1, R.color.colorIcLTBlue);
        if (p_advice_1 != -1 && p_end_advice_1 != -1)
            Utils.setSpanWithColor(spannableString_advice4, p_advice_1, p_end_advice_1, R.color.colorTextRed);
        if (div_advice_1 != -1 && div_end_advice_1 != -1)
            Utils.setSpanWithColor(spannableString_advice4, div_advice_1, div_end_advice_1, R.color.color_blue_2EC6B8);
        if (p_advice_2 != -1 && p_end_advice_2 != -1)
            Utils.setSpanWithColor(spannableString_advice4, p_advice_2, p_end_advice_2, R.color.colorTextRed);
        tv_advice4.setText(spannableString_advice4);

    }


    /**
     * Colors span, div and p runs in three separate passes, each stripping one tag kind (up to 20
     * pairs) from the text left by the pass before. Each pass builds a fresh SpannableString from
     * that plain string, so it carries only that pass's colors. Every setText replaces the
     * previous text, and tv_advice4 ends with the p pass in the red state color.
     */
    private void demo6(){
        tv_advice4 = findViewById(R.id.tv_advice4);
        String s_advice4 = "根据<span>示例公司</span>用电情况，<span>示例公司2</span>当期功率因数达到考核标准，产生力调电费<div>-33.88</div>$，建议功<p>-33.88</p>率因素<p>-33.88</p>稳定0.95以上。<div>-33.88</div>";

        int span_num = 20;
        List<Integer> span_list_start = new ArrayList<>();
        List<Integer> span_list_end = new ArrayList<>();

        String new_advice4= s_advice4;
        for (int i = 0; i < span_num; i++) {
            String tep = "<span>";
            String tep_end = "</span>";
            int start = new_advice4.indexOf(tep);
            span_list_start.add(start);
            new_advice4 = new_advice4.replaceFirst(tep, "");
            int end = new_advice4.indexOf(tep_end);
            span_list_end.add(end);
            new_advice4 = new_advice4.replaceFirst(tep_end, "");
        }

        // The span positions are measured while the div and p tags are still in the text, which
        // matches the string this spannable is built from.
        SpannableString spannableString_advice4 = new SpannableString(new_advice4);

        for (int i = 0; i < span_list_start.size(); i++) {
            int start = span_list_start.get(i);
            int end = span_list_end.get(i);
            Utils.setSpanWithColor(spannableString_advice4, start, end, R.color.colorIcLTBlue);
        }

        tv_advice4.setText(spannableString_advice4);

        List<Integer> div_list_start = new ArrayList<>();
        List<Integer> div_list_end = new ArrayList<>();

        for (int i = 0; i < span_num; i++) {
            String tep = "<div>";
            String tep_end = "</div>";
            // This pass reads from new_advice4 after the span pass, so the removed span tags no
            // longer shift its indices.
            int start = new_advice4.indexOf(tep);
            div_list_start.add(start);
            new_advice4 = new_advice4.replaceFirst(tep, "");
            int end = new_advice4.indexOf(tep_end);
            div_list_end.add(end);
            new_advice4 = new_advice4.replaceFirst(tep_end, "");
        }

        SpannableString spannableString_advice4_div = new SpannableString(new_advice4);

        for (int i = 0; i < div_list_start.size(); i++) {
            int start = div_list_start.get(i);
            int end = div_list_end.get(i);
            Utils.setSpanWithColor(spannableString_advice4_div, start, end, R.color.color_blue_2EC6B8);
        }

        tv_advice4.setText(spannableString_advice4_div);

        List<Integer> p_list_start = new ArrayList<>();
        List<Integer> p_list_end = new ArrayList<>();

        for (int i = 0; i < span_num; i++) {
            String tep = "<p>";
            String tep_end = "</p>";
            // By now both span and div tags are gone, so the p positions are in the fully stripped
            // text.
            int start = new_advice4.indexOf(tep);
            p_list_start.add(start);
            new_advice4 = new_advice4.replaceFirst(tep, "");
            int end = new_advice4.indexOf(tep_end);
            p_list_end.add(end);
            new_advice4 = new_advice4.replaceFirst(tep_end, "");
        }

        SpannableString spannableString_advice4_p = new SpannableString(new_advice4);

        for (int i = 0; i < p_list_start.size(); i++) {
            int start = p_list_start.get(i);
            int end = p_list_end.get(i);
            Utils.setSpanWithColor(spannableString_advice4_p, start, end, R.color.colorStateRed);
        }

        tv_advice4.setText(spannableString_advice4_p);
    }
}
