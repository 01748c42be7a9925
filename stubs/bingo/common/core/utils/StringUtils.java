/* Stand-in for the outside StringUtils: the two checks that the project calls. */
package bingo.common.core.utils;

public class StringUtils {

	public static boolean isEmpty(String value) {
		return null == value || value.isEmpty();
	}

	public static boolean isNotEmpty(String value) {
		return !isEmpty(value);
	}
}
