/*
 * Holds one tile's name and its processor, memory and network interface parts, and adds string
 * getters that reach through those parts for single values. The part objects are shared by
 * reference through the getters and setters. Each convenience getter needs its part set first.
 */
package peldaro.sdf.fileparser.sdf3.architecture;

public class tile {
    private String name;
    private processor processor;
    private memory memory;
    private networkInterface networkInterface;

    public tile() {
    }

    /**
     * Parameters come as name, processor, networkInterface, memory, which is not the field order,
     * so positional callers must follow this signature.
     */
    public tile(String name, processor processor, networkInterface networkInterface, memory memory) {
        this.name = name;
        this.networkInterface = networkInterface;
        this.processor = processor;
        this.memory = memory;
    }

    public String getname() {
        return name;
    }

    public networkInterface getnetworkInterface() {
        return networkInterface;
    }

    public processor getprocessor() {
        return processor;
    }

    public memory getmemory() {
        return memory;
    }

    public void setname(String name) {
        this.name = name;
    }

    public void setnetworkInterface(networkInterface networkInterface) {
        this.networkInterface = networkInterface;
    }

    public void setprocessor(processor processor) {
        this.processor = processor;
    }

    public void setmemory(memory memory) {
        this.memory = memory;
    }

    /**
     * Reads through the processor, so with no processor set, as after the no-argument constructor,
     * this throws NullPointerException.
     */
    public String getProcessType() {
        return getprocessor().gettype();
    }

    /**
     * Goes through processor and then its arbitration, and either being null throws
     * NullPointerException; the value is returned as a string without parsing.
     */
    public String getProcessorWheelSize() {
        return getprocessor().getarbitration().getwheelsize();
    }

    public String getMemorySize() {
        return getmemory().getsize();
    }

    /**
     * Like the two bandwidth getters below, this needs networkInterface set and returns its raw
     * string unchanged.
     */
    public String getNetworkInterfaceConnections() {
        return getnetworkInterface().getnrConnections();
    }

    public String getNetworkInterfaceInBandwidth() {
        return getnetworkInterface().getinBandwidth();
    }

    public String getNetworkInterfaceOutBandwidth() {
        return getnetworkInterface().getoutBandwidth();
    }
}
