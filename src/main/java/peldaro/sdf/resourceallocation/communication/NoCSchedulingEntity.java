package peldaro.sdf.resourceallocation.communication;

import peldaro.sdf.fileparser.sdf3.message.messages;

/*
 * This entity is added to the scheduling list.
 */
public class NoCSchedulingEntity {
	// Slot allocation properties of this entity
	private int startTime;			// Start time of this entity
	/**
	 * Counted in slots, the same unit as the slot table entries.
	 */
	private int duration;			// Duration of this entity in slots
	private Route route;			// Route over which this message is transmitted
	/**
	 * One flag per slot; the reserved field records whether the entity currently holds them.
	 */
	private boolean[] slotReservations;	// Reservation for this entity
	private boolean reserved;			// Is reserved at the moment or not
	private messages message;		// Messages that is represented
	private double cost;			// Cost associated with this scheduling entity
}
