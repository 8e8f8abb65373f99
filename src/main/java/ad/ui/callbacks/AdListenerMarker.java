/*
 * Empty interface with no methods, usable only as a type marker.
 */
package ad.ui.callbacks;

public interface AdListenerMarker {
}
