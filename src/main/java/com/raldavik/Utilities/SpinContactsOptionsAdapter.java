/*
 * Feeds a spinner from a fixed String array. The closed spinner shows a TextView built in code,
 * with white text sized from the text_size5 dimension. Each dropdown row is inflated from the
 * layout resource id given to the constructor and filled with the matching string. Count, item and
 * id are read straight from that array, and each id equals the item's position.
 */
package com.raldavik.Utilities;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import is.raldavik.freesms.R;

public class SpinContactsOptionsAdapter extends ArrayAdapter<String> 
{
	private int textId;
	private Context context;
	private String[] values;
	
	
	public SpinContactsOptionsAdapter(Context context, int textViewResourceId, String[] values) 
	{
		super(context, textViewResourceId, values);
		this.context = context;
		textId = textViewResourceId;
		this.values = values;
	}

	
	@Override
	public int getCount(){
		// The count comes from the array kept here, not from ArrayAdapter's own list.
		return values.length;
	}

	@Override
	public String getItem(int position){
		return values[position];
	}

	@Override
	public long getItemId(int position){
		return position;
	}
	
	@Override
	public View getView(int position,  View convertView, ViewGroup parent)
	{
		// A new TextView is built on every call, and convertView is never reused.
		TextView label = new TextView(context);
		label.setTextColor(Color.WHITE);
		label.setText(values[position]);
		// getDimension returns pixels, so using COMPLEX_UNIT_PX applies that value without scaling
		// it a second time.
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size5));
        return label;
	}

	//optional to override for dropdown customization
	@Override
	public View getDropDownView(int position, View convertView,ViewGroup parent)
	{
		// The cast assumes the root view of the textId layout is a TextView.
		TextView view = (TextView)createView(context, textId, parent);
		view.setText(values[position]);
        return view;
	}

	private View createView(Context context, int layout, ViewGroup parent) 
	{	
		View row = null;
		try 
		{
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(layout, parent, false);
			
		} 
		catch (Exception ex) 
		{
			// An inflation failure is logged, and the method then returns null.
			UtilityManager.LogException("SpinAdapter - createView\n"+ex.getLocalizedMessage(), context, ex, "SpinAdapter");
		}
		return row;
    }
}
