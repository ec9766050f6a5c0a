/*
 * Attaches buffer size, token size and bandwidth records to a channel named by a string. toString
 * leaves out any of the three that is null. The shortcut getters reach through to one field of a
 * nested record.
 */
package peldaro.sdf.fileparser.sdf3.application;

/**
 * channel properties attribute of sdf3
 */
public class ChannelProperties {
	private String channel;
	private BufferSize bufferSize;
	private TokenSize tokenSize;
	private Bandwidth bandwidth;
	public ChannelProperties(){
		
	}
	public ChannelProperties(String channel, BufferSize bufferSize, TokenSize tokenSize, Bandwidth bandwidth){
		this.channel = channel;
		this.bufferSize = bufferSize;
		this.tokenSize = tokenSize;
		this.bandwidth = bandwidth;
	}
	public String getChannel(){
  	    return channel;
    }
	public BufferSize getBufferSize(){
  	    return bufferSize;
    }
	public TokenSize getTokenSize(){
  	    return tokenSize;
    }
	public Bandwidth getBandwith(){
  	    return bandwidth;
    }
	public void setChannel(String channel){
		this.channel = channel;
	}
	public void setBufferSize(BufferSize bufferSize){
		this.bufferSize = bufferSize;
	}
	public void setTokenSize(TokenSize tokenSize){
		this.tokenSize = tokenSize;
	}
	public void setBandwidth(Bandwidth bandwidth){
		this.bandwidth = bandwidth;
	}
	@Override
    public String toString() {
		// Each nested part defaults to an empty string so that a partly filled record still
		// renders. They are written in the order buffer size, token size, bandwidth.
		String bufferSizeString;
		if(bufferSize != null){
			bufferSizeString = bufferSize.toString();
		}
		else{
			bufferSizeString = "";
		}
		String tokenSizeString;
		if(tokenSize != null){
			tokenSizeString = tokenSize.toString();
		}
		else{
			tokenSizeString = "";
		}
		String bandwidthString;
		if(bandwidth != null){
			bandwidthString = bandwidth.toString();
		}
		else{
			bandwidthString = "";
		}
		
        return "<ChannelProperties" + " channel=" + channel + " >"
        		+ bufferSizeString + tokenSizeString + bandwidthString
        		+ "</ChannelProperties>";
    }
	/**
	 * Calls getSz on the token size record directly, so a null token size throws
	 * NullPointerException here rather than being skipped as in toString.
	 */
	public String getTokenSizeSz(){
		return getTokenSize().getSz();
	}
	/**
	 * Returns the buffer size's mem field, the same value that getBufferSizeMem returns.
	 */
	public String getBufferSizeTile(){
		return getBufferSize().getMem();
	}
	public String getBufferSizeSrc(){
		return getBufferSize().getSrc();
	}
	public String getBufferSizeDst(){
		return getBufferSize().getDst();
	}
	/**
	 * The bandwidth record must be set.
	 */
	public String getBandwidthMin(){
		return getBandwith().getmin();
	}
	public String getBufferSizeMem(){
		return getBufferSize().getMem();
	}
}
