package org.pelrirel.android.v6.mvc.view.commandcenter.campaign;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Unit type and count, which can be passed both by Java serialization and as a Parcelable.
 */
public class Units implements Serializable, Parcelable {

	private static final long serialVersionUID = -688161904623069274L;
	private String type;
	private int count;

	public final int describeContents() {
		return 0;
	}

	/**
	 * This field is needed for Android to be able to create new objects,
	 * individually or as arrays.
	 */
	public static final Parcelable.Creator<Units> CREATOR = new Creator() {
		// Android calls this to rebuild an instance that writeToParcel wrote.
		@Override
        public final Object createFromParcel(Parcel source) {
			return new Units(source);
		}

		@Override
        public final Object[] newArray(int size) {
			return new Units[size];
		}
	};

	public Units() {
	}

	/**
	 * Ctor from Parcel, reads back fields IN THE ORDER they were written
	 */
	public Units(Parcel source) {
		// Must keep the same order as writeToParcel: the string first, then the int.
		type = source.readString();
		count = source.readInt();
	}

	public Units(String string, int i) {
		this();
		type = string;
		count = i;
	}

	public final String getType() {
		return type;
	}

	/**
	 * Write data to the Parcel.
	 */
	@Override
    public final void writeToParcel(Parcel dest, int flags) {
		// Reading back in the constructor depends on this order.
		dest.writeString(type);
		dest.writeInt(count);
	}
}
