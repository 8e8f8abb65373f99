/*
 * Callback contract that receives a SessionRequest together with one of its Event values.
 */
package app.session;

import app.session.request.SessionRequest;

/**
 * 事件分发
 */
public interface EventDispatcher {

    void dispatch(SessionRequest context, SessionRequest.Event event);
}
