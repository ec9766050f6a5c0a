/*
 * Holds a changeable list of int values, with access by index, size checks and an equality test
 * that goes position by position. The copy constructor builds a separate list with the same
 * values. getIntegerList and setIntegerList share the stored list itself with the caller.
 */
package peldaro.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of int values, such as the clocks of an actor's running firings.
 */
public class IntegerList {
	private List<Integer> integerList = new ArrayList<>();

	public IntegerList() {
		super();
	}

	public IntegerList(IntegerList integerListCopy) {
		for (int i = 0; i < integerListCopy.getIntegerList().size(); i++) {
			integerList.add(new Integer(integerListCopy.getIntegerList().get(i)));
		}
	}

	public Integer getIntegerViaIndex(int index) {
		return integerList.get(index);
	}

	public List<Integer> getIntegerList() {
		return integerList;
	}

	public void setIntegerViaIndex(int index, Integer integer) {
		integerList.set(index, integer);
	}

	/**
	 * Keeps the caller's list itself, so later changes made through either reference show in both.
	 */
	public void setIntegerList(List<Integer> integerList) {
		this.integerList = integerList;
	}

	public void addNewInteger(Integer integer) {
		integerList.add(integer);
	}
	/**
	 * Sizes must match, then each position is compared by int value: [1, 2] equals [1, 2] but not
	 * [1]. A null element or argument throws NullPointerException.
	 */
	public boolean equal(IntegerList integerListCompare) {
		boolean result = true;
		if (integerListCompare.getIntegerList().size() == this.integerList.size()) {
			for (int i = 0; i < this.integerList.size(); i++) {
				if (integerListCompare.getIntegerList().get(i).intValue() != this.integerList.get(i).intValue()) {
					result = false;
				}
			}
		}
		else {
			result = false;
		}
		return result;
	}

	public int getSize() {
		return integerList.size();
	}

	public int getIntValueViaIndex(int index) {
		return integerList.get(index).intValue();
	}

	public boolean empty() {
		return integerList.isEmpty();
	}

	public void add(int value) {
		integerList.add(value);
	}

	public void clear() {
		integerList.clear();
	}

	/**
	 * An empty list throws IndexOutOfBoundsException here, so check empty() first.
	 */
	public boolean isFirstElementZero() {
		return integerList.get(0).intValue() == 0;
	}
}
