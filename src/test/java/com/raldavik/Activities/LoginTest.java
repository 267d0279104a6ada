/*
 * Tests the Login screen: its launch intent and views, signing in with right and wrong passwords,
 * the remember-password option, and input checks that stop a login early. It also supplies helpers
 * that other screen tests use. typeAndLogin fills and submits the form, and logIn waits for the
 * menu to start. newUser signs up a new user through Host.signUp and logs in as them, and other
 * test classes call it from their @Before methods.
 */
package com.raldavik.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.raldavik.Host;
import com.raldavik.Utilities.Constants;
import com.raldavik.Utilities.Messages;
import com.raldavik.Utilities.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import is.raldavik.freesms.R;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void service() throws Exception {
		Host.service();
	}

	@Test
	public void startOpensLoginWithItsViews() {
		// The launcher intent for the app package must resolve to Login, so this checks the
		// manifest as well as the layout.
		Intent start = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("is.raldavik.freesms");
		assertEquals(Login.class.getName(), start.getComponent().getClassName());
		Login login = Robolectric.buildActivity(Login.class, start).setup().get();
		assertNotNull((EditText) login.findViewById(R.id.txt_cell_login));
		assertNotNull((EditText) login.findViewById(R.id.txt_password_login));
		assertNotNull((ImageButton) login.findViewById(R.id.btn_login_login));
		Spinner codes = (Spinner) login.findViewById(R.id.spinner1);
		// Asserts the spinner's item count and its default selection 300; typeAndLogin leaves that
		// default in place when no item matches.
		assertEquals(35, codes.getCount());
		assertEquals("300", codes.getSelectedItem().toString());
	}

	static Login typeAndLogin(String code, String number, String password, boolean remember) {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		Spinner codes = (Spinner) login.findViewById(R.id.spinner1);
		// Selects the spinner item equal to code; if none matches, the selection stays where it
		// was.
		for (int i = 0; i < codes.getCount(); i++)
			if (codes.getItemAtPosition(i).equals(code))
				codes.setSelection(i);
		((EditText) login.findViewById(R.id.txt_cell_login)).setText(number);
		((EditText) login.findViewById(R.id.txt_password_login)).setText(password);
		((CheckBox) login.findViewById(R.id.chk_password)).setChecked(remember);
		// Submits the form; a started MENU, a toast or an alert may come later, so each caller
		// waits or checks as its case needs.
		login.findViewById(R.id.btn_login_login).performClick();
		return login;
	}

	/** logs in through the Login screen and waits for the menu to be started */
	public static void logIn(String cell, String password) throws Exception {
		// Splits a cell such as +923065550000 into the code 306 (characters 3 to 5) and the number
		// 5550000 that the form takes.
		final Login login = typeAndLogin(cell.substring(3, 6), cell.substring(6), password, false);
		// Peeking leaves the start queued so the condition can be checked again; the get that
		// follows consumes it, so later getNextStartedActivity calls see only newer starts.
		Host.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		shadowOf(login).getNextStartedActivity();
	}

	/**
	 * Static and never reset, so numbers keep counting up between calls instead of restarting for
	 * each test.
	 */
	static int users = 0;

	/** a new verified user, logged in through the Login screen */
	public static String newUser(String name, String gender) throws Exception {
		// The first call gives +923065550000 and the next +923065550001.
		String cell = "+92306" + (5550000 + users++);
		Host.signUp(cell, "pw", name, gender, true);
		logIn(cell, "pw");
		return cell;
	}

	@Test
	public void rightPasswordOpensTheMenuWithTheProfileAndIsRemembered() throws Exception {
		Host.signUp("+923211234567", "secret1", "Ayesha", "FEMALE", true);
		final Login login = typeAndLogin("321", "1234567", "secret1", true);
		Host.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals("com.raldavik.Activities.MENU", shadowOf(login).getNextStartedActivity().getAction());
		assertEquals("Ayesha", UserManager.userBO.getUserName());
		assertEquals("FEMALE", UserManager.userBO.getUserGender());
		assertEquals("+923211234567", UserManager.userBO.getUserCellNumber());
		assertTrue(UserManager.userBO.getUserId() > 1);

		// remember was true, so a second Login opened afterwards comes pre-filled with the number,
		// password and selected code.
		Login again = Robolectric.buildActivity(Login.class).setup().get();
		assertEquals("1234567", ((EditText) again.findViewById(R.id.txt_cell_login)).getText().toString());
		assertEquals("secret1", ((EditText) again.findViewById(R.id.txt_password_login)).getText().toString());
		assertEquals("321", ((Spinner) again.findViewById(R.id.spinner1)).getSelectedItem());
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		Host.signUp("+923221234567", "secret2", "Bilal", "MALE", true);
		final Login login = typeAndLogin("322", "1234567", "wrong", false);
		// A wrong password ends in an alert rather than a toast, and no screen is started; the
		// password field and its saved preference both stay empty.
		assertEquals(Messages.AuthenticateUser.invalidMessage, Host.alert());
		assertNull(shadowOf(login).getNextStartedActivity());
		Login again = Robolectric.buildActivity(Login.class).setup().get();
		assertEquals("", ((EditText) again.findViewById(R.id.txt_password_login)).getText().toString());
		assertEquals("", storedPassword());
	}

	static String storedPassword() {
		// Reads the saved password with an empty default, so a password that was never saved and
		// an empty one look the same.
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(Constants.prefrences.PREF_PASSWORD, "");
	}

	@Test
	public void shortNumberEmptyPasswordAndNoNetworkCallNothing() throws Exception {
		// 12345 has only five digits and is refused with Invalid Number.
		Login login = typeAndLogin("300", "12345", "secret", false);
		assertEquals("Invalid Number", ShadowToast.getTextOfLatestToast());
		login = typeAndLogin("300", "1234567", "", false);
		assertEquals("Please enter Password", ShadowToast.getTextOfLatestToast());
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the login stops at the INTERNET toast.
		shadowOf(network).setActiveNetworkInfo(null);
		login = typeAndLogin("300", "1234567", "secret", false);
		assertEquals(Constants.Messages.INTERNET, ShadowToast.getTextOfLatestToast());
		// The pause and the main-looper idle let late posted work run, so the null checks show
		// that no alert appeared and no screen was started.
		Thread.sleep(100);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(shadowOf(login).getNextStartedActivity());
	}
}
