/*
 * Holds a mutable pair of strings, a label and a value, with getters, setters and a text form that
 * shows only the label.
 */
package cc.zuy.faka_android.mvp.model.order;

public class SearchWayBean {

    private String wayName;
    private String wayVal;

    public SearchWayBean(String wayName, String wayVal) {
        this.wayName = wayName;
        this.wayVal = wayVal;
    }

    /**
     * Returns the label alone, so rendering this object as text never exposes the value.
     */
    @Override
    public String toString() {
        return wayName;
    }

    public String getWayName() {
        return wayName;
    }

    public void setWayName(String wayName) {
        this.wayName = wayName;
    }

    public String getWayVal() {
        return wayVal;
    }

    public void setWayVal(String wayVal) {
        this.wayVal = wayVal;
    }
}
