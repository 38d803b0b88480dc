/*
 * Mutable holder for a single Payload reference, which stays null until assigned.
 */
package app.model.holder;

public final class PayloadHolder {
    public Payload payload;

    public PayloadHolder() {
    }
}
