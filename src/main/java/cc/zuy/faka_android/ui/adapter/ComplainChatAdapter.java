/*
 * Shows a complaint's message thread as chat bubbles. getItemViewType splits messages by sender,
 * and onCreateViewHolder inflates the seller or buyer layout to match. onBindViewHolder fills the
 * shared holder with the time and then either text or an image that Glide loads from the content
 * string.
 */
package cc.zuy.faka_android.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.zuy.faka_android.R;
import cc.zuy.faka_android.mvp.model.menu.ComplainDetailsBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class ComplainChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Read by position on every call, so the adapter must be notified whenever this list changes.
     */
    List<ComplainDetailsBean.MessagesBean> list;

    public ComplainChatAdapter(Context context, List<ComplainDetailsBean.MessagesBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        ViewHolder viewHolder;
        // Both layouts must contain chat_tv, chat_iv and chat_time, because one ViewHolder type
        // binds both.
        if (viewType == 0) {
            // viewType 0, which covers messages whose from is 0, uses the seller layout; every
            // other type uses the buyer layout.
            view = LayoutInflater.from(context).inflate(R.layout.item_seller, null);
             viewHolder = new ViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_buyer, null);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.chat_time.setText(list.get(position).getCreate_at());

        // Content type "0" means text. Any other value treats the content as an image source for
        // Glide, and a null content type throws here.
        if (list.get(position).getContent_type().equals("0")) {
            viewHolder.textView.setVisibility(View.VISIBLE);
            // Both visibilities are set every time because a reused holder may last have shown the
            // other kind of message.
            viewHolder.imageView.setVisibility(View.GONE);
            viewHolder.textView.setText(list.get(position).getContent());
        } else {
            viewHolder.textView.setVisibility(View.GONE);
            viewHolder.imageView.setVisibility(View.VISIBLE);
            Glide.with(context).load(list.get(position).getContent()).into(viewHolder.imageView);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Only 0 and 100 are returned; 100 is simply a value other than 0 and reaches the else
        // branch in onCreateViewHolder.
        if (list.get(position).getFrom() == 0) {
            return 0;
        } else {
            return 100;
        }
    }

    @Override
    public int getItemCount() {

        return list.size();
    }


    /**
     * One holder class serves both layouts, so a lookup that finds nothing leaves its field null.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView,chat_time;
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.chat_tv);
            imageView = itemView.findViewById(R.id.chat_iv);
            chat_time = itemView.findViewById(R.id.chat_time);
        }
    }

}
