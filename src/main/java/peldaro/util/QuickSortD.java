/*
 * Sorts the rows in place, ascending on their third column, with a quicksort around the middle
 * row's value. getSortedData returns the same array.
 */
package peldaro.util;

/**
 * Quick sort of the rows {i, j, D} ascending on column 2.
 */
public class QuickSortD {
	private int[][] data;

	public QuickSortD(int[][] data) {
		this.data = data;
	}

	public void quickSort() {
		quickSort(0, data.length - 1);
	}

	private void quickSort(int low, int high) {
		if (low >= high) {
			return;
		}
		// The unsigned shift halves low + high without overflowing.
		int pivot = data[(low + high) >>> 1][2];
		int i = low;
		int j = high;
		while (i <= j) {
			while (data[i][2] < pivot) {
				i++;
			}
			while (data[j][2] > pivot) {
				j--;
			}
			if (i <= j) {
				int[] row = data[i];
				data[i] = data[j];
				data[j] = row;
				i++;
				j--;
			}
		}
		quickSort(low, j);
		quickSort(i, high);
	}

	public int[][] getSortedData() {
		return data;
	}
}
