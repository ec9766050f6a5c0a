package peldaro.sdf.fileparser.sdf3.architecture;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: architectureGraph.java</p>
 */
public class architectureGraph {
    /**
     * architecture graph property
     */
    private String name;
    /**
     * tile list
     */
    private List<tile> listtile;
    /**
     * network
     */
    private network network;
    /**
     * connection list
     */
    private List<connection> listconnection;

    /**
     * Construct without any parameters
     */
    public architectureGraph(){
    }

    /**
     * Construct with parameters
     *
     * @param name         architecture graph name property
     * @param listTile        architecture graph list tile
     * @param network      architecture graph network
     * @param listconnection      architecture graph channel connection
     */
    public architectureGraph(String name, List<tile> listTile, network network, List<connection> listconnection){

        this.name = name;
        this.network = network;
        this.listconnection = listconnection;
        listtile = listTile;
    }

    /**
     * getter for name property from architecture graph
     *
     * @return name property
     */
    public String getname(){
        return name;
    }

    /**
     * getter for network object from architecture graph
     *
     * @return network object
     */
    public network getnetwork(){
        return network;
    }

    /**
     * getter for list channel connection object from architecture graph
     *
     * @return list channel connection object
     */
    public List<connection> getlistconnection(){
        return listconnection;
    }

    /**
     * getter for list tile object from architecture graph
     *
     * @return list tile object
     */
    public List<tile> getlisttile(){
        return listtile;
    }

    /**
     * setter for name property from architecture graph
     *
     * @param name architecture graph name property
     */
    public void setname(String name){
        this.name = name;
    }

    /**
     * setter for network object from architecture graph
     *
     * @param network architecture graph network object
     */
    public void setnetwork(network network){
        this.network = network;
    }

    /**
     * setter for list connection object from architecture graph
     *
     * @param listconnection architecture graph channel connection
     */
    public void setlistconnection(List<connection> listconnection){
        this.listconnection = listconnection;
    }

    /**
     * setter for list tile object from architecture graph
     *
     * @param listtile architecture graph list tile
     */
    public void setlisttile(List<tile> listtile){
        this.listtile=listtile;
    }

    /**
     * getter for tile list size
     *
     * @return tile list size
     */
    public int getTilesNumber() {
        return listtile.size();
    }

    /**
     * getter for tile list name string array
     *
     * @return tile list name string array
     */
    public String[] getTilesName() {
        final int tilesSize = listtile.size();
        final String[] result = new String[tilesSize];

        for(int i = 0; i < tilesSize; i++) {
            result[i] = listtile.get(i).getname();
        }

        return result;
    }

    /**
     * getter for tile from tile list via name
     *
     * @param tileName      tile name
     * @return tile         tile
     */
    public tile getTileViaName(String tileName) {
        // No break: with duplicate names the last matching tile wins. Returns null when none
        // matches.
        final int tileSize = listtile.size();
        tile result = null;

        for(int i = 0; i < tileSize; i++) {

            if(listtile.get(i).getname().equals(tileName) ) {
                result = listtile.get(i);
            }
        }
        return result;
    }

    /**
     * getter for channel connection size
     *
     * @return channel connection size
     */
    public int getConnectionsNumber() {
        return listconnection.size();
    }

    /**
     * getter for channel connection name string array
     *
     * @return channel connection name string array
     */
    public String[] getConnectionsName() {
        final int connectionsSize = listconnection.size();
        final String[] result = new String[connectionsSize];
        for(int i = 0; i < connectionsSize; i++) {
            result[i] = listconnection.get(i).getname();
        }
        return result;
    }

    /**
     * getter for channel connection via name
     *
     * @param connectionName        channel connection name
     * @return  channel connection
     */
    public connection getConnectionViaName(String connectionName) {
        // No break: with duplicate names the last matching connection wins. Returns null when none
        // matches.
        final int connectionsSize = listconnection.size();
        connection result = null;

        for(int i = 0; i < connectionsSize; i++ ) {

            if( listconnection.get(i).getname().equals(connectionName)  ) {

                result = listconnection.get(i);
            }
        }
        return result;
    }

