/*
 * Array helpers that return new arrays, built on the list and number helpers of myRPGUtils. Null
 * stands for an empty array in both directions: the add methods accept null, and the remove
 * methods return null instead of a zero-length array.
 */
package com.quarevan.syrios.myNPC;

import com.quarevan.syrios.myRPG.myRPGUtils;

import java.lang.reflect.Array;
import java.util.Arrays;

public class myNPCUtil extends myRPGUtils {

	@SuppressWarnings("unchecked")
	public <T> T[] addElementToArray(T[] array, T element) {
		if (array == null) {
			// With no array to copy, the new one takes the element's runtime class, so the element
			// must not be null here.
			T[] tmp = (T[]) Array.newInstance(element.getClass(), 1);
			tmp[0] = element;
			return tmp;
		}
		T[] tmp = Arrays.copyOf(array, array.length + 1);
		tmp[array.length] = element;
		return tmp;
	}

	public int[] addElementToArray(int[] array, int element) {
		if (array == null) {
			return new int[] { element };
		}
		int[] tmp = Arrays.copyOf(array, array.length + 1);
		tmp[array.length] = element;
		return tmp;
	}

	//removes every element equal to the given one, an empty array gives null
	public <T> T[] removeElementFromArray(T[] array, T element) {
		if (array == null) {
			return null;
		}
		// A zero-length copy keeps the array's runtime type for the appends. Elements are kept if
		// they are null or not equal, so passing null as the element removes nothing.
		T[] tmp = Arrays.copyOf(array, 0);
		for (int i = 0; i < array.length; i++) {
			if (array[i] == null || !array[i].equals(element)) {
				tmp = addElementToArray(tmp, array[i]);
			}
		}
		return tmp.length == 0 ? null : tmp;
	}

	public <T> T[] removeElementFromArrayViaIndex(T[] array, int index) {
		// Needs a non-empty array and an index in range. For [a, b, c, d] and index 1, copyOf
		// gives [a, b, c], and the arraycopy shifts c and d left to give [a, c, d].
		T[] tmp = Arrays.copyOf(array, array.length - 1);
		System.arraycopy(array, index + 1, tmp, index, array.length - index - 1);
		return tmp.length == 0 ? null : tmp;
	}

	public int[] removeElementFromArrayViaIndex(int[] array, int index) {
		// Same shift as the object version; a one-element array gives null.
		int[] tmp = Arrays.copyOf(array, array.length - 1);
		System.arraycopy(array, index + 1, tmp, index, array.length - index - 1);
		return tmp.length == 0 ? null : tmp;
	}
}
