/*
 * Parcelable creator that rebuilds an ExperienceEventEntity from a SafeParcel-encoded Parcel.
 * createFromParcel reads tagged fields in any order until the parcel position reaches v and stores
 * each in a local by its field id. It then passes all eleven locals to the constructor in field-id
 * order, and any field missing from the parcel keeps 0 or null. newArray supplies typed arrays for
 * Parcelable array reads.
 */
package app.experience;

import android.net.Uri;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.games.GameEntity;
import com.google.android.gms.games.internal.experience.ExperienceEventEntity;

public final class ExperienceEventEntityCreator implements android.os.Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // v is the bound for the read loop below and is passed to SafeParcelReader.l again after
        // the loop.
        int v = SafeParcelReader.v(parcel);
        long oldState = 0L;
        long newState = 0L;
        long testOSK = 0L;
        int featureBoth = 0;
        int featureRed = 0;
        String sshKey = null;
        String apiMember = null;
        String apiString = null;
        String uuidString = null;
        Uri iconUrl = null;
        GameEntity parsed = null;

        int tag;
        while (parcel.dataPosition() < v) {
            tag = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header as the field id; for example,
            // header 0x00080003 selects field 3.
            switch ((char) tag) {
                case 1:
                    sshKey = SafeParcelReader.g(parcel, tag);
                    break;
                case 2:
                    parsed = SafeParcelReader.f(parcel, tag, GameEntity.CREATOR);
                    break;
                case 3:
                    apiString = SafeParcelReader.g(parcel, tag);
                    break;
                case 4:
                    apiMember = SafeParcelReader.g(parcel, tag);
                    break;
                case 5:
                    uuidString = SafeParcelReader.g(parcel, tag);
                    break;
                case 6:
                    iconUrl = SafeParcelReader.f(parcel, tag, Uri.CREATOR);
                    break;
                case 7:
                    oldState = SafeParcelReader.r(parcel, tag);
                    break;
                case 8:
                    newState = SafeParcelReader.r(parcel, tag);
                    break;
                case 9:
                    testOSK = SafeParcelReader.r(parcel, tag);
                    break;
                // Ids 7 to 9 are read with r into longs and ids 10 to 11 with q into ints, to
                // match the types of their locals.
                case 10:
                    featureBoth = SafeParcelReader.q(parcel, tag);
                    break;
                case 11:
                    featureRed = SafeParcelReader.q(parcel, tag);
                    break;
                // Ids outside 1 to 11 go to u instead of into a local, so they never reach the
                // entity.
                default:
                    SafeParcelReader.u(parcel, tag);
                    break;
            }
        }
        SafeParcelReader.l(parcel, v);
        // The arguments follow field ids 1 to 11, so field 3 (apiString) comes before field 4
        // (apiMember).
        return new ExperienceEventEntity(sshKey, parsed, apiString, apiMember, uuidString, iconUrl, oldState, newState, testOSK, featureBoth, featureRed);
    }
    @Override
    public final Object[] newArray(int size) {
        return new ExperienceEventEntity[size];
    }
}
