package ad.ui.callbacks;

/**
 * Marker interface.
 */
public interface AdSignal {
}
