/*
 * Starts both loan result screens with the same loan: 100 units of 10,000 yuan at 4.9 % over 360
 * months, starting in month 3. It checks the summary figures against computed values and the year
 * table against those figures.
 */
package com.prilania.toolbox.ui.mime.tools.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lhzgytd.lttgjx.R;
import com.prilania.toolbox.bean.LoanItem;
import com.prilania.toolbox.ui.adapter.LoanAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoanShowTest {

    @Before
    public void setUp() {
        // Makes io-scheduled work run on the calling thread, so the screens fill their data
        // synchronously. tearDown resets the hook so it cannot leak into other tests.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Passes type as the resolved string, as the launcher form does in MainActivityTest.
     */
    private static Intent intent(Class<?> cls, int type) {
        return new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra("type", RuntimeEnvironment.getApplication().getString(type))
                .putExtra("year", 2024).putExtra("month", 3)
                .putExtra("loanAmount", 100.0).putExtra("mStrikeRate", 4.9).putExtra("monthTotal", 360);
    }

    private static double number(Activity activity, int id) {
        return Double.parseDouble(((TextView) activity.findViewById(id)).getText().toString());
    }

    /**
     * Shown rows: 2024 from month 3 (10 payments) to 2054 with its last two; they add up to total
     * and interest.
     */
    private static void assertRows(Activity activity, double total, double interest) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView ry = activity.findViewById(R.id.ry);
        List<LoanItem> rows = ((LoanAdapter) ry.getAdapter()).getAllDatas();
        // 360 months from month 3 give 10 in the first year and 12 in each of the next 29 (348).
        // That leaves 2 for a final year: 31 rows, and 10+348+2=360.
        assertEquals(31, rows.size());
        assertEquals(10, rows.get(0).getMonthInterests().size());
        assertEquals(2, rows.get(30).getMonthInterests().size());
        double sum = 0, interestSum = 0;
        for (LoanItem row : rows) {
            sum += row.getYearRepayment();
            interestSum += row.getYearInterest();
        }
        // A delta of 0.01 allows for rounding once the per-month amounts have been summed.
        assertEquals(total, sum, 0.01);
        assertEquals(interest, interestSum, 0.01);
        // Only the first row's view is read. Its holder exists because the list was laid out
        // during idle.
        TextView year = ry.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_year);
        assertTrue(year.getText().toString().startsWith("2024"));
    }

    @Test
    public void singleDhbjShowsSummaryAndYearsAndBackCloses() {
        Activity activity = Robolectric.buildActivity(LoanShowActivity.class,
                intent(LoanShowActivity.class, R.string.loan_dhbj)).setup().get();
        // First DHBJ payment: 1,000,000/360 = 2777.78 of principal plus 1,000,000 × 0.049/12 =
        // 4083.33 of interest, giving 6861.11.
        assertEquals(6861.11, number(activity, R.id.tv_myxh), 0.005);
        // Equal-principal interest adds up to p·r·(n+1)/2 = 1,000,000 × 0.0040833 × 180.5 ≈
        // 737,041.67.
        assertEquals(737041.67, number(activity, R.id.tv_lx), 0.01);
        // Principal 1,000,000 plus the interest above.
        assertEquals(1737041.67, number(activity, R.id.tv_ze), 0.01);
        assertRows(activity, 1737041.67, 737041.67);
        // The back arrow only finishes the screen.
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void combinedDebxShowsBothPartsAndTheirSum() {
        Activity activity = Robolectric.buildActivity(LoanShow2Activity.class,
                intent(LoanShow2Activity.class, R.string.loan_debx)
                        .putExtra("loanAmount_J", 50.0).putExtra("mStrikeRate_J", 3.25)).setup().get();
        // 5307.27 is the DEBX payment on the first part alone, so tv_myxh holds the main part, not
        // the sum of both parts.
        assertEquals(5307.27, number(activity, R.id.tv_myxh), 0.005);
        // This is the first part's interest: the unrounded payment × 360, minus 1,000,000.
        assertEquals(910616.19, number(activity, R.id.tv_lx), 0.01);
        // The combined total is checked only against the two part totals, not against a fixed
        // number.
        double sum = number(activity, R.id.tv_ze) + number(activity, R.id.tv_ze2);
        assertEquals(sum, number(activity, R.id.tv_sum_ze), 0.01);
        assertRows(activity, sum, number(activity, R.id.tv_lx) + number(activity, R.id.tv_lx2));
    }
}
