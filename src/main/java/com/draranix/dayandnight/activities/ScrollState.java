/*
 * Carries one int per page, the first visible row, through a Parcel. writeToParcel writes the
 * array and CREATOR reads it back in the same form, so the two sides must change together.
 */
package com.draranix.dayandnight.activities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The first visible row of each page, saved and restored with the pager's state.
 */
public class ScrollState implements Parcelable {

	/**
	 * Kept as given, not copied: the caller and this object share the same array.
	 */
	private final int[] scrollPos;

	public ScrollState(int[] scrollPos) {
		this.scrollPos = scrollPos;
	}

	public int[] getScrollPos() {
		return scrollPos;
	}

	@Override
	public int describeContents() {
		// 0 because the parcel holds only an int array, with no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeIntArray also records the length, which createIntArray uses to rebuild an array of
		// the same size.
		dest.writeIntArray(scrollPos);
	}

	public static final Parcelable.Creator<ScrollState> CREATOR = new Parcelable.Creator<ScrollState>() {
		@Override
		public ScrollState createFromParcel(Parcel source) {
			return new ScrollState(source.createIntArray());
		}

		@Override
		public ScrollState[] newArray(int size) {
			return new ScrollState[size];
		}
	};
}
