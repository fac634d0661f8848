package cc.zuy.core.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list of CoreBean rows, each inflated from one layout. Subclasses
 * fill a row by overriding one of the two convert methods.
 */
public class CoreRecycleAdapter extends RecyclerView.Adapter<CoreViewHolder> {
    protected Context context;
    private int layoutResId;
    /**
     * The caller's list itself, so the caller's changes show after notifyDataSetChanged.
     */
    private List<? extends CoreBean> datas;

    public CoreRecycleAdapter(Context context, int layoutResId, List<? extends CoreBean> datas) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.datas = datas;
    }

    @NonNull
    @Override
    public CoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CoreViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CoreViewHolder holder, int position) {
        CoreBean data = datas.get(position);
        convert(holder, data);
        convert(holder, data, position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    protected <T extends CoreBean> void convert(CoreViewHolder holder, T data) {
    }

    /**
     * position is the index of data in the caller's list.
     */
    protected <T extends CoreBean> void convert(CoreViewHolder holder, T data, int position) {
    }
}
