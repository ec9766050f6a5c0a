package peldaro.util;

import java.util.ArrayList;
import java.util.List;

/**
 * String helpers, all static.
 */
public class StringProcessing {

	public static boolean isExitInStringArray(String s, String[] array) {
		return ExitInStringArrayIndex(s, array) != -1;
	}

	public static boolean isExitInStringArray(String s, List<String> list) {
		return list.contains(s);
	}

	/**
	 * Whether s stands in the list at a position other than index.
	 */
	public static boolean isExitInStringArray(String s, int index, List<String> list) {
		for (int i = 0; i < list.size(); i++) {
			if (i != index && list.get(i).equals(s)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Position of the first element equal to s, or -1.
	 */
	public static int ExitInStringArrayIndex(String s, String[] array) {
		for (int i = 0; i < array.length; i++) {
			if (s.equals(array[i])) {
				return i;
			}
		}
		return -1;
	}

	public static List<String> StringArray2listString(String[] array) {
		List<String> list = new ArrayList<String>();
		for (String s : array) {
			list.add(s);
		}
		return list;
	}

	/**
	 * A whole number of digits, with no sign.
	 */
	public static boolean isNumber(String s) {
		return s.matches("[0-9]+");
	}
}
