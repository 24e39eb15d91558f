/*
 * Holds a default index of 0 and a helper that looks up a string resource through the application
 * instance. The static block builds nine Points and keeps none of them.
 */
package app.globalmap;

import android.graphics.Point;

import org.pelrirel.android.v6.PelriRelV6App;

public final class MapConstants {

	public static String getString2(int id) {
		return PelriRelV6App.instance.getResources().getString(id);
	}
	
	public static final int DEFAULT_INDEX = 0;

	static {
		new Point(1000, 666);
		new Point(334, 666);
		new Point(1666, 666);
		new Point(334, 0);
		new Point(1000, 0);
		new Point(1666, 0);
		new Point(334, -666);
		new Point(1666, -666);
		new Point(1000, -666);
	}

}
