/*
 * Shows a list of HomeToolsData entries as rows, each with an icon, a title, a detail line and a
 * button. The ViewHolder looks up the row views once. onBindViewHolder then fills them from the
 * entry at the given position and wires the button to that entry's own listener, passing the
 * position back. The list is kept by reference, so the adapter reads whatever the caller's list
 * holds at bind time.
 */
package com.selrifen.sdqlds.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrifen.sdqlds.R;
import com.selrifen.sdqlds.home.HomeToolsData;

import java.util.List;

public class HomeToolsAdapter extends RecyclerView.Adapter<HomeToolsAdapter.ViewHolder>{
    private Context context;
    private List<HomeToolsData> homeToolsData;
    public HomeToolsAdapter(Context context, List<HomeToolsData> homeToolsData) {
        this.context = context;
        this.homeToolsData = homeToolsData;
    }

    @Override
    public HomeToolsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout params from home_tools_item are kept.
        View view = LayoutInflater.from(context).inflate(R.layout.home_tools_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeToolsAdapter.ViewHolder holder, int position) {
        holder.leftIcon.setImageResource(homeToolsData.get(position).getIcon());
        holder.tvTitle.setText(homeToolsData.get(position).getTitle());
        holder.tvDetail.setText(homeToolsData.get(position).getDetail());
        // A fresh click listener is set on every bind, since a recycled holder can be bound to a
        // different position than before.
        holder.btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeToolsData.HomeOnClickListener listener = homeToolsData.get(position).getListener();
                // An entry with no listener leaves the button doing nothing when clicked.
                if (listener!=null){
                    listener.onCliker(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be created before any data exists.
        return homeToolsData!=null?homeToolsData.size():0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView leftIcon;
        public TextView tvTitle,tvDetail;
        public Button btnClear;
        public ViewHolder(View itemView) {
            super(itemView);
            leftIcon = itemView.findViewById(R.id.left_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDetail = itemView.findViewById(R.id.tv_detail);
            btnClear = itemView.findViewById(R.id.btn_clear);
        }
    }

}
