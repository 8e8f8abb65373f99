/*
 * Declares a single no-argument destroy() method for implementers to provide.
 */
package ad.ui.callbacks;

public abstract interface Destroyable
{
    void destroy();
}
