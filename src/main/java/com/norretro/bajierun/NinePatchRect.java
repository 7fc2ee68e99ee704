/*
 * Holds one Bitmap in a package-visible static field.
 */
package com.norretro.bajierun;

import android.graphics.Bitmap;

class NinePatchRect
{
	/**
	 * Starts null until assigned; one copy shared by all users.
	 */
	static Bitmap bitmap;
}
