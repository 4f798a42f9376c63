/*
 * Hosts the login flow by placing a LoginFragment, tagged personal, in the personal centre
 * layout's container.
 */
package com.telnodor.offroadearth.business.personcenter.view.login;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telnodor.offroadearth.basic.ui.BaseActivity;
import com.telnodor.offroadearth.business.personalcenter.R;

public class PersonalActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setImmersiveStatus(false);
        setContentView(R.layout.activity_personal_center);
        FragmentManager manager = getSupportFragmentManager();
        // The fragment is added only on first creation. On recreation the FragmentManager restores
        // it from saved state, and adding it again would stack a second copy.
        if (savedInstanceState == null && manager != null && !manager.isDestroyed()) {
            FragmentTransaction transaction = manager.beginTransaction();
            LoginFragment personalCenterFragment = new LoginFragment();
            transaction.add(R.id.personal_fragment_container, personalCenterFragment, "personal");
            // commitAllowingStateLoss does not throw when state is already saved; the add may then
            // be lost.
            transaction.commitAllowingStateLoss();
        }
    }
}
