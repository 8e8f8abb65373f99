/*
 * Model holding a numeric status and message text from a response.
 */
package app.tracking.event;

import app.model.BaseModel;

public class ResponseEvent extends BaseModel {
    public int status;

    public String msg;
}
