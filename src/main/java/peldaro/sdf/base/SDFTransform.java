/*
 * Builds transformed copies of an SDF graph, indexing actors by the vertex list of an SDFTop.
 * toHSDF expands each actor into one copy per firing of the repetition vector, named by appending
 * the firing number, and adds one edge per token produced in an iteration. retimeSDF copies actors
 * and edges by name, then shifts each edge's delay by the given retiming.
 */
package peldaro.sdf.base;

public class SDFTransform {

	private SDFgraph<DefVertex, SDFedge> sdfG;
		
	public SDFTransform(SDFgraph<DefVertex, SDFedge> g)
	{
		sdfG = g;		
	}
	
	
	public SDFgraph<DefVertex, SDFedge> toHSDF()
	{
		SDFgraph<DefVertex, SDFedge> theHSDF;
		
		theHSDF = new SDFgraph<DefVertex, SDFedge>("",SDFedge.class);		
		final SDFTop aTop = new SDFTop(sdfG);
		// Needs a consistent graph; the copies are kept in newVM by actor index and firing number.
		int[] repetitionVector = aTop.getRepVector();
		int maxQ = 0;
		for(int i = 0; i < aTop.getN(); i++)
		{
			if(maxQ < repetitionVector[i])
			{
				maxQ = repetitionVector[i];
			}
		}
			
		DefVertex[][] newVM = new DefVertex[aTop.getN()][maxQ];	
		for(DefVertex vertex : aTop.getVerticeAL())
		{
			int indexOfVertex = aTop.getVerticeAL().indexOf(vertex);
			String nameOfVertex = vertex.toString();
			int exTimeOfVertex = vertex.getExTime();
			for (int i = 0; i < repetitionVector[indexOfVertex]; i++) 
			{
				final String nameOfvCopy = nameOfVertex + i;
				final DefVertex newVertex = new DefVertex(nameOfvCopy, exTimeOfVertex);
				theHSDF.addVertex(newVertex);
				newVM[indexOfVertex][i] = newVertex;
			}
		}
		
		for (SDFedge e : aTop.getEdgeAL()) {
			int indexSource = aTop.getSourceVA(e);
			int indexTarget = aTop.getTargetVA(e);
			int producedValue = e.getProduced();
			int consumedValue = e.getConsumed();
			int delayValue = e.getDelay();
			for(int i = 0; i < repetitionVector[indexSource]; i++)
			{
				for(int j = 0; j < producedValue; j++)
				{
					// Token j of firing i is token i*p + j + d on the edge; modulo the p*q tokens
					// per iteration and divided by the consumption rate it picks consumer firing
					// k, and whole iterations give the delay. Example: p 3, c 2, q 2, d 4, i 1, j
					// 2: 9 % 6 = 3, k = 1, delay 9 / 6 = 1.
					int k = (int) Math.floor((i * producedValue + j + delayValue) % (producedValue * repetitionVector[indexSource]) / consumedValue);
					int newDelay = (int) Math.floor( ( i * producedValue + j + delayValue ) / (producedValue * (repetitionVector[indexSource])) );
					final SDFedge newE = new SDFedge("", newDelay);	
					theHSDF.addEdge(newVM[indexSource][i], newVM[indexTarget][k], newE);
				}
			}
					
		}
		return theHSDF;
	}
	
	// copy of the graph with delays retimed by r
	public SDFgraph<DefVertex, SDFedge> retimeSDF(int[] r)
	{
		SDFgraph<DefVertex, SDFedge> rG = new SDFgraph<DefVertex, SDFedge>("rG",SDFedge.class);
		final SDFTop aTop = new SDFTop(sdfG);
		for ( DefVertex v : aTop.getVAL()) {
			  final DefVertex newV = new DefVertex(v.toString(),v.getExTime());
			  rG.addVertex(newV);
		}
		for(SDFedge e : aTop.getEAL()){
			final SDFedge newE = new SDFedge(e.getName(), e.getProduced(), e.getConsumed(), e.getDelay());			
			DefVertex v1 = new DefVertex("t1");
			DefVertex v2 = new DefVertex("t2");
			// Endpoints are matched by name, so with repeated names the last match wins.
			for (DefVertex v : rG.vertexSet()) {
				if(v.toString().equals(sdfG.getEdgeSource(e).toString()))
					v1 = v;
				if(v.toString().equals(sdfG.getEdgeTarget(e).toString()))
					v2 = v;				
			}
			rG.addEdge(v1, v2, newE);
		}
		final SDFTop rGTop = new SDFTop(rG);
		for(SDFedge e : rG.edgeSet()){
			int delayofE = e.getDelay();
			int indexS = rGTop.getVAL().indexOf(rG.getEdgeSource(e));
			int indexT = rGTop.getVAL().indexOf(rG.getEdgeTarget(e));
			// r is indexed by the vertex order of rGTop; example: delay 2, consumed 1, produced 2
			// and r 1 at both ends give 2 + 1 - 2 = 1.
			int newDelayofE = delayofE + r[indexT] * e.getConsumed() - r[indexS] * e.getProduced();
			e.setDelay(newDelayofE);
		}
		return rG;		
		
	}
	
}
