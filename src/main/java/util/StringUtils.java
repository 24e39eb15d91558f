/*
 * Every joining method goes through concat, and format delegates to LocaleManager.
 */
package util;

import org.pelrirel.android.v6.util.LocaleManager;

/**
 * Joins texts and paths.
 */
public final class StringUtils {

	public static String concat(Object... parts) {
		StringBuilder builder = new StringBuilder();
		for (Object part : parts) {
			// Appending an Object goes through String.valueOf, so a null part becomes the text
			// "null" rather than failing.
			builder.append(part);
		}
		return builder.toString();
	}

	/** A builder that already holds first and second, for callers that append more. */
	public static StringBuilder startBuilder(Object first, String second) {
		StringBuilder builder = new StringBuilder();
		builder.append(first);
		builder.append(second);
		return builder;
	}

	public static String append(String text, String suffix) {
		return concat(text, suffix);
	}

	public static String appendSuffix(String text, String suffix) {
		return concat(text, suffix);
	}

	public static String concatWithPrefix(String prefix, String text) {
		return concat(prefix, text);
	}

	/**
	 * No separator is added, so a folder without a trailing one runs straight into the file name.
	 */
	public static String combinePath(String folder, String fileName) {
		return concat(folder, fileName);
	}

	public static String format(String format, Object... args) {
		return LocaleManager.format(format, args);
	}
}
