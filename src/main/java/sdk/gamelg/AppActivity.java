/*
 * Starts the game. The native library loads with the class, and onCreate starts the platform,
 * analytics, the native bridge and GameUse in that order. Every lifecycle step after that is
 * forwarded to GameUse, and resume, stop and permission results also go to the SDK's
 * ActivityLifecycleManager.
 */
package sdk.gamelg;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.zeus.analytics.api.ZeusAnalytics;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ActivityLifecycleManager;

/**
 * The game's launcher: loads the game's native library, starts the SDKs and hands the lifecycle on
 * to GameUse and the SDK's lifecycle listeners.
 */
public class AppActivity extends Activity {
    private static final int PERMISSION_REQUEST_CODE = 1;

    static {
        // Runs when the class loads, before onCreate, so native calls from the game already have
        // the library.
        System.loadLibrary("cocos2dcpp");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZeusPlatform.getInstance().init(this);
        ZeusAnalytics.getInstance().init();
        // The bridge gets a main-thread handler, so work it posts runs on the UI thread.
        CallCPlusPlus.init(new Handler(Looper.getMainLooper()));
        GameUse.onCreate(this);
        // The analytics channel starts once the phone state may be read; before M it is granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // The answer comes back in onRequestPermissionsResult with this request code.
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        GameUse.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameUse.onResume();
        ActivityLifecycleManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameUse.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GameUse.onStop();
        ActivityLifecycleManager.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GameUse.onDestroy();
        // Destroys the channel services that init created in onCreate.
        ZeusAnalytics.getInstance().destroy();
    }

    @Override
    public void onBackPressed() {
        // The game answers the back key itself; leaving goes through GameUse.exit.
        GameUse.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and results are passed on unchanged, so listeners there can match the
        // code used in onCreate.
        ActivityLifecycleManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
