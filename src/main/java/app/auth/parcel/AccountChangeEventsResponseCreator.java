package app.auth.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEvent;
import com.google.android.gms.auth.AccountChangeEventsResponse;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class AccountChangeEventsResponseCreator implements Parcelable.Creator {
	
	@Override
	public final Object createFromParcel(Parcel in) {
		int version;
		ArrayList events;
		
		int end = SafeParcelReader.v(in);

		events = null;
		version = 0;

		while (in.dataPosition() < end) {
	        int header = in.readInt();

	        switch ((char)header) {
	            case '\u0001':
	                version = SafeParcelReader.q(in, header);
	                break;
	             
	            case '\u0002':
	                events = SafeParcelReader.k(in, header, AccountChangeEvent.CREATOR);
	                break;
	                
	            default:
	                SafeParcelReader.u(in, header);
	        }
		}
	   
		SafeParcelReader.l(in, end);

	    return new AccountChangeEventsResponse(version, events);
	}

	
	@Override
	public final Object[] newArray(int size) {
		return new AccountChangeEventsResponse[size];
	}
}
