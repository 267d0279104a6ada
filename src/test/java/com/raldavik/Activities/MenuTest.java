/*
 * Tests the main menu a logged-in user reaches: its header, where each button leads, the first-run
 * and rating dialogs, the side drawer, the logout confirmation, the Facebook share path and the
 * background services the menu starts. Other test classes reuse the helpers here. dialog finds a
 * shown AlertDialog by title, and click presses a dialog button and drains the main looper. run
 * builds a service from the start request the menu made. Preferences such as UserLog, NotifyTime
 * and isnotification carry state between the menu and those services, and the tests read what the
 * Host test service recorded.
 */
package com.raldavik.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.raldavik.Dao.DBHelper;
import com.raldavik.Host;
import com.raldavik.Utilities.Constants;
import com.raldavik.Utilities.ExceptionService;
import com.raldavik.Utilities.FacebookHandler;
import com.raldavik.Utilities.NotificationService;
import com.raldavik.Utilities.UserLogService;
import com.raldavik.Utilities.UtilityManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.simonvt.menudrawer.MenuDrawer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import is.raldavik.freesms.R;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * Cell number of this test's user, used to find its own records among everything the service
	 * received.
	 */
	String cell;

	@Before
	public void logIn() throws Exception {
		Host.service();
		cell = LoginTest.newUser("Hina", "FEMALE");
	}

	/** opens the menu as Login does, through the MENU action */
	static MenuActivity menu() {
		// Built from the action as Login starts it, which also checks that the manifest maps MENU
		// to MenuActivity.
		Intent intent = new Intent("com.raldavik.Activities.MENU");
		assertEquals(MenuActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		return Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
	}

	/**
	 * Titles of AlertDialogs still showing, in the order getShownDialogs gives them; dismissed
	 * dialogs are skipped.
	 */
	static List<String> dialogTitles() {
		List<String> titles = new ArrayList<String>();
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog instanceof AlertDialog && dialog.isShowing())
				titles.add(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()));
		return titles;
	}

	/**
	 * Returns the first recorded AlertDialog with this title, showing or not, or null;
	 * ShadowDialog.reset between steps keeps an older dialog with the same title from being
	 * returned.
	 */
	static AlertDialog dialog(String title) {
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog instanceof AlertDialog && title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle())))
				return (AlertDialog) dialog;
		return null;
	}

	static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling the main looper runs what the button posted, so its toast or started activity is
		// visible to the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String opens(MenuActivity menu, int button) {
		menu.findViewById(button).performClick();
		Intent next = shadowOf(menu).getNextStartedActivity();
		// Returns the started class name, or the data URI for intents with no component, such as
		// store and web links.
		return next.getComponent() != null ? next.getComponent().getShortClassName() : next.getDataString();
	}

	@Test
	public void menuShowsTheUserAndEachButtonOpensItsScreen() {
		MenuActivity menu = menu();
		assertEquals("Hina", ((TextView) menu.findViewById(R.id.tvPersonName)).getText().toString());
		// The header image is checked by the drawable it was made from, mrs for this FEMALE user.
		assertEquals(R.drawable.mrs, shadowOf(menu.findViewById(R.id.ivPerson).getBackground()).getCreatedFromResId());
		assertEquals("com.raldavik.Activities.Contacts", opens(menu, R.id.btn_contacts));
		assertEquals("com.raldavik.Activities.Inbox", opens(menu, R.id.btn_inbox));
		assertEquals("com.raldavik.Activities.SendSMS", opens(menu, R.id.btn_send_sms));
		assertEquals("com.raldavik.Activities.SentItem", opens(menu, R.id.btn_sent_items));
		assertEquals("com.raldavik.Activities.ProfileActivity", opens(menu, R.id.btn_profile));
		assertEquals("com.raldavik.Activities.SettingsActivity", opens(menu, R.id.btn_settings));
		assertEquals("com.raldavik.Activities.MoreAppsActivity", opens(menu, R.id.btn_more_apps));
		assertEquals("http://textservice.example/premium-packages.aspx", opens(menu, R.id.btn_premium));
		assertEquals("market://details?id=com.sms.punch.collection", opens(menu, R.id.btn_sms_collection));
	}

	@Test
	public void firstRunDialogsShowOnceAndTheRateDialogFollowsItsCounter() {
		MenuActivity menu = menu();
		// The first visit shows three dialogs; after a negative answer to Please!!!!, visits 2 to
		// 5 show none, visit 6 shows it alone, and after its positive button no later visit shows
		// it.
		assertTrue(dialogTitles().contains("Whats New !!!"));
		assertTrue(dialogTitles().contains("Instructions"));
		assertTrue(dialogTitles().contains("Please!!!!"));
		click(dialog("Please!!!!"), AlertDialog.BUTTON_NEGATIVE);
		for (int visit = 2; visit <= 5; visit++) {
			// Clearing recorded dialogs before each visit makes dialogTitles report only what this
			// visit showed.
			ShadowDialog.reset();
			menu = menu();
			assertEquals("visit " + visit, new ArrayList<String>(), dialogTitles());
		}
		ShadowDialog.reset();
		menu = menu();
		assertEquals(List.of("Please!!!!"), dialogTitles());
		click(dialog("Please!!!!"), AlertDialog.BUTTON_POSITIVE);
		assertEquals(Constants.Messages.URI.raldavikApp, shadowOf(menu).getNextStartedActivity().getDataString());
		ShadowDialog.reset();
		menu();
		assertEquals(new ArrayList<String>(), dialogTitles());
	}

	@Test
	public void drawerOpensClosesAndNavigates() {
		MenuActivity menu = menu();
		View view = menu.findViewById(R.id.cbMenuDrawer);
		// Climbs from the checkbox through its parents to the enclosing MenuDrawer so its state
		// can be read.
		while (!(view instanceof MenuDrawer))
			view = (View) view.getParent();
		MenuDrawer drawer = (MenuDrawer) view;
		menu.findViewById(R.id.cbMenuDrawer).performClick();
		// Two seconds of main-looper time let the open animation finish before the state is read;
		// the close below needs the same.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		assertEquals(MenuDrawer.STATE_OPEN, drawer.getDrawerState());
		assertTrue(((CheckBox) menu.findViewById(R.id.cbMenuDrawer)).isChecked());
		menu.findViewById(R.id.btnHome).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		assertEquals(MenuDrawer.STATE_CLOSED, drawer.getDrawerState());
		assertFalse(((CheckBox) menu.findViewById(R.id.cbMenuDrawer)).isChecked());
		assertEquals("com.raldavik.Activities.Inbox", opens(menu, R.id.btnInbox));
		assertEquals("com.raldavik.Activities.SettingsActivity", opens(menu, R.id.btnSettings));
	}

	/**
	 * Confirms the Logout Alert, checks that it returns to Login with FLAG_ACTIVITY_CLEAR_TOP set,
	 * then clears dialogs so the next call finds the next alert and not this one.
	 */
	static void continueLogout(MenuActivity menu) {
		AlertDialog logout = dialog("Logout Alert!");
		assertEquals(Constants.Messages.MenuBack, shadowOf(logout).getMessage());
		click(logout, AlertDialog.BUTTON_POSITIVE);
		Intent login = shadowOf(menu).getNextStartedActivity();
		assertEquals(Login.class.getName(), login.getComponent().getClassName());
		assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		ShadowDialog.reset();
	}

	@Test
	public void logoutAsksFirstFromTheButtonTheBackKeyAndTheOptionsMenu() {
		MenuActivity menu = menu();
		// Clears the first-run dialogs so only logout alerts are searched.
		ShadowDialog.reset();
		menu.findViewById(R.id.btn_logout).performClick();
		continueLogout(menu);
		// The back key and the options-menu item must raise the same alert as the button.
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		continueLogout(menu);
		shadowOf(menu).clickMenuItem(R.id.itm_logout);
		continueLogout(menu);
	}

	@Test
	public void shareReachesFacebookWhichSignsNobodyInNorPosts() throws Exception {
		MenuActivity menu = menu();
		menu.findViewById(R.id.btnFBShare).performClick();
		click(dialog("Share on Facebook"), AlertDialog.BUTTON_POSITIVE);
		// With no saved session the share stops at the authentication-cancelled toast.
		assertEquals("Authentication with Facebook cancelled!", ShadowToast.getTextOfLatestToast());

		// a session kept from before, and an earlier post that went through: this post fails, and says so
		RuntimeEnvironment.getApplication().getSharedPreferences("facebook-credentials", 0).edit().putString("access_token", "kept").commit();
		FacebookHandler.post = true;
		ShadowDialog.reset();
		menu.findViewById(R.id.btnFBShare).performClick();
		click(dialog("Share on Facebook"), AlertDialog.BUTTON_POSITIVE);
		Host.waitFor(() -> Constants.Messages.fbPostFailed.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** the start of a background service that the menu asked for, or null */
	static Intent started(Class<? extends Service> type) {
		Application app = RuntimeEnvironment.getApplication();
		Intent started;
		// Takes started services off the queue until one of the given type appears; those taken
		// before it are dropped, so a later call sees only starts not yet consumed.
		while ((started = shadowOf(app).getNextStartedService()) != null)
			if (started.getComponent().getClassName().equals(type.getName()))
				return started;
		return null;
	}

	static Service run(Class<? extends Service> type) {
		Intent started = started(type);
		assertNotNull(type.getSimpleName() + " was not started", started);
		// Only create() is run on the built service.
		return Robolectric.buildService(type, started).create().get();
	}

	@Test
	public void installRecordIsSentOnce() throws Exception {
		menu();
		run(UserLogService.class);
		// UserLog reads as true while missing, so the wait ends only once the service has written
		// false.
		Host.waitFor(() -> !PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean(Constants.prefrences.UserLog, true));
		boolean received = false;
		// One install record with this cell and that exact mobile string is enough.
		for (org.ksoap2.serialization.SoapObject install : Host.service.installs)
			received |= cell.equals(install.getProperty("cell").toString()) && "Android 1.1.2 - 14".equals(install.getProperty("mobile").toString());
		assertTrue(received);
		menu();
		// A second menu must not start UserLogService again once the flag is false.
		assertNull(started(UserLogService.class));
	}

	@Test
	public void loggedExceptionsAreSentAndMarked() throws Exception {
		final android.content.Context app = RuntimeEnvironment.getApplication();
		// FirstTime is seeded to 2 before the menu opens, as the notification test below also
		// does.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Constants.prefrences.FirstTime, "2").commit();
		UtilityManager.LogException("Inbox - onCreate\nboom " + cell, app, new IllegalStateException("boom"), "Inbox");
		// One logged exception is stored locally before the menu starts the service.
		assertEquals(1, new DBHelper(app).getExceptions().length);
		menu();
		run(ExceptionService.class);
		// getExceptions gives null rather than an empty array when it has nothing to return, as
		// the notification test also asserts; here the wait ends once the logged row is no longer
		// returned.
		Host.waitFor(() -> new DBHelper(app).getExceptions() == null);
		boolean received = false;
		for (org.ksoap2.serialization.SoapObject exception : Host.service.exceptions)
			received |= exception.getProperty("message").toString().startsWith("Inbox - onCreate\nboom " + cell);
		assertTrue(received);
	}

	@Test
	public void noNewNotificationLogsNoException() throws Exception {
		final android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// notificationid is set to Long.MAX_VALUE before the service runs; the test then expects
		// no notification flag and no logged exception.
		prefs.edit().putString(Constants.prefrences.FirstTime, "2").putLong("notificationid", Long.MAX_VALUE).commit();
		menu();
		run(NotificationService.class);
		// NotifyTime being written marks that the service has finished its check.
		Host.waitFor(() -> prefs.getString(Constants.prefrences.NotifyTime, null) != null);
		assertFalse(prefs.getBoolean("isnotification", false));
		assertNull(new DBHelper(RuntimeEnvironment.getApplication()).getExceptions());
	}

	@Test
	public void newestNotificationIsStoredThenShownOnTheNextMenu() throws Exception {
		// The service gets one notification whose text carries this user's cell, so the dialog
		// text can later be tied to this test.
		Host.service.addNotification("Try FreeSMS Pro " + cell, "market://details?id=pro", Host.service.url("icon/1.png"));
		menu();
		run(NotificationService.class);
		final android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		Host.waitFor(() -> prefs.getString(Constants.prefrences.NotifyTime, null) != null);
		assertTrue(prefs.getBoolean("isnotification", false));
		// The notification image is expected under external storage at this fixed path.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "saved_images/Image888.png").exists());
		ShadowDialog.reset();
		MenuActivity menu = menu();
		// The next menu shows the stored notification in this dialog; its positive button opens
		// the link and clears isnotification.
		AlertDialog shown = dialog("Advetisement");
		assertNotNull(shown);
		assertEquals("Try FreeSMS Pro " + cell, ((TextView) shown.findViewById(R.id.txt_notify)).getText().toString());
		click(shown, AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=pro", shadowOf(menu).getNextStartedActivity().getDataString());
		assertFalse(prefs.getBoolean("isnotification", true));
	}
}
