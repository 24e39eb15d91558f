/*
 * Receiving side of the games callback interface: an abstract Binder stub that decodes incoming
 * transactions by their integer code. handleTransaction matches the code through a chain of nested
 * switches, reads that code's arguments from the data parcel in wire order, and then either
 * forwards them to an onTransaction hook or drops them. Only six codes reach a hook (5002, 5003,
 * 5007, 5008, 5016 and 15001); every other recognised code is consumed and ignored. Each
 * recognised code ends with an exception-free reply and true, while an unrecognised code returns
 * false and leaves the reply untouched.
 */
package games.callbacks;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import app.games.internal.BinderStub;
import app.games.internal.ParcelUtils;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.video.VideoCapabilities;

/**
 * Being abstract, the class is used through a subclass. Because handleTransaction is final, a
 * subclass takes part only through the onTransaction hooks called below and cannot change how any
 * parcel is decoded.
 */
public abstract class GamesCallbacksStub extends BinderStub implements PurchaseListener {
    public GamesCallbacksStub() {
        // The descriptor string is passed verbatim to BinderStub. As a Binder interface name, it
        // has to stay identical to the name the calling side uses.
        super("com.google.android.gms.games.internal.IGamesCallbacks");
    }

    // Payloads of callbacks that are not handled here are still read and discarded.
    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
        // The code selects the branch. Each default hands an unmatched code to the next nested
        // switch, so a code is tried against the groups in turn until one matches or the innermost
        // default returns false. Every case ends in break, and each inner switch is followed by a
        // break that leaves its enclosing switch, so every matched code arrives at
        // writeNoException below.
        switch (code) {
            // 5001 carries an int followed by a string, and both are read in that order. The same
            // int-then-string pair appears again under 5020, 8007 and 12012.
            case 5001:
                data.readInt();
                data.readString();
                break;
            case 5002:
                // The DataHolder built by DataHolder.CREATOR is cast and handed to
                // onTransaction5002 as its only argument. Nothing in this method closes it
                // afterwards, so what happens to it rests with the hook.
                onTransaction5002((DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR));
                break;
            case 5003:
                // Java evaluates arguments left to right, so readInt runs before readString,
                // matching the int-then-string order on the wire. If these reads are split into
                // local variables, they must keep that order or the string would be read from the
                // int's bytes.
                onTransaction5003(data.readInt(), data.readString());
                break;
            case 5004:
                ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                break;
            case 5005:
                // 5005 carries two DataHolders back to back, and both are read in sequence.
                ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                break;
            case 5006:
                ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                break;
            case 5007:
                // 5007 and 5008 each pass a single DataHolder to their own hook, in the same way
                // 5002 does.
                onTransaction5007((DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR));
                break;
            case 5008:
                onTransaction5008((DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR));
                break;
            case 5009:
                ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                break;
            case 5010:
                ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                break;
            case 5011:
                ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                break;
            default:
                // Codes outside 5001 to 5011 continue here. This group covers 5016 through 5040,
                // so 5012 to 5015 match nothing here or in any later group and end at the
                // innermost default, which returns false.
                switch (code) {
                    case 5016:
                        // 5016 carries no arguments, so its hook runs without reading anything
                        // from the data parcel.
                        onTransaction5016();
                        break;
                    case 5017:
                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                        break;
                    case 5018:
                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                        break;
                    case 5019:
                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                        break;
                    case 5020:
                        data.readInt();
                        data.readString();
                        break;
                    case 5021:
                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                        break;
                    case 5022:
                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                        break;
                    case 5023:
                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                        break;
                    case 5024:
                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                        break;
                    case 5025:
                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                        break;
                    case 5026:
                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                        // 5026 through 5031 share one layout: a DataHolder followed by a string
                        // array. createStringArray reads a length and then that many strings, and
                        // gives null when the length is negative.
                        data.createStringArray();
                        break;
                    case 5027:
                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                        data.createStringArray();
                        break;
                    case 5028:
                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                        data.createStringArray();
                        break;
                    case 5029:
                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                        data.createStringArray();
                        break;
                    case 5030:
                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                        data.createStringArray();
                        break;
                    case 5031:
                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                        data.createStringArray();
                        break;
                    case 5032:
                        // 5032 is the only code whose payload is a RealTimeMessage rather than a
                        // DataHolder.
                        ParcelUtils.readParcelable(data, RealTimeMessage.CREATOR);
                        break;
                    case 5033:
                        // 5033 reads int, int, string, while 5034 below reads int, string, int.
                        // The orders differ between the two codes, and each must match what the
                        // sender wrote for that code.
                        data.readInt();
                        data.readInt();
                        data.readString();
                        break;
                    case 5034:
                        data.readInt();
                        data.readString();
                        data.readInt();
                        break;
                    case 5035:
                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                        break;
                    case 5036:
                        // 5036 and 5040 each carry a single int.
                        data.readInt();
                        break;
                    case 5037:
                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                        break;
                    case 5038:
                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                        break;
                    case 5039:
                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                        break;
                    case 5040:
                        data.readInt();
                        break;
                    default:
                        // Codes above 5040 arrive here; only 6001 and 6002 match, and each carries
                        // one string.
                        switch (code) {
                            case 6001:
                                data.readString();
                                break;
                            case 6002:
                                data.readString();
                                break;
                            default:
                                // This group mixes 8001 to 8010 with 9001. Codes such as 6003 or
                                // 9002 pass through it and every later group unmatched, and end at
                                // false.
                                switch (code) {
                                    case 8001:
                                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                                        break;
                                    case 8002:
                                        // 8002 starts with an int and then reads a Bundle through
                                        // ParcelUtils with Bundle.CREATOR. 10005, 11001, 12015 and
                                        // 20020 use the same int-then-Bundle layout.
                                        data.readInt();
                                        ParcelUtils.readParcelable(data, Bundle.CREATOR);
                                        break;
                                    case 8003:
                                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                                        break;
                                    case 8004:
                                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                                        break;
                                    case 8005:
                                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                                        break;
                                    case 8006:
                                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                                        break;
                                    case 8007:
                                        // 8007 reads an int and then a string, in the order the
                                        // sender wrote them.
                                        data.readInt();
                                        data.readString();
                                        break;
                                    case 8008:
                                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                                        break;
                                    case 8009:
                                        // 8009 and 8010 each carry one string.
                                        data.readString();
                                        break;
                                    case 8010:
                                        data.readString();
                                        break;
                                    case 9001:
                                        // 9001 sits in the same switch as the 8000 codes and
                                        // carries a single DataHolder.
                                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                                        break;
                                    default:
                                        // 10001 to 10006 are tried here. 10002 is the only one
                                        // that carries a plain string; 10005 carries an int and a
                                        // Bundle, and the rest carry one DataHolder each.
                                        switch (code) {
                                            case 10001:
                                                ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                                                break;
                                            case 10002:
                                                data.readString();
                                                break;
                                            case 10003:
                                                ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                                                break;
                                            case 10004:
                                                ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                                                break;
                                            case 10005:
                                                data.readInt();
                                                ParcelUtils.readParcelable(data, Bundle.CREATOR);
                                                break;
                                            case 10006:
                                                ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                                                break;
                                            default:
                                                switch (code) {
                                                    case 11001:
                                                        data.readInt();
                                                        // 11001 is alone in its group, with an int followed
                                                        // by a Bundle.
                                                        ParcelUtils.readParcelable(data, Bundle.CREATOR);
                                                        break;
                                                    default:
                                                        switch (code) {
                                                            case 12001:
                                                                // 12001 matches here. 12002 and 12003 match no group
                                                                // and end at false.
                                                                ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                                                                break;
                                                            default:
                                                                switch (code) {
                                                                    case 12004:
                                                                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                                                                        // 12004 reads a DataHolder and then a Drive Contents
                                                                        // object, in that order.
                                                                        ParcelUtils.readParcelable(data, Contents.CREATOR);
                                                                        break;
                                                                    case 12005:
                                                                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                                                                        break;
                                                                    case 12006:
                                                                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                                                                        break;
                                                                    case 12007:
                                                                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                                                                        break;
                                                                    case 12008:
                                                                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                                                                        break;
                                                                    default:
                                                                        // Codes 12009, 12010 and 12013 fall through this
                                                                        // group without a match and reach the innermost
                                                                        // default, which returns false.
                                                                        switch (code) {
                                                                            case 12011:
                                                                                ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                                                                                break;
                                                                            case 12012:
                                                                                data.readInt();
                                                                                data.readString();
                                                                                break;
                                                                            case 12014:
                                                                                ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                                                                                break;
                                                                            case 12015:
                                                                                data.readInt();
                                                                                ParcelUtils.readParcelable(data, Bundle.CREATOR);
                                                                                break;
                                                                            case 12016:
                                                                                ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                                                                                break;
                                                                            case 12017:
                                                                                // 12017 has the longest layout of any code: a
                                                                                // DataHolder, a string, then three Contents objects,
                                                                                // all read in this order and dropped.
                                                                                ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                                                                                data.readString();
                                                                                ParcelUtils.readParcelable(data, Contents.CREATOR);
                                                                                ParcelUtils.readParcelable(data, Contents.CREATOR);
                                                                                ParcelUtils.readParcelable(data, Contents.CREATOR);
                                                                                break;
                                                                            default:
                                                                                switch (code) {
                                                                                    case 13001:
                                                                                        // 13001 carries a DataHolder and 13002 a single int;
                                                                                        // 13003 and above fall through to later groups.
                                                                                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                                                                                        break;
                                                                                    case 13002:
                                                                                        data.readInt();
                                                                                        break;
                                                                                    default:
                                                                                        switch (code) {
                                                                                            case 14001:
                                                                                                // 14001 carries an array of DataHolders.
                                                                                                // createTypedArray reads a length, builds each
                                                                                                // element with DataHolder.CREATOR, and yields null
                                                                                                // for a negative length.
                                                                                                data.createTypedArray(DataHolder.CREATOR);
                                                                                                break;
                                                                                            default:
                                                                                                switch (code) {
                                                                                                    case 15001:
                                                                                                        // 15001 is the last code forwarded to a hook, and
                                                                                                        // its single DataHolder goes to onTransaction15001.
                                                                                                        onTransaction15001((DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR));
                                                                                                        break;
                                                                                                    default:
                                                                                                        switch (code) {
                                                                                                            case 17002:
                                                                                                                // 17002 carries one int; 17001 matches nowhere and
                                                                                                                // ends at false.
                                                                                                                data.readInt();
                                                                                                                break;
                                                                                                            default:
                                                                                                                switch (code) {
                                                                                                                    case 19001:
                                                                                                                        data.readInt();
                                                                                                                        // 19001 reads an int and then a VideoCapabilities
                                                                                                                        // object, while 19002 reads two ints.
                                                                                                                        ParcelUtils.readParcelable(data, VideoCapabilities.CREATOR);
                                                                                                                        break;
                                                                                                                    case 19002:
                                                                                                                        data.readInt();
                                                                                                                        data.readInt();
                                                                                                                        break;
                                                                                                                    default:
                                                                                                                        switch (code) {
                                                                                                                            case 19008:
                                                                                                                                // 19008, 19009 and 19010 each carry one int. 19003
                                                                                                                                // to 19007 match nothing and end at false.
                                                                                                                                data.readInt();
                                                                                                                                break;
                                                                                                                            case 19009:
                                                                                                                                data.readInt();
                                                                                                                                break;
                                                                                                                            case 19010:
                                                                                                                                data.readInt();
                                                                                                                                break;
                                                                                                                            default:
                                                                                                                                switch (code) {
                                                                                                                                    case 20001:
                                                                                                                                        // 20001 through 20009 each carry a single
                                                                                                                                        // DataHolder.
                                                                                                                                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                                                                                                                                        break;
                                                                                                                                    case 20002:
                                                                                                                                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                                                                                                                                        break;
                                                                                                                                    case 20003:
                                                                                                                                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                                                                                                                                        break;
                                                                                                                                    case 20004:
                                                                                                                                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                                                                                                                                        break;
                                                                                                                                    case 20005:
                                                                                                                                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                                                                                                                                        break;
                                                                                                                                    case 20006:
                                                                                                                                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                                                                                                                                        break;
                                                                                                                                    case 20007:
                                                                                                                                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                                                                                                                                        break;
                                                                                                                                    case 20008:
                                                                                                                                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                                                                                                                                        break;
                                                                                                                                    case 20009:
                                                                                                                                        ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                                                                                                                                        break;
                                                                                                                                    default:
                                                                                                                                        switch (code) {
                                                                                                                                            case 20012:
                                                                                                                                                // 20012 is the only code that carries a Status
                                                                                                                                                // object; 20010 and 20011 match nothing.
                                                                                                                                                ParcelUtils.readParcelable(data, Status.CREATOR);
                                                                                                                                                break;
                                                                                                                                            default:
                                                                                                                                                switch (code) {
                                                                                                                                                    // The innermost switch holds the last three codes.
                                                                                                                                                    // 23001 is the highest code accepted and carries one
                                                                                                                                                    // int.
                                                                                                                                                    case 20019:
                                                                                                                                                        data.readInt();
                                                                                                                                                        break;
                                                                                                                                                    case 20020:
                                                                                                                                                        data.readInt();
                                                                                                                                                        ParcelUtils.readParcelable(data, Bundle.CREATOR);
                                                                                                                                                        break;
                                                                                                                                                    case 23001:
                                                                                                                                                        data.readInt();
                                                                                                                                                        break;
                                                                                                                                                    default:
                                                                                                                                                        // Any code still unmatched, for example 5012 or
                                                                                                                                                        // 12013, returns false here. The data parcel stays
                                                                                                                                                        // unread, no reply is written, and the caller
                                                                                                                                                        // receives false.
                                                                                                                                                        return false;
                                                                                                                                                }
                                                                                                                                                // A matched inner case breaks only its own switch,
                                                                                                                                                // so this break and the ones after each enclosing
                                                                                                                                                // switch carry control outward one level at a time.
                                                                                                                                                // For example, 23001 reads its int, breaks the
                                                                                                                                                // innermost switch, then passes this break and each
                                                                                                                                                // outer one until it reaches writeNoException.
                                                                                                                                                break;
                                                                                                                                        }
                                                                                                                                        break;
                                                                                                                                }
                                                                                                                                break;
                                                                                                                        }
                                                                                                                        break;
                                                                                                                }
                                                                                                                break;
                                                                                                        }
                                                                                                        break;
                                                                                                }
                                                                                                break;
                                                                                        }
                                                                                        break;
                                                                                }
                                                                                break;
                                                                        }
                                                                        break;
                                                                }
                                                                break;
                                                        }
                                                        break;
                                                }
                                                break;
                                        }
                                        break;
                                }
                                break;
                        }
                        // This is the last break in the chain, leaving the outermost default for
                        // every code matched at any nested level.
                        break;
                }
        }
        // Every matched code gets the same empty, exception-free reply, whether its data went to a
        // hook or was discarded. If a hook throws, this line is skipped and the exception leaves
        // the method instead.
        reply.writeNoException();
        // true reports only that the code was recognised and its data consumed, whether or not a
        // hook ran.
        return true;
    }
}
