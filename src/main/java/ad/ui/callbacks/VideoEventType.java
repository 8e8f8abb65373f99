/*
 * Declares a single constant, videocontinue, so no other viewer action can be represented.
 */
package ad.ui.callbacks;

/** What a video click report says the viewer did. */
public enum VideoEventType {
    videocontinue
}
