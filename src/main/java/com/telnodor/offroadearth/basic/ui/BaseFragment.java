/*
 * Base fragment giving subclasses helpers that restyle the host activity's status bar through
 * AppConfig and show centered toasts; each helper does nothing when there is no activity or
 * context to use.
 */
package com.telnodor.offroadearth.basic.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.AppConfig;

public class BaseFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The flag only picks whether immersive color is enabled or disabled; setupStatusBar and then
     * applyStatusBarStyle run in both cases, after that choice.
     */
    public void setImmersiveStatus(boolean isChangeColor) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (isChangeColor){
                AppConfig.enableImmersiveColor(activity);
            }else{
                AppConfig.disableImmersiveColor(activity);
            }
            AppConfig.setupStatusBar(activity);
            // result is not used
            ContextCompat.getColor(activity, R.color.white);
            AppConfig.applyStatusBarStyle(activity);
        }
    }

    public void showMiddleToast(String message) {
        Context context = getContext();
        // Unlike the long variant, this one also requires isAdded.
        if (isAdded() && context != null) {
            AppConfig.showCenterToast(context, message);
        }
    }

    public void showMiddleToastLong(String message) {
        Context context = getContext();
        if (context != null) {
            // makeToast leaves its toast in the static AppConfig.toast, which the next lines
            // switch to LENGTH_LONG before showing.
            AppConfig.makeToast(context, message);
            AppConfig.toast.setDuration(Toast.LENGTH_LONG);
            AppConfig.toast.show();
        }
    }
}
