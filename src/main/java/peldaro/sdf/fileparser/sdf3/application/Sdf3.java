/*
 * Holds an SDF3 application graph that XStream reads from or writes to XML, and converts it into
 * the SDFgraph and SDFTop structures used for analysis. The file constructor first fills the model
 * tree from XML: applicationGraph, its Sdf actors, ports and channels, and sdfProperties.
 * makeSDFTopGraph then builds DefVertex and SDFedge objects from that tree, finding rates through
 * ports and mapped types through default processors. The constructor then caches counts, vectors
 * and a processor-by-node time matrix. The SDFTop constructor and the makeSdf3From methods work
 * the other way: they rebuild the model tree from a graph with fixed property values so
 * writeJava2XML can write it out. Most queries read applicationGraph, so it must be set before
 * they are used.
 */
package peldaro.sdf.fileparser.sdf3.application;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFTop;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 本类的作用是，根据提供的xml文件形成顶层对象，利用xstream技术。
 */
public class Sdf3 {
	// 以下标签用来描述节点或者边的属性

	@Override
	public String toString() {
		// Prints only the root attributes and the application graph, so applicationGraph must be
		// set; sdfTop and the cached vectors are not part of the text.
		return "<Sdf3 type=" + type + " version=" + version + " xmlns_xsi="
				+ xmlns_xsi + " xsi_noNamespceSchemaLocation="
				+ xsi_noNamespceSchemaLocation + " >" 
				+ applicationGraph.toString()+ "</Sdf3>";

	}

	/**
	 * These four strings become attributes of the sdf3 root element. readXML2Java and
	 * writeJava2XML map the last two to the xmlns:xsi and xsi:noNamespaceSchemaLocation attribute
	 * names.
	 */
	private String type;
	private String version;
	private String xmlns_xsi;
	private String xsi_noNamespceSchemaLocation;

	// 以下标签用来描述SDF应用图
	private ApplicationGraph applicationGraph;

	/**
	 * Set by makeSDFTopGraph when reading and by makeSdf3FromSDFTop when building from a graph;
	 * the one-argument makeSdf3FromSDFgraph leaves it unchanged.
	 */
	private SDFgraph<DefVertex, SDFedge> sdfG; // 应用图的SDF描述
	
	/**
	 * Analysis view of the graph. The counts, vectors and lists below are copied from it once, by
	 * the two graph constructors only.
	 */
	private SDFTop sdfTop;
	
	/**
	 * Cached copies: setNodeNum and setEdgeNum change only these ints, not sdfTop or the arrays
	 * sized from them.
	 */
	private int nodeNum;
	private int edgeNum;
	private int[] repetitionVector;
	private int[] prodVector;
	private int[] consVector;
	private int[] delayVector;
	/**
	 * Processor type count from sdfProperties; together with nodeNum it sets the dimensions of
	 * cTimeP.
	 */
	private int processorsNum; 
	/**
	 * Execution times indexed [processor type][node], filled by getcTimeP; an entry stays 0 where
	 * an actor lists fewer processor types.
	 */
	private int[][] cTimeP; 
	private ArrayList<DefVertex> vertexList;
	private ArrayList<SDFedge> edgeList;

	
	// constructor
	public Sdf3() {
	
	}
	
	// constructor by file
	//@param fileDirectory: input file
	public Sdf3(String fileDirectory) {
		
		// Order matters. The XML must be loaded before makeSDFTopGraph can walk applicationGraph.
		// nodeNum and processorsNum must be assigned before getcTimeP, which sizes its matrix from
		// them; if it ran earlier, both would still be 0 and the matrix would be empty. For a
		// missing file, readXML2Java only prints the error and leaves applicationGraph null for
		// the next step.
		this.readXML2Java(fileDirectory);
		this.sdfTop = this.makeSDFTopGraph();
		this.nodeNum = this.sdfTop.getNodeNum();
		this.edgeNum = this.sdfTop.getEdgeNum();
		this.repetitionVector = this.sdfTop.getRepVector();
		this.prodVector = this.sdfTop.getProdVector();
		this.consVector = this.sdfTop.getConsVector();
		this.delayVector = this.sdfTop.getDelayVector();
		this.processorsNum = this.getProcessorTypeNum();
		this.cTimeP = this.getcTimeP();
		this.vertexList = this.sdfTop.getVAL();
		this.edgeList = this.sdfTop.getEAL();		
		
	}
	
	// get the object of SDFTop
	public SDFTop getsdfTop(){
		return this.sdfTop;
	}
	
	// constructor with the object of SDFTop
	public Sdf3(SDFTop sdfTopObject) {
		
		// applicationGraph is rebuilt from the graph first, because getProcessorTypeNum and
		// getcTimeP read sdfProperties from it. The counts and vectors then come straight from
		// sdfTopObject, again with nodeNum and processorsNum set before getcTimeP.
		this.makeSdf3FromSDFTop(sdfTopObject);
		this.sdfTop = sdfTopObject;
		this.nodeNum = this.sdfTop.getNodeNum();
		this.edgeNum = this.sdfTop.getEdgeNum();
		this.repetitionVector = this.sdfTop.getRepVector();
		this.prodVector = this.sdfTop.getProdVector();
		this.consVector = this.sdfTop.getConsVector();
		this.delayVector = this.sdfTop.getDelayVector();
		this.processorsNum = this.getProcessorTypeNum();
		this.cTimeP = this.getcTimeP();
		this.vertexList = this.sdfTop.getVAL();
		this.edgeList = this.sdfTop.getEAL();		
	}
	
	public ArrayList<DefVertex> getVertexList(){
		return this.vertexList;
	}
	
	public ArrayList<SDFedge> getEdgeList(){
		return this.edgeList;
	}
	
	// return the array contains the incoming edges of the vertex
	public int[] getIncomingEdges(int vertexIndex){
		// The edge queries delegate to sdfTop, so they need one of the two graph constructors or
		// makeSDFTopGraph to have run first.
		return this.sdfTop.getAllIncomingEdges(vertexIndex);
	}
	
	// return the number of incoming edges of the vertex
	public int getIncomingEdgesNum(int vertexIndex){
		return this.sdfTop.getAllIncomingEdgesNum(vertexIndex);
	}
	
	// return the number of outgoing edges of the vertex
	public int getOutgoingEdgesNum(int vertexIndex){
		return this.sdfTop.getAllOutgoingEdgesNum(vertexIndex);
	}
	
	public int[] getOutgoingEdges(int vertexIndex){
		return this.sdfTop.getAllOutgoingEdges(vertexIndex);
	}
	

	// return the execution time list of a node/vertex on all possible processors
	public int[] getActorAllExeTime(int i) {
		// Reads the i-th actorProperties entry by position, so node i of the cached vectors is
		// taken to be the actor whose properties sit at index i in the XML.
		ActorProperties actorProperties = this.getApplicationGraph().getSdfProperties()
				.getListActorProperties().get(i);
		return actorProperties.getActorAllExecutionTime();
	}

