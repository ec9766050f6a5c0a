/*
 * Pairs a component object with its demand on each resource parameter; demands start at zero, and
 * a negative count gives no parameters.
 */
package peldaro.sdf.resourceallocation.idfosflow;

public class ComponentBinding
{

	// Parameter
	private Object component;
	private double params[];

	public ComponentBinding(Object c, int nrParams)
	{
		this.component = c;
		this.params = new double[Math.max(nrParams, 0)];
	}

	public Object getComponent()
	{
		return component;
	}

	public double getValue(int param)
	{
		// Out-of-range indexes read as zero.
		if (param >= getParamsSize())
			return 0;
		return params[param];
	}

	public void setValue(int param, double val)
	{

		params[param] = val;
	}

	public int getParamsSize()
	{
		return params.length;
	}

}
