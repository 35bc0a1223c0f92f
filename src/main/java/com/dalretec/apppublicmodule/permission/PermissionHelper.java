/*
 * Checks the requested runtime permissions. When one is missing, it adds a headless fragment that
 * asks the system for the whole set and sends the answer to the callback, or shows the reason as a
 * toast. When all are already held, the callback runs at once, on the caller's thread, before
 * request returns. The fragment gets its reason, callback and permissions through fields set
 * before it is added.
 */
package com.dalretec.apppublicmodule.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalretec.apppublicmodule.R;
import com.dalretec.baselibs.utils.ToastUtils;

/**
 * Asks for the runtime permissions a feature needs and calls back once all are granted; a refusal
 * shows the reason.
 */
public class PermissionHelper {

    public interface PermissionCallback {
        void onRequestSuccess();
    }

    public static void requestStoragePermission(Activity activity, String reason, PermissionCallback callback) {
        request(activity, reason, callback, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestPhotoPermission(Activity activity, String reason, PermissionCallback callback) {
        request(activity, reason, callback, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestVideoPermission(Activity activity, String reason, PermissionCallback callback) {
        request(activity, reason, callback, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The camera, for the beauty settings' preview. */
    public static void requestPermissions(Activity activity, PermissionCallback callback) {
        request(activity, activity.getString(R.string.camera_target), callback, Manifest.permission.CAMERA);
    }

    /**
     * The first permission that is not granted ends the check. The fragment then asks for all of
     * them, granted ones included, so the callback fires only when the system grants the full set.
     */
    private static void request(Activity activity, String reason, PermissionCallback callback, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                RequestFragment fragment = new RequestFragment();
                fragment.reason = reason;
                fragment.callback = callback;
                fragment.permissions = permissions;
                ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
                return;
            }
        }
        callback.onRequestSuccess();
    }

    /** A headless fragment that receives the system's answer. */
    public static class RequestFragment extends Fragment {
        String reason;
        PermissionCallback callback;
        String[] permissions;

        @Override
        public void onStart() {
            super.onStart();
            if (permissions != null) {
                // The request is made in onStart, after commitNow has attached the fragment, so it
                // comes from a started fragment. Clearing the array stops a later onStart from
                // asking again.
                requestPermissions(permissions, 1);
                permissions = null;
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            // Starting from results.length > 0 makes an empty result array count as a refusal, and
            // any one denied entry turns the whole answer to false.
            boolean granted = results.length > 0;
            for (int result : results) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                callback.onRequestSuccess();
            } else {
                ToastUtils.show(reason);
            }
            // The fragment removes itself after either outcome, so the next request adds a fresh
            // one.
            getParentFragmentManager().beginTransaction().remove(this).commit();
        }
    }
}
