/*
 * Parses a range spec string into start and end values and draws a random number from them. The
 * type from RandomConst picks the layout: 4, 6 or 8 digits split in half, a comma-separated pair,
 * or a single number. randomRange takes the parsed start and end. An end of ExValue.VALUE_NONE
 * makes it return the start unchanged.
 */
package jalderel.util.calc;

import java.util.Random;

import jalderel.config.ExValue;
import jalderel.config.RandomConst;

public final class RandomCalc {
	public static int getRandomType(String rndNum) {
		return RandomConst.getRandomType(rndNum);
	}

	public static int getRandomSpeedType(String rndNum) {
		return RandomConst.getRandomSpeedType(rndNum);
	}

	public static int getStartRandom(int rndtype, String rndNum) {
		int nStartRndNum = ExValue.VALUE_NONE;
		// Fixed widths split the digits in half: "1123" starts at 11, "111223" at 111 and
		// "11112233" at 1111. A shorter string makes substring throw.
		if (rndtype == RandomConst.RANDOM_DISP_4)
			nStartRndNum = Integer.parseInt(rndNum.substring(0, 2));// 1123
		else if (rndtype == RandomConst.RANDOM_DISP_6)
			nStartRndNum = Integer.parseInt(rndNum.substring(0, 3));// 111223

		else if (rndtype == RandomConst.RANDOM_DISP_8)
			nStartRndNum = Integer.parseInt(rndNum.substring(0, 4));// 11112233

		else if (rndtype == RandomConst.RANDOM_DISP_COMMA) {
			String[] temps = rndNum.split("\\,");
			if (temps[0] != null)
				nStartRndNum = Integer.parseInt(temps[0]);
		} else {
			// A decimal is scaled by 1000 to an int, so "0.5" gives 500, while "7" gives 7.
			int index = rndNum.indexOf(".");
			if (index >= 0)
				nStartRndNum = (int) (Float.parseFloat(rndNum) * 1000);
			else
				nStartRndNum = Integer.parseInt(rndNum);
		}

		return nStartRndNum;
	}

	public static float getStartRandomF(int rndtype, String rndNum) {
		float nStartRndNum = ExValue.VALUE_NONE;
		if (rndtype == RandomConst.RANDOM_DISP_4)
			nStartRndNum = Float.parseFloat(rndNum.substring(0, 2));// 1123

		else if (rndtype == RandomConst.RANDOM_DISP_6)
			nStartRndNum = Float.parseFloat(rndNum.substring(0, 3));// 111223

		else if (rndtype == RandomConst.RANDOM_DISP_8)
			nStartRndNum = Float.parseFloat(rndNum.substring(0, 4));// 11112233

		else if (rndtype == RandomConst.RANDOM_DISP_COMMA) {
			String[] temps = rndNum.split("\\,");
			if (temps[0] != null)
				nStartRndNum = Float.parseFloat(temps[0]);
		} else {
			// The single value is parsed unscaled, unlike the int version, which multiplies
			// decimals by 1000.
			nStartRndNum = Float.parseFloat(rndNum);
		}

		return nStartRndNum;
	}

	public static int getEndRandom(int rndtype, String rndNum) {
		int nEndRndNum = ExValue.VALUE_NONE;
		// The end is the second half, so "1123" gives 23. Types other than the fixed-width and
		// comma forms keep ExValue.VALUE_NONE, so randomRange returns the start alone.
		if (rndtype == RandomConst.RANDOM_DISP_4)
			nEndRndNum = Integer.parseInt(rndNum.substring(2, 4));// 1123
		else if (rndtype == RandomConst.RANDOM_DISP_6)
			nEndRndNum = Integer.parseInt(rndNum.substring(3, 6));// 111223

		else if (rndtype == RandomConst.RANDOM_DISP_8)
			nEndRndNum = Integer.parseInt(rndNum.substring(4, 8));// 11112233

		else if (rndtype == RandomConst.RANDOM_DISP_COMMA) {
			// The comma form needs two fields: "5,10" gives 10, and a string with no comma has no
			// temps[1] and throws.
			String[] temps = rndNum.split("\\,");
			if (temps[1] != null)
				nEndRndNum = Integer.parseInt(temps[1]);
		}
		return nEndRndNum;
	}

	public static float getEndRandomF(int rndtype, String rndNum) {
		float nEndRndNum = ExValue.VALUE_NONE;
		if (rndtype == RandomConst.RANDOM_DISP_4)
			nEndRndNum = Float.parseFloat(rndNum.substring(2, 4));// 1123
		else if (rndtype == RandomConst.RANDOM_DISP_6)
			nEndRndNum = Float.parseFloat(rndNum.substring(3, 6));// 111223

		else if (rndtype == RandomConst.RANDOM_DISP_8)
			nEndRndNum = Float.parseFloat(rndNum.substring(4, 8));// 11112233

		else if (rndtype == RandomConst.RANDOM_DISP_COMMA) {
			String[] temps = rndNum.split("\\,");
			if (temps[1] != null)
				nEndRndNum = Float.parseFloat(temps[1]);
		}
		return nEndRndNum;
	}

	/**
	 * Adds nextInt(end), which is 0 to end-1, so start 11 and end 23 give 11 to 33. end must be
	 * positive or nextInt throws IllegalArgumentException.
	 */
	public static int randomRange(int start, int end) {
		if (end != ExValue.VALUE_NONE) {
			Random rnd = new Random();
			start = start + rnd.nextInt(end);
		}
		return start;
	}

	public static float randomRange(float start, float end) {
		if (end != ExValue.VALUE_NONE) {
			Random rnd = new Random();
			// end is truncated to an int before drawing, so the added offset is always a whole
			// number.
			start = start + rnd.nextInt((int) (end));
		}
		return start;
	}
}
