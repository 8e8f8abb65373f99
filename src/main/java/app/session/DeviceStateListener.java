/*
 * Marker subtype of EventDispatcher that adds no methods of its own.
 */
package app.session;

public interface DeviceStateListener extends EventDispatcher {

}
