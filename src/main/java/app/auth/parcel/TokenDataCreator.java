package app.auth.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.TokenData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class TokenDataCreator implements Parcelable.Creator {
	
	@Override
	public final Object createFromParcel(Parcel in) {
		Long expirySecs;
		boolean isGoogleAccount, isAndroidAccount;
		int version;
		String token, accountName;
	    ArrayList<String> scopes;
	    
		isAndroidAccount = false;
		int end = SafeParcelReader.v(in);
		
		scopes = null;
		isGoogleAccount = false;
		version = 0;
		accountName = token = null;
		expirySecs = null;
		
		while (in.dataPosition() < end) {
	        int header = in.readInt();

	        switch ((char)header) {
	            case '\u0001':
	                version = SafeParcelReader.q(in, header);
	                break;
	             
	            case '\u0002':
	                token = SafeParcelReader.g(in, header);
	                break;
	            
	            case '\u0003':
	                expirySecs = SafeParcelReader.s(in, header);
	                break;
	                
	            case '\u0004':
	                isGoogleAccount = SafeParcelReader.m(in, header);
	                break;
	                
	            case '\u0005':
	                isAndroidAccount = SafeParcelReader.m(in, header);
	                break;
	                
	            case '\u0006':
	                scopes = SafeParcelReader.i(in, header);
	                break;
	                
	            case '\u0007':
	                accountName = SafeParcelReader.g(in, header);
	                break;
	                
	            default:
	                SafeParcelReader.u(in, header);
	        }
		}
	    
	    SafeParcelReader.l(in, end);
	    
	    return new TokenData(version, token, expirySecs, isGoogleAccount, isAndroidAccount, scopes, accountName);
	}
	

	@Override
	public final Object[] newArray(int size) {
		return new TokenData[size];
	}
}
