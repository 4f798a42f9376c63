/*
 * Mirrors the gender radio group into EditGenderActivity.sex, which EditGenderClickListener later
 * sends. The man button sets 1 and the woman button sets 0. Any other checked id, including -1
 * when the group is cleared, leaves the value unchanged.
 */
package app.personcenter.edit;

import android.util.Log;
import android.widget.RadioGroup;

import com.telnodor.offroadearth.business.personalcenter.R;
import com.telnodor.offroadearth.business.personcenter.view.userinfo.EditGenderActivity;

public final class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final EditGenderActivity activity;

    public GenderCheckedListener(EditGenderActivity _this) {
        this.activity = _this;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.rb_man) {
            // Logged only when the activity's debug flag is on; the assignment happens either way.
            if (EditGenderActivity.debug) Log.e("EditGenderActivity", "rb_man");
            activity.sex = 1;
        } else if (checkedId == R.id.rb_woman) {
            if (EditGenderActivity.debug) Log.e("EditGenderActivity", "rb_woman");
            activity.sex = 0;
        }
    }

}
