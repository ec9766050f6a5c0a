/*
 * Keeps a fraction in lowest terms, with any minus sign on the numerator. The two-argument
 * constructor does the reduction, and the other constructors and multiply all go through it.
 */
package peldaro.util;

/**
 * A fraction kept in lowest terms with a positive denominator; new Fraction() is 0/1.
 */
public class Fraction {
	private int numerator;
	private int denominator;

	public Fraction() {
		this(0, 1);
	}

	public Fraction(int numerator) {
		this(numerator, 1);
	}

	public Fraction(int numerator, int denominator) {
		if (denominator == 0) {
			throw new ArithmeticException("denominator is zero");
		}
		// For 4/-6, gcd 2 becomes -2, giving -2/3. For 0/5, gcd(0, 5) is 5, giving 0/1.
		int g = NUMBER.gcd(Math.abs(numerator), Math.abs(denominator));
		if (denominator < 0) {
			g = -g;
		}
		this.numerator = numerator / g;
		this.denominator = denominator / g;
	}

	public int getNumerator() {
		return numerator;
	}

	public int getDenominator() {
		return denominator;
	}

	public Fraction multiply(Fraction f) {
		// The products are formed in int before they are reduced.
		return new Fraction(numerator * f.numerator, denominator * f.denominator);
	}

	public String toString() {
		return numerator + "/" + denominator;
	}
}
