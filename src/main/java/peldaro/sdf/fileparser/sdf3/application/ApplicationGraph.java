/*
 * Top-level container that pairs a graph name with its Sdf structure and its SdfProperties.
 */
package peldaro.sdf.fileparser.sdf3.application;

/**
 * application graph of sdf3
 */
public class ApplicationGraph {	 
   private String name;	 
   private Sdf sdf;	 
   private SdfProperties sdfProperties;	
   public ApplicationGraph(){		
   }	 
   public ApplicationGraph(String name, Sdf sdf, SdfProperties sdfProperties){
		this.name = name;
		this.sdf = sdf;
		this.sdfProperties = sdfProperties;
	}
   public String getName(){
    	 return name;
   }
   public Sdf getSdf(){
    	 return sdf;
   }
   public SdfProperties getSdfProperties(){
    	 return sdfProperties;
   }
   public void setName(String name){
		this.name = name;
   }
   public void setSdf(Sdf sdf){
		this.sdf = sdf;
   }
   public void setSdfProperties(SdfProperties sdfProperties){
		this.sdfProperties = sdfProperties;
   }
	@Override
    public String toString() {
        // Both sdf and sdfProperties must be set, since toString is called on each. The name goes
        // in the opening tag, and the two parts follow in that order.
        return "<ApplicationGraph" + " name=" + name + " />"
        	    + sdf.toString() + sdfProperties.toString() + "</ApplicationGraph>";
    }
}
