package com.raldavik.Activities;

import android.graphics.Bitmap;

/*
 * A challenge drawn on a bitmap that the user answers before sending an SMS
 */
public abstract class Captcha {
	public Bitmap image;
	public int width;
	public int height;
	/**
	 * Boxed, so it stays null until a subclass has set the answer.
	 */
	public Integer answer;
}
