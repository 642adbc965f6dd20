/*
 * Feeds a list of DataModel items to a RecyclerView. onCreateViewHolder inflates one item layout,
 * and onBindViewHolder gives the ViewHolder the item at a position. The holder keeps that item, so
 * a tap reports it to the ItemListener. updateList swaps in a whole new list and redraws
 * everything.
 */
package com.syvarix.continuity_tester;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Binds each DataModel to a grid item (label, icon, background color) and hands taps to the
 * ItemListener.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    /**
     * The list is shared with the caller, not copied; updateList replaces it, and MainActivityTest
     * reads it to see the current, possibly filtered, labels.
     */
    ArrayList<DataModel> mValues;
    Context mContext;
    protected ItemListener mListener;

    public RecyclerViewAdapter(Context context, ArrayList<DataModel> values, ItemListener itemListener) {
        mContext = context;
        mValues = values;
        mListener = itemListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView textView;
        public ImageView imageView;
        /**
         * Set on every bind, so a recycled holder reports the item it shows now, not one it showed
         * before.
         */
        DataModel item;

        public ViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            textView = v.findViewById(R.id.textView);
            imageView = v.findViewById(R.id.imageView);
        }

        public void setData(DataModel item) {
            this.item = item;
            textView.setText(item.text);
            imageView.setImageResource(item.drawable);
            // Color.parseColor throws IllegalArgumentException on a malformed string such as one
            // without '#'; "#09A9FF" works.
            itemView.setBackgroundColor(Color.parseColor(item.color));
        }

        @Override
        public void onClick(View view) {
            mListener.onItemClick(item);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is passed
        // only so the item's layout params apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_view_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(mValues.get(position));
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public void updateList(ArrayList<DataModel> list) {
        mValues = list;
        // Every item is redrawn, since no finer change is known for a swapped list.
        notifyDataSetChanged();
    }

    public interface ItemListener {
        void onItemClick(DataModel item);
    }
}
