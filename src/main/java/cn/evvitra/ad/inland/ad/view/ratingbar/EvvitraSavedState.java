/*
 * Holds a rating bar's saved rating across state save and restore, with the rating written after
 * the parent view state.
 */
package cn.evvitra.ad.inland.ad.view.ratingbar;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * 评分控件的保存状态
 */
public class EvvitraSavedState extends View.BaseSavedState {
    /**
     * The rating to restore, written and read as a single float.
     */
    public float savedRating;

	public EvvitraSavedState(Parcelable superState) {
        super(superState);
    }

	public EvvitraSavedState(Parcel source) {
        super(source);
        // The float is read after the superclass state, in the same order that writeToParcel
        // writes it.
        savedRating = source.readFloat();
    }

	@Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeFloat(savedRating);
    }

    /**
     * Parcelable types use this CREATOR to rebuild the state from a Parcel.
     */
    public static final Creator<EvvitraSavedState> CREATOR = new Creator<EvvitraSavedState>() {
		@Override
        public EvvitraSavedState createFromParcel(Parcel in) {
            return new EvvitraSavedState(in);
        }

		@Override
		public EvvitraSavedState[] newArray(int size) {
            return new EvvitraSavedState[size];
		}
    };
}
