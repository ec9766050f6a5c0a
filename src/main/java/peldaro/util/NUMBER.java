package peldaro.util;

import java.math.BigDecimal;

/**
 * Number helpers, all static.
 */
public class NUMBER {

	/**
	 * Greatest common divisor; gcd(a, 0) is a, so gcd(0, 0) is 0.
	 */
	public static int gcd(int a, int b) {
		while (b != 0) {
			int r = a % b;
			a = b;
			b = r;
		}
		return a;
	}

	public static int lcm(int a, int b) {
		return a / gcd(a, b) * b;
	}

	public static int getCeil(double x) {
		return (int) Math.ceil(x);
	}

	/**
	 * Position of the smallest element; the first one on a tie.
	 */
	public static int getMinNumber(int[] numbers) {
		int index = 0;
		for (int i = 1; i < numbers.length; i++) {
			if (numbers[i] < numbers[index]) {
				index = i;
			}
		}
		return index;
	}

	/**
	 * A number such as verifyta's "1.2e3" as a whole number in plain digits, "1200"; a fraction
	 * is cut off.
	 */
	public static String ScientificNotationToStr(String number) {
		return new BigDecimal(number.trim()).toBigInteger().toString();
	}
}
