package com.cyneria.iq.mobil.provider.view.sport.detail.match;

import static stub.backend.BackendRule.nextScreen;
import static com.cyneria.iq.mobil.ProductDetailActionsTest.await;
import static com.cyneria.iq.mobil.ProductDetailActionsTest.openFilm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.backend.BackendRule.logIn;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.mobil.ProductDetailActivity;
import com.cyneria.iq.mobil.SmsVerificationActivity;
import com.cyneria.tod.mobil.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import stub.backend.BackendRule;

/** A satellite user buys a film's package from the offers a play attempt opens: the order asks for the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class OffersTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** A satellite user opens the offers of the film 5003, which is outside the user's packages, from its detail page. */
    private static OffersActivity openOffers() throws InterruptedException {
        logIn("sat@tod.example", "sat123");
        ProductDetailActivity detail = openFilm("5003");
        await(detail, R.id.bt_watch).performClick();
        Intent intent = nextScreen(detail);
        assertNotNull(intent);
        return Robolectric.buildActivity(OffersActivity.class, intent).setup().get();
    }

    /** Taps the offer of the given name in the offers list. */
    private static void tapOffer(OffersActivity offers, String name) {
        // The list sits below the poster, whose shared-element entry is postponed; it is laid out here
        RecyclerView list = offers.findViewById(R.id.rv_offer_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000);
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        list.findContainingItemView(found.get(0)).performClick();
    }

    /** Runs the main looper until a dialog other than a progress one shows; its message. */
    private static String shownMessage(Dialog before) throws InterruptedException {
        String[] shown = new String[1];
        BackendRule.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != before && dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)) {
                shown[0] = String.valueOf(shadowOf((AlertDialog) dialog).getMessage());
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    @Test
    public void anOfferThatNeedsVerificationAsksForTheSmsCodeAndAWrongCodeIsRefused() throws Exception {
        OffersActivity offers = openOffers();
        // The page's title has the room for its word on a phone
        assertTrue(BackendRule.shownOnPhone(offers.findViewById(R.id.tv_toolbar_title)));
        tapOffer(offers, "Film Paketi");

        Intent next = nextScreen(offers);
        assertNotNull(next);
        assertEquals(SmsVerificationActivity.class.getName(), next.getComponent().getClassName());
        SmsVerificationActivity sms = Robolectric.buildActivity(SmsVerificationActivity.class, next).setup().get();
        ((EditText) sms.findViewById(R.id.et_sms_code)).setText("1");
        sms.findViewById(R.id.b_continue).performClick();
        assertEquals("Doğrulama kodu hatalı.", shownMessage(null));
    }

    /** The header above the offers names the film in the poster fragment's name view. */
    @Test
    public void theOffersHeaderNamesTheFilm() throws Exception {
        OffersActivity offers = openOffers();
        assertEquals("Gece Yükü", ((TextView) offers.findViewById(R.id.tv_content_name)).getText().toString());
    }

    /** Orders are never paid here: a second rental of the film while the first awaits its payment is refused with the server's message. */
    @Test
    public void aSecondOrderWhileTheFirstAwaitsPaymentShowsTheServersRefusal() throws Exception {
        OffersActivity offers = openOffers();
        tapOffer(offers, "Kirala");
        assertEquals("Siparişiniz alındı; ödeme onayı bekleniyor.", shownMessage(null));
        tapOffer(offers, "Kirala");
        assertEquals("Bu teklif için ödemesi beklenen bir siparişiniz var.", shownMessage(ShadowDialog.getLatestDialog()));
    }
}
