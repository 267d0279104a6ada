/*
 * Builds a captcha by picking two operands from 1 to 10 and one of three operators at random,
 * storing the computed result in answer and drawing the sum without its result, such as "4 * 7 =",
 * in black on a white bitmap of the given size.
 */
package com.raldavik.Activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/*
 * A captcha whose answer is the result of a small sum
 */
public class MathCaptcha extends Captcha {

	public enum MathOptions {
		PLUS_MINUS_MULTIPLY
	}

	public MathCaptcha(int width, int height, MathOptions opt) {
		this.width = width;
		this.height = height;
		Random random = new Random();
		int first = random.nextInt(10) + 1;
		int second = random.nextInt(10) + 1;
		String operator;
		switch (random.nextInt(3)) {
		case 0:
			operator = "+";
			answer = first + second;
			break;
		case 1:
			operator = "-";
			// The operands are not reordered, so the answer can be zero or negative; for example,
			// 3 - 7 gives -4.
			answer = first - second;
			break;
		default:
			operator = "*";
			answer = first * second;
			break;
		}
		image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(image);
		canvas.drawColor(Color.WHITE);
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setTextSize(height / 2);
		paint.setAntiAlias(true);
		canvas.drawText(first + " " + operator + " " + second + " =", width / 10, height * 2 / 3, paint);
	}
}
