/*
 * An empty base class with no fields or methods; it adds nothing beyond Object.
 */
package app.model;

public class BaseModel {
}
