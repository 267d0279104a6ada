package com.raldavik;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldavik.BusinessLogic.BusinessLogic;
import com.raldavik.BusinessObject.ProfileInfoBO;
import com.raldavik.Utilities.Constants;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowAlertDialog;

import webservice.FreeSmsServer;

/*
 * What the tests share: the service replacement, started once on this machine before any app
 * code reads Constants, and a wait that runs the main looper while the app's AsyncTasks work.
 */
public class Host {

	public static FreeSmsServer service;

	/**
	 * Starts one shared service on a free port (0) and sets both URLs as system properties; later
	 * calls reuse it.
	 */
	public static synchronized FreeSmsServer service() throws Exception {
		if (service == null) {
			service = new FreeSmsServer();
			service.start(0);
			System.setProperty("freesms.textservice", service.url("TextService.asmx"));
			System.setProperty("freesms.notifyservice", service.url("NotifyService.asmx"));
		}
		return service;
	}

	public interface Step {
		void run() throws Exception;
	}

	/** runs a step with the text service out of reach (a loopback port where nothing listens), as with no network */
	public static void offline(Step step) throws Exception {
		// Binding and closing leaves a free port that nothing listens on, so calls fail at once
		// instead of waiting.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		closed.close();
		Constants.TextServiceUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/TextService.asmx";
		try {
			step.run();
		} finally {
			// Restored in finally so a failing step doesn't leave later tests offline.
			Constants.TextServiceUrl = service().url("TextService.asmx");
		}
	}

	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Gives up after 20 seconds; idling the main looper lets AsyncTask results land, and the
		// last check reports a timeout.
		long deadline = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("timed out", done.getAsBoolean());
	}

	/** clicks the button that shows this text, as the user would */
	public static void clickText(Activity activity, String text) {
		assertTrue("no button " + text, click(activity.getWindow().getDecorView(), text));
	}

	/**
	 * Depth first; the first TextView with exactly this text is clicked, buttons included.
	 */
	static boolean click(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return view.performClick();
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				if (click(((ViewGroup) view).getChildAt(i), text))
					return true;
		return false;
	}

	/** waits for an alert (not a progress dialog) and returns its message */
	public static String alert() throws InterruptedException {
		// ProgressDialog is an AlertDialog, so it has to be skipped here.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** signs up through the app's BusinessLogic, and verifies with the code the service sent */
	public static String signUp(String cell, String password, String name, String gender, boolean verify) throws Exception {
		ProfileInfoBO profile = new ProfileInfoBO();
		profile.setUserCell(cell);
		profile.setUserPassword(password);
		profile.setUserName(name);
		profile.setUserGender(gender);
		profile.setUserEmail(name.toLowerCase() + "@mail.example");
		profile.setUserDob("01/31/1990");
		profile.setUserCity("Lahore");
		profile.setUserCountry("Pakistan");
		BusinessLogic logic = new BusinessLogic();
		logic.AddUserProfile(profile);
		if (verify)
			logic.VerifyAccount(cell, lastCode(cell));
		return cell;
	}

	/**
	 * The last matching text wins, so a resent code replaces the first; the code is its final four
	 * characters, null if none came.
	 */
	public static String lastCode(String cell) throws Exception {
		String code = null;
		for (String text : service().outbox)
			if (text.startsWith(cell + ": Your FreeSMS verification code is "))
				code = text.substring(text.length() - 4);
		return code;
	}
}
