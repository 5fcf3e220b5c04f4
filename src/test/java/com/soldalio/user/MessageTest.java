/*
 * Exercises the message list and detail pages against the server's five messages for the signed-in
 * admin, three of them unread. open() builds the list page and waits for rows. Because rows()
 * returns -1 for a hidden or adapter-less list, any positive count means the first load has
 * landed. The filter panel opens from the toolbar's right text and shows counts per read state;
 * choosing a state reloads the list and hides the panel. Deleting takes three steps: enter delete
 * mode, select rows by clicking them, then confirm.
 */
package com.soldalio.user;

import android.content.Intent;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.ui.activity.usercenter.MessageCenterActivity;
import com.soldalio.ui.activity.usercenter.MessageInfoActivity;
import com.soldalio.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The message centre (opened from the mine tab): the user's messages, filters, reading and deleting. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends UserTestBase {

    private static MessageCenterActivity open() {
        MessageCenterActivity a = Robolectric.buildActivity(MessageCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageCenterActivity.class)).setup().get();
        AppTestSupport.until(() -> rows(a, R.id.recycler) > 0, 10);
        return a;
    }

    @Test
    public void messagesListFilterByReadStateAndOpenOne() {
        MessageCenterActivity a = open();
        assertEquals(5, rows(a, R.id.recycler));
        // texts() collects only shown tv_content views, in child order, so get(0) is the first
        // visible row.
        assertEquals("Over-limit alarm: phase A current of 1# Main Incoming Meter is 86.4 A, above 80 A.",
                texts(a.findViewById(R.id.recycler), R.id.tv_content).get(0));

        tap(a.findViewById(R.id.tv_toolbar_right));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_filter).getVisibility());
        // The counts come from the server after the panel opens, so they are polled. The labels
        // need only contain the number, 3 unread out of 5 in all.
        AppTestSupport.until(() -> text(a, R.id.tv_not_read).contains("3"), 10);
        assertTrue(text(a, R.id.tv_all).contains("5"));
        tap(a.findViewById(R.id.tv_not_read));
        AppTestSupport.until(() -> rows(a, R.id.recycler) == 3, 10);
        assertEquals(View.GONE, a.findViewById(R.id.layout_filter).getVisibility());

        ((View) rowView(a, R.id.recycler, 1, R.id.tv_content).getParent().getParent()).performClick();
        Intent info = nextStarted();
        assertEquals(MessageInfoActivity.class.getName(), info.getComponent().getClassName());
        // The detail page is built from the captured intent, so it shows the message carried in
        // that intent. Here that is row 1 of the unread list.
        MessageInfoActivity page = Robolectric.buildActivity(MessageInfoActivity.class, info).setup().get();
        assertEquals("2024-05-20 07:48:20", text(page, R.id.tv_time));
        assertTrue(text(page, R.id.tv_content).startsWith("Smart alarm: circuit breaker QF1"));
    }

    @Test
    public void unreadPickedWhileTheListStillRefreshesIsLoaded() {
        MessageCenterActivity a = open();
        // a pull-down refresh still under way (its header only) when the filter is picked
        SmartRefreshLayout refresh = a.findViewById(R.id.layout_refresh);
        // autoRefreshAnimationOnly plays the refresh header without firing the refresh callback,
        // so the layout is still refreshing when the filter is tapped.
        refresh.autoRefreshAnimationOnly();
        AppTestSupport.idle(0.5);
        // The unread filter is tapped without opening the panel first. The unread load must still
        // reach its three rows despite the refresh under way.
        tap(a.findViewById(R.id.tv_not_read));
        AppTestSupport.until(() -> rows(a, R.id.recycler) == 3, 10);
    }

    @Test
    public void batchDeleteNeedsASelectionAndRemovesTheMessageOnTheServer() {
        MessageCenterActivity a = open();
        tap(a.findViewById(R.id.tv_delete));
        assertEquals(View.VISIBLE, a.findViewById(R.id.bt_ensure_delete).getVisibility());
        // Confirming while nothing is selected only shows the select-a-message toast.
        tap(a.findViewById(R.id.bt_ensure_delete));
        assertEquals(Utils.getStrByLanguage(R.string.tips_please_select_msg, R.string.tips_please_select_msg_en), toast());

        ((View) rowView(a, R.id.recycler, 0, R.id.tv_content).getParent().getParent()).performClick();
        tap(a.findViewById(R.id.bt_ensure_delete));
        // The list drops to 4 once the server has answered, and leaving delete mode hides the
        // confirm button again.
        AppTestSupport.until(() -> rows(a, R.id.recycler) == 4, 10);
        assertEquals(View.GONE, a.findViewById(R.id.bt_ensure_delete).getVisibility());

        // A fresh page reloads from the server, which shows the message was deleted there and not
        // only from the adapter.
        MessageCenterActivity again = open();
        assertEquals(4, rows(again, R.id.recycler));
        assertTrue(texts(again.findViewById(R.id.recycler), R.id.tv_content).get(0).startsWith("Smart alarm"));
    }
}
