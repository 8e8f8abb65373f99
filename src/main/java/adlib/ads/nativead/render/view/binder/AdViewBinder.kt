package adlib.ads.nativead.render.view.binder

/** How a self-rendered native ad is bound to the app's views; the plain binder binds the network's own. */
class AdViewBinder
