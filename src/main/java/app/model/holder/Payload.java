package app.model.holder;

/**
 * A payload that a PayloadHolder carries.
 */
public interface Payload {
}
