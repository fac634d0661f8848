package cc.zuy.faka_android.mvp.model.order;

/**
 * Pairs a display label with the value sent for it, so one object can back a picker entry. A
 * picker whose value is text uses typeString; one whose value is a number uses type.
 */
public class StatusBean {

    private String statusName;
    private String typeString;
    private int type;

    public StatusBean(String statusName, String typeString) {
        this.statusName = statusName;
        this.typeString = typeString;
    }

    public StatusBean(String statusName, int type) {
        this.statusName = statusName;
        this.type = type;
    }

    @Override
    public String toString() {
        // Adapters that call toString on their items show this label to the user.
        return statusName;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getTypeString() {
        return typeString;
    }

    public int getType() {
        return type;
    }
}
