/*
 * Adapts an array of ContactBO to a spinner: ArrayAdapter inflates or reuses the row from the
 * given resource, and the text is then replaced with the contact's name, both in the closed
 * spinner and in its drop-down list.
 */
package com.raldavik.Utilities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.raldavik.BusinessObject.ContactBO;

/*
 * Spinner of contacts, showing each contact's name
 */
public class SpinAdapter extends ArrayAdapter<ContactBO> 
{
	public SpinAdapter(Context context, int textViewResourceId, ContactBO[] values) 
	{
		super(context, textViewResourceId, values);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// The cast needs the row layout to be a TextView itself.
		TextView label = (TextView) super.getView(position, convertView, parent);
		label.setText(getItem(position).getContactName());
		return label;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent)
	{
		TextView label = (TextView) super.getDropDownView(position, convertView, parent);
		label.setText(getItem(position).getContactName());
		return label;
	}
}
