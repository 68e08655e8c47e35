/*
 * Binds FileTypeBean entries to normal_item rows with an icon, name, formatted size and a
 * checkbox. The tick state is kept on each bean through setCheck, so recycled rows show the right
 * state. Every user toggle is passed to the OnCheckListener as onAddCheck or removeCheck.
 */
package com.selrifen.sdqlds.tools.music;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrifen.sdqlds.R;
import com.selrifen.sdqlds.file.FileUtils;

import java.util.List;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.ViewHolder>{

    private Context context;
    private List<FileTypeBean> fileTypeBeans;
    public OnCheckListener listener ;
    /**
     * Implemented by MusicActivity to keep its ticked list and size total.
     */
    public interface OnCheckListener {
        void onAddCheck(FileTypeBean bean);
        void removeCheck(FileTypeBean remove);
    }

    public MusicAdapter(Context context, List<FileTypeBean> mDatas,OnCheckListener listener) {
        this.context = context;
        // The list is kept by reference, so changes the owner makes to it show after
        // notifyDataSetChanged.
        this.fileTypeBeans = mDatas;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.normal_item,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FileTypeBean fileTypeBean = fileTypeBeans.get(position);
        // A null or empty name leaves whatever text the row already had.
        if(!TextUtils.isEmpty(fileTypeBean.getName())) {
            holder.name.setText(fileTypeBean.getName());
        }
        // 0 means no icon, so a recycled holder's old icon is cleared. A bad resource id is caught
        // so that one row cannot stop binding.
        if (fileTypeBean.getIcon() != 0) {
            try {
                holder.img.setImageResource(fileTypeBean.getIcon());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.img.setImageDrawable(null);
        }
        // FileUtils.getFileSize formats the size for display.
        holder.size.setText(FileUtils.getFileSize(fileTypeBean.getSize()));
        // The position is stored on the checkbox, so the listener looks the bean up by the tag set
        // at this bind, not by a captured variable.
        holder.mCheck.setTag(position);
        // drop the recycled holder's listener so restoring the state does not report a user toggle
        holder.mCheck.setOnCheckedChangeListener(null);
        holder.mCheck.setChecked(fileTypeBean.isCheck());
        holder.mCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int index = (int)holder.mCheck.getTag();
                FileTypeBean fileTypeBean = fileTypeBeans.get(index);
                // State is saved on the bean before the listener is told, so a rebind after
                // scrolling restores it.
                fileTypeBean.setCheck(isChecked);
                if(isChecked){
                    if(listener != null){
                        listener.onAddCheck(fileTypeBean);
                    }
                }else {
                    if(listener != null){
                        listener.removeCheck(fileTypeBean);
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Counts the shared list, so it follows additions and removals once notified.
        return fileTypeBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView img;
        public TextView name,size;
        public CheckBox mCheck;

        public ViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.img);
            name = view.findViewById(R.id.name);
            mCheck = view.findViewById(R.id.checkbox);
            size = view.findViewById(R.id.size);
        }
    }
}
