package peldaro.sdf.fileparser.sdf3.architecture;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.resourceallocation.idfosflow.CompBindings;
import peldaro.sdf.resourceallocation.idfosflow.ComponentBinding;

/**
 * <p>Title: memory.java</p>
 */
public class memory {

  /**
   * Actor bindings and channel bindings are counted separately, but both draw on the capacity in
   * memActor's maximum value 0.
   */
  private CompBindings memActor;
  private CompBindings memChannel;

  /**
   * memory name property
   */
  private String name;
  /**
   * memory size property
   */
  private String size;

  public CompBindings getMemActor() {
    return memActor;
  }

  public void setMemActor(CompBindings memActor) {
    this.memActor = memActor;
  }

  public CompBindings getMemChannel() {
    return memChannel;
  }

  public void setMemChannel(CompBindings memChannel) {
    this.memChannel = memChannel;
  }

  /**
   * Construct without any parameters
   */
  public memory(){
  }

  /**
   * Construct with parameters
   *
   * @param name     memory name property
   * @param size      memory size property
   */
  public memory(String name,String size){
    this.name = name;
    this.size = size;
  }

  /**
   * getter for memory name property
   * @return memory name property
   */
  public String getname(){
    return name;
  }

  /**
   * getter for memory size property
   *
   * @return memory size property
   */
  public String getsize(){
    return size;
  }

  /**
   * setter for memory name property
   *
   * @param name memory name property
   */
  public void setname(String name){
    this.name = name;
  }

  /**
   * setter for memory size property
   *
   * @param size memory size property
   */
  public void setsize(String size){
    this.size = size;
  }

    public boolean releaseMemory(DefVertex a) {

      return memActor.unbind(a);
    }

    public boolean releaseMemory(SDFedge c) {

      return memChannel.unbind(c);
    }

    public int getSize() {

      // A memory without actor bindings reports size 0 instead of throwing.
      if (memActor == null){

        return 0;
      }
      // The double value is truncated toward zero by the int cast.
      final double sz = memActor.getMaxVal(0);

      return (int) sz;
    }

    public int getAvailableMemorySize() {

      // For example, maximum 1024, actors using 300 and channels using 200 leave 524. Both binding
      // objects must be set.
      final double sz = memActor.getMaxVal(0) - memActor.getCurVal(0) - memChannel.getCurVal(0);

      return (int) sz;
    }

  public int occupiedMemorySizeByActors() {

    return (int) memActor.getCurVal(0);
  }

  public boolean reserveMemory(DefVertex a, int sz) {

      if ( occupiedMemorySizeByActors() < sz && availableMemorySize() < sz - occupiedMemorySizeByActors() ){

        return false;
      }
      // The binding stores the reserved size in value slot 0, which getCurVal(0) sums.
      ComponentBinding b = new ComponentBinding(a,1);
      b.setValue(0, sz);

      return memActor.bind(b);
  }

  public int availableMemorySize() {

    final double sz = memActor.getMaxVal(0) - memActor.getCurVal(0) - memChannel.getCurVal(0);

    return (int) sz;
  }

  public boolean reserveMemory(SDFedge c, int sz) {

    // Refuses when the request exceeds what actors and channels leave free, and nothing is bound
    // then.
    if (availableMemorySize() < sz){

      return false;
    }
    ComponentBinding b = new ComponentBinding(c,1);
    b.setValue(0, sz);

    return memChannel.bind(b);
  }
}
