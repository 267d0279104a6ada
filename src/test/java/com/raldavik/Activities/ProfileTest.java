/*
 * Tests the profile screens, settings, the more-apps list and the policy screen for a newly
 * signed-up user. profile opens the profile by action and waits for the date of birth to be
 * filled, which marks it as loaded. edit goes on from there to the edit screen, and update opens
 * the password section and submits. The update test then confirms the change through Login: the
 * old password is refused and the new one accepted.
 */
package com.raldavik.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.raldavik.Host;
import com.raldavik.Utilities.Constants;
import com.raldavik.Utilities.Messages;
import com.raldavik.Utilities.PasswordTransformation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import is.raldavik.freesms.R;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	String cell;

	@Before
	public void logIn() throws Exception {
		Host.service();
		cell = LoginTest.newUser("Mehwish", "FEMALE");
	}

	/** opens the profile the way the PROFILEACTIVITY action does, once it is loaded */
	static ProfileActivity profile() throws Exception {
		Intent intent = new Intent("com.raldavik.Activities.PROFILEACTIVITY");
		assertEquals(ProfileActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		final ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
		// The date of birth is the field the test waits on before reading any other field.
		Host.waitFor(() -> ((TextView) profile.findViewById(R.id.txt_dob)).length() > 0);
		return profile;
	}

	@Test
	public void profileShowsTheUserWithThePasswordMasked() throws Exception {
		ProfileActivity profile = profile();
		assertEquals("Mehwish", SendSMSTest.text(profile, R.id.txt_name2));
		assertEquals(cell, SendSMSTest.text(profile, R.id.txt_number));
		assertEquals("01/31/1990", SendSMSTest.text(profile, R.id.txt_dob));
		assertEquals("FEMALE", SendSMSTest.text(profile, R.id.txt_gender));
		assertEquals("Lahore", SendSMSTest.text(profile, R.id.txt_city));
		TextView password = (TextView) profile.findViewById(R.id.txt_password2);
		// The password is shown through PasswordTransformation: the two-character pw becomes **.
		assertTrue(password.getTransformationMethod() instanceof PasswordTransformation);
		assertEquals("**", password.getTransformationMethod().getTransformation(password.getText(), password).toString());
		assertEquals(R.drawable.mrs, shadowOf(profile.findViewById(R.id.ivPerson).getBackground()).getCreatedFromResId());
	}

	static EditProfileActivity edit() throws Exception {
		ProfileActivity profile = profile();
		Host.clickText(profile, "Edit");
		return Robolectric.buildActivity(EditProfileActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
	}

	/**
	 * Opens the change-password section, which must become visible, fills both fields and submits;
	 * every other field keeps whatever the edit screen holds.
	 */
	static void update(EditProfileActivity edit, String oldPassword, String newPassword) {
		edit.findViewById(R.id.btn_chgpassword).performClick();
		assertEquals(View.VISIBLE, edit.findViewById(R.id.lnrchgpassword).getVisibility());
		AccountScreensTest.type(edit, R.id.txt_oldpassword, oldPassword);
		AccountScreensTest.type(edit, R.id.txt_newpassword, newPassword);
		edit.findViewById(R.id.btn_update).performClick();
	}

	@Test
	public void editChecksEachFieldAndRefusesAWrongOldPassword() throws Exception {
		EditProfileActivity edit = edit();
		assertEquals("01/31/1990", SendSMSTest.text(edit, R.id.txt_dob));
		// Each later step leaves the earlier bad values in place, so the toasts give the check
		// order: with both email and date bad the date is reported, and an empty city is reported
		// over both; no Edit Profile confirmation appears for any of them.
		update(edit, "wrong", "newpw");
		assertEquals(Constants.Messages.invalidoldpassword, ShadowToast.getTextOfLatestToast());
		AccountScreensTest.type(edit, R.id.txt_email, "no-mail");
		update(edit, "pw", "newpw");
		assertEquals(Constants.Messages.invalidemail, ShadowToast.getTextOfLatestToast());
		AccountScreensTest.type(edit, R.id.txt_dob, "31/01/1990");
		update(edit, "pw", "newpw");
		assertEquals(Constants.Messages.InvalidDOB, ShadowToast.getTextOfLatestToast());
		AccountScreensTest.type(edit, R.id.txt_city, "");
		update(edit, "pw", "newpw");
		assertEquals(Constants.Messages.Nullfields, ShadowToast.getTextOfLatestToast());
		assertNull(MenuTest.dialog("Edit Profile"));
	}

	@Test
	public void updateStoresTheProfileAndTheNewPassword() throws Exception {
		EditProfileActivity edit = edit();
		AccountScreensTest.type(edit, R.id.txt_city, "Multan");
		update(edit, "pw", "newpw");
		// Valid input leads to an Edit Profile confirmation; accepting it returns to the profile
		// with a success toast.
		MenuTest.click(MenuTest.dialog("Edit Profile"), AlertDialog.BUTTON_POSITIVE);
		assertEquals("com.raldavik.Activities.PROFILEACTIVITY", AccountScreensTest.started(edit).getAction());
		assertEquals("Profile updated successfully.", ShadowToast.getTextOfLatestToast());
		assertEquals("Multan", SendSMSTest.text(profile(), R.id.txt_city));
		// Login did not remember the password, so none is saved after the change either.
		assertEquals("", LoginTest.storedPassword());

		// The old pw is now refused with the alert, and newpw logs in.
		LoginTest.typeAndLogin(cell.substring(3, 6), cell.substring(6), "pw", false);
		assertEquals(Messages.AuthenticateUser.invalidMessage, Host.alert());
		LoginTest.logIn(cell, "newpw");
		assertEquals("newpw", com.raldavik.Utilities.UserManager.userBO.getUserPassword());
	}

	static void choose(SettingsActivity settings, String key) {
		// Clicks the preference whose key matches, so an unknown key clicks nothing; idling
		// afterwards runs the work the click posted.
		ListView list = settings.getListView();
		shadowOf(list).populateItems();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (key.equals(((android.preference.Preference) list.getAdapter().getItem(i)).getKey()))
				list.performItemClick(list.getChildAt(i), i, i);
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void settingsDoWhatEachPreferenceSays() throws Exception {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		choose(settings, "contact");
		// contact opens a chooser around an email intent whose first recipient is checked.
		Intent mail = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
		assertEquals("info@contact.example", ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		choose(settings, "rate");
		assertEquals("market://details?id=is.raldavik.freesms", shadowOf(settings).getNextStartedActivity().getDataString());
		choose(settings, "logout");
		// In this test the logout preference ends in the Facebook authentication-cancelled toast.
		assertEquals("Authentication with Facebook cancelled!", ShadowToast.getTextOfLatestToast());
		choose(settings, "about");
		assertNotNull(MenuTest.dialog("About Us"));
		choose(settings, "whatsnew");
		assertNotNull(MenuTest.dialog("Whats New !!!"));
		choose(settings, "instructions");
		assertNotNull(MenuTest.dialog("Instructions"));

		choose(settings, "recievereply");
		Intent reply = shadowOf(settings).getNextStartedActivity();
		assertEquals(ReceiveReplyInfo.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(reply, 0).activityInfo.name);
		final ReceiveReplyInfo info = Robolectric.buildActivity(ReceiveReplyInfo.class, reply).setup().get();
		Host.waitFor(() -> ((TextView) info.findViewById(R.id.txt_replyid)).length() > 0);
		// The reply code is the user's id; it follows the reply-id label and comes before the
		// example text.
		String code = String.valueOf(com.raldavik.Utilities.UserManager.userBO.getUserId());
		assertEquals(Constants.Messages.recievesmsmethod.replyid + " " + code, SendSMSTest.text(info, R.id.txt_replyid));
		assertEquals(code + " " + Constants.Messages.recievesmsmethod.example1, SendSMSTest.text(info, R.id.txt_example1));
		assertEquals(Constants.Messages.recievesmsmethod.replyidheader + " Mehwish", SendSMSTest.text(info, R.id.txt_replyidheader));
	}

	@Test
	public void moreAppsListsNineAppsAndOpensTheirStorePage() throws Exception {
		// Waits for nine rows; tapping row 2 opens its store page by URI.
		MoreAppsActivity apps = MessagesTest.list(MoreAppsActivity.class, new Intent(RuntimeEnvironment.getApplication(), MoreAppsActivity.class), 9);
		assertEquals("Ezee SMS Collection", MessagesTest.row(apps, 2, R.id.txt_moreapps));
		assertEquals("market://details?id=com.sms.punch.collection", MessagesTest.tap(apps, 2).getDataString());
	}

	@Test
	public void policyBackButtonClosesAndBackKeyGoesToContacts() {
		PolicyAgreement policy = Robolectric.buildActivity(PolicyAgreement.class, new Intent(RuntimeEnvironment.getApplication(), PolicyAgreement.class)).setup().get();
		assertEquals("Back", SendSMSTest.text(policy, R.id.btn_back));
		Host.clickText(policy, "Back");
		// Back finishes the screen without starting another, while the back key below starts
		// Contacts instead.
		assertTrue(policy.isFinishing());
		assertNull(shadowOf(policy).getNextStartedActivity());
		policy.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Contacts.class.getName(), shadowOf(policy).getNextStartedActivity().getComponent().getClassName());
	}
}
