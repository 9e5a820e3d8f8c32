/*
 * Updates the purchase screen once SKU details are known: it sets the radio button's label, then
 * shows or hides the sale text view depending on whether sale text is present.
 */
package com.tallavia.Vibration;

import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Locale;

public final class SaleTextUpdater implements Runnable {
    public final PurchaseActivity.SkuSection.SkuDetailsCallback outer;
    public final RadioButton button;
    public final String text;

    public SaleTextUpdater(PurchaseActivity.SkuSection.SkuDetailsCallback outer, RadioButton button, String text) {
        super();
        this.outer = outer;
        this.button = button;
        this.text = text;
    }

    @Override
    public final void run() {
        button.setText(text);

        int flag = 0;
        if (Locale.getDefault().getLanguage().equals(Locale.JAPANESE.getLanguage())) {
            flag = PurchaseActivity.NO_FLAGS;
        } else {
            flag = PurchaseActivity.NO_FLAGS;
        }

        // This local TextView named button shadows the RadioButton field, which was already
        // updated above. Because views are touched, run must execute on the UI thread.
        TextView button = outer.section.activity.findViewById(R.id.textViewSale);
        String sale = "";
        // 0 is View.VISIBLE and 8 is View.GONE, so an empty string hides the view and frees its
        // layout space.
        if (sale.length() > 0) {
            button.setVisibility(0);
            button.setText(sale);
        } else {
            button.setVisibility(8);
        }

    }
}
