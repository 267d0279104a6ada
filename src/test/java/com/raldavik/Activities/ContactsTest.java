/*
 * Drives the contact screens end to end under Robolectric, each test as a fresh user made in
 * @Before. Contacts are seeded either straight through BusinessLogic (store) or through the add
 * form (add). They are read back from the service with stored(), so tests compare what the screens
 * show with what was saved. Screens are chained by taking the intent one activity started and
 * building the next activity from it. List screens are awaited until their row count matches
 * before any row is touched.
 */
package com.raldavik.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.raldavik.BusinessLogic.BusinessLogic;
import com.raldavik.BusinessObject.ContactBO;
import com.raldavik.Host;
import com.raldavik.Utilities.Constants;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import is.raldavik.freesms.R;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

	/**
	 * Runs before every test, so each test starts logged in as a new user with its own cell
	 * number; the exact-list assertions below rely on seeing only that user's contacts.
	 */
	@Before
	public void logIn() throws Exception {
		Host.service();
		LoginTest.newUser("Usman", "MALE");
	}

	/**
	 * Saves a contact through BusinessLogic directly, skipping the add form, so list tests start
	 * from known data without driving the UI.
	 */
	static void store(String name, String number, String email) {
		ContactBO contact = new ContactBO();
		contact.setContactName(name);
		contact.setMobileNumber(number);
		contact.setEmail(email);
		new BusinessLogic().AddUserContacts(contact, RuntimeEnvironment.getApplication());
	}

	/** the user's contacts on the service, as "name number email" */
	static List<String> stored() {
		// A null array from getUserContacts is allowed by the loop guard and gives an empty list,
		// so callers can assert a size of zero.
		List<String> all = new ArrayList<String>();
		ContactBO[] contacts = new BusinessLogic().getUserContacts(RuntimeEnvironment.getApplication());
		for (int i = 0; contacts != null && i < contacts.length; i++)
			all.add(contacts[i].getContactName() + " " + contacts[i].getMobileNumber() + " " + contacts[i].getEmail());
		return all;
	}

	/** opens the list the way the CONTACTS action does, once it is loaded */
	static Contacts list(int count) throws Exception {
		// Opens the list by its action string, so the assertion below also checks that the
		// manifest maps this action to Contacts; count is the number of rows to wait for.
		Intent intent = new Intent("com.raldavik.Activities.CONTACTS");
		assertEquals(Contacts.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		return MessagesTest.list(Contacts.class, intent, count);
	}

	/**
	 * Clicks a laid-out row and builds the detail screen from the intent the list started; the row
	 * must exist among the list's child views, so populateItems has to have run after the adapter
	 * last changed.
	 */
	static ViewContactActivity open(Contacts contacts, int position) {
		ListView list = contacts.getListView();
		list.performItemClick(list.getChildAt(position), position, position);
		Intent view = shadowOf(contacts).getNextStartedActivity();
		return Robolectric.buildActivity(ViewContactActivity.class, view).setup().get();
	}

	static String name(ViewContactActivity view) {
		return ((TextView) view.findViewById(R.id.txt_name)).getText().toString();
	}

	@Test
	public void listSearchAndRowActions() throws Exception {
		// With no contacts stored, the only sign of an empty list is the No Contacts toast, which
		// the test waits for rather than reading at once.
		final Contacts empty = Robolectric.buildActivity(Contacts.class).setup().get();
		Host.waitFor(() -> "No Contacts".equals(ShadowToast.getTextOfLatestToast()));

		store("Kashif", "+923217654321", "kashif@mail.example");
		store("Karim", "+923001112223", "karim@mail.example");
		store("Nadia", "+923451112223", "nadia@mail.example");
		Contacts contacts = list(3);
		ListView list = contacts.getListView();
		// The contact name is read from the view with id txtviewstatus, the id the row layout uses
		// for it.
		assertEquals("Kashif", ((TextView) list.getChildAt(0).findViewById(R.id.txtviewstatus)).getText().toString());
		assertEquals("+923217654321", ((TextView) list.getChildAt(0).findViewById(R.id.txt_number)).getText().toString());

		// Row 2 is Nadia, +923451112223: the extras split it after the first three characters into
		// code 345 and the seven digits 1112223, and mark the start as a reply.
		list.getChildAt(2).findViewById(R.id.btn_sendsms).performClick();
		Intent sms = shadowOf(contacts).getNextStartedActivity();
		assertEquals(SendSMS.class.getName(), sms.getComponent().getClassName());
		assertEquals("345", sms.getStringExtra("code"));
		assertEquals("1112223", sms.getStringExtra("number"));
		assertEquals(true, sms.getBooleanExtra("isreply", false));

		EditText search = (EditText) contacts.findViewById(R.id.edt_search);
		// Setting the text filters the adapter at once; ka keeps Kashif and Karim although both
		// start with a capital K, so the filter ignores case.
		search.setText("ka");
		assertEquals(2, list.getAdapter().getCount());
		// Lays the rows out again after filtering; without it getChildAt would return views from
		// the unfiltered list.
		shadowOf(list).populateItems();
		assertEquals("Kashif", name(open(contacts, 0)));
		ViewContactActivity view = open(contacts, 1);
		assertEquals("Karim", name(view));
		assertEquals("+923001112223", ((TextView) view.findViewById(R.id.txt_cellno)).getText().toString());
		search.setText("nad");
		assertEquals(1, list.getAdapter().getCount());
		// Adapter items are the contact names as strings, not ContactBO objects.
		assertEquals("Nadia", list.getAdapter().getItem(0));
		shadowOf(list).populateItems();
		view = open(contacts, 0);
		assertEquals("Nadia", name(view));
		assertEquals("+923451112223", ((TextView) view.findViewById(R.id.txt_cellno)).getText().toString());
		assertEquals("nadia@mail.example", ((TextView) view.findViewById(R.id.txt_email)).getText().toString());
		// Clearing the search restores all three rows in their first order, Kashif at the top
		// again.
		search.setText("");
		shadowOf(list).populateItems();
		assertEquals("Kashif", name(open(contacts, 0)));

		// A freshly loaded list is used for the Add new contact control, and the start of
		// AddNewContactActivity is read back.
		Host.clickText(list(3), "Add new contact");
		assertEquals(AddNewContactActivity.class.getName(), shadowOf(contacts).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Fills and submits the add form; the code picked from the dropdown is joined to number, so
	 * 322 and 4445556 are stored as +923224445556.
	 */
	static AddNewContactActivity add(String name, String code, String number, String email) {
		AddNewContactActivity add = Robolectric.buildActivity(AddNewContactActivity.class).setup().get();
		AccountScreensTest.type(add, R.id.edt_name, name);
		AccountScreensTest.select(add, R.id.dropdown, code);
		AccountScreensTest.type(add, R.id.edt_number, number);
		AccountScreensTest.type(add, R.id.edt_email, email);
		add.findViewById(R.id.btn_add).performClick();
		return add;
	}

	@Test
	public void addStoresAContactOnceAndChecksItsInput() throws Exception {
		AddNewContactActivity add = add("Bilal", "322", "4445556", "bilal@mail.example");
		assertEquals("com.raldavik.Activities.CONTACTS", AccountScreensTest.started(add).getAction());
		assertEquals(List.of("Bilal +923224445556 bilal@mail.example"), stored());

		// The same code and number under another name counts as a duplicate: refused by toast,
		// with no screen started.
		final AddNewContactActivity again = add("Bilal again", "322", "4445556", "");
		Host.waitFor(() -> "Contact already exists".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(again).getNextStartedActivity());

		// 44455 has only five digits and is refused with Invalid Number.
		add = add("Short", "322", "44455", "");
		assertEquals("Invalid Number", ShadowToast.getTextOfLatestToast());
		add = add("Bad mail", "322", "4445557", "bad-mail");
		assertEquals(Constants.Messages.invalidemail, ShadowToast.getTextOfLatestToast());
		// The pause gives any late background save time to land before counting, so a size of 1
		// shows only the first Bilal was stored.
		Thread.sleep(100);
		assertEquals(1, stored().size());
	}

	@Test
	public void editChangesTheStoredContact() throws Exception {
		store("Hamza", "+923001234567", "hamza@mail.example");
		ViewContactActivity view = open(list(1), 0);
		Host.clickText(view, "Edit");
		EditContactActivity edit = Robolectric.buildActivity(EditContactActivity.class, shadowOf(view).getNextStartedActivity()).setup().get();
		// The edit form shows only the seven digits after the code of +923001234567.
		assertEquals("1234567", ((TextView) edit.findViewById(R.id.edt_number)).getText().toString());
		AccountScreensTest.type(edit, R.id.edt_name, "Hamza Ali");
		AccountScreensTest.select(edit, R.id.dropdown, "333");
		AccountScreensTest.type(edit, R.id.edt_number, "7654321");
		edit.findViewById(R.id.btn_edit).performClick();
		// Saving asks for confirmation in an Edit Contact dialog; its positive button stores the
		// change and returns to the list, with the email left as it was.
		MenuTest.click(MenuTest.dialog("Edit Contact"), AlertDialog.BUTTON_POSITIVE);
		assertEquals("com.raldavik.Activities.CONTACTS", AccountScreensTest.started(edit).getAction());
		assertEquals(List.of("Hamza Ali +923337654321 hamza@mail.example"), stored());

		// The view screen keeps the contact it was opened with, so Send SMS still uses 300 and
		// 1234567 after the edit.
		Host.clickText(view, "Send SMS");
		Intent sms = shadowOf(view).getNextStartedActivity();
		assertEquals("300", sms.getStringExtra("code"));
		assertEquals("1234567", sms.getStringExtra("number"));
	}

	@Test
	public void deleteAsksThenRemovesTheContact() throws Exception {
		store("Sadia", "+923009876543", "sadia@mail.example");
		store("Tariq", "+923009876544", "tariq@mail.example");
		// Row 0 is Sadia, the first stored; after the Delete Contact dialog is confirmed only
		// Tariq remains on the service.
		ViewContactActivity view = open(list(2), 0);
		Host.clickText(view, "Delete");
		MenuTest.click(MenuTest.dialog("Delete Contact"), AlertDialog.BUTTON_POSITIVE);
		assertEquals("com.raldavik.Activities.CONTACTS", AccountScreensTest.started(view).getAction());
		assertEquals("Contact deleted successfully.", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("Tariq +923009876544 tariq@mail.example"), stored());
	}
}
