/*
 * Binds payment methods to list rows, showing each method's name, its fee rate as a percentage and
 * an on/off switch. Flipping a switch reports the row position and the new state to the Callback
 * given at construction, and the caller decides what to do with the change.
 */
package cc.zuy.faka_android.ui.adapter;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Switch;

import cc.zuy.core.base.adapter.CoreBean;
import cc.zuy.core.base.adapter.CoreRecycleAdapter;
import cc.zuy.core.base.adapter.CoreViewHolder;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.mvp.model.main.PayWayBean;

import java.util.List;

public class PayWayAdapter extends CoreRecycleAdapter{

    Callback callback;

    public PayWayAdapter(Context context, int layoutId, List<? extends CoreBean> data, Callback callback) {
        super(context, layoutId, data);
        this.callback = callback;
    }

    @Override
    protected <T extends CoreBean> void convert(CoreViewHolder holder, T item, final int position) {
        // Assumes every item is a PayWayBean; any other CoreBean throws ClassCastException.
        PayWayBean payWayBean = (PayWayBean) item;
        holder.setText(R.id.pay_name,payWayBean.getTitle());
        // The rate is multiplied by 100 for display, so a rate of 0.5 is shown as 50 followed by a
        // percent sign.
        holder.setText(R.id.pay_rate,"平台收取费率：" + payWayBean.getRate()*100 +"%");
        Switch aSwitch = holder.getConvertView().findViewById(R.id.pay_switch);
        // Status 1 turns the switch on and any other value turns it off. This runs before the new
        // listener is attached, so setting the initial state does not go through it.
        aSwitch.setChecked(payWayBean.getStatus() == 1 ? true : false);
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                // Sends the position captured at bind time as the id argument, not an id taken
                // from the bean.
                callback.setPayStatus(position, state);
            }
        });
        // Marks this holder as not recyclable, so the RecyclerView will not reuse it for another
        // item while that flag is set.
        holder.setIsRecyclable(false);
    }

    public interface Callback {
        void setPayStatus(int id, boolean isOpen);
    }
}
