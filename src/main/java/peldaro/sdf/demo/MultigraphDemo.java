package peldaro.sdf.demo;

import org.jgrapht.DirectedGraph;
import org.jgrapht.graph.DefaultEdge;
import org.jgrapht.graph.DirectedMultigraph;

/**
 * Demo of a directed multigraph that keeps parallel edges.
 */
public class MultigraphDemo {
    /**
     * Create a toy directedgraph based on String objects.
     *
     * @return a graph based on String objects.
     */
    private static DirectedGraph < String, DefaultEdge >
      createStringGraph()
    {
        DirectedGraph < String, DefaultEdge > g =
          new DirectedMultigraph < String, DefaultEdge > (DefaultEdge.class);

        String amazon = new String( "amazon" );
        String yahoo  = new String( "yahoo" );
        String ebay   = new String( "ebay" );

        // add the vertices
        g.addVertex( amazon );
        g.addVertex( yahoo );
        g.addVertex( ebay );

        // add edges, including a parallel edge from yahoo to amazon
        g.addEdge( yahoo, amazon );
        g.addEdge( yahoo, ebay );
        g.addEdge( ebay, yahoo );
        // This repeats yahoo->amazon. The multigraph keeps both edges, so the graph has four
        // edges.
        g.addEdge( yahoo, amazon );

        return g;
    }

    /**
     * The graph from the example above is created
     * and printed.
     *
     * @param args command line arguments
     */
    public static void main( String[] args )
    {
    	DirectedGraph < String, DefaultEdge > stringGraph = createStringGraph();
    	// The string lists the vertices and then every edge, including both parallel ones.
    	System.out.println(stringGraph.toString());
        

    } // end of main()

}
