/*
 * Main screen: hosts the bottom navigation bar bound to the nav_host_fragment controller and
 * drives the runtime permission flow. Each pass checks the four permissions and requests the
 * missing ones with code 3. On the result it shows a non-cancelable notice while phone state, read
 * or write storage is still denied. The notice's button asks again, or opens the app's settings
 * page with code 6 once the system will no longer ask, and returning from settings starts a new
 * pass.
 */
package com.selrifen.sdqlds;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selrifen.sdqlds.clear.AllClearImp;
import com.selrifen.sdqlds.clear.ClearConfig;
import com.selrifen.sdqlds.clear.DyClearImp;
import com.selrifen.sdqlds.clear.KuaiShowClearImp;
import com.selrifen.sdqlds.clear.QQClearImp;
import com.selrifen.sdqlds.clear.WxClearImp;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    private BottomNavigationView mBottomNav;
    private MyDialogFragment dialogFragment;

    static {
        // Runs once per process when the class loads, not per activity instance, so recreating the
        // screen does not register the five handlers again.
        ClearConfig.getInstance().addClearListener(new WxClearImp());
        ClearConfig.getInstance().addClearListener(new QQClearImp());
        ClearConfig.getInstance().addClearListener(new KuaiShowClearImp());
        ClearConfig.getInstance().addClearListener(new AllClearImp());
        ClearConfig.getInstance().addClearListener(new DyClearImp());

    }

    private String[] pers = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    /**
     * Refreshed by check(); request() builds perLists from them, so check() must run first.
     */
    boolean hasPHONE = false, hasWRITE = false, hasREAD = false, hasLOCATION = false;
    List<String> perLists = new ArrayList<>();

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        requestPer();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPer() {
        // Below API 23 permissions are granted at install, so nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            check();
            request();
            // Nothing missing: close a notice left from an earlier pass, for example after
            // returning from settings with all granted, and stop.
            if (perLists.size() == 0){
                if (dialogFragment != null && dialogFragment.isAdded() && dialogFragment.isVisible()){
                    dialogFragment.dismiss();
                }
                return;
            }
            // The answer comes back in onRequestPermissionsResult under request code 3.
            requestPermissions(perLists.toArray(new String[0]), 3);
        }
    }

    private void check() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasWRITE = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            hasPHONE = checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
            hasREAD = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            hasLOCATION = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onResume() {
        super.onResume();
    }

    private void request() {
        perLists.clear();
        if (!hasPHONE) {
            perLists.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!hasWRITE) {
            perLists.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!hasREAD) {
            perLists.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!hasLOCATION) {
            perLists.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu items whose id matches a navigation destination navigate there; other items fall
        // back to the default handling.
        return NavigationUI.onNavDestinationSelected(item, Navigation.findNavController(this, R.id.nav_host_fragment)) || super.onOptionsItemSelected(item);
    }

    private void initView() {
        mBottomNav = findViewById(R.id.navigation);
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // Ties the bottom bar to the controller, so tapping an item navigates and the selected
        // item follows the current destination.
        NavigationUI.setupWithNavController(mBottomNav, navController);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (requestCode == 3) {
                check();
                // Location is requested but not required; the notice depends only on phone state
                // and the two storage permissions.
                if (!hasPHONE || !hasREAD || !hasWRITE){
                    // Built once and reused on later results; the listener reads the has* fields
                    // at click time, which check() has just refreshed.
                    if (dialogFragment == null)dialogFragment = new MyDialogFragment(new DialogInterface.OnClickListener() {
                        @RequiresApi(api = Build.VERSION_CODES.M)
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Rebuilds perLists from the current flags before deciding what to
                            // ask.
                            request();
                            // 用户已选择不再询问时转到设置页
                            if (!hasREAD && !shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)){
                                startSetPage();
                                return;
                            }
                            if (!hasWRITE && !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                                startSetPage();
                                return;
                            }
                            if (!hasPHONE && !shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)){
                                startSetPage();
                                return;
                            }
                            // For example, with only storage denied and the system still willing
                            // to ask, perLists holds WRITE_EXTERNAL_STORAGE and
                            // READ_EXTERNAL_STORAGE and the request repeats under code 3.
                            requestPermissions(perLists.toArray(new String[0]),3);
                        }
                    });
                    // A fragment already added is just shown again; otherwise it is shown for the
                    // first time and made non-cancelable so its button is the only way on.
                    if (dialogFragment.isAdded()){
                        showFragment(dialogFragment);
                    }else {
                        dialogFragment.show(getSupportFragmentManager(), "dialog");
                        dialogFragment.setCancelable(false);
                    }
                }else {
                    // All three required permissions are granted, so the notice goes away.
                    if (dialogFragment != null && !dialogFragment.isHidden())dialogFragment.dismiss();
                }
            }
        }
    }

    private void showFragment(Fragment fragment) {
        // commitAllowingStateLoss lets this run even after the activity state has been saved.
        getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    private void startSetPage() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Request code 6 brings control back to onActivityResult when the user leaves the settings
        // page.
        startActivityForResult(intent, 6);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 6) {
            // The result code is ignored; a fresh pass re-reads whatever the user changed in
            // settings.
            requestPer();
        }
    }
}
