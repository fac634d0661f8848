package cc.zuy.faka_android.mvp.model.main;

/**
 * The merchant's payout account. The response data is null while no account is set.
 */
public class CollectBean {

    /**
     * 1 is Alipay, 2 is WeChat and anything else a bank card, as in the call that sets it.
     */
    private int type;
    private InfoBean info;

    public int getType() {
        return type;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * The payout account itself.
     */
    public static class InfoBean {

        private String account;
        /**
         * Text, because an ID number can end in X.
         */
        private String idcard_number;
        private String realname;

        public String getAccount() {
            return account;
        }

        public String getIdcard_number() {
            return idcard_number;
        }

        public String getRealname() {
            return realname;
        }
    }
}
