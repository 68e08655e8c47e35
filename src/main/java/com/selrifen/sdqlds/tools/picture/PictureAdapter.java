/*
 * Feeds PictureBean entries to a RecyclerView, with each cell showing a Glide-loaded thumbnail,
 * the formatted size and a check box. The ticked state is stored on the bean, so a recycled cell
 * restores it. Each change the user makes is forwarded to the OnCheckListener, which
 * PictureActivity uses to track the selection and its total size.
 */
package com.selrifen.sdqlds.tools.picture;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrifen.sdqlds.R;
import com.selrifen.sdqlds.file.FileUtils;

import java.io.File;
import java.util.List;

public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.ViewHolder> {


    public List<PictureBean> data;
    public Context context;
    public OnCheckListener listener;

    /**
     * Only the reference is replaced, so the caller must call notifyDataSetChanged for the grid to
     * update.
     */
    public void setData(List<PictureBean> data) {
        this.data = data;
    }

    private View convertView;

    public void setListener(OnCheckListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.pick_items, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        PictureBean bean = data.get(position);


        // Loads the picture from its path as a file URI and shows the image drawable until loading
        // finishes.
        Glide.with(context).load(Uri.fromFile(new File(bean.getUrl()))).placeholder(R.drawable.image).into(holder.imgIcon);


        // The callback looks the bean up through this tag, so it acts on the position from the
        // latest bind of the holder.
        holder.mCheck.setTag(position);
        holder.imgSize.setText(FileUtils.getFileSize(bean.getSize()));
        // Drop the listener of a recycled holder so restoring the state does not count as a user check
        holder.mCheck.setOnCheckedChangeListener(null);
        holder.mCheck.setChecked(data.get(position).isCheck());
        holder.mCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int pos = (int) holder.mCheck.getTag();
                // The new state is saved on the bean before it is reported, so a later rebind of
                // this cell shows it.
                data.get(pos).setCheck(isChecked);
                if (isChecked) {
                    if (listener != null) {
                        listener.onAddCheck(data.get(pos));
                    }
                } else {
                    if (listener != null){
                        listener.removeCheck(data.get(pos));
                    }
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // Reads the current list, so after setData or removals the count follows once the adapter
        // is notified.
        return data.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgIcon;
        TextView imgSize;
        CheckBox mCheck;

        public ViewHolder(View view) {
            super(view);
            imgIcon = view.findViewById(R.id.img_icon);
            imgSize = view.findViewById(R.id.img_size);
            mCheck = view.findViewById(R.id.mcheck);
        }
    }

    public PictureAdapter(List<PictureBean> data, Context context) {
        this.data = data;
        this.context = context;

    }


    /**
     * Implemented by PictureActivity: onAddCheck fires when a box is ticked and removeCheck when
     * it is unticked, each with the bean of that cell.
     */
    public interface OnCheckListener {
        void onAddCheck(PictureBean data);

        void removeCheck(PictureBean bean);
    }


}
