package cc.zuy.faka_android.mvp.model.main;

import cc.zuy.core.base.adapter.CoreBean;

/**
 * One pay channel and whether the shop accepts it. status 1 means on, 0 off, the same values the
 * toggle call sends.
 */
public class PayWayBean extends CoreBean {

    private String title;
    /**
     * The platform's fee as a fraction: 0.006 is 0.6%.
     */
    private double rate;
    private int status;
    private int channel_id;

    public String getTitle() {
        return title;
    }

    public double getRate() {
        return rate;
    }

    public int getStatus() {
        return status;
    }

    public int getChannel_id() {
        return channel_id;
    }
}
