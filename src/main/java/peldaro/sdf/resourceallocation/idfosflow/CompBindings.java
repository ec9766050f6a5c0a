/*
 * Keeps the bindings of components to one resource and the resource's current use of each
 * parameter, refusing any binding that would exceed the per-parameter maxima. In sum mode each
 * binding adds its demands and unbinding subtracts them; in max mode use is the largest demand of
 * any bound component. Components are matched by object identity.
 */
package peldaro.sdf.resourceallocation.idfosflow;

import java.util.ArrayList;
import java.util.List;

public class CompBindings {

	// Types
	public enum Type {
		TypeSum, TypeMax,
	};

	// Parameters
	private Type type = Type.TypeSum;

	private List<ComponentBinding> bindings = new ArrayList<ComponentBinding>();

	private double maxVals[];
	private double curVals[];

	public CompBindings(Type type) {
		// No parameters: bindings are only recorded, and every bind succeeds.
		this(new double[0], type);
	}

	public CompBindings(double[] maxVals, Type type) {
		this.maxVals = maxVals;
		int size = maxVals.length;
		this.curVals = new double[size];
		for (int i = 0; i < size; i++)
			this.curVals[i] = 0;
		this.type = type;
	}

	public double getMaxVal(int param) {
		if (param >= getParamsSize())
			return -1;
		return maxVals[param];
	}

	public int getParamsSize() {
		return maxVals.length;
	}

	public double getCurVal(int param) {
		if (param >= getParamsSize())
			return 0;
		return curVals[param];
	}

	public Type getType() {
		return type;
	}

	public boolean bind(ComponentBinding b) {

		if (getType() == Type.TypeSum) {
			// Check if resources are available for the binding
			for (int i = 0; i < getParamsSize(); i++) {
				// Sum example: with max 10 and use 7, a demand of 4 fails (11 > 10), while a
				// demand of 3 raises use to 10.
				if ((getCurVal(i) + b.getValue(i)) > this.maxVals[i]) {
					return false;
				}
			}
			// Resources are available, so force a bind
			for (int i = 0; i < getParamsSize(); i++) {
				this.curVals[i] += b.getValue(i);
			}
		} else {
			// Check if resources are available for the binding
			for (int i = 0; i < getParamsSize(); i++) {
				// Max mode checks each demand alone against the limit: with max 10 and use 7, a
				// demand of 8 passes and raises use to 8.
				if (b.getValue(i) > maxVals[i]) {
					return false;
				}
			}
			// Resources are available, so force a bind
			for (int i = 0; i < getParamsSize(); i++) {
				if (getCurVal(i) < b.getValue(i)) {
					this.curVals[i] = b.getValue(i);
				}
			}
		}
		// Reached only after every check passes, so a refused bind leaves the use values and the
		// list untouched.
		this.bindings.add(b);
		return true;
	}

	public boolean unbind(Object c) {
		
		boolean success = false;

		for (int i = 0; i < bindings.size(); i++) {
			ComponentBinding binding = bindings.get(i);
			// Only the first binding whose component is the same object is removed.
			if (binding.getComponent() == c) {
				// Component found
				if (getType() == Type.TypeSum) {
					// Release the binding's resources
					for (int j = 0; j < getParamsSize(); j++) {
						this.curVals[j] -= binding.getValue(j);
					}
				}
				this.bindings.remove(binding);
				success = true;
				break;
			}
		}
		// Max use cannot be undone by subtraction, so it is rebuilt from the remaining bindings
		// and drops to zero when none are left.
		if (success && getType() == Type.TypeMax) {
			// Compute max value of each resource requirement
			for (int i = 0; i < getParamsSize(); i++) {
				this.curVals[i] = 0;
			}
			for (int j = 0; j < bindings.size(); j++) {
				ComponentBinding binding = bindings.get(j);
				for (int i = 0; i < getParamsSize(); i++) {
					if (this.curVals[i] < binding.getValue(i)) {
						this.curVals[i] = binding.getValue(i);
					}
				}
			}
			return success;
		}
		return success;

	}

	public ComponentBinding find(Object c) {
		for (int i = 0; i < bindings.size(); i++) {
			ComponentBinding binding = bindings.get(i);
			if (binding.getComponent() == c) {
				return binding;
			}
		}
		return null;
	}

}
