/*
 * One static Core holds a replaceable dispatcher. Until something assigns another one, the default
 * only logs each event's name at error level.
 */
package app;

import app.session.EventDispatcher;
import ua99c.ua814.ua960.ua960.ua99c.uaa89.logging.Logger2;

/** The widgets' core: holds the event dispatcher the sessions fall back to. */
public final class Widgets {
    public static final class Core {
        public EventDispatcher dispatcher = (request, event) -> Logger2.error("EvvitraWidgets event " + event.name);

        public EventDispatcher getDispatcher() {
            return dispatcher;
        }
    }

    private static final Core core = new Core();

    public static Core getCore() {
        return core;
    }
}
