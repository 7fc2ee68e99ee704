/*
 * Radio button with no button drawable whose text is drawn a quarter turn clockwise.
 */
package com.norretro.bajierun;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RadioButton;

class RotatedRadioButton extends RadioButton {

	public RotatedRadioButton(Context context) {
		super(context);
		this.setButtonDrawable(null);
	}
	public RotatedRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setButtonDrawable(null);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		
		// A 90-degree turn about the origin would put the content left of x=0, so the canvas first
		// shifts right by five sixths of the view's height; a 60px-high button shifts 50px.
		canvas.translate(this.getHeight()*5/6,0);//移动到右边
		canvas.rotate(90);//顺时针旋转90度
		super.onDraw(canvas);


	}
}
