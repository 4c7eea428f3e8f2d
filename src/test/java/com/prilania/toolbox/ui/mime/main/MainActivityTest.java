/*
 * Drives the launcher's loan form and its lock-tools entry through real clicks, checking which
 * activity each click starts and with which extras. The single test builds on itself: fields typed
 * in one step stay filled. The last step only needs the second part's amount and rate to change
 * the target screen.
 */
package com.prilania.toolbox.ui.mime.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.lhzgytd.lttgjx.R;
import com.prilania.toolbox.ToastText;
import com.prilania.toolbox.ui.mime.tools.loan.LoanShow2Activity;
import com.prilania.toolbox.ui.mime.tools.loan.LoanShowActivity;
import com.prilania.toolbox.ui.mime.tools.net.LockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Replaces the whole text of the field. Other fields keep what earlier calls typed.
     */
    private static void type(MainActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void loanFormOpensTheMatchingResultScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getNextStartedActivity removes the intent it returns, so the assertNull below sees only
        // starts made after this one.
        activity.findViewById(R.id.layout_lock_tools).performClick();
        assertEquals(LockActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        type(activity, R.id.edit_rate, "4.9");
        type(activity, R.id.edit_months, "360");
        type(activity, R.id.edit_year, "2024");
        type(activity, R.id.edit_month, "3");
        activity.findViewById(R.id.btn_loan).performClick();
        // With the amount still empty, the form starts nothing and shows a toast instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("请填写完整的贷款信息", ToastText.latest());

        // Checking the DHBJ button selects equal principal, which the type extra carries as the
        // resolved string, not the resource id.
        type(activity, R.id.edit_amount, "100");
        ((RadioButton) activity.findViewById(R.id.rb_dhbj)).setChecked(true);
        activity.findViewById(R.id.btn_loan).performClick();
        Intent single = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoanShowActivity.class.getName(), single.getComponent().getClassName());
        assertEquals(activity.getString(R.string.loan_dhbj), single.getStringExtra("type"));
        // A delta of 0 requires the parsed doubles to arrive exactly as typed.
        assertEquals(100.0, single.getDoubleExtra("loanAmount", 0), 0);
        assertEquals(4.9, single.getDoubleExtra("mStrikeRate", 0), 0);
        assertEquals(360, single.getIntExtra("monthTotal", 0));
        assertEquals(2024, single.getIntExtra("year", 0));
        assertEquals(3, single.getIntExtra("month", 0));

        // Filling the second amount and rate makes the same button open the two-part screen, which
        // adds the _J extras.
        type(activity, R.id.edit_amount_j, "50");
        type(activity, R.id.edit_rate_j, "3.1");
        activity.findViewById(R.id.btn_loan).performClick();
        Intent twoParts = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoanShow2Activity.class.getName(), twoParts.getComponent().getClassName());
        assertEquals(50.0, twoParts.getDoubleExtra("loanAmount_J", 0), 0);
        assertEquals(3.1, twoParts.getDoubleExtra("mStrikeRate_J", 0), 0);
    }
}
