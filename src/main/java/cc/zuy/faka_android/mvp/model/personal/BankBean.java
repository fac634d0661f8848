package cc.zuy.faka_android.mvp.model.personal;

/**
 * One bank a payout account can be opened with; its name is what the account stores.
 */
public class BankBean {

    private String name;

    public String getName() {
        return name;
    }
}
