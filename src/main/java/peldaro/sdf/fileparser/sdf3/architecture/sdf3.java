/*
 * Root of the architecture model, loaded from and saved to an SDF3-style XML file with XStream.
 * The path constructor fills this very object from the file, then derives per-processor-type
 * summaries from the tiles: the distinct types, their energy strings and their counts. Most other
 * methods are lookups that forward to architectureGraph, which must be non-null by then. Reading
 * and writing set up the same aliases, attribute mappings and implicit collections, so a written
 * file can be read back.
 */
package peldaro.sdf.fileparser.sdf3.architecture;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class sdf3 {	
	private String xsi_noNamespaceSchemaLocation;
	private String xmlns_xsi;
	private String type;
	private String version;
	private architectureGraph architectureGraph;

	/**
	 * Parallel collections: index j of processorTypeArray matches index j of the two energy lists
	 * and of processorNumArray. getIntialValue fills all four; before it runs they are null.
	 */
	private ArrayList<String> processorTypeArray;
	private int[] processorNumArray;
	private ArrayList<String> idleEnergyInArchGraph; 
	private ArrayList<String> inuseEnergyInArchGraph;
	
	public sdf3(){}
	
	/**
	 * The order matters: getIntialValue walks the tiles that readXML2Java has just loaded into
	 * this object.
	 */
	public sdf3(String inputFileDir){
		readXML2Java(inputFileDir);
		getIntialValue();
	}
	
	/**
	 * One entry per tile, in tile order, each being that tile's processor.
	 */
	public List<processor> getProcessorObjectList(){
		List<tile> tileList=getTiles();
		int tileLength= tileList.size();
		List<processor> procesorList=new ArrayList<processor>();
		
		for (int i=0;i<tileLength;i++){
			tile tileTemp= tileList.get(i);
			procesorList.add(tileTemp.getprocessor());
		}
		
		return procesorList;
	}
	
	public List<String> getProcessorNameList(){
		
		List<String> result = new ArrayList<String>();
		List<processor> procesorList = getProcessorObjectList();
		int size =procesorList.size();
		for (int i=0;i<size;i++){
			result.add(procesorList.get(i).getname());
		}
		
		return result;
	}
	
	public ArrayList<String> getProcessorTypeArray(){
		return processorTypeArray;
	}
	
	public int[] getProcessorNumArray(){
		return processorNumArray;
	}
	
	public ArrayList<String> getIdleEnergyInArchGraph(){
		return idleEnergyInArchGraph;
	}
	
	public ArrayList<String> getInuseEnergyInArchGraph(){
		return inuseEnergyInArchGraph;
	}
	
	/**
	 * The first pass records each processor type once, in first-seen order, taking the energy
	 * strings from the first processor of that type. The second pass counts the processors of each
	 * type. Example: tile types A, B, A, C give types [A, B, C] and counts [2, 1, 1]. All lists
	 * are rebuilt on each call, so calling it again does not append duplicates.
	 */
	public void getIntialValue(){
		List<tile> tileList          = getarchitectureGraph().getlisttile();
		this.processorTypeArray      = new ArrayList<String>();
		this.idleEnergyInArchGraph   = new ArrayList<String>();
		this.inuseEnergyInArchGraph  = new ArrayList<String>();
		int length                   = tileList.size();
		
		for (int i=0;i<length;i++){
			processor pp    = tileList.get(i).getprocessor();
			String typeTemp = pp.gettype();
			int lengthTemp  = processorTypeArray.size();
			// lengthTemp is the size before this tile, so the first tile is added here and the
			// loop below then runs zero times.
			if(lengthTemp==0){
				processorTypeArray.add(typeTemp);
				this.idleEnergyInArchGraph.add(pp.getIdleenergy());
				this.inuseEnergyInArchGraph.add(pp.getInuseenergy());
			}
			for(int j=0;j<lengthTemp;j++){
				if (processorTypeArray.get(j).equals(typeTemp))
					break;
				// Reached only when the last stored type also differs, meaning no stored type
				// matched, so the type is new.
				if(j==(lengthTemp-1)){
					processorTypeArray.add(typeTemp);
					this.idleEnergyInArchGraph.add(pp.getIdleenergy());
					this.inuseEnergyInArchGraph.add(pp.getInuseenergy());
				}
			}
		}
		
		int typeNum = processorTypeArray.size();
		this.processorNumArray = new int[typeNum];
		
		for(int i=0;i<typeNum;i++){
			this.processorNumArray[i]=0;
		}
		
		// Every type is found here because the first pass stored all of them; the break stops
		// after the single match.
		for (int i=0;i<length;i++){
			processor pp = tileList.get(i).getprocessor();
			String typeTemp = pp.gettype();
			int lengthTemp = processorTypeArray.size();
			for(int j=0;j<lengthTemp;j++){
				if (processorTypeArray.get(j).equals(typeTemp)){
					this.processorNumArray[j] += 1;
					break;
				}
			}
		}
		
	}
	
	public sdf3(String type1,String version1,String xmlns_xsi1,String xsi_noNamespaceSchemaLocation1,architectureGraph a1){
		xsi_noNamespaceSchemaLocation=xsi_noNamespaceSchemaLocation1;
		xmlns_xsi=xmlns_xsi1;
		type=type1;
		version=version1;
		architectureGraph=a1;
	}
	
	public String getxsi_noNamespaceSchemaLocation(){return xsi_noNamespaceSchemaLocation;}
	public String getxmlns_xsi(){return xmlns_xsi;}
	public String gettype(){return type;}
	public String getversion(){return version;}
	public architectureGraph getarchitectureGraph(){return architectureGraph;}
	
	public void setxsi_noNamespaceSchemaLocation(String xsi_noNamespaceSchemaLocation1){xsi_noNamespaceSchemaLocation=xsi_noNamespaceSchemaLocation1;}
	public void setxmlns_xsi(String xmlns_xsi1){xmlns_xsi=xmlns_xsi1;}
	public void settype(String type1){type=type1;}
	public void setversion(String version1){version=version1;}
	public void setarchitectureGraph(architectureGraph a1){architectureGraph=a1;}
	
	/**
	 * Builds a mapper from XML names to the model classes, then reads the file into this existing
	 * instance.
	 */
	public void readXML2Java(String inputFilePath){
		XStream xstream =new XStream(new DomDriver());
		xstream.alias("connection", connection.class);
		xstream.alias("link", link.class);
		xstream.alias("arbitration", arbitration.class);	
		xstream.alias("network", network.class);
		xstream.alias("memory", memory.class);
		xstream.alias("sdf3", sdf3.class);
		xstream.alias("networkInterface", networkInterface.class);
		xstream.alias("architectureGraph", architectureGraph.class);
		xstream.alias("router", router.class);
		xstream.alias("tile", tile.class);
		xstream.alias("processor", processor.class);
		// Both tile and tileSimple are aliased to "tile". The implicit collections below decide
		// which class each owner's "tile" children become: under network they fill listtileSimple,
		// and under architectureGraph they fill listtile.
		xstream.alias("tile", tileSimple.class);
		
		
		// Java field names cannot hold a colon, so these fields are mapped to the prefixed
		// namespace attribute names.
		xstream.aliasAttribute(sdf3.class,"xsi_noNamespaceSchemaLocation", "xsi:noNamespaceSchemaLocation");
		xstream.aliasAttribute(sdf3.class,"xmlns_xsi", "xmlns:xsi");	
		
		
		// The fields listed here are read and written as XML attributes; any field not listed maps
		// to a child element instead.
		xstream.useAttributeFor(connection.class,"name");
		xstream.useAttributeFor(connection.class,"dstTile");
		xstream.useAttributeFor(connection.class,"delay");
		xstream.useAttributeFor(connection.class,"srcTile");
		xstream.useAttributeFor(link.class,"dst");
		xstream.useAttributeFor(link.class,"name");
		xstream.useAttributeFor(link.class,"src");
		xstream.useAttributeFor(arbitration.class,"wheelsize");
		xstream.useAttributeFor(arbitration.class,"type");
		xstream.useAttributeFor(network.class,"packetHeaderSize");
		xstream.useAttributeFor(network.class,"flitSize");
		xstream.useAttributeFor(network.class,"slotTableSize");
		xstream.useAttributeFor(network.class,"reconfigurationTimeNI");
		xstream.useAttributeFor(memory.class,"name");
		xstream.useAttributeFor(memory.class,"size");	
		xstream.useAttributeFor(sdf3.class,"xsi_noNamespaceSchemaLocation");
		xstream.useAttributeFor(sdf3.class,"xmlns_xsi");	
		xstream.useAttributeFor(sdf3.class,"type");
		xstream.useAttributeFor(sdf3.class,"version");
		xstream.useAttributeFor(networkInterface.class,"nrConnections");
		xstream.useAttributeFor(networkInterface.class,"outBandwidth");
		xstream.useAttributeFor(networkInterface.class,"name");
		xstream.useAttributeFor(networkInterface.class,"inBandwidth");
		xstream.useAttributeFor(architectureGraph.class,"name");
		xstream.useAttributeFor(router.class,"name");
		xstream.useAttributeFor(tile.class,"name");
		xstream.useAttributeFor(processor.class,"name");
		xstream.useAttributeFor(processor.class,"type");	
		xstream.useAttributeFor(processor.class,"idleenergy");
		xstream.useAttributeFor(processor.class,"inuseenergy");
		xstream.useAttributeFor(tileSimple.class,"name");		
		
		// Repeated child elements go straight into these list fields, with no wrapping element
		// around them.
		xstream.addImplicitCollection(architectureGraph.class,"listconnection", "connection", connection.class);
		xstream.addImplicitCollection(network.class,"listlink", "link", link.class);		
		xstream.addImplicitCollection(network.class,"listtileSimple", "tile", tileSimple.class);
		xstream.addImplicitCollection(architectureGraph.class,"listtile", "tile", tile.class);
		// With default security, XStream rejects types that are not permitted. The wildcard admits
		// the model classes under peldaro.sdf, and without it reading the file fails.
		XStream.setupDefaultSecurity(xstream);
		xstream.allowTypesByWildcard(new String[] {"peldaro.sdf.**"});
		System.out.println("Read XML in \""+inputFilePath+"\" to Java"); 
		try {
			FileInputStream  fis = new FileInputStream(inputFilePath);
			// Passing this as the root fills the current object instead of creating a new one. A
			// missing file only prints a stack trace, so nothing is loaded and the caller gets no
			// exception.
			xstream.fromXML(fis,this);
		}
		catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} 
	}
	
	/**
	 * Repeats the reader's mapping so the output matches the input format. XStream's type
	 * permissions apply only when reading, so none are set up here. FileOutputStream creates the
	 * file or truncates an existing one.
	 */
	public void writeJava2XML(String outputFilePath){
		XStream xstream =new XStream(new DomDriver());
		xstream.alias("connection", connection.class);
		xstream.alias("link", link.class);
		xstream.alias("arbitration", arbitration.class);	
		xstream.alias("network", network.class);
		xstream.alias("memory", memory.class);
		xstream.alias("sdf3", sdf3.class);
		xstream.alias("networkInterface", networkInterface.class);
		xstream.alias("architectureGraph", architectureGraph.class);
		xstream.alias("router", router.class);
		xstream.alias("tile", tile.class);
		xstream.alias("processor", processor.class);
		xstream.alias("tile", tileSimple.class);
		xstream.aliasAttribute(sdf3.class,"xsi_noNamespaceSchemaLocation", "xsi:noNamespaceSchemaLocation");
		xstream.aliasAttribute(sdf3.class,"xmlns_xsi", "xmlns:xsi");
		xstream.useAttributeFor(connection.class,"name");
		xstream.useAttributeFor(connection.class,"dstTile");
		xstream.useAttributeFor(connection.class,"delay");
		xstream.useAttributeFor(connection.class,"srcTile");
		xstream.useAttributeFor(link.class,"dst");
		xstream.useAttributeFor(link.class,"name");
		xstream.useAttributeFor(link.class,"src");
		xstream.useAttributeFor(arbitration.class,"wheelsize");
		xstream.useAttributeFor(arbitration.class,"type");
		xstream.useAttributeFor(network.class,"packetHeaderSize");
		xstream.useAttributeFor(network.class,"flitSize");
		xstream.useAttributeFor(network.class,"slotTableSize");
		xstream.useAttributeFor(network.class,"reconfigurationTimeNI");
		xstream.useAttributeFor(memory.class,"name");
		xstream.useAttributeFor(memory.class,"size");
		xstream.useAttributeFor(sdf3.class,"xsi_noNamespaceSchemaLocation");
		xstream.useAttributeFor(sdf3.class,"xmlns_xsi");
		xstream.useAttributeFor(sdf3.class,"type");
		xstream.useAttributeFor(sdf3.class,"version");
		xstream.useAttributeFor(networkInterface.class,"nrConnections");
		xstream.useAttributeFor(networkInterface.class,"outBandwidth");
		xstream.useAttributeFor(networkInterface.class,"name");
		xstream.useAttributeFor(networkInterface.class,"inBandwidth");
		xstream.useAttributeFor(architectureGraph.class,"name");
		xstream.useAttributeFor(router.class,"name");
		xstream.useAttributeFor(tile.class,"name");
		xstream.useAttributeFor(processor.class,"name");
		xstream.useAttributeFor(processor.class,"type");
		xstream.useAttributeFor(processor.class,"idleenergy");
		xstream.useAttributeFor(processor.class,"inuseenergy");
		xstream.useAttributeFor(tileSimple.class,"name");
		xstream.addImplicitCollection(architectureGraph.class,"listconnection", "connection", connection.class);
		xstream.addImplicitCollection(network.class,"listlink", "link", link.class);
		xstream.addImplicitCollection(network.class,"listtileSimple", "tile", tileSimple.class);
		xstream.addImplicitCollection(architectureGraph.class,"listtile", "tile", tile.class);
		System.out.println("Write Java to XML \""+outputFilePath+"\"");
		try {
			FileOutputStream  fos = new FileOutputStream(outputFilePath);
			String MyStr = "";
			try {
				byte[] bytes = MyStr.getBytes();
				fos.write(bytes);
				} catch (IOException e) {
				e.printStackTrace();
				}
			// Serializes the whole object graph from this root. XStream writes each non-null,
			// non-transient field, so the derived type and energy arrays set by getIntialValue are
			// written as child elements too.
			xstream.toXML(this, fos);		
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * These lookups all forward to architectureGraph and fail with a NullPointerException if it is
	 * unset.
	 */
	public int getTilesNumber(){
		return architectureGraph.getTilesNumber();
	}
	
	public String[] getTilesName(){
		return getarchitectureGraph().getTilesName();
	}
	
	public int getConnectionsNumber(){
		return architectureGraph.getConnectionsNumber();
	}
	
	public String[] getConnectionsName(){
		return architectureGraph.getConnectionsName();
	}
	
	public tile getTileViaName(String name){
		return architectureGraph.getTileViaName(name);
	}
	
	public connection getConnectionViaName(String name){
		return architectureGraph.getConnectionViaName(name);
	}
	
	public List<tile> getTiles(){
		return architectureGraph.getlisttile();
	}
	
	public List<connection> getConnections(){
		return architectureGraph.getlistconnection();
	}

	/**
	 * Returns null for an index past the end, but a negative index still throws from List.get.
	 */
	public tile getTile(int i){
		if(i>=getarchitectureGraph().getlisttile().size())
			return null;
		return 	 getarchitectureGraph().getlisttile().get(i);
	}
	
	public connection getConnectionViaIndex(int i){
		return architectureGraph.getConnectionViaIndex(i);
	}
	
	public String getSrcTileName(String connectionName){
		return architectureGraph.getSrcTileName(connectionName);
	}
	
	public String getDstTileName(String connectionName){
		return architectureGraph.getDstTileName(connectionName);
	}
	
	public tile getSrcTile(String connectionName){
		return architectureGraph.getSrcTile(connectionName);
	}
	
	public tile getDstTile(String connectionName){
		return architectureGraph.getDstTile(connectionName);
	}
	
	public List<connection> getConnections(String src,String dst){
		return architectureGraph.getConnections(src, dst);
	}
	
	public int getTileIndex(tile t){
		return architectureGraph.getTileIndex(t);
	}
	
	public tile getTileViaIndex(int index){
		return architectureGraph.getTileViaIndex(index);
	}
	
	public connection getConnectionViaTiles(String srcTileName,String dstTileName){
		return architectureGraph.getConnectionViaTiles(srcTileName, dstTileName);
	}
	
	public connection getConnectionViaTiles(int srcTileIndex,int dstTileIndex){
		return architectureGraph.getConnectionViaTiles(srcTileIndex,dstTileIndex);
	}
	
	public List<connection> getConnectionsListViaTiles(String srcTileName,String dstTileName){
		return architectureGraph.getConnectionsListViaTiles(srcTileName,dstTileName);
	}
	
	public List<connection> getConnectionsListViaTiles(int srcTileIndex,int dstTileIndex){
		return architectureGraph.getConnectionsListViaTiles(srcTileIndex, dstTileIndex);
	}
	
	/**
	 * Returns the network element held by the architecture graph.
	 */
	public peldaro.sdf.fileparser.sdf3.architecture.network getNetWork(){
		return architectureGraph.getnetwork();
	}
	
}
