/*
 * Closes the purchase screen by finishing PurchaseActivity when its close control is clicked.
 */
package app.clicks;

import android.view.View;

import com.tallavia.Vibration.PurchaseActivity;

public final class ClosePurchaseListener implements View.OnClickListener {
    public final PurchaseActivity activity;

    public ClosePurchaseListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
