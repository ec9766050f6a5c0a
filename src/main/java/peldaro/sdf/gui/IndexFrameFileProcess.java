/*
 * Writes the files the GUI produces: an architecture file from a tile list, an application file
 * from the graph drawn in a JGraph, and a settings file that refers to an application path and an
 * architecture path. outputSDFFile copies the drawn vertices and edges into an SDFgraph, records
 * each vertex's on-screen position, and hands both to Sdf3 for writing. The cache helpers reuse
 * outputSDFFile to write a temporary copy in a tempfiles folder beside a given path, and later
 * delete it.
 */
package peldaro.sdf.gui;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;
import peldaro.sdf.fileparser.sdf3.application.Sdf3;
import peldaro.sdf.fileparser.sdf3.architecture.architectureGraph;
import peldaro.sdf.fileparser.sdf3.architecture.sdf3;
import peldaro.sdf.fileparser.sdf3.architecture.tile;
import peldaro.sdf.fileparser.sdf3.settings.applicationGraph;
import peldaro.sdf.fileparser.sdf3.settings.settings;
import peldaro.sdf.gui.jgraph.JGraphProcess;
import peldaro.sdf.gui.jgraph.SdfGraphEdge;
import peldaro.sdf.gui.jgraph.SdfGraphVertex;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.jgraph.JGraph;
import org.jgraph.graph.DefaultPort;

public class IndexFrameFileProcess {

	/**
	 * Output the architecture file.
	 *
	 * @param outputDir the output dir
	 * @param tilesList the tiles list
	 */
	public static void outputArchitectureFile(String outputDir,List<tile> tilesList) {
		// The tiles become one graph named arch, which is wrapped in an sdf3 root that carries the
		// schema namespace and location.
		architectureGraph archGraph = new architectureGraph("arch", tilesList,null, null);
		sdf3 sdf3Test = new sdf3("sdf", "1.0", "http://www.w3.org/2001/XMLSchema-instance", "http://www.es.ele.tue.nl/sdf3/xsd/sdf3-sdf.xsd", archGraph);
		sdf3Test.writeJava2XML(outputDir);
	}
	/**
	 * Output the SDF graph file.
	 *
	 * @param outputDir the output dir
	 * @param jgraph the jgraph
	 * @param SDFName the name of the SDF graph
	 */
	@SuppressWarnings("unchecked")
	public static  void outputSDFFile(String outputDir,JGraph jgraph,String SDFName) {
		
		SDFgraph<DefVertex, SDFedge> sdfGTmp = new SDFgraph<DefVertex,SDFedge>(SDFName, SDFedge.class);

		SdfGraphVertex[] verticesJgraph =JGraphProcess.getVerticesFromJgraph(jgraph);
		SdfGraphEdge[] edgesJgraph = JGraphProcess.getEdgesFromJgraph(jgraph);
		
		// Vertices are added in the order given by getVerticesFromJgraph; the position array below
		// uses the same order.
		for(int i=0;i<verticesJgraph.length;i++){
			SdfGraphVertex vertexTmp = verticesJgraph[i];
			sdfGTmp.addVertex(new DefVertex(
					vertexTmp.getVertexName(), vertexTmp.getExecutionTime(), vertexTmp.getProcessorTypeNameArray(), vertexTmp.getExecutionTimeArray(),vertexTmp.getMappedProcessorType()));
		}
		
		DefVertex vertexSource = new DefVertex();
		DefVertex vertexTarget = new DefVertex();
		DefaultPort portSource = new DefaultPort();
		DefaultPort portTarget = new DefaultPort();
		
		for(int i=0;i<edgesJgraph.length;i++){
			portSource = (DefaultPort)edgesJgraph[i].getSource();
			portTarget = (DefaultPort)edgesJgraph[i].getTarget();
			// Each edge scans every vertex, so the cost is edges times vertices, and where labels
			// repeat the last match wins.
			for(DefVertex v : sdfGTmp.vertexSet()){
				// An edge end is matched by its port's parent cell label against name(T=time),
				// e.g. vertex A with execution time 5 must show as A(T=5).
				if(portSource.getParent().toString().equals(v.getVName()+"(T="+v.getExTime()+")")){
					vertexSource = v;
				}
				if(portTarget.getParent().toString().equals(v.getVName()+"(T="+v.getExTime()+")")){
					vertexTarget = v;
				}	
			}	
			// Name, produced and consumed rates and delay are copied from the drawn edge onto the
			// resolved vertex pair.
			sdfGTmp.addEdge(vertexSource, vertexTarget,
					new SDFedge(edgesJgraph[i].getEdgeName(),edgesJgraph[i].getProduced(),edgesJgraph[i].getConsumed(),edgesJgraph[i].getDelay()));
		}
		/**********get positionOfVertices*****************************/
		int[][] position = new int[verticesJgraph.length][2];
		// Row i holds the top-left corner of verticesJgraph[i], where JGraphProcess.insert places
		// it again, in the same order used to add vertices; coordinates are truncated, e.g. 10.7
		// becomes 10.
		for(int i=0;i<verticesJgraph.length;i++){
			position[i][0] = (int) (jgraph.getCellBounds(verticesJgraph[i])).getX();
			position[i][1] = (int) (jgraph.getCellBounds(verticesJgraph[i])).getY();
		}
		
		Sdf3 sdf3 = new Sdf3();
		// The graph and the positions are passed together, and the file is written only after this
		// conversion.
		sdf3.makeSdf3FromSDFgraph(sdfGTmp,position);
		sdf3.writeJava2XML(outputDir);
		
	}
	
