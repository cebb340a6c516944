/*
 * Binds Item rows in a RecyclerView list, putting each item's title and time into the row's text
 * views while leaving the tvNum view as the layout has it.
 */
package com.zy.gs.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gs.R;
import com.zy.gs.bean.Item;

import java.util.List;

public class ZxAdapter extends BaseQuickAdapter<Item, BaseViewHolder> {
    public ZxAdapter(int layoutResId, @Nullable List<Item> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Item item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvNum = helper.getView(R.id.tvNum);
        TextView tvDay = helper.getView(R.id.tvDay);
        tvTitle.setText(item.title);
        // Appending an empty string turns time into its string form, whatever its type.
        tvDay.setText(item.time + "");
    }
}
