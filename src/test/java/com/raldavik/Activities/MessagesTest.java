/*
 * Tests the inbox and sent-items screens using messages sent between two users of the test
 * service. sendAs logs in as the sender before sending, so the current user changes with each
 * call. A test must therefore log back in before reading its own inbox. list, row and tap are also
 * used by other test classes to open a list once it has a given number of rows, read a cell, and
 * open a row's detail.
 */
package com.raldavik.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.raldavik.BusinessLogic.BusinessLogic;
import com.raldavik.BusinessObject.SMSBO;
import com.raldavik.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import is.raldavik.freesms.R;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	String me;

	@Before
	public void logIn() throws Exception {
		Host.service();
		me = LoginTest.newUser("Rabia", "FEMALE");
	}

	static void sendAs(String cell, String to, String text) throws Exception {
		// Every newUser has the password pw; the message is then sent as this cell through
		// BusinessLogic, with a fixed user name.
		LoginTest.logIn(cell, "pw");
		SMSBO sms = new SMSBO();
		sms.setUserName("someone");
		sms.setMsg(text);
		sms.setReciepientNo(to);
		new BusinessLogic().SendSms(sms, RuntimeEnvironment.getApplication());
	}

	/** opens a list screen and waits until it shows this many rows */
	static <T extends ListActivity> T list(Class<T> screen, Intent intent, final int rows) throws Exception {
		// Waits until the adapter exists and holds exactly rows items, then lays the rows out so
		// getChildAt can reach them.
		final T list = Robolectric.buildActivity(screen, intent).setup().get();
		Host.waitFor(() -> list.getListAdapter() != null && list.getListAdapter().getCount() == rows);
		shadowOf(list.getListView()).populateItems();
		return list;
	}

	static String row(ListActivity list, int position, int id) {
		return ((TextView) list.getListView().getChildAt(position).findViewById(id)).getText().toString();
	}

	static Intent tap(ListActivity list, int position) {
		ListView view = list.getListView();
		// The position is also passed as the item id.
		view.performItemClick(view.getChildAt(position), position, position);
		return shadowOf(list).getNextStartedActivity();
	}

	@Test
	public void inboxListsOpensRepliesAndDeletes() throws Exception {
		Robolectric.buildActivity(Inbox.class).setup();
		// An empty inbox reports No Messages by toast.
		Host.waitFor(() -> "No Messages".equals(ShadowToast.getTextOfLatestToast()));

		// newUser and each sendAs leave Faisal logged in, so the next step logs me back in before
		// opening the inbox.
		String friend = LoginTest.newUser("Faisal", "MALE");
		sendAs(friend, me, "first");
		sendAs(friend, me, "second");
		LoginTest.logIn(me, "pw");
		Intent inboxAction = new Intent("com.raldavik.Activities.INBOX");
		assertEquals(Inbox.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(inboxAction, 0).activityInfo.name);
		Inbox inbox = list(Inbox.class, inboxAction, 2);
		assertEquals(friend, row(inbox, 1, R.id.txtviewname_inbox));
		assertEquals("second", row(inbox, 1, R.id.txtviewmsg_inbox));

		// Row 1 holds the second message; its detail screen is built from the intent the tap
		// started.
		EditSmsActivity sms = Robolectric.buildActivity(EditSmsActivity.class, tap(inbox, 1)).setup().get();
		assertEquals("second", ((TextView) sms.findViewById(R.id.txt_message)).getText().toString());
		assertEquals(friend, ((TextView) sms.findViewById(R.id.txt_message_number)).getText().toString());
		// Only the length of the date text is checked.
		assertEquals(19, ((TextView) sms.findViewById(R.id.txt_message_date)).length());
		Host.clickText(sms, "Reply");
		Intent reply = shadowOf(sms).getNextStartedActivity();
		assertEquals(SendSMS.class.getName(), reply.getComponent().getClassName());
		// Reply splits the sender's cell after three characters, so +923065550001 gives code 306
		// and number 5550001.
		assertEquals(friend.substring(3, 6), reply.getStringExtra("code"));
		assertEquals(friend.substring(6), reply.getStringExtra("number"));

		Host.clickText(sms, "Delete");
		MenuTest.click(MenuTest.dialog("Delete SMS"), AlertDialog.BUTTON_POSITIVE);
		assertEquals("com.raldavik.Activities.INBOX", AccountScreensTest.started(sms).getAction());
		assertEquals("Message deleted successfully.", ShadowToast.getTextOfLatestToast());
		// After the second message is deleted, the reopened inbox holds only first.
		inbox = list(Inbox.class, inboxAction, 1);
		assertEquals("first", row(inbox, 0, R.id.txtviewmsg_inbox));
		Host.clickText(inbox, "Refresh");
		// Intent does not override equals, so this holds only when Refresh starts the very intent
		// object the inbox was built with.
		assertEquals(inboxAction, shadowOf(inbox).getNextStartedActivity());
	}

	@Test
	public void sentItemsListAndDetails() throws Exception {
		Robolectric.buildActivity(SentItem.class).setup();
		Host.waitFor(() -> "no sent Items".equals(ShadowToast.getTextOfLatestToast()));

		String friend = LoginTest.newUser("Saad", "MALE");
		// Both messages are sent as me, so me is logged in when the list is opened, even though
		// newUser had switched to Saad.
		sendAs(me, friend, "to a user");
		sendAs(me, "+923009998887", "to a phone");
		SentItem sent = list(SentItem.class, new Intent(RuntimeEnvironment.getApplication(), SentItem.class), 2);
		assertEquals(friend, row(sent, 0, R.id.txtviewnumber));
		// A message to a registered user shows Delivered; one to an outside number shows Sent.
		assertEquals("Delivered", row(sent, 0, R.id.txtviewstatus));
		assertEquals("to a phone", row(sent, 1, R.id.txtviewmsg_inbox));
		assertEquals("Sent", row(sent, 1, R.id.txtviewstatus));

		SentItemDetailsActivity details = Robolectric.buildActivity(SentItemDetailsActivity.class, tap(sent, 1)).setup().get();
		assertEquals("to a phone", ((TextView) details.findViewById(R.id.txt_message)).getText().toString());
		assertEquals("+923009998887", ((TextView) details.findViewById(R.id.txt_message_number)).getText().toString());
		Host.clickText(sent, "Refresh");
		assertEquals(SentItem.class.getName(), shadowOf(sent).getNextStartedActivity().getComponent().getClassName());
	}
}
