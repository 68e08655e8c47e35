package com.selrifen.sdqlds.lock;

import android.os.Bundle;
import android.widget.TextView;

import com.selrifen.sdqlds.BaseActivity;
import com.selrifen.sdqlds.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shown when the screen turns on: the current time and date.
 */
public class LockActivity extends BaseActivity {

    private TextView lockTime;
    private TextView lockDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);
        initView();
    }

    /**
     * Refreshed on every resume, so the screen shows the time it was turned on.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Date now = new Date();
        lockTime.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(now));
        lockDate.setText(new SimpleDateFormat("MM月dd日 EEEE", Locale.CHINA).format(now));
    }

    private void initView() {
        lockTime = findViewById(R.id.lock_time);
        lockDate = findViewById(R.id.lock_date);
    }
}
