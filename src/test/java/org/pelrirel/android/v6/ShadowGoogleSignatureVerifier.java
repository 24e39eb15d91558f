package org.pelrirel.android.v6;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.google.android.gms.common.GoogleSignatureVerifier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Google's signing key under Robolectric: the Play services library takes Play
 * services and the Play Store as present only when the device's packages carry Google's
 * certificate (GoogleSignatureVerifier.zzb, the check GooglePlayServicesUtilLight makes), which
 * the host can't sign with. StartRunner installs them signed with GOOGLE, which this check takes
 * as Google's; any other signature is refused.
 */
@Implements(GoogleSignatureVerifier.class)
public class ShadowGoogleSignatureVerifier {
    public static final Signature GOOGLE = new Signature("476f6f676c65");

    @Implementation
    public static boolean zzb(PackageInfo info, boolean allowTestKeys) {
        return info != null && info.signatures != null && info.signatures.length == 1 && GOOGLE.equals(info.signatures[0]);
    }
}
