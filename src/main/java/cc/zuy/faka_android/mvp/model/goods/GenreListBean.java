package cc.zuy.faka_android.mvp.model.goods;

import cc.zuy.core.base.adapter.CoreBean;

import java.util.List;

/**
 * One page of goods categories. getData is the list of rows; the screens and the search popups add
 * a placeholder row to it, so it must stay a mutable list.
 */
public class GenreListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One category. A placeholder row made with the no-arg constructor keeps category_id 0, which
     * the popups send as "all categories".
     */
    public static class DataBean extends CoreBean {

        private int category_id;
        private String name;
        private int sort;
        /**
         * The category's shop link, copied to the clipboard as it is.
         */
        private String short_link;

        @Override
        public String toString() {
            // Spinner adapters show toString, so this is the label the user picks from.
            return name;
        }

        public int getCategory_id() {
            return category_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSort() {
            return sort;
        }

        public String getShort_link() {
            return short_link;
        }
    }
}
