package cc.zuy.faka_android.mvp.model.goods;

import cc.zuy.core.base.adapter.CoreBean;

import java.util.List;

/**
 * One page of goods. getData is the list of rows.
 */
public class GoodsListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One goods row. status 0 means off sale and anything else on sale; stock and sold are counts.
     */
    public static class DataBean extends CoreBean {

        private int goods_id;
        private String name;
        private String short_link;
        private String price;
        private int stock;
        private int sold;
        private int status;

        @Override
        public String toString() {
            // Spinner adapters show toString, so this is the label the user picks from.
            return name;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShort_link() {
            return short_link;
        }

        public String getPrice() {
            return price;
        }

        public int getStock() {
            return stock;
        }

        public int getSold() {
            return sold;
        }

        public int getStatus() {
            return status;
        }
    }
}
