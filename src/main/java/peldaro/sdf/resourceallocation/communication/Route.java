package peldaro.sdf.resourceallocation.communication;

import peldaro.sdf.fileparser.sdf3.systemusage.link;

import java.util.List;

/*
 * This class represents a route on the network as chosen by the NoC backend.
 */
public class Route {
	private List<link> links;		// List of consecutive links in the network that build the route.
	/**
	 * Package-visible, unlike links. It stays 0.0 unless a cost model assigns it.
	 */
	double cost;			// Set the cost for having this route (only meaningfull for routing algorithms 
							// that have a cost model)
}
