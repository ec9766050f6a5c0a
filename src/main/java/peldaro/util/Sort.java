package peldaro.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sorts a list in place on the cost of its items, cheapest first.
 */
public class Sort<T> {

	/**
	 * Item j costs cost[j].
	 */
	public void sortOnCost(List<T> list, double[] cost) {
		sortOnCost(list, cost, 1, list.size());
	}

	/**
	 * On nrKeys keys, key k of item j at cost[k*n+j]; a later key settles a tie of the earlier.
	 */
	public void sortOnCost(List<T> list, final double[] cost, final int nrKeys, final int n) {
		List<Integer> order = new ArrayList<Integer>();
		for (int j = 0; j < list.size(); j++) {
			order.add(j);
		}
		Collections.sort(order, (a, b) -> {
			for (int k = 0; k < nrKeys; k++) {
				int c = Double.compare(cost[k * n + a], cost[k * n + b]);
				if (c != 0) {
					return c;
				}
			}
			return 0;
		});
		List<T> sorted = new ArrayList<T>();
		for (int j : order) {
			sorted.add(list.get(j));
		}
		for (int j = 0; j < sorted.size(); j++) {
			list.set(j, sorted.get(j));
		}
	}
}
