/*
 * Wraps one inflated row view for CoreRecycleAdapter and gives its convert methods setters that
 * find a child by id and then set its text, colour, image or click listener.
 */
package cc.zuy.core.base.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder of CoreRecycleAdapter with setters addressed by view id.
 */
public class CoreViewHolder extends RecyclerView.ViewHolder {

    public CoreViewHolder(View itemView) {
        super(itemView);
    }

    public View getConvertView() {
        return itemView;
    }

    /**
     * Nothing is cached, so each call runs findViewById again. The result is cast to whatever type
     * the caller assigns it to, so a wrong view type fails with ClassCastException at that
     * assignment.
     */
    public <V extends View> V getView(int id) {
        return itemView.findViewById(id);
    }

    public void setText(int id, String text) {
        TextView view = getView(id);
        view.setText(text);
    }

    /**
     * colorResId is a colour resource id (R.color.*), resolved here.
     */
    public void setTextColor(int id, int colorResId) {
        TextView view = getView(id);
        // The colour is resolved through the row view's own context.
        view.setTextColor(ContextCompat.getColor(itemView.getContext(), colorResId));
    }

    public void setImageResource(int id, int drawableRes) {
        ImageView view = getView(id);
        view.setImageResource(drawableRes);
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }
}
