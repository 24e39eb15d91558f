package org.pelrirel.android.v6.dialog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One option of a picker dialog: its label, its position in the picker and the value it stands
 * for. The dialog hands the picked one back under "result". Screens read the label also as name
 * or text, the value as id and the position as index.
 */
public final class PickerDialogValue implements Parcelable {

	public final String label;
	public final String name;
	public final String text;
	public final int position;
	public final int index;
	public final int value;
	public final int id;

	public PickerDialogValue(String label, int position, int value) {
		this.label = label;
		this.name = label;
		this.text = label;
		this.position = position;
		this.index = position;
		this.value = value;
		this.id = value;
	}

	/** An option whose value is its position. */
	public PickerDialogValue(String label, int value) {
		this(label, value, value);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(label);
		dest.writeInt(position);
		dest.writeInt(value);
	}

	public static final Creator<PickerDialogValue> CREATOR = new Creator<PickerDialogValue>() {
		@Override
		public PickerDialogValue createFromParcel(Parcel source) {
			return new PickerDialogValue(source.readString(), source.readInt(), source.readInt());
		}

		@Override
		public PickerDialogValue[] newArray(int size) {
			return new PickerDialogValue[size];
		}
	};
}
