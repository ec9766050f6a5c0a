/*
 * Graph edge holding SDF values: tokens produced and consumed per firing and the initial delay,
 * plus a name. The name is passed to the base cell as its user object and also kept in edgeName;
 * setEdgeName changes only edgeName.
 */
package peldaro.sdf.gui.jgraph;

import org.jgraph.graph.DefaultEdge;

public class SdfGraphEdge extends DefaultEdge 
{
	private int delay;
	
	private int produced;
	
	private int consumed;
	
	private String edgeName;
	
	public SdfGraphEdge(String name,int delay,int produced,int consumed)
	{
		super(name);
		this.edgeName = name;
		this.delay = delay;
		this.produced = produced;
		this.consumed = consumed;
		
	}
	
	public SdfGraphEdge(String name)
	{
		super(name);
		this.edgeName=name;
	}
	
	/**
	 * Leaves the name null and all three counts at 0.
	 */
	public SdfGraphEdge()
	{
		super();
	}
	
	public int getDelay()
	{
		return this.delay;
	}
	
	public int getProduced()
	{
		return this.produced;
	}
	
	public int getConsumed()
	{
		return this.consumed;
	}
	
	public void setEdgeName(String name)
	{
		this.edgeName = name;
	}
	
	public void setDelay(int delay)
	{
		this.delay = delay;
	}
	
	public void setProduced(int produced)
	{
		this.produced = produced;
	}
	
	public void setConsumed(int consumed)
	{
		this.consumed = consumed;
	}
	
	/**
	 * Appends produced, consumed and delay to whatever text the base cell's toString gives.
	 */
	public String toString() {
		return super.toString()+"(P="+this.produced+",C="+this.consumed+",D="+this.delay+")";
	}

	public String getEdgeName() 
	{
		return this.edgeName;
	}
}
