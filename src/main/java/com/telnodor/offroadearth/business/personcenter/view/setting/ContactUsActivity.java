/*
 * Contact-us screen: it inflates its layout with initWindowStyle(true) and makes links in the
 * phone-number text tappable. It also attaches a PopupClickListener with code 11 to the back
 * control.
 */
package com.telnodor.offroadearth.business.personcenter.view.setting;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnodor.offroadearth.basic.ui.BaseActivity;
import com.telnodor.offroadearth.business.personalcenter.R;

import app.ui.popup.PopupClickListener;

public class ContactUsActivity extends BaseActivity {
    public LinearLayout backButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initWindowStyle(true);

        setContentView(R.layout.activity_contact_us);

        backButton = findViewById(R.id.ll_contact_us_back);
        TextView contactUsTel = findViewById(R.id.tv_contact_us_tel);
        // LinkMovementMethod makes clickable spans in the text, such as a tel: link, respond to
        // taps.
        contactUsTel.setMovementMethod(LinkMovementMethod.getInstance());

        backButton.setOnClickListener(new PopupClickListener(this, 11));
    }
}
