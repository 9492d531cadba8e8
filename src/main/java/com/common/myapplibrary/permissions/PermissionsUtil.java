/*
 * Checks the permissions first and calls back at once when all are held; otherwise a headless
 * fragment makes the system request, re-checks once the user answers, removes itself and calls
 * back with either the full list or the still-refused ones.
 */
package com.common.myapplibrary.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: answers at once when all are held, otherwise asks through a headless fragment
 * added to the activity (a support FragmentActivity) and answers when the user has decided.
 */
public class PermissionsUtil {

    /**
     * context must be a support FragmentActivity whenever a permission is missing, because of the
     * cast below; when all are held any Context works.
     */
    public static void requestPermission(Context context, PermissionListener listener, String... permissions) {
        if (denied(context, permissions).length == 0) {
            listener.permissionGranted(permissions);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.listener = listener;
        fragment.permissions = permissions;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, "permissions")
                .commitAllowingStateLoss();
    }

    private static String[] denied(Context context, String[] permissions) {
        List<String> list = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                list.add(p);
            }
        }
        return list.toArray(new String[0]);
    }

    public static class RequestFragment extends Fragment {
        PermissionListener listener;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The fragment's own requestPermissions routes the answer to
            // onRequestPermissionsResult below; code 1 is not checked there.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
            // Grants are re-read from the system rather than from grantResults; asking for two
            // permissions with only the second granted yields refused holding just the first.
            String[] refused = denied(getActivity(), permissions);
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (refused.length == 0) {
                listener.permissionGranted(permissions);
            } else {
                listener.permissionDenied(refused);
            }
        }
    }
}
