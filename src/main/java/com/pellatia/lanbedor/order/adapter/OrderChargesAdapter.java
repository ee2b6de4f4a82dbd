/*
 * Shows a list of trip charge lines and collects the amounts typed into them. Each item is either
 * read-only or editable, chosen by isEdit. One shared TextWatcher is attached to an edit field
 * while it is on screen and removed when it leaves, and focus listeners record which row was last
 * focused. Every text change is stored against that focused row in a position-keyed array, and the
 * whole array is handed to the EditInputCallBack. Attach and detach also restore focus to the
 * focused row or hide the keyboard for it.
 */
package com.pellatia.lanbedor.order.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.bean.InputMoney;
import com.pellatia.lanbedor.order.bean.TravelChangesItem;

import java.util.List;

public class OrderChargesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TravelChangesItem> data;
    private Context mContext;
    private EditInputCallBack editInputCallBack;
    /**
     * 记录最后一个有焦点的view的position
     */
    private int etFocusPos = -1;

    /**
     * Entered amounts keyed by adapter position. Each value holds the typed text and the row's
     * title as its tag, and a later edit to the same row replaces the earlier entry.
     */
    private SparseArray<InputMoney> etTextAry;
    private InputMethodManager inputMethodManager;

    public OrderChargesAdapter(Context context, List<TravelChangesItem> data) {
        this.mContext = context;
        this.data = data;
        etTextAry = new SparseArray<>();
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the read-only row first and replaces it when the view type is 1, which
        // getItemViewType returns for editable items.
        RecyclerView.ViewHolder viewHolder = new TravelChangesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cost, parent, false));
        if (viewType == 1) {
            viewHolder = new TravelChangesEditViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cost_edit, parent, false));
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders are marked not recyclable, so an edit field's EditText is not handed to another
        // row with its old text after scrolling.
        holder.setIsRecyclable(false);
        TravelChangesItem travelChangesItem = data.get(position);
        if (holder instanceof TravelChangesViewHolder) {
            TravelChangesViewHolder viewHolder = (TravelChangesViewHolder) holder;
            viewHolder.changesTitle.setText(travelChangesItem.getChangesTitle());
            viewHolder.changesDesc.setText(travelChangesItem.getChangesDesc());
            viewHolder.changesValue.setText(travelChangesItem.getChangesValue());
            viewHolder.changesDetails.setText(travelChangesItem.getChangesDetails());
        }
        if (holder instanceof TravelChangesEditViewHolder) {
            final TravelChangesEditViewHolder viewHolder = (TravelChangesEditViewHolder) holder;
            viewHolder.changesTitle.setText(travelChangesItem.getChangesTitle());
            // Focus records the bound position, and the watcher later uses it to decide which row
            // the text belongs to.
            viewHolder.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        etFocusPos = position;
                    }
                }
            });
        }

    }


    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        // Removing the shared watcher here stops off-screen fields from reporting. Clearing focus,
        // and hiding the keyboard when this was the focused row, ends typing into a field that is
        // no longer visible.
        if (holder instanceof TravelChangesEditViewHolder) {
            TravelChangesEditViewHolder viewHolder = (TravelChangesEditViewHolder) holder;
            viewHolder.editText.removeTextChangedListener(textWatcher);
            viewHolder.editText.clearFocus();

            if (etFocusPos == holder.getAdapterPosition()) {
                inputMethodManager.hideSoftInputFromWindow(((TravelChangesEditViewHolder) holder).editText.getWindowToken(), 0);
            }
        }
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof TravelChangesEditViewHolder) {
            TravelChangesEditViewHolder viewHolder = (TravelChangesEditViewHolder) holder;
            viewHolder.editText.addTextChangedListener(textWatcher);

            // When the last focused row comes back on screen, focus is restored and the cursor is
            // placed at the end of its text.
            if (etFocusPos == holder.getAdapterPosition()) {
                viewHolder.editText.requestFocus();
                viewHolder.editText.setSelection(viewHolder.editText.getText().length());
            }

        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        TravelChangesItem travelChangesItem = data.get(position);
        // 1 marks an editable row and 0 a read-only one; onCreateViewHolder relies on these two
        // values.
        return travelChangesItem.isEdit() ? 1 : 0;
    }


    class TravelChangesViewHolder extends RecyclerView.ViewHolder {
        public TextView changesTitle;
        public TextView changesDesc;
        public TextView changesDetails;
        public TextView changesValue;

        public TravelChangesViewHolder(View itemView) {
            super(itemView);
            changesTitle = (TextView) itemView.findViewById(R.id.changes_title);
            changesDetails = (TextView) itemView.findViewById(R.id.changes_details);
            changesValue = (TextView) itemView.findViewById(R.id.changes_value);
            changesDesc = (TextView) itemView.findViewById(R.id.changes_desc);
        }
    }


    /**
     * Shared by all edit fields, so it cannot tell which field fired. It depends on a field having
     * gained focus, which sets etFocusPos, before that field's text changes.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (data != null && !data.isEmpty()) {
                // For example, typing 12 into the focused row at position 2 stores money 12 with
                // that row's title at key 2, replacing the earlier 1. It then passes all stored
                // entries to the callback.
                TravelChangesItem travelChangesItem = data.get(etFocusPos);
                InputMoney inputMoney = new InputMoney();
                inputMoney.setMoney(s.toString());
                inputMoney.setTag(travelChangesItem.getChangesTitle());
                etTextAry.put(etFocusPos, inputMoney);
                if (editInputCallBack != null)
                    editInputCallBack.input(etTextAry);
            }
        }
    };

    /**
     * Only the title and the amount field are looked up for editable rows.
     */
    class TravelChangesEditViewHolder extends RecyclerView.ViewHolder {
        public TextView changesTitle;
        public TextView changesDesc;
        public TextView changesDetails;
        public TextView changesValue;
        public EditText editText;

        public TravelChangesEditViewHolder(View itemView) {
            super(itemView);
            changesTitle = (TextView) itemView.findViewById(R.id.changes_title);
            editText = (EditText) itemView.findViewById(R.id.payinfo_money);
        }
    }


    public void setOnEditInputCallBack(EditInputCallBack editInputCallBack) {
        this.editInputCallBack = editInputCallBack;
    }


    /**
     * Receives the adapter's own array, not a copy, on every change; it holds the latest amount
     * for each row edited so far.
     */
    public interface EditInputCallBack {
        void input(SparseArray<InputMoney> ary);
    }
}
