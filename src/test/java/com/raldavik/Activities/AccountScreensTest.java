/*
 * Robolectric tests that drive the account screens end to end against the Host test service:
 * sign-up, verification, resending the code and the forgotten password screen. Each test fills
 * form fields through helpers and clicks a button, then uses Host.waitFor to wait for the next
 * started activity or for a result text to become visible, since the screens answer
 * asynchronously. The assertions read back the SMS recorded in Host.service's outbox and the codes
 * found through Host.lastCode. The helpers build on each other: cellForm opens a screen from its
 * Login link, and verify, resend and forgot build on cellForm.
 */
package com.raldavik.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.raldavik.Host;
import com.raldavik.Utilities.Constants;
import com.raldavik.Utilities.Messages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import is.raldavik.freesms.R;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

	/**
	 * Runs before each test, so every test below can read Host.service's outbox and the codes it
	 * issued.
	 */
	@Before
	public void service() throws Exception {
		Host.service();
	}

	/**
	 * Writes the text straight into the view found by id; an id missing from the layout makes
	 * setText throw NullPointerException.
	 */
	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/**
	 * Matches by equality with the adapter item, so item must be the exact string the spinner
	 * holds; with no match nothing changes, and with duplicates the last match wins.
	 */
	static void select(Activity activity, int id, String item) {
		Spinner spinner = (Spinner) activity.findViewById(id);
		for (int i = 0; i < spinner.getCount(); i++)
			if (spinner.getItemAtPosition(i).equals(item))
				spinner.setSelection(i);
	}

	/** waits for the activity to start another, and returns what it started */
	static Intent started(final Activity activity) throws Exception {
		// Polls with peek so the intent stays queued, then takes it with getNextStartedActivity,
		// which removes it.
		Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** follows a link of the Login screen */
	static Intent fromLogin(int link) {
		// Login is built fresh on each call and the started intent is returned without waiting, so
		// the link must start its screen at once on click.
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		login.findViewById(link).performClick();
		return shadowOf(login).getNextStartedActivity();
	}

	/** opens a result screen and waits for the service's answer */
	static TextView answer(Class<? extends Activity> screen, Intent intent) throws Exception {
		// The screen is built with the intent its form started, and its answer view is only
		// visible once the service has replied.
		final Activity result = Robolectric.buildActivity(screen, intent).setup().get();
		final TextView answer = (TextView) result.findViewById(R.id.txt_verifyresult);
		Host.waitFor(() -> answer.getVisibility() == View.VISIBLE);
		return answer;
	}

	/**
	 * Fills every sign-up field, with a fixed name, gender, city and country, then presses
	 * register; code must be an entry of the dropdown, and licence sets the agreement checkbox.
	 */
	static Signup signupForm(String code, String number, String password, String confirm, String email, String dob, boolean licence) {
		Signup signup = Robolectric.buildActivity(Signup.class, fromLogin(R.id.txt_signup)).setup().get();
		type(signup, R.id.txt_name2, "Sana");
		select(signup, R.id.dropdown, code);
		type(signup, R.id.txt_cell, number);
		type(signup, R.id.txt_password, password);
		type(signup, R.id.edit_cnfrm_password, confirm);
		type(signup, R.id.txt_email, email);
		type(signup, R.id.txt_dob, dob);
		select(signup, R.id.gender, "FEMALE");
		type(signup, R.id.txt_city, "Karachi");
		type(signup, R.id.txt_country, "Pakistan");
		((CheckBox) signup.findViewById(R.id.checkBox1)).setChecked(licence);
		signup.findViewById(R.id.btn_register).performClick();
		return signup;
	}

	@Test
	public void signUpCreatesTheAccountOnceAndOffersToVerify() throws Exception {
		// Number 7654321 under code 333 is expected to become +923337654321, for which lastCode
		// must then find a code.
		Signup signup = signupForm("333", "7654321", "pw", "pw", "sana@mail.example", "05/17/1995", true);
		Intent result = started(signup);
		assertEquals(SignupResultActivity.class.getName(), result.getComponent().getClassName());
		SignupResultActivity screen = Robolectric.buildActivity(SignupResultActivity.class, result).setup().get();
		assertTrue(((TextView) screen.findViewById(R.id.txt_signupresponse)).getText().toString().startsWith("Registered successfully."));
		assertTrue(Host.lastCode("+923337654321") != null);
		screen.findViewById(R.id.btn_verify).performClick();
		assertEquals(VerifyAccountActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		// Submitting the same form a second time must be refused with a toast and must start no
		// screen.
		final Signup again = signupForm("333", "7654321", "pw", "pw", "sana@mail.example", "05/17/1995", true);
		Host.waitFor(() -> "Already Registered".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(again).getNextStartedActivity());
		// Back on the sign-up screen must lead to Login, and the policy link must start a view of
		// the policy page.
		again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Login.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		again.findViewById(R.id.policy).performClick();
		assertEquals("http://sms-portal.example/policy.aspx", shadowOf(again).getNextStartedActivity().getDataString());
	}

	@Test
	public void signUpChecksShowTheirMessageAndSendNothing() throws Exception {
		// Each row holds the number, password, confirmation, email, date of birth and expected
		// toast; each row breaks exactly one check.
		String[][] forms = {
				{ "1234567", "pw", "other", "a@mail.example", "01/01/1990", "Password did not matched with confirm password" },
				{ "1234567", "pw", "pw", "not-an-email", "01/01/1990", "Invalid Email" },
				{ "12345", "pw", "pw", "a@mail.example", "01/01/1990", "Invalid Number" },
				{ "1234567", "pw", "pw", "a@mail.example", "1990-01-01", Constants.Messages.InvalidDOB },
				{ "1234567", "", "", "a@mail.example", "01/01/1990", Constants.Messages.Nullfields } };
		for (String[] form : forms) {
			Signup signup = signupForm("345", form[0], form[1], form[2], form[3], form[4], true);
			assertEquals(form[5], ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(signup).getNextStartedActivity());
		}
		Signup signup = signupForm("345", "1234567", "pw", "pw", "a@mail.example", "01/01/1990", false);
		assertEquals("Please Accept Licence Agreement Terms", ShadowToast.getTextOfLatestToast());
		// The pause gives any background request time to start a screen or issue a code, so the
		// nulls below show that nothing was sent.
		Thread.sleep(200);
		assertNull(shadowOf(signup).getNextStartedActivity());
		// No code for +923451234567 shows that none of the refused forms with that number reached
		// the service.
		assertNull(Host.lastCode("+923451234567"));
	}

	/** opens a screen from its Login link and types the cell number */
	static <T extends Activity> T cellForm(Class<T> screen, int link, String code, int cellField, String number) {
		T form = Robolectric.buildActivity(screen, fromLogin(link)).setup().get();
		select(form, R.id.dropdown, code);
		type(form, cellField, number);
		return form;
	}

	/**
	 * Opens the verification screen from Login, types the code, presses verify and returns the
	 * intent the screen started.
	 */
	static Intent verify(String code, String number, String verificationCode) throws Exception {
		VerifyAccountActivity screen = cellForm(VerifyAccountActivity.class, R.id.txt_verifyaccount, code, R.id.txt_cell_verifyAccount, number);
		type(screen, R.id.txt_code_verifyAccount, verificationCode);
		screen.findViewById(R.id.btn_verify_verifyAccount).performClick();
		return started(screen);
	}

	@Test
	public void verifyTakesTheSentCodeAndRefusesAWrongOne() throws Exception {
		Host.signUp("+923011111111", "pw", "Zara", "FEMALE", false);
		String code = Host.lastCode("+923011111111");
		// The wrong code is chosen to differ from the real one: 0000, or 1111 when the real code
		// is 0000.
		assertEquals("Invalid verification code.", answer(VerifyAccountResult.class, verify("301", "1111111", code.equals("0000") ? "1111" : "0000")).getText().toString());
		assertEquals("Your account has been verified.", answer(VerifyAccountResult.class, verify("301", "1111111", code)).getText().toString());

		// Built without an intent, so the cell field starts empty and the missing-cell dialog
		// appears first; once the cell is typed, the missing code is reported next.
		VerifyAccountActivity screen = Robolectric.buildActivity(VerifyAccountActivity.class).setup().get();
		screen.findViewById(R.id.btn_verify_verifyAccount).performClick();
		assertEquals(Messages.VerifyAccount.missingCell, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		type(screen, R.id.txt_cell_verifyAccount, "1111111");
		screen.findViewById(R.id.btn_verify_verifyAccount).performClick();
		assertEquals(Messages.VerifyAccount.missingCode, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	/**
	 * Unlike verify, this helper builds the result screen itself and waits for its text, so
	 * callers can also inspect the verify button.
	 */
	static ResendVerificationResult resend(String code, String number) throws Exception {
		ResendVerificationActivity screen = cellForm(ResendVerificationActivity.class, R.id.txt_resendverification, code, R.id.txt_cell_ResendVerification, number);
		screen.findViewById(R.id.btn_resend_ResendVerification).performClick();
		final ResendVerificationResult result = Robolectric.buildActivity(ResendVerificationResult.class, started(screen)).setup().get();
		Host.waitFor(() -> result.findViewById(R.id.txt_verifyresult).getVisibility() == View.VISIBLE);
		return result;
	}

	@Test
	public void resendSendsANewCodeAndHidesVerifyOnceVerified() throws Exception {
		Host.signUp("+923022222222", "pw", "Omar", "MALE", false);
		ResendVerificationResult result = resend("302", "2222222");
		assertEquals("Verification code has been sent to +923022222222.", ((TextView) result.findViewById(R.id.txt_verifyresult)).getText().toString());
		assertEquals(View.VISIBLE, result.findViewById(R.id.btn_verify).getVisibility());
		// The newest outbox entry is the resent code, written as the number, a colon and the text.
		String last = Host.service.outbox.get(Host.service.outbox.size() - 1);
		assertTrue(last.startsWith("+923022222222: Your FreeSMS verification code is "));
		assertEquals("Your account has been verified.", answer(VerifyAccountResult.class, verify("302", "2222222", Host.lastCode("+923022222222"))).getText().toString());

		// Once the account is verified, a resend must say so and hide the verify button.
		result = resend("302", "2222222");
		assertEquals("Your account is already verified.", ((TextView) result.findViewById(R.id.txt_verifyresult)).getText().toString());
		assertEquals(View.GONE, result.findViewById(R.id.btn_verify).getVisibility());
	}

	@Test
	public void verifyAndResendSayWhenTheServiceCannotBeReached() throws Exception {
		// Inside offline the service cannot be reached, so both screens must show their messages
		// from Messages.Utility.
		Host.offline(() -> {
			assertEquals(Messages.Utility.VerifyAccount, answer(VerifyAccountResult.class, verify("304", "4444444", "1234")).getText().toString());
			assertEquals(Messages.Utility.ResendVerification, SendSMSTest.text(resend("304", "4444444"), R.id.txt_verifyresult));
		});
	}

	static Intent forgot(String code, String number) throws Exception {
		ForgotPassword screen = cellForm(ForgotPassword.class, R.id.txt_forgotpassword, code, R.id.txt_cell_forgot, number);
		screen.findViewById(R.id.btn_resend_forgot).performClick();
		return started(screen);
	}

	@Test
	public void forgotPasswordSendsItToTheRegisteredCellOnly() throws Exception {
		Host.signUp("+923033333333", "hidden9", "Ali", "MALE", true);
		// The reminder SMS must carry the exact password given at sign-up.
		assertEquals("Your password has been sent to +923033333333.", answer(ForgotPasswordResult.class, forgot("303", "3333333")).getText().toString());
		assertTrue(Host.service.outbox.contains("+923033333333: Your FreeSMS password is hidden9"));
		// A number one digit away, 3333334, is answered as not registered.
		assertEquals("This number is not registered.", answer(ForgotPasswordResult.class, forgot("303", "3333334")).getText().toString());
	}
}