	// return the processorsNum * nodeNum matrix for the execution time vector
	public int[][] getcTimeP() {
		// Example: nodeNum 2 and processorsNum 3, with node 0 times {4, 6} and node 1 times {5},
		// give row 0 {4, 5}, row 1 {6, 0} and row 2 {0, 0}. The inner bound check keeps the
		// shorter lists from indexing past their end.
		int[][] result = new int[this.processorsNum][this.nodeNum];
		for (int i = 0; i < this.nodeNum; i++) {
			int[] nodeExeTime =this.getActorAllExeTime(i); 
			for (int j = 0; j < this.processorsNum; j++) {
				//  check if there exist processor type j for node i; otherwise the entry stays zero
				if(j < nodeExeTime.length){
					result[j][i] = nodeExeTime[j];
				}
			}
		}
		return result;
	}
	
	public int getProcessorsNum() {
		return this.processorsNum;
	}
	
	/**
	 * Reads sdfProperties on each call, unlike getProcessorsNum, which returns the value cached at
	 * construction.
	 */
	public int getProcessorTypeNum() {
		return this.applicationGraph.getSdfProperties()
				.getProcessorTypeNum();
	}
	
	public int[] getDelayVector() {
		return this.delayVector;
	}
	public int[] getConsVector() {
		return this.consVector;
	}
	public int[] getProdVector() {
		return this.prodVector;
	}
	public int[] getRepetitionVector(){
		return this.repetitionVector;
	}
	public int getNodeNum(){
		return this.nodeNum;
	}
	/**
	 * Only the cached count changes; the vectors and cTimeP keep the size they were built with.
	 */
	public void setNodeNum(int nodeNum){
		this.nodeNum = nodeNum;
	}
	public int getEdgeNum(){
		return this.edgeNum;
	}
	public void setEdgeNum(int edgeNum){
		this.edgeNum = edgeNum;
	}

	/**
	 * Sets only the XML-facing fields. sdfTop and sdfG stay null until makeSDFTopGraph runs, and
	 * the cached counts and vectors are filled only by the other two graph constructors.
	 */
	public Sdf3(String type, String version, String xmlns_xsi,
			String xsi_noNamespceSchemaLocation, ApplicationGraph applicationGraph) {
		super();
		this.type = type;
		this.version = version;
		this.xmlns_xsi = xmlns_xsi;
		this.xsi_noNamespceSchemaLocation = xsi_noNamespceSchemaLocation;
		this.applicationGraph = applicationGraph;
	
	}

	public String getType() {
		return type;
	}

	public String getVersion() {
		return version;
	}

	public String getXmlns_xsi() {
		return xmlns_xsi;
	}

	public String getXsi_noNamespceSchemaLocation() {
		return xsi_noNamespceSchemaLocation;
	}

	public ApplicationGraph getApplicationGraph() {
		return applicationGraph;
	}



