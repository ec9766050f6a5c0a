/*
 * Holds the actor, channel and graph property records of an application and answers lookups by
 * actor or channel name. Each lookup scans its list from the start and uses only the first record
 * whose name matches. String lookups return "-1" when no record matches, getChannelProperties and
 * getProcessor return null, and getActorProcessorSize returns 0. getProcessor is built on
 * getActorProcessor, which sizes its fallback array with getActorProcessorSize.
 */
package peldaro.sdf.fileparser.sdf3.application;

import java.util.List;

/**
 *
 * <p>Title: SDFPROPERTIES.java</p>
 */
public class SdfProperties {

    /**
     * list actor properties
     */
    private List<ActorProperties> listActorProperties;
    /**
     * list channel properties
     */
    private List<ChannelProperties> listChannelProperties;
    /**
     * graph properties
     */
    private GraphProperties graphProperties;

    /**
     * Construct without any parameters
     */
    public SdfProperties() {

    }

    /**
     * Construct with parameters
     *
     * @param listActorProperties   list actor properties
     * @param listChannelProperties list channels properties
     * @param graphProperties       graph properties
     */
    public SdfProperties(List<ActorProperties> listActorProperties, List<ChannelProperties> listChannelProperties, GraphProperties graphProperties) {
        this.listActorProperties = listActorProperties;
        this.listChannelProperties = listChannelProperties;
        this.graphProperties = graphProperties;
    }

    /**
     * getter for list actor properties
     *
     * @return list actor properties
     */
    public List<ActorProperties> getListActorProperties() {
        return listActorProperties;
    }

    /**
     * getter for list channel properties
     *
     * @return list channel properties
     */
    public List<ChannelProperties> getListChannelProperties() {
        return listChannelProperties;
    }

    /**
     * getter for graph properties
     *
     * @return graph properties
     */
    public GraphProperties getGraphProperties() {
        return graphProperties;
    }

    /**
     * setter for list actor properties
     *
     * @param listActorProperties list actor properties
     */
    public void setListActorProperties(List<ActorProperties> listActorProperties) {
        this.listActorProperties = listActorProperties;
    }

    /**
     * setter for list channel properties
     *
     * @param listChannelProperties list channel properties
     */
    public void setListChannelProperties(List<ChannelProperties> listChannelProperties) {
        this.listChannelProperties = listChannelProperties;
    }

    /**
     * setter for graph properties
     *
     * @param graphProperties graph properties
     */
    public void setGraphProperties(GraphProperties graphProperties) {
        this.graphProperties = graphProperties;
    }

    /**
     * getter for list actor properties to String method
     *
     * @return list actor properties to String method
     */
    public String listActorPropertiesToString() {
        // Appends each actor record's string form in list order; an empty list yields an empty
        // string, while a null list throws.
        StringBuffer stringBuffer = new StringBuffer();
        for(int i = 0; i < listActorProperties.size(); i++) {
            stringBuffer.append(listActorProperties.get(i).toString());
        }
        return stringBuffer.toString();
    }

    /**
     * getter for list channel properties to String method
     *
     * @return list channel properties to String method
     */
    public String listChannelProperties() {

        // Same concatenation as for actors, but over the channel records; toString calls it
        // second.
        StringBuffer stringBuffer = new StringBuffer();
        for(int i = 0; i < listChannelProperties.size(); i++) {
            stringBuffer.append(listChannelProperties.get(i).toString());
        }
        return stringBuffer.toString();
    }

    /**
     * getter for SDFPROPERTIES toString method
     *
     * @return SDFPROPERTIES String object
     */
    public String toString() {
        // Output is the actor records, then the channel records, then the graph properties,
        // wrapped in a tag pair; it throws NullPointerException if graphProperties or either list
        // is still unset.
        return "<" +
                "SdfProperties" +
                ">" +
                listActorPropertiesToString() +
                listChannelProperties() +
                graphProperties.toString() +
                "</SdfProperties>";
    }

    /**
     * Processor count of the first record whose actor name matches; 0 when none matches, which
     * becomes the length of getActorProcessor's fallback array.
     */
    public int getActorProcessorSize(String vertexName){

        int result = 0;
        for(int i = 0;i < listActorProperties.size(); i++){

            if (listActorProperties.get(i).getActor().equals(vertexName)){

                result = listActorProperties.get(i).getProcessorSize();

                // Stops at the first match, so later records with the same actor name are never
                // read.
                break;
            }
        }
        return result;
    }

