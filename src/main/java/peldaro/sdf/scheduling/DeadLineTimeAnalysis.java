/*
 * Builds an SDF graph from an SDF3 XML file when constructed. getMaxDeadLine then gives each actor
 * the largest of its per-processor execution times and returns Retime_SDF.getIPNoPrint on that
 * graph, so createFastSDF always runs before the retiming.
 */
package peldaro.sdf.scheduling;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFTop;
import peldaro.sdf.fileparser.sdf3.application.Sdf3;
import peldaro.sdf.optimization.Retime_SDF;

import java.util.List;

public class DeadLineTimeAnalysis {
	private SDFTop sdfTop;
	private String sdfFileDir;//xml
	private Sdf3 sdf3Object;

	public DeadLineTimeAnalysis(String sdfFileDir) {
		super();
		this.sdfFileDir = sdfFileDir;

		sdf3Object=new Sdf3(sdfFileDir);
		sdfTop=sdf3Object.makeSDFTopGraph();

	}

	public int getMaxDeadLine(){
		int result=0;//the output
		this.createFastSDF();
		Retime_SDF retimingSDFObject=new Retime_SDF(this.sdfTop.getsdfG());
		result=retimingSDFObject.getIPNoPrint();
		return result;
	}

	public void createFastSDF(){
		List<DefVertex> vertexList = this.sdfTop.getVerticeAL();
		int vertexListSize = vertexList.size();


		for(int i = 0 ; i < vertexListSize; i ++)
		{
			DefVertex vertexTmp = vertexList.get(i);
			// Vertex i is paired with actor index i in the SDF3 object. max starts at 0, so times
			// {3,7,5} give 7, and an empty array gives 0.
			int[] exeTimeArray=sdf3Object.getActorAllExeTime(i);
			//take the max execution time of an actor
			int max=0;
			int processorSize=exeTimeArray.length;
			for(int j=0;j<processorSize;j++){
				if(exeTimeArray[j]>max){
					max=exeTimeArray[j];
				}
			}

			//set this execution time to the actor.
			vertexTmp.setExTime(max);
		}

	}

}
