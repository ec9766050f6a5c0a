/*
 * Describes one channel between two actors: the source actor and port, the destination actor and
 * port, and an initial token count, all stored as strings. No field is checked or parsed here.
 */
package peldaro.sdf.fileparser.sdf3.application;

/**
 * channel attribute of sdf3
 */
public class Channel {
	private String name;
	private String srcActor;
	private String srcPort;
	private String dstActor;
	private String dstPort;
	private String initialTokens;
	public Channel(){
	}
	/**
	 * The arguments are positional and all strings: name, then the source pair, then the
	 * destination pair, then the tokens. Swapping the source and destination pairs compiles
	 * without complaint.
	 */
	public Channel(String name, String srcActor, String srcPort, String dstActor, String dstPort, String initialTokens){
		this.name = name;
		this.srcActor = srcActor;
		this.srcPort = srcPort;
		this.dstActor = dstActor;
		this.dstPort = dstPort;
		this.initialTokens = initialTokens;
	}
	public String getName(){
   	    return name;
    }
	public String getSrcActor(){
   	    return srcActor;
    }
	public String getSrcPort(){
   	    return srcPort;
    }
	public String getDstActor(){
   	    return dstActor;
    }
	public String getDstPort(){
   	    return dstPort;
    }
	public String getInitialTokens(){
   	    return initialTokens;
    }
	 public void setName(String name){
		 this.name = name;
	 }
	 public void setSrcActor(String srcActor){
		 this.srcActor = srcActor;
	 }
	 public void setSrcPort(String srcPort){
		 this.srcPort = srcPort;
	 }
	 public void setDstActor(String dstActor){
		 this.dstActor = dstActor;
	 }
	 public void setDstPort(String dstPort){
		 this.dstPort = dstPort;
	 }
	 public void setInitialTokens(String initialTokens){
		 this.initialTokens = initialTokens;
	 }
	 @Override
	    public String toString() {
	        // Every field is rendered as an attribute of one self-closing tag, and null fields
	        // print as null.
	        return "<Channel" + " name=" + name + " srcActor=" + srcActor
	        		+ " srcPort=" + srcPort + " dstActor=" + dstActor + " dstPort=" + dstPort
	        		+ " initialTokens=" + initialTokens + " />";
	    }
}
