/*
 * Empty interface with no methods; RenderListenerImpl implements it.
 */
package ad.ui.callbacks;

public interface RenderListener {
}
