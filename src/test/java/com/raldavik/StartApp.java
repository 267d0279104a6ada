/*
 * Launches the app's launcher activity and prints its view tree as indented text, one view per
 * line, so the screen can be checked without a device.
 */
package com.raldavik;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/*
 * The app's start: starts the service replacement and points the app at it; then Robolectric,
 * the host, launches the launcher activity of the manifest and prints what its screen shows.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		System.out.println("Service replacement at " + Host.service().url("TextService.asmx"));
		// Fails with a NullPointerException on the next line if the manifest declares no launcher
		// activity for this package.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("is.raldavik.freesms");
		// asSubclass throws ClassCastException if the launcher class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("Screen of " + launcher.getSimpleName() + ":");
		// android.R.id.content is the frame that holds the activity's own layout.
		print(activity.findViewById(android.R.id.content), "  ");
	}

	/**
	 * Walks the tree depth first, adding two spaces of indent per level of nesting.
	 */
	static void print(View view, String indent) {
		String line = indent + view.getClass().getSimpleName();
		// Views without an id print only their class name, because resource names exist only for
		// real ids.
		if (view.getId() != View.NO_ID)
			line += " #" + view.getResources().getResourceEntryName(view.getId());
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			line += " \"" + text.getText() + "\"";
			if (text.getHint() != null)
				line += " hint \"" + text.getHint() + "\"";
		}
		// Only adapter views with a selection get the tail; a spinner with item 300 picked out of
		// 3 shows [300 of 3].
		if (view instanceof AdapterView && ((AdapterView) view).getSelectedItem() != null)
			line += " [" + ((AdapterView) view).getSelectedItem() + " of " + ((AdapterView) view).getCount() + "]";
		System.out.println(line);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
