// Stand-in for LRecyclerView's LRecyclerViewAdapter (com.github.jdsjlzx), which no package registry
// serves: only the members the app calls, on the support RecyclerView.
package com.github.jdsjlzx.recyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;

/**
 * Wraps an inner adapter. Rows in order: LRecyclerView's refresh header, header views, inner items,
 * footer views, LRecyclerView's load-more footer.
 */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter inner;
    private final ArrayList<View> headers = new ArrayList<>();
    final ArrayList<View> footers = new ArrayList<>();
    /**
     * Each wrapped view gets its own view type, Integer.MIN_VALUE + its index here.
     */
    private final ArrayList<View> typeViews = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Set by LRecyclerView.setAdapter.
     */
    View refreshHeader, loadFooter;

    public LRecyclerViewAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
    }

    public void addHeaderView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    /**
     * The live list; call notifyDataSetChanged after changing it.
     */
    public ArrayList<View> getHeaderViews() {
        return headers;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private int headerCount() {
        return (refreshHeader == null ? 0 : 1) + headers.size();
    }

    /**
     * The wrapped view at this position, or null for an inner item.
     */
    private View viewAt(int position) {
        if (refreshHeader != null && position-- == 0) return refreshHeader;
        if (position < headers.size()) return headers.get(position);
        position -= headers.size() + inner.getItemCount();
        if (position < 0) return null;
        return position < footers.size() ? footers.get(position) : loadFooter;
    }

    @Override
    public int getItemCount() {
        return headerCount() + inner.getItemCount() + footers.size() + (loadFooter == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        View view = viewAt(position);
        if (view == null) return inner.getItemViewType(position - headerCount());
        if (!typeViews.contains(view)) typeViews.add(view);
        return Integer.MIN_VALUE + typeViews.indexOf(view);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType >= Integer.MIN_VALUE + typeViews.size()) return inner.onCreateViewHolder(parent, viewType);
        View view = typeViews.get(viewType - Integer.MIN_VALUE);
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (viewAt(position) != null) return;
        inner.onBindViewHolder(holder, position - headerCount());
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, holder.getAdapterPosition() - headerCount());
                }
            });
        }
    }
}
