/*
 * Helpers for numbers: formatting doubles with at most two or one decimals, rounding half up,
 * drawing random ints from a closed range, and doing arithmetic in BigDecimal. The float helpers
 * pass each float through Float.toString, operate, and convert back to float. The string helpers
 * parse the text directly and return the BigDecimal's string.
 */
package com.app.pinealgland.utils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;
import java.util.Random;

public class NumberUtils {
	public static String formatDecimal(double doubleValue) {
		// The pattern drops trailing zeros and uses DecimalFormat's default half-even rounding
		// with the default locale's symbols, so 1.234 gives "1.23" and 2.0 gives "2".
		DecimalFormat format = new DecimalFormat("#.##");
		return format.format(doubleValue);
	}

	public static String formatOneDecimal(double doubleValue) {
		// One decimal place with the same rules, so 3.14 gives "3.1" and 5.0 gives "5".
		DecimalFormat format = new DecimalFormat("#.#");
		return format.format(doubleValue);
	}

	/*
         * 浮点数四舍五入
         */
	public static double roundDouble(double value, int round) {
		// new BigDecimal(double) takes the double's exact binary value, and the rounded result is
		// turned back into a double.
		BigDecimal decimal = new BigDecimal(value);
		return decimal.setScale(round, BigDecimal.ROUND_HALF_UP)
			.doubleValue();
	}

	public static String roundToString(double value, int round) {
		BigDecimal decimal = new BigDecimal(value);
		String valueStr = String.valueOf(decimal.setScale(round, BigDecimal.ROUND_HALF_UP)
			.doubleValue());
		// Counts the digits after the point in the double's text and pads with zeros up to round:
		// 2.5 with round 2 becomes "2.5", then "2.50".
		int sub = valueStr.substring(valueStr.indexOf(".") + 1)
			.length();
		while (sub < round) {
			sub++;
			valueStr += "0";
		}
		return valueStr;
	}

	// [min,max]
	public static int randomInt(int min, int max) {
		Random random = new Random();
		// nextInt(max - min + 1) returns 0..max-min, so min 3 and max 5 yield 3, 4 or 5. If max is
		// below min, the bound is not positive and nextInt throws IllegalArgumentException.
		return random.nextInt(max - min + 1) + min;
	}

	// =========================== float运算===================================

	/**
	 * 减法
	 */
	public static float subtractFloat(float f1, float f2) {
		// Float.toString gives each float's shortest decimal form, so 0.3f minus 0.1f is worked as
		// 0.3 - 0.1 = 0.2 rather than from the binary values.
		BigDecimal b1 = new BigDecimal(Float.toString(f1));
		BigDecimal b2 = new BigDecimal(Float.toString(f2));
		return b1.subtract(b2)
			.floatValue();
	}

	/**
	 * 减法
	 */
	public static BigDecimal subtractBigDecimal(float f1, float f2) {
		BigDecimal b1 = new BigDecimal(Float.toString(f1));
		BigDecimal b2 = new BigDecimal(Float.toString(f2));
		// Returned without conversion, with the larger of the two scales; 1.25f - 0.5f gives 0.75.
		return b1.subtract(b2);
	}

	/*
         * 提供精确的乘法运算。
         *
         * @param f1 被乘数
         *
         * @param f2 乘数
         *
         * @return 两个参数的积
         */
	public static float multiplyFloat(float f1, float f2) {

		// The product's scale is the sum of the inputs' scales, so 1.5f times 2.25f is worked as
		// 3.375 before conversion to float.
		BigDecimal b1 = new BigDecimal(Float.toString(f1));
		BigDecimal b2 = new BigDecimal(Float.toString(f2));
		return b1.multiply(b2)
			.floatValue();
	}

	public static float multiplyByDouble(Integer i1, double f2) {
		// i1 is unboxed and widened to float before its text is taken, so a null Integer throws
		// NullPointerException; f2 goes through Double.toString.
		BigDecimal b1 = new BigDecimal(Float.toString(i1));
		BigDecimal b2 = new BigDecimal(Double.toString(f2));
		return b1.multiply(b2)
			.floatValue();
	}

	/**
	 * (相对)精确的除法运算
	 */
	public static float divideFloat(float f1, float f2) {
		BigDecimal b1 = new BigDecimal(Float.toString(f1));
		BigDecimal b2 = new BigDecimal(Float.toString(f2));
		// A result that does not terminate, such as 1/3, is rounded to 16 significant digits;
		// a zero divisor throws ArithmeticException.
		return b1.divide(b2, MathContext.DECIMAL64)
			.floatValue();
	}

	// =========================== String运算===================================

	/**
	 * (相对)精确的除法运算
	 */
	public static String divideStrings(String s1, String s2) {
		// A result that does not terminate is rounded to 16 significant digits. Text that is not a
		// number throws NumberFormatException.
		BigDecimal b1 = new BigDecimal(s1);
		BigDecimal b2 = new BigDecimal(s2);
		return b1.divide(b2, MathContext.DECIMAL64)
			.toString();
	}

	/**
	 * (相对)精确的加法运算
	 */
	public static String addStrings(String s1, String s2) {
		// The sum keeps the larger scale, so "1.10" plus "2" gives "3.10"; text that is not a
		// number throws NumberFormatException.
		BigDecimal b1 = new BigDecimal(s1);
		BigDecimal b2 = new BigDecimal(s2);
		return b1.add(b2)
			.toString();
	}

	/**
	 * (相对)精确的减法运算
	 */
	public static String subtractStrings(String s1, String s2) {
		BigDecimal b1 = new BigDecimal(s1);
		// Same scale rule as addStrings: "5" minus "1.25" gives "3.75".
		BigDecimal b2 = new BigDecimal(s2);
		return b1.subtract(b2)
			.toString();
	}

	/**
	 * 精确的四舍五入运算
	 */
	public static String setScaleString(String s1, int scale) {
		BigDecimal b1 = new BigDecimal(s1);
		// Half up at the given scale: "2.345" at 2 gives "2.35", "2.5" at 0 gives "3", and a
		// larger scale pads with zeros.
		return b1.setScale(scale, BigDecimal.ROUND_HALF_UP)
			.toString();
	}
}
