package app.tracking.event;

import app.model.BaseModel;

/** Base of the device-state events. */
public class BaseEvent extends BaseModel {
}
