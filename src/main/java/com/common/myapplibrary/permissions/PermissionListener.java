package com.common.myapplibrary.permissions;

import android.support.annotation.NonNull;

public interface PermissionListener {
    /**
     * All requested permissions are granted; receives them.
     */
    void permissionGranted(@NonNull String[] permission);

    /**
     * At least one was refused; receives the refused ones.
     */
    void permissionDenied(@NonNull String[] permission);
}
