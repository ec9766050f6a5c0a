/*
 * Holds the <settings> element: its type attribute plus one child object each for flow type,
 * application graph, architecture graph, NoC mapping and tile mapping. Child fields map to nested
 * elements named after the fields, and any left null is left out when XStream writes the tree.
 * Objects are kept by reference, with no checks or copies.
 */
package peldaro.sdf.fileparser.sdf3.settings;

public class settings {
    private String type;
    private flowType flowType;
    private applicationGraph applicationGraph;
    private architectureGraph architectureGraph;
    private nocMapping nocMapping;
    private tileMapping tileMapping;

    public settings() {

    }

    /**
     * Parameters follow the field order: type, flowType, applicationGraph, architectureGraph,
     * nocMapping, tileMapping. The type string is written as an attribute of <settings>, the rest
     * as child elements.
     */
    public settings(String type, flowType flowType, applicationGraph applicationGraph, architectureGraph architectureGraph, nocMapping nocMapping, tileMapping tileMapping) {
        this.type = type;
        this.flowType = flowType;
        this.applicationGraph = applicationGraph;
        this.architectureGraph = architectureGraph;
        this.nocMapping = nocMapping;
        this.tileMapping = tileMapping;
    }

    public String gettype() {
        return type;
    }

    public flowType getflowType() {
        return flowType;
    }

    public applicationGraph getapplicationGraph() {
        return applicationGraph;
    }

    public architectureGraph getarchitectureGraph() {
        return architectureGraph;
    }

    public nocMapping getnocMapping() {
        return nocMapping;
    }

    public tileMapping gettileMapping() {
        return tileMapping;
    }

    public void settype(String type) {
        this.type = type;
    }

    public void setflowType(flowType flowType) {
        this.flowType = flowType;
    }

    public void setapplicationGraph(applicationGraph applicationGraph) {
        this.applicationGraph = applicationGraph;
    }

    public void setarchitectureGraph(architectureGraph architectureGraph) {
        this.architectureGraph = architectureGraph;
    }

    public void setnocMapping(nocMapping nocMapping) {
        this.nocMapping = nocMapping;
    }

    public void settileMapping(tileMapping tileMapping) {
        this.tileMapping = tileMapping;
    }
}
