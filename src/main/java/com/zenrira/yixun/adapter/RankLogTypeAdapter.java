/*
 * Shows one type button per title and draws a button as selected when its position equals
 * selectedPosition. That field starts at 0, so the first title is highlighted. Clicks go from the
 * holder's button listener to OnTypeClickListener with the holder's adapter position.
 */
package com.zenrira.yixun.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrira.yixun.utils.LogUtils;
import com.yxrj.xintongshijie.R;

import java.util.List;

public class RankLogTypeAdapter extends RecyclerView.Adapter<RankLogTypeAdapter.ViewHolder> {
    private List<String> titles;
    private int selectedPosition = 0;

    /**
     * Checked at click time rather than when the holder is created, and while it is null, clicks
     * do nothing.
     */
    private OnTypeClickListener listener;

    public RankLogTypeAdapter(List<String> titles) {
        this.titles = titles;
    }

    public interface OnTypeClickListener {
        void onTypeClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private Button button;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setBackgroundColor(Color.TRANSPARENT); // Set the transparent background for individual item view
            button = itemView.findViewById(R.id.rank_type);
            // 设置按钮的点击事件
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the
                        // adapter is updating, and that value is passed on unchanged.
                        int position = getAdapterPosition();
                        listener.onTypeClick(position);
                    }
                }
            });
        }
        public void bind(String name,boolean selected) {
            LogUtils.log("名称="+name+",bool="+selected);
            button.setText(name);
            button.setSelected(selected);
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rank_log_type_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(titles.get(position),position == selectedPosition);
        // The colour follows the selected state that bind just set: red when selected, black
        // otherwise. Both branches are needed because holders are recycled.
        if(holder.button.isSelected()){
            holder.button.setTextColor(Color.RED);
        }else{
            holder.button.setTextColor(Color.BLACK);
        }
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }
}
