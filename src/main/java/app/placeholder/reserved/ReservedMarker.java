/*
 * Declares an empty public class with no fields or methods.
 */
package app.placeholder.reserved;

public class ReservedMarker {
}
