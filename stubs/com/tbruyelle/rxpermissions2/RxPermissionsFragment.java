/*
 * Replacement for RxPermissions (com.tbruyelle.rxpermissions2), written for this project from its
 * callers: the headless (view-less) support Fragment through which RxPermissions asks for
 * permissions and receives the user's answers.
 */
package com.tbruyelle.rxpermissions2;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

public class RxPermissionsFragment extends Fragment {
    interface ResultListener {
        void onResult(String[] permissions, int[] grantResults);
    }

    private final SparseArray<ResultListener> listeners = new SparseArray<>();
    private int nextRequestCode = 1;

    public RxPermissionsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    void request(String[] permissions, ResultListener listener) {
        int requestCode = nextRequestCode;
        // Request codes cycle from 1 to 255, wrapping back to 1 after 255, and each code keeps its
        // own listener. RxPermissions instead uses one fixed request code and tracks pending
        // answers by permission name.
        nextRequestCode = nextRequestCode >= 0xff ? 1 : nextRequestCode + 1;
        listeners.put(requestCode, listener);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        ResultListener listener = listeners.get(requestCode);
        if (listener != null) {
            listeners.remove(requestCode);
            listener.onResult(permissions, grantResults);
        }
    }
}
