/*
 * Represents a tile's processor: its XML attributes (name, type, energy strings, arbitration) plus
 * allocation state built up later. That state is the set of bound actors, a time wheel split into
 * occupied and reserved slices, and a static-order schedule with its actor list. Binding first
 * asks the actor whether it can run on this processor's type. Reserving time keeps the reserved
 * slice within what the occupied part leaves of the wheel.
 */
package peldaro.sdf.fileparser.sdf3.architecture;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.fileparser.sdf3.application.Actor;
import peldaro.sdf.resourceallocation.idfosflow.CompBindings;
import peldaro.sdf.resourceallocation.idfosflow.ComponentBinding;
import peldaro.sdf.resourceallocation.scheduler.StaticOrderSchedule;

import java.util.List;

public class processor {
	private String name;
	private String type;
	private String idleenergy;
	private String inuseenergy;	
	private arbitration arbitration;
	/**
	 * Stays null until bindActor or unbindActor first runs; both then create it as a TypeSum
	 * CompBindings.
	 */
	private CompBindings actorCompBindings;
	/**
	 * The free part of the wheel is wheelSize minus occupiedTimeSlice minus reservedTimeSlice; see
	 * availableTimewheelSize.
	 */
	private int wheelSize;
	private int occupiedTimeSlice;
	private int reservedTimeSlice;
	
	StaticOrderSchedule	sched;
	List<Actor> actorBindings;
	
	public void setInuseenergy(String str){
		inuseenergy = str;
	}
	public String getInuseenergy(){
		return inuseenergy;
	}
	public void setIdleenergy(String str){
		idleenergy = str;
	}
	public String getIdleenergy(){
		return idleenergy;
	}
	
	public int getWheelSize() {
		return wheelSize;
	}
	public void setWheelSize(int wheelSize) {
		this.wheelSize = wheelSize;
	}
	public int getOccupiedTimeSlice() {
		return occupiedTimeSlice;
	}
	public void setOccupiedTimeSlice(int occupiedTimeSlice) {
		this.occupiedTimeSlice = occupiedTimeSlice;
	}
	public int getReservedTimeSlice() {
		return reservedTimeSlice;
	}
	public void setReservedTimeSlice(int reservedTimeSlice) {
		this.reservedTimeSlice = reservedTimeSlice;
	}
	
	public StaticOrderSchedule getSchedule() {
		return sched;
	}
	
	public void setSchedule(StaticOrderSchedule sched) {
		this.sched = sched;
	}
	
	public List<Actor> getActorBindings() {
		return actorBindings;
	}
	public void setActorBindings(List<Actor> actorBindings) {
		this.actorBindings = actorBindings;
	}
	
	public processor(){
		
	}
	public processor(String name1,String type1,arbitration arbitration1){
		name=name1;
		type=type1;
		arbitration=arbitration1;
	}
	public processor(String name1,String type1,String idleenergy1, String inuseenergy1, arbitration arbitration1){
		name=name1;
		type=type1;
		idleenergy=idleenergy1;
		inuseenergy=inuseenergy1;	
		arbitration=arbitration1;
	}
	
	public String getname(){return name;}
	public String gettype(){return type;}
	public arbitration getarbitration(){return arbitration;}
	
	public void setname(String name1){name=name1;}
	public void settype(String type1){type=type1;}
	public void setarbitration(arbitration arbitration1){arbitration=arbitration1;}
	
	/**
	 * Creates the bindings first if needed, so an unbind before any bind works on an empty record
	 * instead of a null field.
	 */
	public boolean unbindActor(DefVertex a){
		if(actorCompBindings == null) actorCompBindings = new CompBindings(CompBindings.Type.TypeSum);
		return actorCompBindings.unbind(a);
	}
	/**
	 * Drops the whole reservation at once, whatever its size, and always reports success.
	 */
	public boolean releaseTimeSlice(){
		reservedTimeSlice=0;
		return true;
	}
	public int availableTimewheelSize()
	{
		return wheelSize-occupiedTimeSlice-reservedTimeSlice;
	}

	/**
	 * Refuses actors whose isActorAllocatable rejects this processor's type. The binding is made
	 * with zero value slots, so it records only which actors are bound, not any amount.
	 */
	public boolean bindActor(DefVertex a){
		if(!a.isActorAllocatable(this.gettype()))
			return false;
		ComponentBinding b = new ComponentBinding(a,0);
		if(actorCompBindings == null) actorCompBindings = new CompBindings(CompBindings.Type.TypeSum);
		return actorCompBindings.bind(b);
	}
	
	public void clearSchedule()
	{
		sched = null;
	}
	/**
	 * Reserved plus available equals wheelSize minus occupied, so the test ignores the current
	 * reservation, and w replaces it instead of adding to it. Example: wheel 10, occupied 4,
	 * reserved 3 gives a limit of 6; w = 5 sets reserved to 5, while w = 7 returns false and
	 * leaves it at 3.
	 */
	public boolean reserveTimeSlice(int w)
	{
		if ( getReservedTimeSlice() + availableTimewheelSize() < w ) return false;
		reservedTimeSlice = w;
		return true;
	}
	
}
