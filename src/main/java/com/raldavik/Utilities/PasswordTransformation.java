/*
 * Masks a password by returning a view over the source that reports the source's length but gives
 * '*' for every character, so later edits to the source show at once without the text being
 * copied.
 */
package com.raldavik.Utilities;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/*
 * Shows every character of a password as '*'
 */
public class PasswordTransformation extends PasswordTransformationMethod 
{
	@Override
	public CharSequence getTransformation(final CharSequence source, View view) 
	{
		return new CharSequence() {
			public char charAt(int index) {
				return '*';
			}
			public int length() {
				return source.length();
			}
			public CharSequence subSequence(int start, int end) {
				// Masks the slice by recursion; for example, subSequence(1, 3) of "abcd" gives a
				// view that reads "**".
				return getTransformation(source.subSequence(start, end), null);
			}
			public String toString() {
				return new String(new char[length()]).replace('\0', '*');
			}
		};
	}
}
