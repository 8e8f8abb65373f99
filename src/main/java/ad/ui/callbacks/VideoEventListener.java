package ad.ui.callbacks;

/**
 * It has no methods. Callers cast it to VideoAdListener, so other implementations fail there.
 */
public interface VideoEventListener {
}
