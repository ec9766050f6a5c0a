package peldaro.sdf.fileparser.sdf3.architecture;

import peldaro.sdf.resourceallocation.communication.NoCSchedulingEntity;

import java.util.List;

/**
 * <p>Title: link.java</p>
 */
public class link {

  private int id;
  private String dst;
  private String name;
  private String src;

  /**
   * setPreferredSlots(int, int) writes into this array, so the array must be assigned first and i
   * must be within its length.
   */
  private int[] preferredSlots;
  SlotTableSeq slotTableSeq;


    public SlotTableSeq getSlotTableSeq() {
        return slotTableSeq;
    }

    public int[] getPreferredSlots() {
    return preferredSlots;
  }

  public void setPreferredSlots(int[] preferredSlots) {
    this.preferredSlots = preferredSlots;
  }

  public void setPreferredSlots(int i, int val){
    preferredSlots[i] = val;
  }



    /**
     * An inner, non-static class, so each instance belongs to one link.
     */
    public class SlotTable {
      int startTime;
      int endTime;
      int nrFreeSlots;
      int nrSlots;

      boolean[] tableReservations;

      List<NoCSchedulingEntity> tableEntities;

      public boolean isSlotFree(int i) {

          // Indices at or beyond the table length count as not free. A negative index throws
          // ArrayIndexOutOfBoundsException.
          if(i >= tableReservations.length)
              return false;
          else {
              return !tableReservations[i];
          }

      }
  };

  /**
   * An inner, non-static class holding the ordered list of slot tables.
   */
  public class SlotTableSeq {
      int slotTableSize;
      int slotTablePeriod;
      List<SlotTable> seq;

      public List<SlotTable> getSeq() {
        return seq;
      }
  };


  /**
   * Construct without any parameters
   */
  public link() {
  }

  /**
   * Construct with parameters
   *
   * @param dst      link dst
   * @param name   name
   * @param src    link src
   */
  public link(String dst, String name, String src) {
    this.dst = dst;
    this.name = name;
    this.src = src;
  }




  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  /**
   * getter for link dst
   *
   * @return link dst
   */
  public String getdst() {
    return dst;
  }

  /**
   * getter for link name
   *
   * @return link name
   */
  public String getname() {
    return name;
  }

  /**
   * getter for link src
   *
   * @return link src
   */
  public String getsrc() {
    return src;
  }

  /**
   * setter for link dst
   *
   * @param dst link dst
   */
  public void setdst(String dst) {
    this.dst = dst;
  }

  /**
   * setter for link name
   *
   * @param name link name
   */
  public void setname(String name) {
    this.name = name;
  }

  /**
   * setter for link src
   *
   * @param src link src
   */
  public void setsrc(String src) {
    this.src = src;
  }
}