    /**
     * getter for channel connection via index
     *
     * @param index         channel connection index
     * @return channel connection
     */
    public connection getConnectionViaIndex(int index) {
        // index must lie in 0..size-1, or get throws IndexOutOfBoundsException.
        return getlistconnection().get(index);
    }

    /**
     * connectionName must exist. An unknown name gives a null connection and a
     * NullPointerException.
     */
    public String getSrcTileName(String connectionName) {

        return getConnectionViaName(connectionName).getsrcTile();
    }

    /**
     * getter for destination tile name via channel connection name
     *
     * @param connectionName channel connection name
     * @return destination tile name
     */
    public String getDstTileName(String connectionName) {

        return getConnectionViaName(connectionName).getdstTile();
    }

    /**
     * getter for source tile via channel connection name
     *
     * @param connectionName channel connection name
     * @return source tile
     */
    public tile getSrcTile(String connectionName) {
        // Unlike getTileViaName, this returns the first tile with the name. An unknown connection
        // name throws NullPointerException.
        final String tileName = getConnectionViaName(connectionName).getsrcTile();
        for(int i = 0; i < listtile.size(); i++){
            if(listtile.get(i).getname().equals(tileName))
                return listtile.get(i);
        }
        return null;
    }

    /**
     * getter for destination tile via channel connection name
     *
     * @param connectionName channel connection name
     * @return destination tile via channel connection name  name
     */
    public tile getDstTile(String connectionName) {
        String tileName = getConnectionViaName(connectionName).getdstTile();
        for(int i = 0; i < listtile.size(); i++){
            if(listtile.get(i).getname().equals(tileName))
                return listtile.get(i);
        }
        return null;
    }

    /**
     * getter for connections via tiles
     *
     * @param srcTile       source tile
     * @param dstTile       destionation tile
     * @return connections between the two tiles
     */
    public List<connection> getConnections(String srcTile, String dstTile) {
        // Collects every connection from srcTile to dstTile in list order. The result is empty
        // when there is none. Direction matters: swapping the arguments finds the reverse
        // connections.
        List<connection> result = new ArrayList<>();
        final List<connection> connectionsList = listconnection;

        for(int i = 0; i < connectionsList.size(); i++){
            final connection c = connectionsList.get(i);
            if(c.getsrcTile().equals(srcTile) && c.getdstTile().equals(dstTile)){
                result.add(c);
            }
        }

        return result;

    }

    /**
     * Compares by reference, so an equal-named but distinct tile object gives -1.
     */
    public int getTileIndex(tile t) {

        for(int i = 0;i < listtile.size();i++){

            if(listtile.get(i) == t){

                return i;
            }
        }
        return -1;
    }

    public tile getTileViaIndex(int index) {
        return listtile.get(index);
    }

    /**
     * Returns only the first connection in list order. Use getConnectionsListViaTiles when
     * parallel connections may exist.
     */
    public connection getConnectionViaTiles(String srcTile, String dstTile) {

        for(int i = 0;i<listconnection.size();i++){

            final connection con = listconnection.get(i);
            if( (con.getsrcTile().equals(srcTile)) && (con.getdstTile().equals(dstTile)) ){

                return con;
            }
        }

        return null;
    }

    /**
     * Indices refer to positions in listtile and must be in range, or get throws.
     */
    public connection getConnectionViaTiles(int srcTileIndex, int dstTileIndex) {

        final String srcTile = listtile.get(srcTileIndex).getname();
        final String dstTile = listtile.get(dstTileIndex).getname();

        return getConnectionViaTiles(srcTile, dstTile);
    }

    /**
     * Behaves the same as getConnections.
     */
    public List<connection> getConnectionsListViaTiles(String srcTile, String dstTile) {
        List<connection> result = new ArrayList<>();

        for(int i = 0;i<listconnection.size();i++){

            final connection con = listconnection.get(i);
            if( (con.getsrcTile().equals(srcTile)) && (con.getdstTile().equals(dstTile)) ){

                result.add(con);
            }
        }

        return result;
    }

    public List<connection> getConnectionsListViaTiles(int srcTileIndex, int dstTileIndex) {
        final String srcTile = listtile.get(srcTileIndex).getname();
        final String dstTile = listtile.get(dstTileIndex).getname();

        return getConnectionsListViaTiles(srcTile, dstTile);
    }
}