    /**
     * On a match the pre-sized array is discarded and the record's own array is returned; with no
     * match the size is 0, so the caller gets an empty array rather than null.
     */
    public Processor[] getActorProcessor(String actorName){

        final int processorsSize = getActorProcessorSize(actorName);

        Processor[] result = new Processor[processorsSize];

        for(int i = 0; i < listActorProperties.size(); i++){

            if (listActorProperties.get(i).getActor().equals(actorName)){

                // Hands back the array obtained from the record itself, replacing the
                // pre-allocated one.
                result = listActorProperties.get(i).getProcessors();

                break;
            }
        }
        return result;
    }


    /**
     * First record whose channel name equals channelName, or null if none does; callers must check
     * for null.
     */
    public ChannelProperties getChannelProperties(String channelName){

        final int channelProCount = listChannelProperties.size();
        ChannelProperties result = null;
        for (int i = 0; i < channelProCount; i++) {

            if (listChannelProperties.get(i).getChannel().equals(channelName)) {

                result = listChannelProperties.get(i);
                break;
            }
        }
        return result;
    }

    /**
     * Only the first record for actorName is consulted, and whatever its getExecutionTime gives
     * for processorType is passed on unchanged; "-1" means only that no record names this actor.
     */
    public String getExecutionTime(String actorName, String processorType){
        for(int i = 0; i < listActorProperties.size(); i++){
            final ActorProperties actorProperties = listActorProperties.get(i);
            if(actorProperties.getActor().equals(actorName)){
                return actorProperties.getExecutionTime(processorType);
            }
        }
        return "-1";
    }

    /**
     * Buffer memory size of the first matching channel record, or "-1" when the channel has no
     * record.
     */
    public String getBufferSizeMem(String channelName){
        for(int i = 0; i < listChannelProperties.size(); i++){
            ChannelProperties channelProperties = listChannelProperties.get(i);
            if(channelProperties.getChannel().equals(channelName)){
                return channelProperties.getBufferSizeMem();
            }
        }
        return "-1";
    }

    /**
     * Token size of the first matching channel record, or "-1" when the channel has no record.
     */
    public String getChannelTokenSize(String channelName){
        for(int i = 0; i < listChannelProperties.size(); i++){
            final ChannelProperties channelProperties = listChannelProperties.get(i);
            if(channelProperties.getChannel().equals(channelName)){
                return channelProperties.getTokenSizeSz();
            }
        }
        return "-1";
    }

    /**
     * Minimum bandwidth of the first matching channel record, or "-1" when the channel has no
     * record.
     */
    public String getChannelMinBandwidth(String channelName){
        for(int i = 0; i < listChannelProperties.size(); i++){
            ChannelProperties channelProperties = listChannelProperties.get(i);
            if(channelProperties.getChannel().equals(channelName)){
                return channelProperties.getBandwidthMin();
            }
        }
        return "-1";
    }

    /**
     * Source-side buffer size of the first matching channel record, or "-1" when the channel has
     * no record.
     */
    public String getBufferSizeSrc(String channelName){
        for(int i = 0; i < listChannelProperties.size(); i++){
            final ChannelProperties channelProperties = listChannelProperties.get(i);
            if(channelProperties.getChannel().equals(channelName)){
                return channelProperties.getBufferSizeSrc();
            }
        }
        return "-1";
    }

    /**
     * Destination-side buffer size of the first matching channel record, or "-1" when the channel
     * has no record.
     */
    public String getBufferSizeDst(String channelName){
        for(int i = 0; i < listChannelProperties.size(); i++){
            ChannelProperties channelProperties = listChannelProperties.get(i);
            if(channelProperties.getChannel().equals(channelName)){
                return channelProperties.getBufferSizeDst();
            }
        }
        return "-1";
    }

    /**
     * First processor of the actor whose type equals processorType, else null; for an unknown
     * actor getActorProcessor yields an empty array, so the loop does not run and null is
     * returned.
     */
    public Processor getProcessor(String actorName, String processorType){
        final Processor[] processorsList = getActorProcessor(actorName);
        for(int i = 0; i < processorsList.length; i++){
            if(processorsList[i].getType().equals(processorType)){
                return processorsList[i];
            }
        }
        return null;
    }

    /**
     * Largest processor count over all actor records, not the number of distinct types; for counts
     * 2, 3 and 1 the result is 3, and an empty list gives 0.
     */
    public int getProcessorTypeNum(){
        int result = 0;
        final int listActorPropertiesSize = listActorProperties.size();
        for(int i = 0; i < listActorPropertiesSize; i++){
            int processorTypeSize = listActorProperties.get(i).getProcessorSize();
            if(processorTypeSize > result){
                result = processorTypeSize;
            }
        }
        return result;
    }
}
