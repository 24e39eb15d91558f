package app.auth.parcel;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountChangeEventsRequestCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel in) {
		Account account;
		int eventIndex, version;
		String id;
		
		int end = SafeParcelReader.v(in);

		id = null;
		account = null;
		eventIndex = version = 0;

		while (in.dataPosition() < end) {
	        int header = in.readInt();

	        switch ((char)header) {
	            case '\u0001':
	                version = SafeParcelReader.q(in, header);
	                break;
	             
	            case '\u0002':
	                eventIndex = SafeParcelReader.q(in, header);
	                break;
	                
	            case '\u0003':
	                id = SafeParcelReader.g(in, header);
	                break;
	                
	            case '\u0004':
	                account = SafeParcelReader.f(in, header, Account.CREATOR);
	                break;
	                
	            default:
	                SafeParcelReader.u(in, header);
	        }
		}
	   
		SafeParcelReader.l(in, end);

	    return new AccountChangeEventsRequest(version, eventIndex, id, account);
	}

	
	@Override
	public final Object[] newArray(int size) {
		return new AccountChangeEventsRequest[size];
	}
}
