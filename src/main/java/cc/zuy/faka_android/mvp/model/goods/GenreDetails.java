package cc.zuy.faka_android.mvp.model.goods;

/**
 * Details of one category, used to fill the edit form.
 */
public class GenreDetails {

    private String name;
    private int sort;

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }
}
