/*
 * Holds one Bitmap in a static field that every user of the class shares.
 */
package com.norretro.bajierun;

import android.graphics.Bitmap;

class BushImages
{
	static Bitmap bitmap;
}
