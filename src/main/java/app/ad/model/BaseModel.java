package app.ad.model;

/** The model base under the name the event models use. */
public class BaseModel extends app.model.BaseModel {
}
