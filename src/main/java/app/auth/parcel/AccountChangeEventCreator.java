package app.auth.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEvent;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountChangeEventCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel in) {
		long timestamp;
		int version, changeType, eventIndex;
		String emailAddress, id;
		
		int end = SafeParcelReader.v(in);

		changeType = eventIndex = version = 0;
		timestamp = 0;
		
		id = emailAddress = null;
		
		while (in.dataPosition() < end) {
	        int header = in.readInt();

	        switch ((char)header) {
	            case '\u0001':
	                version = SafeParcelReader.q(in, header);
	                break;
	                
	            case '\u0002':
	                timestamp = SafeParcelReader.r(in, header);
	                break;
	                
	            case '\u0003':
	                emailAddress = SafeParcelReader.g(in, header);
	                break;
	                
	            case '\u0004':
	                changeType = SafeParcelReader.q(in, header);
	                break;
	                
	            case '\u0005':
	                eventIndex = SafeParcelReader.q(in, header);
	                break;
	                
	            case '\u0006':
	                id = SafeParcelReader.g(in, header);
	                break;
	                
	            default:
	                SafeParcelReader.u(in, header);
	        }
		}

	    SafeParcelReader.l(in, end);

	    return new AccountChangeEvent(version, timestamp, emailAddress, changeType, eventIndex, id);
	}
	

	@Override
	public final Object[] newArray(int size) {
		return new AccountChangeEvent[size];
	}
}
