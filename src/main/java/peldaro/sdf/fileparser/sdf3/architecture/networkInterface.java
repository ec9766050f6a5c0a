/*
 * Models a network interface as its XML attributes, kept as strings, plus a CompBindings record
 * that tracks the capacity used by bound SDF edges. That record has three value slots, indexed by
 * nrConn, inBw and outBw. A reservation checks what is left in each slot (maximum minus current)
 * before it binds an edge, and a release unbinds it. The double and int getters read only the
 * bindings, never the string attributes, so setConnectionsCompBindings must be called before any
 * of them.
 */
package peldaro.sdf.fileparser.sdf3.architecture;

import peldaro.sdf.base.SDFedge;
import peldaro.sdf.resourceallocation.idfosflow.CompBindings;
import peldaro.sdf.resourceallocation.idfosflow.ComponentBinding;

public class networkInterface {
	private String nrConnections;
	private String outBandwidth;
	private String name;
	private String inBandwidth;
	private CompBindings connections;
	public CompBindings getConnectionsCompBindings()
	{
		return connections;
	}
	public void setConnectionsCompBindings(CompBindings cb){
		connections=cb;
	}
	public networkInterface(){
		
	}
	public networkInterface(String nrConnections1,String outBandwidth1,String name1,String inBandwidth1){
		nrConnections=nrConnections1;
		outBandwidth=outBandwidth1;
		name=name1;
		inBandwidth=inBandwidth1;
	}
	
	/**
	 * Slot indices into CompBindings and ComponentBinding values; reserveConnection creates
	 * bindings with 3 slots, so these must stay within 0..2.
	 */
	public static final int nrConn = 0;
	public static final int inBw = 1;
	public static final int outBw = 2;
	
	public String getnrConnections(){return nrConnections;}
	public String getoutBandwidth(){return outBandwidth;}
	public String getname(){return name;}
	public String getinBandwidth(){return inBandwidth;}
	
	public double availableOutBandwidth(){
		return connections.getMaxVal(outBw)-connections.getCurVal(outBw);
	}
	
	public void setnrConnections(String nrConnections1){nrConnections=nrConnections1;}
	public void setoutBandwidth(String outBandwidth1){outBandwidth=outBandwidth1;}
	public void setname(String name1){name=name1;}
	public void setinBandwidth(String inBandwidth1){inBandwidth=inBandwidth1;}
	
	public boolean releaseConnection(SDFedge c){
		return connections.unbind(c);
	}
	
	public double getInBandwidth(){return connections.getMaxVal(inBw);}
	public double availableInBandwidth(){return connections.getMaxVal(inBw)-connections.getCurVal(inBw);}
	public double getOutBandwidth(){return connections.getMaxVal(outBw);}
	public int getNrConnections(){return (int) connections.getMaxVal(nrConn);}
	/**
	 * The cast truncates toward zero, e.g. a maximum of 4.0 with 1.5 in use gives 2, not 2.5.
	 */
	public int availableNrConnections(){
		double nrConnections = connections.getMaxVal(nrConn)- connections.getCurVal(nrConn);
		return  (int) nrConnections;
	};
	
	/**
	 * All three checks must pass before anything is bound, and any shortfall returns false with no
	 * change. The comparisons are strict, so asking for exactly what is left succeeds: with 2
	 * connections free, conns 2 passes and conns 3 fails. The result is whatever bind reports.
	 */
	public boolean reserveConnection(SDFedge c,int conns,double inBand,double outBand){
		if ( availableNrConnections()  <conns ) return false;
		if ( availableInBandwidth() <inBand ) return false;
		if ( availableOutBandwidth() < outBand ) return false;
		
		ComponentBinding b = new ComponentBinding(c,3);
		b.setValue(nrConn,conns);
		b.setValue(inBw,inBand);
		b.setValue(outBw,outBand);
		
		return connections.bind(b);
	}
}
