package ad.load.callback;

/**
 * Marker with no members; identifies the reward video source handed back to BidAdLoader.
 */
public interface AdSource {
}
