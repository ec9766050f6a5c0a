/*
 * Declares an empty class with no fields or methods.
 */
package peldaro.sdf.base;

public class TimedSDFActor {
}
