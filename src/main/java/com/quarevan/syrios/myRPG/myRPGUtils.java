/*
 * Conversion and parsing helpers shared by the command classes that extend it.
 */
package com.quarevan.syrios.myRPG;

import java.util.List;

public class myRPGUtils {

	//an empty list gives null, as the callers treat "none"
	public String[] toArray(List<String> list) {
		if (list == null || list.isEmpty())
			return null;
		return list.toArray(new String[list.size()]);
	}

	public String[] toStringArray(List<String> list) {
		return toArray(list);
	}

	public int[] toIntArray(List<Integer> list) {
		// Unlike toArray, an empty list gives an empty array, not null.
		int[] array = new int[list.size()];
		for (int i = 0; i < array.length; i++) {
			array[i] = list.get(i);
		}
		return array;
	}

	public boolean isInteger(String string) {
		try {
			// parseInt accepts an optional sign and rejects null, blanks, decimals and values
			// beyond the int range, so "+5" counts as an integer and "2147483648" does not.
			Integer.parseInt(string);
			return true;
		} catch (NumberFormatException nfe) {
			return false;
		}
	}

	public boolean isPositiveInteger(String string) {
		// "0" fails here but passes isNotNegativeInteger.
		return isInteger(string) && Integer.parseInt(string) > 0;
	}

	public boolean isNotNegativeInteger(String string) {
		return isInteger(string) && Integer.parseInt(string) >= 0;
	}
}
