/*
 * Holds the network section of the architecture model as read from XML: size and timing settings
 * kept as strings, one router, the links, and a list of tiles. It also offers lookups that filter
 * the links by their source or destination tile name.
 */
package peldaro.sdf.fileparser.sdf3.architecture;

import java.util.ArrayList;
import java.util.List;

public class network {
	private String packetHeaderSize;
	private String flitSize;
	private String slotTableSize;
	private String reconfigurationTimeNI;
	private router router;
	/**
	 * Filled from the repeated "link" children of the network element, with no wrapping element,
	 * through the implicit-collection mapping that sdf3 sets up.
	 */
	private List<link> listlink;
	/**
	 * Filled from the "tile" children nested under the network element, not from the architecture
	 * graph's own tiles.
	 */
	private List<tileSimple>listtileSimple;
	public network(){}
	public network(String packetHeaderSize,String flitSize,String slotTableSize,String reconfigurationTimeNI,	router r1,List<link> listlink1, List<tileSimple>listtileSimple1){
		this.packetHeaderSize=packetHeaderSize;
		this.flitSize=flitSize;
		this.slotTableSize=slotTableSize;
		this.reconfigurationTimeNI=reconfigurationTimeNI;
		this.router=r1;
		this.listlink=listlink1;
		this.listtileSimple=listtileSimple1;
	}
	
	public String getpacketHeaderSize(){return packetHeaderSize;}
	public String getflitSize(){return flitSize;}
	public String getslotTableSize(){return slotTableSize;}
	public String getreconfigurationTimeNI(){return reconfigurationTimeNI;}
	public router getrouter(){return router;}
	public List<link> getlistlink(){return listlink;}
	public List<tileSimple> getlisttileSimple(){return listtileSimple;}
	
	
	public void setpacketHeaderSize(String s){packetHeaderSize=s;}
	public void setflitSize(String s){flitSize=s;}
	public void setslotTableSize(String s){slotTableSize=s;}
	public void setreconfigurationTimeNI(String s){reconfigurationTimeNI=s;}
	public void setrouter(router r){router=r;}
	public void setlistlink(List<link> l){listlink=l;}
	public void setlisttile(List<tileSimple> l){listtileSimple=l;}
	
	
	/**
	 * Throws IndexOutOfBoundsException for an index outside the list, and fails the same way if
	 * the link list was never set.
	 */
	public link getLink(int i){return listlink.get(i);}
	
	/**
	 * Scans every link and keeps those whose dst equals the given name, in list order, so each
	 * link's dst must be non-null. Returns null rather than an empty list when nothing matches, so
	 * callers must check for null.
	 */
	public List<link> getIncommingLinkOfTile(String dstTileName){
		List<link> result = new ArrayList<link>();
		for(int i=0;i<listlink.size();i++){
			link l = listlink.get(i);
			if(l.getdst().equals(dstTileName))
				result.add(l);
		}
		return (result.size()>0?result:null);
	}
	
	/**
	 * Same scan as the incoming lookup but matched on src, and it also returns null when no link
	 * starts at the tile.
	 */
	public List<link> getOutcommingLinkOfTile(String srcTileName){
		List<link> result =new ArrayList<link>();
		for(int i=0;i<listlink.size();i++){
			link l = listlink.get(i);
			if(l.getsrc().equals(srcTileName))
				result.add(l);
		}
		return (result.size()>0?result:null);
	}
}
