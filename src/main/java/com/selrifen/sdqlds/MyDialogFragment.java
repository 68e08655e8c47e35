package com.selrifen.sdqlds;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Permission notice whose single button runs the listener given at construction.
 */
public class MyDialogFragment extends DialogFragment {

    private DialogInterface.OnClickListener listener;

    MyDialogFragment(DialogInterface.OnClickListener lis){
        listener = lis;
    }

    /**
     * Used by the system when it restores the notice after a rotation or a process restart.
     */
    public MyDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored copy has lost its listener. The new MainActivity asks again and shows a new
        // notice if needed, so the copy goes.
        if (listener == null) dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The only button is the negative one, so the listener receives BUTTON_NEGATIVE as its
        // which argument.
        return new AlertDialog.Builder(getActivity()).setTitle("清理须知")
                .setMessage("清理大师需要获取存储空间和设备信息权限，用于帮助您释放手机空间，保障手机顺畅与设备安全。")
                .setNegativeButton("确定",listener).create();
    }
}