	public void setType(String type) {
		this.type = type;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setXmlns_xsi(String xmlns_xsi) {
		this.xmlns_xsi = xmlns_xsi;
	}

	public void setXsi_noNamespceSchemaLocation(
			String xsi_noNamespceSchemaLocation) {
		this.xsi_noNamespceSchemaLocation = xsi_noNamespceSchemaLocation;
	}

	public void setApplicationGraph(ApplicationGraph applicationGraph) {
		this.applicationGraph = applicationGraph;
	}



	// 读取其中的sdf文件,填充到当前的Sdf3对象
	public void readXML2Java(String inputFilePath) {
		// The aliases map SDF3 element names onto model classes, and each useAttributeFor reads
		// that field from an XML attribute instead of a child element. writeJava2XML repeats the
		// same mapping, and the two must stay in step for a written file to read back the same
		// way.
		XStream xstream = new XStream(new DomDriver()); // 注册所有用到的类到xstream
		xstream.alias("sdf3", Sdf3.class);
		xstream.alias("applicationGraph", ApplicationGraph.class);

		xstream.alias("Sdf", Sdf.class);
		xstream.alias("actor", Actor.class);
		xstream.alias("port", Port.class);
		xstream.alias("channel", Channel.class);

		xstream.alias("sdfProperties", SdfProperties.class);
		xstream.alias("actorProperties", ActorProperties.class);
		xstream.alias("processor", Processor.class);
		xstream.alias("executionTime", ExecutionTime.class);
		xstream.alias("memory", Memory.class);
		xstream.alias("stateSize", StateSize.class);
		xstream.alias("channelProperties", ChannelProperties.class);
		xstream.alias("tokenSize", TokenSize.class);
		xstream.alias("graphProperties", GraphProperties.class);
		xstream.alias("timeConstraints", TimeConstraints.class);

		// The aliases are needed because a Java field name cannot contain the colon in xmlns:xsi
		// or the xsi: prefix, and the XML attribute default is a Java keyword, so Processor stores
		// it as defaultValue.
		xstream.aliasAttribute(Sdf3.class, "xmlns_xsi", "xmlns:xsi");
		xstream.aliasAttribute(Sdf3.class, "xsi_noNamespceSchemaLocation",
				"xsi:noNamespaceSchemaLocation");
		xstream.aliasAttribute(Processor.class, "defaultValue", "default");

		xstream.useAttributeFor(Sdf3.class, "type");
		xstream.useAttributeFor(Sdf3.class, "version");
		xstream.useAttributeFor(Sdf3.class, "xmlns_xsi");
		xstream.useAttributeFor(Sdf3.class, "xsi_noNamespceSchemaLocation");
		
		xstream.useAttributeFor(ApplicationGraph.class, "name");

		xstream.useAttributeFor(Sdf.class, "name");
		xstream.useAttributeFor(Sdf.class, "type");

		xstream.useAttributeFor(Actor.class, "name");
		xstream.useAttributeFor(Actor.class, "xCoordinate");
		xstream.useAttributeFor(Actor.class, "yCoordinate");
		xstream.useAttributeFor(Actor.class, "type");

		xstream.useAttributeFor(Port.class, "name");
		xstream.useAttributeFor(Port.class, "type");
		xstream.useAttributeFor(Port.class, "rate");

		xstream.useAttributeFor(Channel.class, "name");
		xstream.useAttributeFor(Channel.class, "srcActor");
		xstream.useAttributeFor(Channel.class, "srcPort");
		xstream.useAttributeFor(Channel.class, "dstActor");
		xstream.useAttributeFor(Channel.class, "dstPort");
		xstream.useAttributeFor(Channel.class, "initialTokens");

		xstream.useAttributeFor(ActorProperties.class, "actor");
		xstream.useAttributeFor(Processor.class, "type");
		xstream.useAttributeFor(Processor.class, "defaultValue");
		xstream.useAttributeFor(ExecutionTime.class, "time");
		xstream.useAttributeFor(StateSize.class, "max");

		xstream.useAttributeFor(ChannelProperties.class, "channel");
		xstream.useAttributeFor(BufferSize.class, "sz");
		xstream.useAttributeFor(BufferSize.class, "src");
		xstream.useAttributeFor(BufferSize.class, "dst");
		xstream.useAttributeFor(BufferSize.class, "mem");
		xstream.useAttributeFor(TokenSize.class, "sz");
		xstream.useAttributeFor(Bandwidth.class, "min");

		// 以下语句主要用于描述集合里面的类信息的输出。
		xstream.addImplicitCollection(Actor.class, "listPorts");
		xstream.addImplicitCollection(ActorProperties.class, "listProcessors");

		// Implicit collections let repeated actor, channel, actorProperties and channelProperties
		// elements sit directly under their parent with no wrapper element; each one is added to
		// the named list field.
		xstream.addImplicitCollection(Sdf.class, "listActors", "actor",
				Actor.class);
		xstream.addImplicitCollection(Sdf.class, "listChannels", "channel",
				Channel.class);
		xstream.addImplicitCollection(SdfProperties.class,
				"listActorProperties", "actorProperties", ActorProperties.class);
		xstream.addImplicitCollection(SdfProperties.class,
				"listChannelProperties", "channelProperties",
				ChannelProperties.class);
		// 只允许反序列化本程序的模型类及基本类型
		xstream.addPermission(NoTypePermission.NONE);
		// NoTypePermission.NONE clears every earlier permission, so it has to come first, and each
		// later call widens the whitelist. A type outside the whitelist, such as a model class
		// placed outside the peldaro packages, makes fromXML throw an exception.
		xstream.addPermission(NullPermission.NULL);
		xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xstream.addPermission(ArrayTypePermission.ARRAYS);
		xstream.allowTypeHierarchy(Collection.class);
		xstream.allowTypeHierarchy(Map.class);
		// String is not covered by the primitive permission, so it is allowed on its own.
		xstream.allowTypes(new Class[] { String.class });
		// The "**" wildcard covers peldaro and all its sub-packages.
		xstream.allowTypesByWildcard(new String[] { "peldaro.**" });
		System.out.println("\nRead XML in \"" + inputFilePath + "\" to Java！");
		try {
			FileInputStream fis = new FileInputStream(inputFilePath);
			// fromXML with a root object fills this instance's fields instead of returning a new
			// Sdf3, which is why the constructor can call it on itself. For a missing file, only
			// the stack trace is printed and the fields keep their previous values.
			xstream.fromXML(fis, this);
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		}

	}

	// 将自建的Sdf3对象写入到xml文件中去。
	public void writeJava2XML(String outputFilePath) {
		// Uses the same aliases, attribute mappings and implicit collections as readXML2Java, so
		// the output has the shape readXML2Java expects. No type permissions are added because
		// XStream checks them only when reading.
		XStream xstream = new XStream(new DomDriver()); // 注册所有用到的类到xstream
		xstream.alias("sdf3", Sdf3.class);
		xstream.alias("applicationGraph", ApplicationGraph.class);

		xstream.alias("Sdf", Sdf.class);
		xstream.alias("actor", Actor.class);
		xstream.alias("port", Port.class);
		xstream.alias("channel", Channel.class);

		xstream.alias("sdfProperties", SdfProperties.class);
		xstream.alias("actorProperties", ActorProperties.class);
		xstream.alias("processor", Processor.class);
		xstream.alias("executionTime", ExecutionTime.class);
		xstream.alias("memory", Memory.class);
		xstream.alias("stateSize", StateSize.class);
		xstream.alias("channelProperties", ChannelProperties.class);
		xstream.alias("tokenSize", TokenSize.class);
		xstream.alias("graphProperties", GraphProperties.class);
		xstream.alias("timeConstraints", TimeConstraints.class);

		xstream.aliasAttribute(Sdf3.class, "xmlns_xsi", "xmlns:xsi");
		xstream.aliasAttribute(Sdf3.class, "xsi_noNamespceSchemaLocation",
				"xsi:noNamespaceSchemaLocation");
		xstream.aliasAttribute(Processor.class, "defaultValue", "default");

		xstream.useAttributeFor(Sdf3.class, "type");
		xstream.useAttributeFor(Sdf3.class, "version");
		xstream.useAttributeFor(Sdf3.class, "xmlns_xsi");
		xstream.useAttributeFor(Sdf3.class, "xsi_noNamespceSchemaLocation");
		xstream.useAttributeFor(ApplicationGraph.class, "name");

		xstream.useAttributeFor(Sdf.class, "name");
		xstream.useAttributeFor(Sdf.class, "type");

		xstream.useAttributeFor(Actor.class, "name");
		xstream.useAttributeFor(Actor.class, "type");
		xstream.useAttributeFor(Actor.class, "xCoordinate");
		xstream.useAttributeFor(Actor.class, "yCoordinate");

		xstream.useAttributeFor(Port.class, "name");
		xstream.useAttributeFor(Port.class, "type");
		xstream.useAttributeFor(Port.class, "rate");

		xstream.useAttributeFor(Channel.class, "name");
		xstream.useAttributeFor(Channel.class, "srcActor");
		xstream.useAttributeFor(Channel.class, "srcPort");
		xstream.useAttributeFor(Channel.class, "dstActor");
		xstream.useAttributeFor(Channel.class, "dstPort");
		xstream.useAttributeFor(Channel.class, "initialTokens");

		xstream.useAttributeFor(ActorProperties.class, "actor");
		xstream.useAttributeFor(Processor.class, "type");
		xstream.useAttributeFor(Processor.class, "defaultValue");
		xstream.useAttributeFor(ExecutionTime.class, "time");
		xstream.useAttributeFor(StateSize.class, "max");

		xstream.useAttributeFor(ChannelProperties.class, "channel");
		xstream.useAttributeFor(BufferSize.class, "sz");
		xstream.useAttributeFor(BufferSize.class, "src");
		xstream.useAttributeFor(BufferSize.class, "dst");
		xstream.useAttributeFor(BufferSize.class, "mem");
		xstream.useAttributeFor(TokenSize.class, "sz");
		xstream.useAttributeFor(Bandwidth.class, "min");

		// 以下语句主要用于描述集合里面的类信息的输出。
		xstream.addImplicitCollection(Actor.class, "listPorts");
		xstream.addImplicitCollection(ActorProperties.class, "listProcessors");

		xstream.addImplicitCollection(Sdf.class, "listActors", "actor",
				Actor.class);
		xstream.addImplicitCollection(Sdf.class, "listChannels", "channel",
				Channel.class);
		xstream.addImplicitCollection(SdfProperties.class,
				"listActorProperties", "actorProperties", ActorProperties.class);
		xstream.addImplicitCollection(SdfProperties.class,
				"listChannelProperties", "channelProperties",
				ChannelProperties.class);
		System.out.println("\nWrite Java to XML in \"" + outputFilePath + "\" !");
		try {
			FileOutputStream fos = new FileOutputStream(outputFilePath);
			// XStream's toXML writes no XML declaration of its own, so one is written to the
			// stream before the object.
			String Mystr = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"; // 附带 XML 声明
			// String 转换为 byte 数组写入
			try {
				fos.write(Mystr.getBytes());
			} catch (IOException e) {
				e.printStackTrace();
			}

			// toXML writes every non-transient field of this object that is not null, so the
			// content of the file depends on which fields are set when it is called.
			xstream.toXML(this, fos);

		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}

	}

	
	// make the SDFTop structure from all kinds of information 
	public SDFTop makeSDFTopGraph(){
		
		// get the SDFgraph
		SDFgraph<DefVertex, SDFedge> sdfG = new SDFgraph<DefVertex, SDFedge>(
				this.applicationGraph.getSdf().getName(),
				SDFedge.class);
		
		// get the vertexList
		List<DefVertex> vertexList = this.getDefVertexVector();
		
		// get the edgeList
		List<SDFedge> edgeList = this.getSDFedgeVector();
		
		// Vertices are added in actor list order and edges in channel list order, so a vertex's
		// position in vertexList equals its actor's position in the Sdf. For each edge, the
		// channel with the same name supplies the source and destination actor names, which a
		// linear search of vertexList turns into positions. Example: actors [A, B] and channel c1
		// from B to A give sourceVertex 1 and dstVertex 0.
		int sourceVertex = 0;
		int dstVertex = 0;
		
		for (DefVertex v : vertexList) {
			sdfG.addVertex(v);
		}
		for(int i = 0; i < edgeList.size(); i++) {  // 遍历边
			SDFedge edge = edgeList.get(i);
			for(int j = 0; j < this.applicationGraph.getSdf().getListChannel().size(); j++) {
					if(this.applicationGraph.getSdf().getListChannel().get(j).getName().equals(edge.getName())){
						// find the source vertex 
						String sourceVertexName = this.applicationGraph.getSdf().getListChannel().get(j).getSrcActor();
						for(int source = 0; source < vertexList.size(); source++) {
							if(sourceVertexName.equals(vertexList.get(source).getVName())) {
								sourceVertex = source;
								break;
							}								
						}
						// find the destination vertex
						String dstVertexName = this.applicationGraph.getSdf().getListChannel().get(j).getDstActor();
						for(int dst = 0; dst < vertexList.size(); dst++) {
							if(dstVertexName.equals(vertexList.get(dst).getVName())) {
								dstVertex = dst;
								break;
							}
						}
						// Stops at the first channel with this name; the edge names come from the
						// same channel list.
						break;
					}
				}
			sdfG.addEdge(vertexList.get(sourceVertex), vertexList.get(dstVertex), edge);
		}
	
		// get the SDFTop
		SDFTop sdfTop = new SDFTop(sdfG);
		// Caches the new graph in both fields besides returning it; the constructor stores the
		// returned value again.
		this.sdfTop = sdfTop;
		this.sdfG = sdfG;
		return sdfTop;
	}
	
	/**
	 * The root attributes are fixed SDF3 schema values. The Sdf takes the graph name for both its
	 * first and second constructor arguments. Its actors get ports built from the edges, and its
	 * channels name those ports as the edge name plus p1 on the source and p0 on the destination.
	 */
	public void makeSdf3FromSDFTop(SDFTop sdfTop){
		
		this.setType("sdf");
		this.setVersion("1.0");
		this.setXmlns_xsi("http://www.w3.org/2001/XMLSchema-instance");
		this.setXsi_noNamespceSchemaLocation("http://www.es.ele.tue.nl/sdf3/xsd/sdf3-sdf.xsd");
		
		SDFgraph<DefVertex, SDFedge> sdfG = sdfTop.getsdfG();
		this.sdfG = sdfG;
		Sdf sdf = new Sdf(sdfG.getSDFname(),sdfG.getSDFname(),
				   this.getSdfActorListFromSDFgraph(sdfG),this.getSdfChannelListFromSDFgraphActurally(sdfG));
		
		List<ActorProperties> listActorProperties = new ArrayList<ActorProperties>();		
		
		// add the processor into the ActorProperties
		SDFTop sdfTopTmp = new SDFTop(sdfG);
		ArrayList<DefVertex> vertexList = sdfTopTmp.getVAL();
				
		// Pairs loop index k with the k-th vertex of a temporary SDFTop view of the same graph;
		// the bound is the number of names from getActorNameListFromSDFgraph.
		for(int k =0;k<this.getActorNameListFromSDFgraph(sdfG).length;k++){   
			// k is the actor's index
			
			DefVertex vertexTmp = vertexList.get(k);
			String vertexName = vertexTmp.getVName();
			
			List<Processor> listProcessors = new ArrayList<Processor>();
			
			String[] processorType = vertexTmp.getProcessorTypeNameArray();
			int[] processorExecution = vertexTmp.getExecutionTimeArray();
			// When both arrays are present, the count follows processorType, so processorExecution
			// must have at least that many entries.
			int processorNum = processorType == null || processorExecution == null ? 0 : processorType.length;
			
			// Example: types {cpu, dsp}, times {4, 9} and mapped type dsp give processor cpu with
			// no default and time "4", and processor dsp with default "true" and time "9". Every
			// processor gets a fixed state size of "10".
			for(int p = 0; p < processorNum; p++) {
				ExecutionTime executionTmp = new ExecutionTime(Integer.toString(processorExecution[p]));
				String mappedProcessor = vertexTmp.getMappedProcessorType();
				// A vertex with no processor arrays gets no processors, and one with no mapped
				// processor type gets no default.
				if(processorType[p].equals(mappedProcessor)){
					Processor processorTmp = new Processor(processorType[p], "true",executionTmp,new Memory(new StateSize("10")));
					listProcessors.add(processorTmp);
				}else{
					Processor processorTmp = new Processor(processorType[p], null,executionTmp,new Memory(new StateSize("10")));
					listProcessors.add(processorTmp);	
				}
			}
			ActorProperties actorProperties = new ActorProperties(vertexName,listProcessors);
			listActorProperties.add(actorProperties);	
		}
		
		// add the bufferSize into the ChannelProperties
		List<ChannelProperties> listChannelProperties=new ArrayList<ChannelProperties>();
		// Every channel gets the same buffer sizes of "1", token size "512" and bandwidth "64".
		// The channel list is rebuilt by getSdfChannelListFromSDFgraph in both the loop test and
		// the body, and only its names are used.
		for(int m = 0; m < this.getSdfChannelListFromSDFgraph(sdfG).size(); m++){
			ChannelProperties channelProperties = new ChannelProperties(this.getSdfChannelListFromSDFgraph(sdfG).get(m).getName(),
					                                                        new BufferSize("1", "1", "1", "1"), 
					                                                        new TokenSize("512"),
					                                                        new Bandwidth("64"));
			   listChannelProperties.add(channelProperties);
		}
		
		// add the throughput constraint
		TimeConstraints timeConstraint = new TimeConstraints("0.00000003");
		// All three make methods use this same constraint text; getThroughputConstrain parses it
		// back as 3.0E-8.
		GraphProperties graphProperties = new GraphProperties(timeConstraint);
		
		// add the listActorProperties,listChannelProperties,graphProperties into sdfProperties
		SdfProperties sdfProperties = new SdfProperties(listActorProperties,listChannelProperties,graphProperties);

		// add the sdf,sdfProperties to applicationgraph
		ApplicationGraph applicationGraph = new ApplicationGraph(sdfG.getSDFname(), sdf, sdfProperties);
		this.applicationGraph = applicationGraph;
	
	}
	/**
	 * Builds the same model tree as makeSdf3FromSDFTop from a bare SDFgraph, creating its own
	 * temporary SDFTop only to get the vertex list; sdfG and sdfTop on this object are not
	 * changed.
	 */
	public void makeSdf3FromSDFgraph(SDFgraph<DefVertex, SDFedge> sdfG){
		
		this.setType("sdf");
		this.setVersion("1.0");
		this.setXmlns_xsi("http://www.w3.org/2001/XMLSchema-instance");
		this.setXsi_noNamespceSchemaLocation("http://www.es.ele.tue.nl/sdf3/xsd/sdf3-sdf.xsd");
		
		Sdf sdf = new Sdf(sdfG.getSDFname(),sdfG.getSDFname(),
				   this.getSdfActorListFromSDFgraph(sdfG),this.getSdfChannelListFromSDFgraphActurally(sdfG));
		
		List<ActorProperties> listActorProperties = new ArrayList<ActorProperties>();		
		
		// add the processor into the ActorProperties
		SDFTop sdfTopTmp = new SDFTop(sdfG);
		ArrayList<DefVertex> vertexList = sdfTopTmp.getVAL();
				
		for(int k =0;k<this.getActorNameListFromSDFgraph(sdfG).length;k++){   
			// k is the actor's index
			
			DefVertex vertexTmp = vertexList.get(k);
			String vertexName = vertexTmp.getVName();
			
			List<Processor> listProcessors = new ArrayList<Processor>();
			
			String[] processorType = vertexTmp.getProcessorTypeNameArray();
			int[] processorExecution = vertexTmp.getExecutionTimeArray();
			int processorNum = processorType == null || processorExecution == null ? 0 : processorType.length;
			
			for(int p = 0; p < processorNum; p++) {
				ExecutionTime executionTmp = new ExecutionTime(Integer.toString(processorExecution[p]));
				String mappedProcessor = vertexTmp.getMappedProcessorType();
				if(processorType[p].equals(mappedProcessor)){
					Processor processorTmp = new Processor(processorType[p], "true",executionTmp,new Memory(new StateSize("10")));
					listProcessors.add(processorTmp);
				}else{
					Processor processorTmp = new Processor(processorType[p], null,executionTmp,new Memory(new StateSize("10")));
					listProcessors.add(processorTmp);	
				}
			}
			ActorProperties actorProperties = new ActorProperties(vertexName,listProcessors);
			listActorProperties.add(actorProperties);	
		}
		
		// add the bufferSize into the ChannelProperties
		List<ChannelProperties> listChannelProperties=new ArrayList<ChannelProperties>();
		for(int m = 0; m < this.getSdfChannelListFromSDFgraph(sdfG).size(); m++){
			ChannelProperties channelProperties = new ChannelProperties(this.getSdfChannelListFromSDFgraph(sdfG).get(m).getName(),
					                                                        new BufferSize("1", "1", "1", "1"), 
					                                                        new TokenSize("512"),
					                                                        new Bandwidth("64"));
			   listChannelProperties.add(channelProperties);
		}
		
		// add the throughput constraint
		TimeConstraints timeConstraint = new TimeConstraints("0.00000003");
		GraphProperties graphProperties = new GraphProperties(timeConstraint);
		
		// add the listActorProperties,listChannelProperties,graphProperties into sdfProperties
		SdfProperties sdfProperties = new SdfProperties(listActorProperties,listChannelProperties,graphProperties);

		// add the sdf,sdfProperties to applicationgraph
		ApplicationGraph applicationGraph = new ApplicationGraph(sdfG.getSDFname(), sdf, sdfProperties);
		this.applicationGraph = applicationGraph;
		
	
	}
	
/**
 * Same model tree as the one-argument version, plus actor coordinates from position. A vertex with
 * no processor arrays gets a null processor list instead of an empty one.
 */
public void makeSdf3FromSDFgraph(SDFgraph<DefVertex, SDFedge> sdfG, int[][] position) {
		
		this.setType("sdf");
		this.setVersion("1.0");
		this.setXmlns_xsi("http://www.w3.org/2001/XMLSchema-instance");
		this.setXsi_noNamespceSchemaLocation("http://www.es.ele.tue.nl/sdf3/xsd/sdf3-sdf.xsd");
		
		Sdf sdf = new Sdf(sdfG.getSDFname(),sdfG.getSDFname(),
				   this.getSdfActorListFromSDFgraph(sdfG),this.getSdfChannelListFromSDFgraphActurally(sdfG));
		
		// Row i of position gives x in column 0 and y in column 1 for the i-th actor in list
		// order, so position needs at least one row per actor, each with two columns. Example:
		// position {{10, 20}} sets the first actor's coordinates to "10" and "20".
		for(int i = 0; i < sdf.getListActors().size(); i++) {
			sdf.getListActors().get(i).setxCoordinate(Integer.toString(position[i][0]));
			sdf.getListActors().get(i).setyCoordinate(Integer.toString(position[i][1]));
		}
		
		List<ActorProperties> listActorProperties = new ArrayList<ActorProperties>();
		ExecutionTime[] executionTime = new ExecutionTime[this.getActorNameListFromSDFgraph(sdfG).length];
		
		// add the processor into the ActorProperties
		SDFTop sdfTopTmp = new SDFTop(sdfG);
		ArrayList<DefVertex> vertexList = sdfTopTmp.getVAL();
				
		for(int k =0;k<this.getActorNameListFromSDFgraph(sdfG).length;k++){    // k 为 Actor 的下标
			
			executionTime[k] = new ExecutionTime(this.getExecutionTimeFromSDFgraph(sdfG,this.getActorNameListFromSDFgraph(sdfG)[k]));
			
			DefVertex vertexTmp = vertexList.get(k);
			String vertexName = vertexTmp.getVName();
			
			List<Processor> listProcessors = new ArrayList<Processor>();
			
			String[] processorType = vertexTmp.getProcessorTypeNameArray();
			int[] processorExecution = vertexTmp.getExecutionTimeArray();
			
			// if the processorType == null
			if(processorType == null || processorExecution == null) {
				listProcessors = null;
				
			}else {
				int processorNum = processorType.length;
				for(int p = 0; p < processorNum; p++) {
					ExecutionTime executionTmp = new ExecutionTime(Integer.toString(processorExecution[p]));
					String mappedProcessor = vertexTmp.getMappedProcessorType();
					// A null mapped type makes every processor non-default; otherwise only the
					// processor whose type equals it gets default "true".
					if(mappedProcessor == null) {
						Processor processorTmp = new Processor(processorType[p], null,executionTmp,new Memory(new StateSize("10")));
						listProcessors.add(processorTmp);	
					}else {
						if(mappedProcessor.equals(processorType[p])){
							Processor processorTmp = new Processor(processorType[p], "true",executionTmp,new Memory(new StateSize("10")));
							listProcessors.add(processorTmp);
						}else{
							Processor processorTmp = new Processor(processorType[p], null,executionTmp,new Memory(new StateSize("10")));
							listProcessors.add(processorTmp);	
						}
					}
				}
			}
			
			
			ActorProperties actorProperties = new ActorProperties(vertexName,listProcessors);
			listActorProperties.add(actorProperties);	
		}
		
		// add the bufferSize into the ChannelProperties
		List<ChannelProperties> listChannelProperties=new ArrayList<ChannelProperties>();
		for(int m = 0; m < this.getSdfChannelListFromSDFgraph(sdfG).size(); m++){
			ChannelProperties channelProperties = new ChannelProperties(this.getSdfChannelListFromSDFgraph(sdfG).get(m).getName(),
					                                                        new BufferSize("1", "1", "1", "1"), 
					                                                        new TokenSize("512"),
					                                                        new Bandwidth("64"));
			   listChannelProperties.add(channelProperties);
		}
		
		// add the throughput constraint
		TimeConstraints timeConstraint = new TimeConstraints("0.00000003");
		GraphProperties graphProperties = new GraphProperties(timeConstraint);
		
		// add the listActorProperties,listChannelProperties,graphProperties into sdfProperties
		SdfProperties sdfProperties = new SdfProperties(listActorProperties,listChannelProperties,graphProperties);

		// add the sdf,sdfProperties to applicationgraph
		ApplicationGraph applicationGraph = new ApplicationGraph(sdfG.getSDFname(), sdf, sdfProperties);
		this.applicationGraph = applicationGraph;
		
	
	}
	/*
	 * this method is an assistant method , which read Channels from SDFgraph to xml.
	 */
	public List<Channel> getSdfChannelListFromSDFgraphActurally(SDFgraph<DefVertex, SDFedge> sdfG){
		// Builds one channel per edge in edgeSet iteration order, named after the edge, with
		// srcPort and dstPort holding the port names edge+"p1" and edge+"p0", which match the
		// ports created by getSdfPortListFromSDFgraph. A delay of 0 leaves initialTokens null, so
		// XStream leaves that attribute out. Example: edge e1 from A to B with delay 2 becomes
		// channel e1 from A.e1p1 to B.e1p0 with initialTokens "2".
		List<Channel> listChannels = new ArrayList<Channel>();
		Channel[] channel = new Channel[sdfG.edgeSet().size()];

		SDFedge sdfEdge = new SDFedge();
		int i = 0;
		Iterator<SDFedge> iterator = sdfG.edgeSet().iterator();
		while (iterator.hasNext()){
			sdfEdge = iterator.next();
			if(sdfEdge.getDelay() != 0){
			channel[i] = new Channel(sdfEdge.getName(), sdfG.getEdgeSource(sdfEdge).getVName()
		                          , sdfEdge.getName()+"p1",sdfG.getEdgeTarget(sdfEdge).getVName()
		                          , sdfEdge.getName()+"p0"
		                          , String.valueOf(sdfEdge.getDelay()));
			}else{
				channel[i] = new Channel(sdfEdge.getName(), sdfG.getEdgeSource(sdfEdge).getVName()
		                , sdfEdge.getName()+"p1",sdfG.getEdgeTarget(sdfEdge).getVName()
		                , sdfEdge.getName()+"p0"
		                , null);
			}
			listChannels.add(channel[i]);
			i++;
		}		
		return listChannels;
		
	}
	
	/**
	 * Same channels as getSdfChannelListFromSDFgraphActurally, except srcPort and dstPort carry
	 * the produced and consumed rates as text instead of port names. In this file the result only
	 * feeds port construction, port counting and channel property names; it is never placed in the
	 * Sdf.
	 */
	public List<Channel> getSdfChannelListFromSDFgraph(SDFgraph<DefVertex, SDFedge> sdfG){
		List<Channel> listChannels = new ArrayList<Channel>();
		Channel[] channel = new Channel[sdfG.edgeSet().size()];

		SDFedge sdfEdge = new SDFedge();
		int i = 0;
		Iterator<SDFedge> iterator = sdfG.edgeSet().iterator();
		while (iterator.hasNext()){
			sdfEdge = iterator.next();
			if(sdfEdge.getDelay() != 0){
			channel[i] = new Channel(sdfEdge.getName(), sdfG.getEdgeSource(sdfEdge).getVName()
		                          , String.valueOf(sdfEdge.getProduced()),sdfG.getEdgeTarget(sdfEdge).getVName()
		                          , String.valueOf(sdfEdge.getConsumed())
		                          , String.valueOf(sdfEdge.getDelay()));
			}else{
				channel[i] = new Channel(sdfEdge.getName(), sdfG.getEdgeSource(sdfEdge).getVName()
		                , String.valueOf(sdfEdge.getProduced()),sdfG.getEdgeTarget(sdfEdge).getVName()
		                , String.valueOf(sdfEdge.getConsumed())
		                , null);
			}
			listChannels.add(channel[i]);
			i++;
		}		
		return listChannels;
		
	}
	/**
	 * Builds one actor per vertex name, passing the name, its upper-case form (fft gives FFT) and
	 * its ports. getActorNameListFromSDFgraph is called again for each use, so every pass walks
	 * the vertex set anew.
	 */
	public List<Actor> getSdfActorListFromSDFgraph(SDFgraph<DefVertex, SDFedge> sdfG){
		List<Actor> listActors = new ArrayList<Actor>();
		Actor[] actor = new Actor[sdfG.vertexSet().size()];
		for(int i = 0; i < this.getActorNameListFromSDFgraph(sdfG).length; i++) {
			actor[i] = new Actor(this.getActorNameListFromSDFgraph(sdfG)[i], this.getActorNameListFromSDFgraph(sdfG)[i].toUpperCase(), this.getSdfPortListFromSDFgraph(sdfG, this.getActorNameListFromSDFgraph(sdfG)[i]));
			listActors.add(actor[i]);
		}
		return listActors;
	}
	
	/**
	 * Adds an out port channel+"p1" with the produced rate when the vertex is the source, and an
	 * in port channel+"p0" with the consumed rate when it is the destination. Example: edge e1
	 * from A to B, produced 2 and consumed 3, gives A an out port e1p1 with rate "2" and B an in
	 * port e1p0 with rate "3"; a self-loop gives the vertex both.
	 */
	public List<Port> getSdfPortListFromSDFgraph(SDFgraph<DefVertex, SDFedge> sdfG, String vertexName) {
		List<Port> listPorts = new ArrayList<Port>();
		List<Channel> listChannels = this.getSdfChannelListFromSDFgraph(sdfG);
		// The array must hold every port the loop below adds, so its size has to count the same
		// channel ends.
		Port[] port = new Port[this.getPortListSizeFromSDFgraph(sdfG, vertexName)];
		
		int portIndex = 0;
		for(int i = 0; i < listChannels.size(); i++) {
			if(listChannels.get(i).getSrcActor().equals(vertexName)) {
				port[portIndex] = new Port(listChannels.get(i).getName() + "p1", "out", listChannels.get(i).getSrcPort());
				portIndex++;
			}
			if(listChannels.get(i).getDstActor().equals(vertexName)) {
				port[portIndex] = new Port(listChannels.get(i).getName() + "p0", "in", listChannels.get(i).getDstPort());
				portIndex++;
			}
		}
		
		// Copies only the filled slots, so unused slots at the end never reach the list.
		for(int j = 0; j < portIndex; j++) {
			listPorts.add(port[j]);
		}
		
		return listPorts;
	}
	
	/**
	 * Counts one port for each channel end attached to vertexName, so a self-loop adds two; the
	 * result sizes the port array in getSdfPortListFromSDFgraph.
	 */
	public int  getPortListSizeFromSDFgraph(SDFgraph<DefVertex, SDFedge> sdfG, String vertexName) {
		int portListSize = 0;
		List<Channel> listChannels = this.getSdfChannelListFromSDFgraph(sdfG);
		for(int i = 0; i < listChannels.size(); i++) {
			if(listChannels.get(i).getDstActor() == vertexName) {
				portListSize++;
			}
			if(listChannels.get(i).getSrcActor() == vertexName) {
				portListSize++;
			}
		}
		return portListSize;
	}
	
	/**
	 * Names follow getVertex() iteration order, while the array length comes from getVertexSize(),
	 * so the two have to agree.
	 */
	public String[] getActorNameListFromSDFgraph(SDFgraph<DefVertex, SDFedge> sdfG) {
		String[] actorNameList = new String[sdfG.getVertexSize()];
		DefVertex vertex = new DefVertex();
		
		Iterator<DefVertex> iterator = sdfG.getVertex().iterator();
		int stringIndex = 0;
		while (iterator.hasNext()){
			vertex = iterator.next();
			actorNameList[stringIndex] = vertex.getVName();
			stringIndex ++;
		}

		return actorNameList;
	}
	
	// get ActorNameList from the application graph
	public List<String> getActorNameListFromSDFgraph(){
		// Unlike the overload that takes a graph, this reads the actor list of the loaded
		// application graph in XML order.
		List<String> actorNameList = new ArrayList<String>();
		List<Actor> actorList = this.getActorList();
		int size = actorList.size();
		for(int i = 0; i < size; i++) {
			actorNameList.add(actorList.get(i).getName());
		}
		return actorNameList;
	}
	
	/**
	 * Returns the execution time of the first vertex with this name as text, or an empty string
	 * when no vertex matches.
	 */
	public String getExecutionTimeFromSDFgraph(SDFgraph<DefVertex, SDFedge> sdfG ,String vertexName) {
		String executionTime = "";
		DefVertex vertex = new DefVertex();
		
		Iterator<DefVertex> iterator = sdfG.getVertex().iterator();
		while (iterator.hasNext()){
			vertex = iterator.next();
			if(vertex.getVName().equals(vertexName)) {
				executionTime = String.valueOf(vertex.getExTime());
				break;
			}
		}
		
		return executionTime;
	}
	
	// get SDF edgeVector from application graph
	public List<SDFedge> getSDFedgeVector() {
		// Builds one SDFedge per channel in list order, from the channel name, the rates found by
		// getVertexProduced and getVertexConsumed, and initialTokens as the delay; a null channel
		// list gives an empty result.
		int size = 0;
		if (this.applicationGraph.getSdf().getListChannel() != null) {
			size = this.applicationGraph.getSdf().getListChannel().size();
		}
		int delay = 0;

		List<SDFedge> edgeList = new ArrayList<SDFedge>();
		for (int i = 0; i < size; i++) {

			// A missing initialTokens attribute means delay 0, while a non-numeric value makes
			// Integer.parseInt throw NumberFormatException. Example: initialTokens "3" gives delay
			// 3.
			if (this.applicationGraph.getSdf().getListChannel().get(i)
					.getInitialTokens() != null) {
				delay = Integer.parseInt(this.applicationGraph.getSdf()
						.getListChannel().get(i).getInitialTokens());
			} else {
				delay = 0;
			}

			String edgeName = this.applicationGraph.getSdf().getListChannel()
					.get(i).getName();
			edgeList.add(new SDFedge(edgeName,
					this.getVertexProduced(edgeName),
					this.getVertexConsumed(edgeName), delay));
		}
		return edgeList;
	}

	// get SDF vertexVector from application graph
	public List<DefVertex> getDefVertexVector() {

		// For each actor, processor types and times are copied in listed order, and a processor
		// whose default is "true" sets the mapped type and exeTime. exeTime is 1 with no processor
		// array and 0 with an array but no default processor; if several processors are defaults,
		// the last one wins. Example: cpu time 4, then dsp time 9 with default true, give mapped
		// dsp and exeTime 9.
		int size = this.applicationGraph.getSdf().getListActors().size();
		List<DefVertex> vertexList = new ArrayList<>();

		for (int i = 0; i < size; i++) { // 遍历节点

			String vertexName = this.applicationGraph.getSdf().getListActors()
					.get(i).getName();
			Processor[] processorArray = this.getProcssorArray(vertexName);
			String mappedProcessor = null;
			int exeTime = 1;
			String[] processorType = null;
			int[] executionTime = null;
			if (processorArray == null) {
				processorType = null;
				executionTime = null;
			} else {
				int processorTypeNum = processorArray.length;
				processorType = new String[processorTypeNum];
				executionTime = new int[processorTypeNum];
				exeTime = 0;
				for (int j = 0; j < processorTypeNum; j++) {
					// The null check comes first so equals is never called on a processor that has
					// no default attribute.
					if(processorArray[j].getDefaultValue() != null) {
					if (processorArray[j].getDefaultValue().equals("true")) {
						mappedProcessor = processorArray[j].getType(); // assume there is only one
						exeTime = processorArray[j].getExecutionTimeTime();
					}  // this attribute --default is set as "true"
					}
					processorType[j] = processorArray[j].getType();
					executionTime[j] = processorArray[j].getExecutionTimeTime();
				}
			}
			vertexList.add(new DefVertex(vertexName, processorType,
					executionTime, mappedProcessor, exeTime));
		}

		return vertexList;

	}

	/**
	 * Returns the time of the first listed processor in the actor's actorProperties, or 0 when no
	 * entry matches. The loop runs to the actor count but indexes actorProperties, so there must
	 * be at least as many actorProperties entries as actors.
	 */
	public int getVertexExecutionTime(String vertexName) {
		int executionTime = 0;
		for (int i = 0; i < this.applicationGraph.getSdf().getListActors()
				.size(); i++) {
			if (vertexName.equals(this.applicationGraph.getSdfProperties()
					.getListActorProperties().get(i).getActor())) { // getListActorProperties对应actorProperties这个标签
				executionTime = Integer
						.parseInt(this.applicationGraph.getSdfProperties()
								.getListActorProperties().get(i)
								.getProcessor().get(0).getExecutionTime()
								.getTime());
				break;
			}

		}
		return executionTime;
	}

	/**
	 * Finds the channel by name, then its source actor by name, then the port on that actor whose
	 * name equals the channel's srcPort, and returns getOutRate for that port. If any step finds
	 * nothing, the result stays 0. Example: channel e1 with srcActor A and srcPort po, where A has
	 * port po, returns A.getOutRate("po").
	 */
	public int getVertexProduced(String edgeName) {
		int produced = 0;

		// 边的名字即 Channel 中的 name 属性
		for (int i = 0; i < this.applicationGraph.getSdf().getListChannel()
				.size(); i++) {
			if (edgeName.equals(this.applicationGraph.getSdf().getListChannel()
					.get(i).getName())) {
				for (int j = 0; j < this.applicationGraph.getSdf()
						.getListActors().size(); j++) {
					if (this.applicationGraph.getSdf().getListChannel().get(i)
							.getSrcActor().equals(this.applicationGraph.getSdf()
							.getListActors().get(j).getName())) {
						// find the source port of the channel on the source actor
						for (int k = 0; k < this.applicationGraph.getSdf()
								.getListActors().get(j).getLisPorts().size(); k++) {

							if (this.applicationGraph.getSdf().getListChannel()
									.get(i).getSrcPort().equals(this
									.getApplicationGraph()
									.getSdf().getListActors().get(j)
									.getLisPorts().get(k).getName())) {
								produced = this.applicationGraph.getSdf()
										.getListActors().get(j).getOutRate(
												this.getApplicationGraph()
														.getSdf()
														.getListActors().get(j)
														.getLisPorts().get(k)
														.getName());
								break;
							}
						}
					}
				}
				break;
			}
		}
		return produced;
	}

	/**
	 * Mirrors getVertexProduced for the destination side, using dstActor, dstPort and getInRate;
	 * the result is again 0 when any lookup finds nothing.
	 */
	public int getVertexConsumed(String edgeName) {
		int consumed = 0;

		for (int i = 0; i < this.applicationGraph.getSdf().getListChannel()
				.size(); i++) {
			if (edgeName.equals(this.applicationGraph.getSdf().getListChannel()
					.get(i).getName())) {
				for (int j = 0; j < this.applicationGraph.getSdf()
						.getListActors().size(); j++) {
					if (this.applicationGraph.getSdf().getListChannel().get(i)
							.getDstActor().equals(this.applicationGraph.getSdf()
							.getListActors().get(j).getName())) {// getListActors()里面返回的是Actor对象，有了actor对象，就获得了它的属性：name，lisPorts
						for (int k = 0; k < this.applicationGraph.getSdf()
								.getListActors().get(j).getLisPorts().size(); k++) {

							if (this.applicationGraph.getSdf().getListChannel()
									.get(i).getDstPort().equals(this
									.getApplicationGraph()
									.getSdf().getListActors().get(j)
									.getLisPorts().get(k).getName())) {
								consumed = this.applicationGraph.getSdf()
										.getListActors().get(j).getInRate(
												this.getApplicationGraph()
														.getSdf()
														.getListActors().get(j)
														.getLisPorts().get(k)
														.getName());
								break;
							}
						}
					}
				}
				break;
			}
		}
		return consumed;
	}

	public int getActorUseableProcessorSize(String vertexName) {
		return this.getApplicationGraph().getSdfProperties()
				.getActorProcessorSize(vertexName);

	}

	public int getActorsNumber() {
		return this.getApplicationGraph().getSdf().getActorsNumber();
	}

	public String[] getActorNamesInStringArray() {
		return this.getApplicationGraph().getSdf()
				.getActorsNameInStringArray();
	}

	/**
	 * getDefVertexVector treats a null result as an actor with no processor list.
	 */
	public Processor[] getProcssorArray(String actorName) {
		return this.getApplicationGraph().getSdfProperties()
				.getActorProcessor(actorName);
	}

	public int getChannelsNumber() {
		return this.getApplicationGraph().getSdf().getChannelsNumber();
	}

	public String[] getChannelNamesInStringArray() {
		return this.getApplicationGraph().getSdf()
				.getChannelsNameInStringArray();
	}

	/**
	 * This and the per-channel getters below look up entries by channel name through sdfProperties
	 * or the Sdf.
	 */
	public ChannelProperties getChannelPropertiesViaName(String channelName) {
		return this.getApplicationGraph().getSdfProperties()
				.getChannelProperties(channelName);

	}

	public int getVertexIndex(Actor actor) {
		return this.getApplicationGraph().getSdf().getVertexIndex(actor);
	}

	public int getVertexIndex(String actorName) {
		return this.getApplicationGraph().getSdf().getVertexIndex(actorName);
	}

	public int getChannelIndex(Channel channel) {
		return this.getApplicationGraph().getSdf().getChannelIndex(channel);

	}

	public int getChannelIndex(String channelName) {
		return this.getApplicationGraph().getSdf()
				.getChannelIndex(channelName);

	}

	public List<Actor> getActorList() {
		return this.getApplicationGraph().getSdf().getListActors();
	}

	public List<Channel> getChannelList() {
		return this.getApplicationGraph().getSdf().getListChannel();
	}


	public String getProducedValue(String channelName) {
		return this.getApplicationGraph().getSdf()
				.getProducedValue(channelName);
	}

	public String getConsumedValue(String channelName) {
		return this.getApplicationGraph().getSdf()
				.getConsumedValue(channelName);
	}


	public String getExecutionTime(String actorName, String processorType) {
		return this.getApplicationGraph().getSdfProperties()
				.getExecutionTime(actorName, processorType);
	}

	public String getBufferSizeMem(String channelName) {
		return this.getApplicationGraph().getSdfProperties()
				.getBufferSizeMem(channelName);
	}

	public String getChannelInitialTokens(String channelName) {
		return this.getApplicationGraph().getSdf()
				.getChannelInitialTokens(channelName);
	}

	public String getChannelTokenSize(String channelName) {
		return this.getApplicationGraph().getSdfProperties()
				.getChannelTokenSize(channelName);
	}

	public String getChannelMinBandwidth(String channelName) {
		return this.getApplicationGraph().getSdfProperties()
				.getChannelMinBandwidth(channelName);
	}

	public String getBufferSizeSrc(String channelName) {
		return this.getApplicationGraph().getSdfProperties()
				.getBufferSizeSrc(channelName);
	}

	public String getBufferSizeDst(String channelName) {
		return this.getApplicationGraph().getSdfProperties()
				.getBufferSizeDst(channelName);
	}

	/**
	 * A non-numeric throughput string makes Double.parseDouble throw NumberFormatException.
	 */
	public double getThroughputConstrain() {
		String throughput = this.getApplicationGraph().getSdfProperties()
				.getGraphProperties().getTimeConstraints().getThroughput();
		return Double.parseDouble(throughput);
	}

	public Processor getProcessor(String actorName, String processorType) {
		return this.getApplicationGraph().getSdfProperties()
				.getProcessor(actorName, processorType);
	}

}
