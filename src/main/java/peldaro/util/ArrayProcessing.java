package peldaro.util;

import java.util.Arrays;

/**
 * Array helpers, all static.
 */
public class ArrayProcessing {

	/**
	 * Same length and the same values position by position.
	 */
	public static boolean isSameIntArray(int[] a, int[] b) {
		return Arrays.equals(a, b);
	}

	/**
	 * Same length and equal lists position by position.
	 */
	public static boolean isSameIntArray(IntegerList[] a, IntegerList[] b) {
		if (a.length != b.length) {
			return false;
		}
		for (int i = 0; i < a.length; i++) {
			if (!a[i].equal(b[i])) {
				return false;
			}
		}
		return true;
	}
}
