package peldaro.sdf.fileparser.sdf3.architecture;

import peldaro.sdf.base.SDFedge;
import peldaro.sdf.fileparser.sdf3.application.Channel;
import peldaro.sdf.resourceallocation.idfosflow.CompBindings;
import peldaro.sdf.resourceallocation.idfosflow.ComponentBinding;

import java.util.List;

public class connection {
    /**
     * connection property
     */
    private String name;
    /**
     * connection dst tile
     */
    private String dstTile;
    /**
     * connection delay
     */
    private String delay;
    /**
     * connection src tile
     */
    private String srcTile;

    /**
     * Channels assigned to this connection. Only the setter writes this list.
     */
    private List<Channel> channelBindings;

    /**
     * bindChannel and unbindChannel delegate to this object, created on first use since XStream
     * does not run field initializers.
     */
    private CompBindings channelCompBindings;

    public List<Channel> getChannelBindings() {
        return channelBindings;
    }

    public void setChannelBindings(List<Channel> channelBindings) {
        this.channelBindings = channelBindings;
    }

    /**
     * Construct without parameters
     */
    public connection(){

    }

    /**
     * Construct with parameters
     *
     * @param name      connection name
     * @param dstTile      connection destionation tile
     * @param delay      connection delay
     * @param srcTile      connection source tile
     */
    public connection(String name, String dstTile, String delay, String srcTile){
        this.name = name;
        this.dstTile = dstTile;
        this.delay = delay;
        this.srcTile = srcTile;
    }

    /**
     * getter for connection name
     *
     * @return connection name
     */
    public String getname(){
        return name;
    }

    /**
     * getter for connection destionation tile
     *
     * @return connection destionation tile
     */
    public String getdstTile(){
        return dstTile;
    }

    /**
     * getter for connection delay
     *
     * @return connection delay
     */
    public String getdelay(){
        return delay;
    }

    /**
     * getter for connection source tile
     *
     * @return connection source tile
     */
    public String getsrcTile(){
        return srcTile;
    }

    /**
     * setter for connection name
     *
     * @param name connection name
     */
    public void setname(String name){
        this.name = name;
    }

    /**
     * setter for connection destionation tile
     *
     * @param dstTile connection destionation tile
     */
    public void setdstTile(String dstTile){
        this.dstTile = dstTile;
    }

    /**
     * setter for connection delay
     *
     * @param delay connection delay
     */
    public void setdelay(String delay){
        this.delay = delay;
    }

    /**
     * setter for connection source tile
     *
     * @param srcTile connection source tile
     */
    public void setsrcTile(String srcTile){
        this.srcTile = srcTile;
    }

    public boolean unbindChannel(SDFedge c) {
        if (channelCompBindings == null) channelCompBindings = new CompBindings(CompBindings.Type.TypeSum);
        return channelCompBindings.unbind(c);
    }

    /**
     * delay is stored as text. A null or non-integer value makes parseInt throw
     * NumberFormatException, and "12" gives 12.
     */
    public int getLatency() {

        return Integer.parseInt(delay);
    }

    /**
     * The binding is created with 0 as its second argument, whereas memory reservations pass 1 and
     * then set value 0.
     */
    public boolean bindChannel(SDFedge c) {
        ComponentBinding b = new ComponentBinding(c,0);
        if (channelCompBindings == null) channelCompBindings = new CompBindings(CompBindings.Type.TypeSum);
        return channelCompBindings.bind(b);
    }
}
