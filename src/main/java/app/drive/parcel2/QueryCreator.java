package app.drive.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.DriveSpace;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.drive.query.SortOrder;
import com.google.android.gms.drive.query.internal.zzr;

import java.util.ArrayList;

public final class QueryCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel in) {
		zzr filter;
		String mimeType;
		SortOrder order;
		boolean isTrashed, isStarred;
		ArrayList spaceList;
		ArrayList<String> fieldList;
		
		int end = SafeParcelReader.v(in);

		order = null;
		filter = null;
		isTrashed = isStarred = false;
		mimeType = null;
		spaceList = null;
		fieldList = null;
		
		while (in.dataPosition() < end) {
	        int header = in.readInt();

	        switch ((char)header) {
	            case '\u0001':
	                filter = SafeParcelReader.f(in, header, zzr.CREATOR);
	                break;
	             	            
	            case '\u0003':
	                mimeType = SafeParcelReader.g(in, header);
	                break;
	                
	            case '\u0004':
	                order = SafeParcelReader.f(in, header, SortOrder.CREATOR);
	                break;
	                
	            case '\u0005':
	                fieldList = SafeParcelReader.i(in, header);
	                break;
	                
	            case '\u0006':
	                isStarred = SafeParcelReader.m(in, header);
	                break;
	             
	            case '\u0007':
	                spaceList = SafeParcelReader.k(in, header, DriveSpace.CREATOR);
	                break;
	                
	            case '\b':
	                isTrashed = SafeParcelReader.m(in, header);
	                break;
	                
	            default:
	                SafeParcelReader.u(in, header);
	        }
		}
		
		SafeParcelReader.l(in, end);
		
		return new Query(filter, mimeType, order, fieldList, isStarred, spaceList, isTrashed);
	}

	
	@Override
	public final Object[] newArray(int size) {
		return new Query[size];
	}
}
