/*
 * Opens the More tab's FAQ and terms screens as user 101 under Robolectric and checks what they
 * show. fromMore taps the More item, idles the looper so the tab's entries exist, taps the entry
 * with the given label, and follows to the expected screen. The FAQ test checks that at most one
 * answer is open at a time.
 */
package com.velvarex.emirinfotech.evm;

import static com.velvarex.emirinfotech.evm.AppRun.withText;
import static com.velvarex.emirinfotech.evm.AppRun.follow;
import static com.velvarex.emirinfotech.evm.AppRun.session;
import static com.velvarex.emirinfotech.evm.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvarex.emirinfotech.evm.Activity.FAQ;
import com.velvarex.emirinfotech.evm.Activity.TermsandConditionDEMo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The More tab's reading screens: FAQ and the terms. */
@RunWith(RobolectricTestRunner.class)
public class ProfileInfoTest {

    @Before
    public void setUp() throws Exception {
        AppRun.backend();
        session("101", "EVM1001");
    }

    private static <T extends Activity> T fromMore(int label, Class<T> cls) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The item is clicked as a view, and idling lets the tab switch finish before its entries
        // are searched.
        main.findViewById(R.id.navMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        withText(main.getWindow().getDecorView(), main.getString(label)).performClick();
        return follow(cls);
    }


    @Test
    public void aQuestionOpensItsAnswerAndClosesTheOneOpenBefore() {
        FAQ faq = fromMore(R.string.tab_entry_faq, FAQ.class);
        String q3 = faq.getString(R.string.faq_q3), a3 = faq.getString(R.string.faq_a3), a5 = faq.getString(R.string.faq_a5);
        assertTrue(texts(faq).contains(q3));
        // Before any tap, neither answer is shown.
        assertTrue(!texts(faq).contains(a3) && !texts(faq).contains(a5));
        faq.findViewById(R.id.bt_ques3).performClick();
        assertTrue(texts(faq).contains(a3));
        // Opening question 5 closes answer 3.
        faq.findViewById(R.id.bt_ques5).performClick();
        assertTrue(texts(faq).contains(a5) && !texts(faq).contains(a3));
        // Tapping the open question again closes it, leaving no answer shown.
        faq.findViewById(R.id.bt_ques5).performClick();
        assertTrue(!texts(faq).contains(a5) && !texts(faq).contains(a3));
    }

    @Test
    public void theTermsShowUnderTheirTitle() {
        TermsandConditionDEMo terms = fromMore(R.string.tab_entry_terms, TermsandConditionDEMo.class);
        // The screen's action bar must carry this title.
        assertEquals("Terms and Agreement", terms.getSupportActionBar().getTitle().toString());
        assertTrue(texts(terms).contains(terms.getString(R.string.terms_text)));
    }
}
