/*
 * Runs the SMS composer (SendSMS), its progress screen and its result screen under Robolectric
 * against the service replacement that Host starts, with the user made by LoginTest.newUser kept
 * in sender. The helpers build on each other. compose opens SendSMS with the given extras and
 * waits for its character counter. fill picks the code, types number, message and answer, and
 * presses send. send then builds SendSMSProgress from the intent the composer started and waits
 * for its result layout. Tests check the screens' views, the toasts and dialogs Robolectric
 * records, and the sent items and inbox BusinessLogic reads back.
 */
package com.raldavik.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.raldavik.BusinessLogic.BusinessLogic;
import com.raldavik.BusinessObject.ContactBO;
import com.raldavik.BusinessObject.InboxInfoBO;
import com.raldavik.BusinessObject.SentItemsInfoBO;
import com.raldavik.Host;
import com.raldavik.Utilities.Constants;
import com.raldavik.Utilities.Messages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import is.raldavik.freesms.R;

@RunWith(RobolectricTestRunner.class)
public class SendSMSTest {

	/**
	 * Name returned by LoginTest.newUser; tests log in with it, mark it paid, send as it, and
	 * compare it with the sender shown in another user's inbox.
	 */
	String sender;

	@Before
	public void logIn() throws Exception {
		// Called before newUser so that the user is made against the service replacement.
		Host.service();
		sender = LoginTest.newUser("Kamran", "MALE");
	}

