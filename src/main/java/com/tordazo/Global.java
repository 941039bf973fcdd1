/*
 * Holds one static PhotoSelectActivity reference that any class in this package can reach.
 */
package com.tordazo;

class Global
{
	public static PhotoSelectActivity mPhotoSelectActivity;
}
