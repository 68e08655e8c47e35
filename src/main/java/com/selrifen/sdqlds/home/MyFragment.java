/*
 * Profile tab that shows the values SharePreferencesHelper gives for getAllEnterTime and
 * getClearSize, the latter formatted by FileUtils.getFileSize. Two rows open WebActivity: the
 * yinsi row with code 2 and the fuwu row with code 1.
 */
package com.selrifen.sdqlds.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selrifen.sdqlds.R;
import com.selrifen.sdqlds.SharePreferencesHelper;
import com.selrifen.sdqlds.WebActivity;
import com.selrifen.sdqlds.file.FileUtils;

public class MyFragment extends Fragment {

    private TextView cacheSize;
    private TextView dayNum;
    private ImageView leftImg;
    private LinearLayout yinsiGroup;
    private LinearLayout fuwuGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // initView assigns the fields used below, so it must run first.
        initView(view);
        // Any exception while reading or formatting is swallowed, leaving both text views as the
        // layout defines them.
        try {
            String allEnterTime = SharePreferencesHelper.getAllEnterTime(getContext());
            dayNum.setText(allEnterTime);
            cacheSize.setText(FileUtils.getFileSize(SharePreferencesHelper.getClearSize(getContext())));
        } catch (Exception e) {

        }

        yinsiGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.startActivity(getContext(), 2);
            }
        });
        fuwuGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.startActivity(getContext(), 1);
            }
        });
        return view;
    }

    private void initView(View view) {
        cacheSize = view.findViewById(R.id.cache_size);
        dayNum = view.findViewById(R.id.day_num);
        leftImg = view.findViewById(R.id.left_img);
        yinsiGroup = view.findViewById(R.id.yinsiGroup);
        fuwuGroup = view.findViewById(R.id.fuwuGroup);
    }


}
