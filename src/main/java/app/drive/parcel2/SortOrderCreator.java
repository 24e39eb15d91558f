package app.drive.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.query.SortOrder;
import com.google.android.gms.drive.query.internal.zzf;

import java.util.ArrayList;

public final class SortOrderCreator implements Parcelable.Creator {
	
	@Override
	public final Object createFromParcel(Parcel in) {
		boolean descending;
		ArrayList fieldList;
		
		int end = SafeParcelReader.v(in);
		
		fieldList = null;
		descending = false;
		
		while (in.dataPosition() < end) {
	        int header = in.readInt();

	        switch ((char)header) {
	            case '\u0001':
	                fieldList = SafeParcelReader.k(in, header, zzf.CREATOR);
	                break;
	             
	            case '\u0002':
	                descending = SafeParcelReader.m(in, header);
	                break;
	                
	            default:
	                SafeParcelReader.u(in, header);
	        }
		}
		
		SafeParcelReader.l(in, end);
		
		return new SortOrder(fieldList, descending);
	}
	

	@Override
	public final Object[] newArray(int size) {
		return new SortOrder[size];
	}
}
