package cc.zuy.faka_android.mvp.model.goods;

/**
 * One wholesale discount row: from num pieces on, the unit price is price. Both stay text as typed,
 * and a new row starts with both null.
 */
public class DiscountBean {

    private String num;
    private String price;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
