package utils;

import java.lang.reflect.Array;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.util.BitmapHelper;

/**
 * Array helpers, and the tag (simple class name) that logs and fragment transactions use.
 */
public final class ArrayUtils {

	/** The icon of a simulator parameter id: drawable parameter_<id>, or the placeholder when there is none. */
	public static int getParameterImage(String id) {
		int resId = BitmapHelper.getResourceId(PelriRelV6App.instance, "parameter_" + id + ".png");
		return resId != 0 ? resId : R.drawable.parameter_placeholder;
	}

	public static String getTag(Object object) {
		return object.getClass().getSimpleName();
	}

	public static String logTag(Object object) {
		return getTag(object);
	}

	public static String tagOf(Object object) {
		return getTag(object);
	}

	public static String getFragmentTag(Object object) {
		return getTag(object);
	}

	/** Reverses the array in place and returns it. */
	public static Object[] reverse(Object[] array) {
		for (int i = 0, j = array.length - 1; i < j; i++, j--) {
			Object item = array[i];
			array[i] = array[j];
			array[j] = item;
		}
		return array;
	}

	/** A new array with the items of first followed by those of each of rest, in order. */
	@SuppressWarnings("unchecked")
	public static <T> T[] concatArrays(Class<T> type, T[] first, T[]... rest) {
		int length = first.length;
		for (T[] array : rest) {
			length += array.length;
		}
		T[] result = (T[]) Array.newInstance(type, length);
		System.arraycopy(first, 0, result, 0, first.length);
		int position = first.length;
		for (T[] array : rest) {
			System.arraycopy(array, 0, result, position, array.length);
			position += array.length;
		}
		return result;
	}

	public static <T> T[] concat(Class<T> type, T[] first, T[]... rest) {
		return concatArrays(type, first, rest);
	}

	/** The array, or when it is null the empty array javac makes for the absent varargs. */
	@SafeVarargs
	public static <T> T[] orEmpty(T[] array, T... empty) {
		return array != null ? array : empty;
	}
}
