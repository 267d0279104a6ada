package com.raldavik.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import is.raldavik.freesms.R;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void startOpensLoginWithItsViews() {
		Intent start = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("is.raldavik.freesms");
		assertEquals(Login.class.getName(), start.getComponent().getClassName());
		Login login = Robolectric.buildActivity(Login.class, start).setup().get();
		assertNotNull((EditText) login.findViewById(R.id.txt_cell_login));
		assertNotNull((EditText) login.findViewById(R.id.txt_password_login));
		assertNotNull((ImageButton) login.findViewById(R.id.btn_login_login));
		Spinner codes = (Spinner) login.findViewById(R.id.spinner1);
		assertEquals(35, codes.getCount());
		assertEquals("300", codes.getSelectedItem().toString());
	}
}
