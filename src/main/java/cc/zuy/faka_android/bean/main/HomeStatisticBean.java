/*
 * Holds two day-level snapshots of the same three figures: card count, amount and order count. The
 * outer object owns one TodayBean and one YesterdayBean, and each is null until its setter is
 * called, so callers must check before reading through it. The inner fields default to 0 for the
 * counts and null for amount.
 */
package cc.zuy.faka_android.bean.main;

public class HomeStatisticBean {

    private TodayBean today;
    private YesterdayBean yesterday;

    public TodayBean getToday() {
        return today;
    }

    public void setToday(TodayBean today) {
        this.today = today;
    }

    public YesterdayBean getYesterday() {
        return yesterday;
    }

    public void setYesterday(YesterdayBean yesterday) {
        this.yesterday = yesterday;
    }

    /**
     * Has the same fields and accessors as TodayBean but is a separate type with no shared parent,
     * so code that handles both days has to be written once for each.
     */
    public static class YesterdayBean {

        private int cards_num;
        private String amount;
        private int order_count;

        public int getCards_num() {
            return cards_num;
        }

        public void setCards_num(int cards_num) {
            this.cards_num = cards_num;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getOrder_count() {
            return order_count;
        }

        public void setOrder_count(int order_count) {
            this.order_count = order_count;
        }
    }

    /**
     * amount is kept as a String, so no number parsing or rounding happens in this class.
     */
    public static class TodayBean {

        private int cards_num;
        private String amount;
        private int order_count;

        public int getCards_num() {
            return cards_num;
        }

        public void setCards_num(int cards_num) {
            this.cards_num = cards_num;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getOrder_count() {
            return order_count;
        }

        public void setOrder_count(int order_count) {
            this.order_count = order_count;
        }
    }
}
