/*
 * Copies boxed ids into an int array in list order; a null element fails when unboxed.
 */
package utils;

import java.util.List;

/**
 * Id list helpers.
 */
public final class IdUtils {

	public static int[] toIntArray(List<Integer> ids) {
		int[] array = new int[ids.size()];
		for (int i = 0; i < array.length; i++) {
			array[i] = ids.get(i);
		}
		return array;
	}
}