	public static void outputSettingFile(String outputDir,String appGraphDir,String archGraph){
		applicationGraph app = new applicationGraph(appGraphDir);
		peldaro.sdf.fileparser.sdf3.settings.architectureGraph arch = new peldaro.sdf.fileparser.sdf3.settings.architectureGraph(archGraph);
		
		// Only the application and architecture references are set; the other settings parts are
		// passed as null.
		settings setting = new settings("flow",null,app,arch,null,null);
		peldaro.sdf.fileparser.sdf3.settings.sdf3 sdfTest = new peldaro.sdf.fileparser.sdf3.settings.sdf3("sdf", "1.0", "http://www.w3.org/2001/XMLSchema-instance", "http://www.es.ele.tue.nl/sdf3/xsd/sdf3-sdf.xsd", setting);
		
		sdfTest.writeJava2XML(outputDir);
	}
	/**
	 * Save string in file.
	 *
	 * @param filedir file dir
	 * @param content content
	 */
	public static void  saveStringInFile(String filedir,String content){
		FileOutputStream fos;
		try {
			// FileOutputStream overwrites an existing file, and getBytes encodes with the platform
			// default charset.
			fos = new FileOutputStream(filedir);
			try {
				fos.write(content.getBytes());
				// Failures are printed rather than thrown, so callers cannot tell whether the
				// write succeeded.
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e1) {
			 e1.printStackTrace();
		} 
	}

	/**
	 * Creates the cache file.
	 *
	 * @param jgraph the jgraph
	 * @param path the path
	 */
	public static void createCacheFile(JGraph jgraph,String path) {
		// Keeps the path up to and including its last slash, e.g. /a/b/x.xml becomes /a/b/; with
		// no slash the prefix is empty and the cache goes to a relative tempfiles folder.
		path = path.substring(0,path.lastIndexOf("/")+1);
		outputSDFFile(path+"tempfiles/ToolCacheTemp.xml",jgraph,"tempForSdf3");
	}

	/**
	 * Delete cache file.
	 *
	 * @param path the path
	 */
	public static void deleteCacheFile(String path) {
		// Builds the same cache path as createCacheFile. File.delete returns false instead of
		// throwing when the file is absent, and that result is not checked.
		path = path.substring(0,path.lastIndexOf("/")+1);
		String filepath = path+"tempfiles/ToolCacheTemp.xml";
		File file  = new File(filepath);
		file.delete();
	}
}
