/*
 * Adapts a string array to a list, drawing each entry into the tvNumber text view of a row
 * inflated from a layout the caller supplies. getView uses the static createView helper for
 * inflation and logs failures instead of throwing them.
 */
package com.raldavik.Activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.raldavik.Utilities.UtilityManager;

import is.raldavik.freesms.R;

public class ListItemContactAdapter extends ArrayAdapter<String> {

	/**
	 * The same array is handed to the base ArrayAdapter, so row positions match its indices.
	 */
	private String[] contactsArray = null;
	private View listItemView;
	private Context context;
	private int layout;

	public ListItemContactAdapter(Context context, String[] items, int layout) {
		super(context, layout, items);

		try {
			this.context = context;
			this.layout = layout;
			this.contactsArray = items;
		} catch (Exception e) {
			UtilityManager.LogException(
					"ListItemContactAdapter - ListItemContactAdapter\n"
							+ e.getLocalizedMessage(), context, e,
					"ListItemContactAdapter");
		}
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		try {
			// A fresh row is inflated on every call; the recycled view parameter is not used.
			listItemView = createView(context, layout, parent);

			TextView tvNumber = (TextView) listItemView
					.findViewById(R.id.tvNumber);
			tvNumber.setText(contactsArray[pos]);

		} catch (Exception e) {
			UtilityManager.LogException(
					"ListItemContactAdapter - getView\n"
							+ e.getLocalizedMessage(), context, e,
					"ListItemContactAdapter");
		}
		// Returns the field, so after a failure the previously built row, or null, comes back.
		return listItemView;
	}

	public static View createView(Context context, int layout, ViewGroup parent) {
		LayoutInflater inflater = null;
		View view = null;

		try {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// With attachToRoot false, the parent only supplies layout params and the list adds
			// the row itself; if inflation fails, view stays null.
			view = inflater.inflate(layout, parent, false);

		} catch (Exception e) {
			UtilityManager.LogException(
					"ListItemContactAdapter - createView\n"
							+ e.getLocalizedMessage(), context, e,
					"ListItemContactAdapter");
		}
		return view;
	}
}
