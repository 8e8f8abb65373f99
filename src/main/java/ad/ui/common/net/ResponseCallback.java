package ad.ui.common.net;

/** The answer of a file GET under the name the render task uses. */
public interface ResponseCallback extends adsdk.core.internal.impl.base.net.ResponseBodyCallback {
}
