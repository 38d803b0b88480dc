/*
 * Three notify tab kinds, each tied to a fixed position 0, 1 or 2, which matches declaration
 * order.
 */
package notify;

public enum NotifyTabType {
    NormalMessage(0),
    MemberMessage(1),
    Announcement(2);

    private int mPosition;

    NotifyTabType(int i) {
        this.mPosition = i;
    }

    public int getPosition() {
        return this.mPosition;
    }
}
