/*
 * Shows a list of diary notes in a RecyclerView, one card per note with its date, title and time.
 * The layout manager calls onCreateViewHolder to inflate a row and find its text views, then calls
 * onBindViewHolder to copy the note at a position into them; getItemCount sets how many positions
 * exist. The adapter works directly on the list it was given, so addItem, addList, clearAdapter
 * and deleteItem also change the caller's list, then tell the RecyclerView to redraw.
 */
package com.obvoto.mypersonaldiary.Adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvoto.mypersonaldiary.Model.Notes;
import com.obvoto.mypersonaldiary.R;

import java.util.ArrayList;

public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.MyViewHolder> {
    // Set by each view holder to the card of the row it binds
    CardView mCardView;
    private ArrayList<Notes> mDataset = new ArrayList<Notes>();

    private Context mContext;

    // Provide a suitable constructor (depends on the kind of dataset)
    public NotesAdapter(Context context, ArrayList<Notes> notilist) {
        // The given list replaces the empty one from the field initializer, so the caller and the
        // adapter share one list object.
        this.mDataset = notilist;
        this.mContext = context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public NotesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                            int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notes_items, parent, false);
        // The row above is inflated with the parent only for its layout params and is left
        // unattached (false), because the RecyclerView adds it itself.
        MyViewHolder dataObjectHolder = new MyViewHolder(v);
        return dataObjectHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final NotesAdapter.MyViewHolder holder, final int position) {
        // Position lies in 0..getItemCount()-1; only date, title and time are shown, and the note
        // body is not bound.
        final Notes noti = mDataset.get(position);
        holder.mTextViewDate.setText(noti.getDate());
        holder.mTextViewTitleDiary.setText(noti.getTitle());
        holder.mTextViewTime.setText(noti.getTime());
    }

    public void addItem(Notes dataObj) {
        mDataset.add(dataObj);
        // notifyDataSetChanged rebinds every visible row, not just the added one.
        notifyDataSetChanged();
    }

    public void addList(ArrayList<Notes> dataList) {
        mDataset.addAll(dataList);
        notifyDataSetChanged();
    }

    public void clearAdapter() {
        mDataset.clear();
        notifyDataSetChanged();
    }

    public Notes getItem(int index) {
        return mDataset.get(index);
    }

    public void deleteItem(int index) {
        mDataset.remove(index);
        // notifyItemRemoved updates only that row and shifts later positions down by one; an index
        // out of range makes ArrayList.remove throw IndexOutOfBoundsException.
        notifyItemRemoved(index);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Looks up a row's text views once, when the row is inflated, so binding only has to set text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView mTextViewTitle, mTextViewDate, mTextViewTitleDiary, mTextViewTime;

        public MyViewHolder(View v) {
            super(v);
            mTextViewTitle = (TextView) v.findViewById(R.id.notes_item_title);
            mTextViewDate = (TextView) v.findViewById(R.id.notes_item_date);
            mTextViewTitleDiary = (TextView) v.findViewById(R.id.notes_item_title_diary);
            mTextViewTime = (TextView) v.findViewById(R.id.notes_item_time);

            mCardView = (CardView) v.findViewById(R.id.request_main_feed_layout);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
