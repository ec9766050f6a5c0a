package peldaro.sdf.fileparser.sdf3.application;

import java.util.List;

/**
 * <p>Title: SDF.java</p>
 */
public class Sdf {

    /**
     * application property
     */
    private String name;
    private String type;

    /**
     * actor list
     */
    private List<Actor> listActors;
    /**
     * channels list
     */
    private List<Channel> listChannels;

    /**
     * Construct without any parameters
     */
    public Sdf() {
        super();
    }

    /**
     * Construct with parameters
     *
     * @param name         application name
     * @param type         application type
     * @param listActors   actor list
     * @param listChannels channel list
     */
    public Sdf(String name, String type, List<Actor> listActors, List<Channel> listChannels) {
        super();
        this.name = name;
        this.type = type;
        this.listActors = listActors;
        this.listChannels = listChannels;
    }

    /**
     * getter for application name property
     *
     * @return application name
     */
    public String getName() {
        return name;
    }

    /**
     * getter for application type property
     *
     * @return application type
     */
    public String getType() {
        return type;
    }

    /**
     * getter for actor list
     *
     * @return actor list
     */
    public List<Actor> getListActors() {
        return listActors;
    }

    /**
     * getter for channel list
     *
     * @return channel list
     */
    public List<Channel> getListChannel() {
        return listChannels;
    }


    /**
     * setter for application name property
     *
     * @param name application name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * setter for application type property
     *
     * @param type application type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * setter for actor list
     *
     * @param listActors actor list
     */
    public void setListActors(List<Actor> listActors) {
        this.listActors = listActors;
    }

    /**
     * setter for channel list
     *
     * @param listChannels channel list
     */
    public void setListChannels(List<Channel> listChannels) {
        this.listChannels = listChannels;
    }

    /**
     * concatenates the string forms of all actors in the actor list
     *
     * @return actors string object
     */
    public String listActorsToString() {
        StringBuffer stringBuffer = new StringBuffer();
        // An empty actor list yields an empty string. A null list throws NullPointerException.
        for(int i = 0; i < listActors.size(); i++) {
            stringBuffer.append(listActors.get(i).toString());
        }
        return stringBuffer.toString();
    }

    /**
     * concatenates the string forms of all channels in the channel list
     *
     * @return channels string object
     */
    public String listChannelsToString() {
        StringBuffer stringBuffer = new StringBuffer();
        for(int i = 0; i < listChannels.size(); i++) {
            stringBuffer.append(listChannels.get(i).toString());
        }
        return stringBuffer.toString();
    }

    /**
     * getter for SDF object toString method
     *
     * @return SDF string object
     */
    public String toString() {
        // Produces "<Sdf name=N type=T >", then every actor's string, then every channel's string,
        // then "</Sdf>". Null fields print as "null".
        return "<Sdf " + "name=" + name + " " + "type=" + type + " " + ">" + listActorsToString() + listChannelsToString() + "</Sdf>";
    }

    /**
     * getter for application actor list size
     *
     * @return actor list length
     */
    public int getActorsNumber(){
        return listActors.size();
    }

    /**
     * getter for application actor list name in String array
     *
     * @return actors name string array
     */
    public String[] getActorsNameInStringArray(){

        // The array follows list order, so result[i] names the actor at index i that
        // getVertexIndex reports.
        final int actorsCount = listActors.size();
        final String[] result = new String[actorsCount];

        for(int i = 0; i < actorsCount; i++) {

            result[i] = listActors.get(i).getName();
        }

        return result;
    }

    /**
     * getter for application channel list size
     *
     * @return channel list length
     */
    public int getChannelsNumber(){
        return listChannels.size();
    }

    /**
     * getter for application channel list name string array
     *
     * @return channels name string array
     */
    public String[] getChannelsNameInStringArray() {
        final int channelCount = listChannels.size();
        final String[] result = new String[channelCount];

        for(int i = 0; i < channelCount; i++) {
            result[i] = listChannels.get(i).getName();
        }
        return result;
    }

    /**
     * Matches by name, not by identity, so a different Actor object with the same name counts as
     * found. Returns the first match, or -1.
     */
    public int getVertexIndex(Actor actor) {

        for(int i = 0 ; i < listActors.size() ; i++ ){

            // The argument's name must be non-null or this throws.
            if (actor.getName().equals(listActors.get(i).getName()) ){

                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first actor whose name equals actorName, or -1 when none does.
     */
    public int getVertexIndex(String actorName) {

        for(int i = 0 ; i < listActors.size() ; i++ ){

            if (actorName.equals(listActors.get(i).getName()) ){

                return i;
            }
        }
        return -1;
    }

    /**
     * Matches channels by name and returns the first such index, or -1.
     */
    public int getChannelIndex(Channel channel) {

        for(int i = 0 ; i < listChannels.size() ; i++ ){

            if (channel.getName().equals(listChannels.get(i).getName()) ){

                /**
                 * channel index
                 */
                return i;
            }
        }
        return -1;
    }

    /**
     * getter for channel index in channel list via channel name
     *
     * @param channelName channel name
     * @return channel index, or -1 if not found
     */
    public int getChannelIndex(String channelName) {

        for(int i = 0; i < listChannels.size(); i++) {

            if (channelName.equals(listChannels.get(i).getName()) ) {

                return i;
            }
        }
        return -1;
    }

    /**
     * The channel name must exist. An unknown name makes getChannelIndex return -1, and the list
     * access then throws.
     */
    public String getProducedValue(String channelName){
        Channel channel = listChannels.get(getChannelIndex(channelName));
        for(int i = 0; i < listActors.size(); i++){
            // Finds the source actor by name, then the port on it named by the channel's source
            // port. That port's rate is the tokens produced.
            if(channel.getSrcActor().equals(listActors.get(i).getName())){
                final Actor actor = listActors.get(i);
                for(int j = 0; j < actor.getLisPorts().size(); j++){
                    // Every element of the port list is cast to Port, so a non-Port entry throws
                    // ClassCastException.
                    if(channel.getSrcPort().equals(actor.getLisPorts().get(j).getName())){
                        return actor.getLisPorts().get(j).getRate();
                    }
                }
            }
        }
        // The string "-1" means no matching actor or port was found.
        return "-1";
    }

    /**
     * Same lookup as getProducedValue, but on the destination actor and port. An unknown channel
     * name throws.
     */
    public String getConsumedValue(String channelName){
        Channel channel = listChannels.get(getChannelIndex(channelName));
        for(int i = 0; i < listActors.size(); i++){
            if(channel.getDstActor().equals(listActors.get(i).getName())){
                Actor actor = listActors.get(i);
                for(int j = 0; j < actor.getLisPorts().size(); j++){
                    if(channel.getDstPort().equals(actor.getLisPorts().get(j).getName())){
                        return actor.getLisPorts().get(j).getRate();
                    }
                }
            }
        }
        return "-1";
    }

    /**
     * Unlike the two methods above, an unknown channel name returns "-1" here and does not throw.
     */
    public String getChannelInitialTokens(String channelName){
        for(int i = 0; i < listChannels.size(); i++){
            if(listChannels.get(i).getName().equals(channelName)){
                return listChannels.get(i).getInitialTokens();
            }
        }
        return "-1";
    }
}
