/*
 * A Comparator whose behaviour is fixed by the mode given to its constructor. Mode 0 handles
 * InstrumentData pairs, and every other mode orders EntryTable.Entry values by their keys.
 */
package app.sort;

import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.crashreport.CrashHandler;

import java.util.Comparator;

import v5.EntryTable;

public final class SortingComparator implements Comparator
{
    /**
     * Set once and never changed, so a single instance always compares in one way.
     */
    public final int mode;

    public SortingComparator(int mode)
    {
        this.mode = mode;
    }

    @Override
    public final int compare(Object lhs, Object rhs)
    {
        switch (mode)
        {
            case 0:
                return ((CrashHandler.Companion) null).b((InstrumentData) lhs, (InstrumentData) rhs);
            default:
            {
                // Both arguments must be EntryTable.Entry, or the casts throw ClassCastException.
                // The order is the keys' own compareTo order.
                EntryTable.Entry lEntry = (EntryTable.Entry) lhs;
                EntryTable.Entry rEntry = (EntryTable.Entry) rhs;
                return lEntry.getKey().compareTo(rEntry.getKey());
            }
        }
    }
}