	/** opens the composer with the extras the menu (or a reply) gives, once the profile is loaded */
	static SendSMS compose(boolean isreply, String code, String number) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendSMS.class);
		// menu is always the opposite of isreply, so a composer is opened either as a reply or
		// from the menu, never as both.
		intent.putExtra("isreply", isreply);
		intent.putExtra("menu", !isreply);
		// code and number may be null; replyPrefillsTheSendersCodeAndNumber shows that when given
		// they fill the dropdown and the number field.
		intent.putExtra("code", code);
		intent.putExtra("number", number);
		final SendSMS composer = Robolectric.buildActivity(SendSMS.class, intent).setup().get();
		// The counter stays empty until the profile has loaded, so waiting here keeps tests from
		// reading the counter or captcha too early; a free user's counter then reads 110.
		Host.waitFor(() -> ((TextView) composer.findViewById(R.id.txt_msgcounter)).length() > 0);
		return composer;
	}

	static void fill(SendSMS composer, String code, String number, String message, String answer) {
		AccountScreensTest.select(composer, R.id.dropdown, code);
		AccountScreensTest.type(composer, R.id.txt_phoneNumber_account, number);
		AccountScreensTest.type(composer, R.id.txt_msg_account, message);
		AccountScreensTest.type(composer, R.id.edit_answer, answer);
		// The click comes last so that the send sees all four fields; callers pass empty or wrong
		// values on purpose to reach each toast.
		composer.findViewById(R.id.btn_send_account).performClick();
	}

	/** sends through the progress screen and returns it with the service's answer */
	static SendSMSProgress send(SendSMS composer, String code, String number, String message) throws Exception {
		// Canswer is the solution of the captcha on screen (the wrong-answer test adds one to it
		// to fail), so this send gets past the captcha check.
		fill(composer, code, number, message, composer.Canswer);
		Intent progress = AccountScreensTest.started(composer);
		// The typed message reaches the progress screen as its msg extra.
		assertEquals(message, progress.getStringExtra("msg"));
		final SendSMSProgress screen = Robolectric.buildActivity(SendSMSProgress.class, progress).setup().get();
		// Building the progress screen from the started intent is what sends; the result layout
		// turns visible once the service has answered.
		Host.waitFor(() -> screen.findViewById(R.id.llResult).getVisibility() == View.VISIBLE);
		return screen;
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void freeUserSendsToAnotherUserThroughTheCaptcha() throws Exception {
		// Unlike the sign-up in unverifiedSenderIsToldToVerifyFirst, this one passes true, and
		// this user can be sent to. The returned name is also the number used below.
		String friend = Host.signUp("+923136667777", "pw", "Friend", "MALE", true);
		LoginTest.logIn(sender, "pw");
		SendSMS composer = compose(false, null, null);
		// The counter starts at the free limit of 110 characters; the premium test expects 260.
		assertEquals("110", text(composer, R.id.txt_msgcounter));
		assertEquals(View.VISIBLE, composer.findViewById(R.id.lnrcaptcha).getVisibility());
		AccountScreensTest.type(composer, R.id.txt_msg_account, "Hi");
		// The counter reads typed length over limit: "Hi" gives 2 / 110.
		assertEquals("2 / 110", text(composer, R.id.txt_msgcounter));

		// Code 313 and number 6667777 join to +923136667777, the friend's number, so the message
		// lands in that user's inbox.
		SendSMSProgress progress = send(composer, "313", "6667777", "Salam from Kamran");
		assertEquals("Your message has been sent to " + friend + ".", text(progress, R.id.txt_result));
		// The limit line stays hidden on an ordinary send.
		assertEquals(View.GONE, progress.findViewById(R.id.txt_result_limit).getVisibility());
		progress.findViewById(R.id.btn_chkstatus).performClick();
		// Check status opens SentItem; send more below opens a fresh composer.
		assertEquals(SentItem.class.getName(), shadowOf(progress).getNextStartedActivity().getComponent().getClassName());
		progress.findViewById(R.id.btn_sendmore).performClick();
		assertEquals(SendSMS.class.getName(), shadowOf(progress).getNextStartedActivity().getComponent().getClassName());

		// Sent items are read for whoever is logged in, so the sender's side is checked before
		// switching login to the friend for the inbox.
		SentItemsInfoBO[] sent = new BusinessLogic().getUserSentItems(RuntimeEnvironment.getApplication());
		assertEquals(friend, sent[0].getDestinationNumber());
		assertEquals("Salam from Kamran", sent[0].getMessage());
		LoginTest.logIn(friend, "pw");
		InboxInfoBO[] inbox = new BusinessLogic().getUserInbox(RuntimeEnvironment.getApplication());
		assertEquals(sender, inbox[0].getSenderName());
		assertEquals("Salam from Kamran", inbox[0].getMessage());

		LoginTest.logIn(sender, "pw");
		// A new composer after a send prefills the last code and number used, 313 and 6667777.
		composer = compose(false, null, null);
		assertEquals("313", ((Spinner) composer.findViewById(R.id.dropdown)).getSelectedItem());
		assertEquals("6667777", text(composer, R.id.txt_phoneNumber_account));
	}

	@Test
	public void captchaRefreshWrongAnswerAndEmptyFieldsSendNothing() throws Exception {
		SendSMS composer = compose(false, null, null);
		ImageView captcha = (ImageView) composer.findViewById(R.id.imageView1);
		Drawable before = captcha.getDrawable();
		assertNotNull(before);
		composer.findViewById(R.id.btn_refresh).performClick();
		// Refresh must replace the captcha image, so the drawable differs from the one seen
		// before.
		assertNotEquals(before, captcha.getDrawable());

		// Canswer is numeric, so adding one gives an answer that cannot match; 7 would become 8.
		String wrong = String.valueOf(Integer.parseInt(composer.Canswer) + 1);
		before = captcha.getDrawable();
		fill(composer, "300", "1234567", "Hello", wrong);
		assertEquals(Constants.Messages.CaptchaError, ShadowToast.getTextOfLatestToast());
		// A wrong answer clears the answer field and draws a new captcha.
		assertEquals("", text(composer, R.id.edit_answer));
		assertNotEquals(before, captcha.getDrawable());

		// Each of the next three sends leaves out or breaks one field: no number, no message, then
		// a five-digit number where seven digits pass elsewhere.
		fill(composer, "300", "", "Hello", composer.Canswer);
		assertEquals(Messages.Account.missingReceipient, ShadowToast.getTextOfLatestToast());
		fill(composer, "300", "1234567", "", composer.Canswer);
		assertEquals(Messages.Account.missingMsg, ShadowToast.getTextOfLatestToast());
		fill(composer, "300", "12345", "Hello", composer.Canswer);
		assertEquals("Invalid Number", ShadowToast.getTextOfLatestToast());
		// The short pause gives a late start a chance to show before asserting that none of these
		// four tries opened another screen.
		Thread.sleep(100);
		assertNull(shadowOf(composer).getNextStartedActivity());
	}

	@Test
	public void pastTheFreeDailyLimitTheLimitDialogShows() throws Exception {
		// Five earlier sends are enough to pass the free daily limit, so the sixth below gets the
		// limit answer.
		for (int i = 0; i < 5; i++)
			MessagesTest.sendAs(sender, "+923009990000", "number " + i);
		SendSMSProgress progress = send(compose(false, null, null), "300", "9990000", "one more");
		assertTrue(text(progress, R.id.txt_result).contains("Limit"));
		assertEquals(View.VISIBLE, progress.findViewById(R.id.txt_result_limit).getVisibility());
		assertEquals("Daily SMS Sending App Limit Over", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		progress.findViewById(R.id.btn_sendmore).performClick();
		// Past the limit, send more opens the data URI set on the intent rather than a new
		// composer.
		assertEquals("http://www.freetexting.example", shadowOf(progress).getNextStartedActivity().getDataString());
	}

	@Test
	public void premiumUserGets260CharactersAndNoCaptcha() throws Exception {
		// The paid flag is set before logging in, and the composer then shows the premium limit
		// and no captcha.
		Host.service.setPaid(sender, 1);
		LoginTest.logIn(sender, "pw");
		SendSMS composer = compose(false, null, null);
		assertEquals("260", text(composer, R.id.txt_msgcounter));
		assertEquals(View.GONE, composer.findViewById(R.id.lnrcaptcha).getVisibility());
		// An empty answer still sends because the captcha is hidden for this user.
		fill(composer, "300", "9990001", "no sum to solve", "");
		Intent progress = AccountScreensTest.started(composer);
		// 300 and 9990001 are joined into the international form +923009990001.
		assertEquals("+923009990001", progress.getStringExtra("number"));
	}

	/**
	 * Fake phone book: every query returns the same two rows whatever the URI, projection,
	 * selection or order, and the write methods change nothing.
	 */
	public static class PhoneBook extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor phones = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
					ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER });
			// The numbers are written with a dash and with spaces so that the picker's clean-up is
			// tested; Nadia's turns into +923451112223 below.
			phones.addRow(new Object[] { "Kashif", 1, "0321-7654321" });
			phones.addRow(new Object[] { "Nadia", 2, "+92 345 1112223" });
			return phones;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Looks the view up in the latest dialog, which is the chooser that the contacts radio button
	 * opens.
	 */
	static TextView choice(int id) {
		Dialog chooser = ShadowDialog.getLatestDialog();
		return (TextView) chooser.findViewById(id);
	}

	@Test
	public void recipientComesFromThePhoneOrTheAppContacts() throws Exception {
		// Registering under the contacts authority sends the app's contact queries to PhoneBook.
		Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
		SendSMS composer = compose(false, null, null);
		composer.findViewById(R.id.rbtn_phonecontacts).performClick();
		choice(R.id.tvPhoneConatcts).performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(composer).getNextStartedActivityForResult();
		// 786 is the request code the composer uses for the contact picker; receiveResult below
		// answers that request.
		assertEquals(786, started.requestCode);
		Intent pick = started.intent;
		assertEquals(CategoriesActivity.class.getName(), pick.getComponent().getClassName());

		final CategoriesActivity phoneBook = Robolectric.buildActivity(CategoriesActivity.class, pick).setup().get();
		final ListView list = phoneBook.getListView();
		// Wait until both PhoneBook rows are in the list before filtering.
		Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		((EditText) phoneBook.findViewById(R.id.edt_search)).setText("na");
		// Typing na leaves one row: the filter ignores case, so Nadia matches and Kashif does not.
		assertEquals(1, list.getAdapter().getCount());
		// Item views exist only after populating, and performItemClick needs the child view.
		shadowOf(list).populateItems();
		list.performItemClick(list.getChildAt(0), 0, 0);
		// The picker answers with result code 1, not Activity.RESULT_OK.
		assertEquals(1, shadowOf(phoneBook).getResultCode());
		Intent chosen = shadowOf(phoneBook).getResultIntent();
		assertEquals("+923451112223", chosen.getStringExtra("number"));
		shadowOf(composer).receiveResult(pick, 1, chosen);
		// +923451112223 splits into code 345 and number 1112223 once +92 is dropped.
		assertEquals("345", ((Spinner) composer.findViewById(R.id.dropdown)).getSelectedItem());
		assertEquals("1112223", text(composer, R.id.txt_phoneNumber_account));

		ContactBO mate = new ContactBO();
		mate.setContactName("Mate");
		mate.setMobileNumber("+923337778889");
		mate.setEmail("mate@mail.example");
		new BusinessLogic().AddUserContacts(mate, RuntimeEnvironment.getApplication());
		composer.findViewById(R.id.rbtn_phonecontacts).performClick();
		choice(R.id.tvApplicationConatcts).performClick();
		final Spinner contacts = (Spinner) composer.findViewById(R.id.drp_contacts);
		Host.waitFor(() -> contacts.getAdapter() != null);
		assertEquals(View.VISIBLE, contacts.getVisibility());
		// The main looper must be idled so the selection listener runs and copies the contact into
		// the fields; +923337778889 gives 333 and 7778889.
		contacts.setSelection(0);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("333", ((Spinner) composer.findViewById(R.id.dropdown)).getSelectedItem());
		assertEquals("7778889", text(composer, R.id.txt_phoneNumber_account));
	}

	@Test
	public void replyPrefillsTheSendersCodeAndNumber() throws Exception {
		SendSMS composer = compose(true, "337", "1212121");
		assertEquals("337", ((Spinner) composer.findViewById(R.id.dropdown)).getSelectedItem());
		assertEquals("1212121", text(composer, R.id.txt_phoneNumber_account));
	}

	@Test
	public void unverifiedSenderIsToldToVerifyFirst() throws Exception {
		String unverified = Host.signUp("+923147770000", "pw", "New", "MALE", false);
		LoginTest.logIn(unverified, "pw");
		SendSMS composer = compose(false, null, null);
		fill(composer, "300", "9990002", "hello", composer.Canswer);
		// Sending is started by building the progress screen, as in send, but without waiting for
		// a result layout.
		final SendSMSProgress progress = Robolectric.buildActivity(SendSMSProgress.class, AccountScreensTest.started(composer)).setup().get();
		assertEquals(Messages.BannedUser.verifyMessage, Host.alert());
		// An unverified sender is sent to Login instead of getting a result.
		assertEquals(Login.class.getName(), shadowOf(progress).getNextStartedActivity().getComponent().getClassName());
		// With no sent items at all, getUserSentItems gives null, not an empty array.
		assertEquals(null, new BusinessLogic().getUserSentItems(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void withTheServiceOutOfReachTheComposerStaysAndTheSendSaysItFailed() throws Exception {
		// a profile that can't be loaded used to end the whole app
		Host.offline(() -> assertEquals("110", text(compose(false, null, null), R.id.txt_msgcounter)));
		// The composer is made while the service is reachable so that fill and started work; only
		// the progress screen runs offline.
		SendSMS composer = compose(false, null, null);
		fill(composer, "300", "9990003", "lost on the way", composer.Canswer);
		final Intent sending = AccountScreensTest.started(composer);
		Host.offline(() -> {
			final SendSMSProgress progress = Robolectric.buildActivity(SendSMSProgress.class, sending).setup().get();
			Host.waitFor(() -> progress.findViewById(R.id.llResult).getVisibility() == View.VISIBLE);
			// The progress screen shows the send error in its result text and does not end the
			// activity.
			assertEquals(Messages.Utility.SendSmsError, text(progress, R.id.txt_result));
		});
	}

	@Test
	public void resultScreenShowsTheAnswerItWasGiven() {
		// The intent carries what the progress screen would pass on: the service's answer, the
		// number and the user name.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendSMSResult.class);
		intent.putExtra("msg", "Daily Limit reached");
		intent.putExtra("number", "+923001234567");
		intent.putExtra("username", "Kamran");
		SendSMSResult result = Robolectric.buildActivity(SendSMSResult.class, intent).setup().get();
		assertEquals("Daily Limit reached", text(result, R.id.txt_result));
		// An answer containing Limit is enough for the limit line and the limit dialog here as
		// well.
		assertEquals(View.VISIBLE, result.findViewById(R.id.txt_result_limit).getVisibility());
		assertEquals("Daily SMS Sending App Limit Over", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		result.findViewById(R.id.btn_chkstatus).performClick();
		assertEquals(SentItem.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
	}
}
