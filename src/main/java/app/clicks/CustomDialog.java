/*
 * Builds an AlertDialog around the dialog_normal layout whose title, divider, message, three
 * buttons and list a caller reveals one by one. The constructor inflates the layout, stores each
 * child view in a public field and hides all six named views, so a caller such as
 * VibrationPatternListener turns on only the parts it fills and then calls dialog.show() itself.
 * setItems reveals and fills the list, so it needs the view that the constructor inflated.
 */
package app.clicks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tallavia.Vibration.MainActivity;
import com.tallavia.Vibration.R;

public final class CustomDialog {
    public Activity activity;
    /**
     * Root of the inflated layout; setItems looks up listView inside it, so it must be set before
     * setItems runs.
     */
    public View view;
    public TextView titleView;
    public ImageView dividerView;
    public TextView messageView;
    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;
    /**
     * Created, but not shown, by the constructor; callers own the show call.
     */
    public AlertDialog dialog;

    public CustomDialog(MainActivity mainActivity) {
        this.activity = mainActivity;
        if (this.dialog != null && this.dialog.isShowing()) {
            return;
        }
        LayoutInflater layoutInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.view = layoutInflater.inflate(R.layout.dialog_normal, (ViewGroup) this.activity.findViewById(R.id.linearLayoutDialog));
        this.titleView = this.view.findViewById(R.id.textViewTitle);
        this.dividerView = this.view.findViewById(R.id.imageViewDivider);
        this.messageView = this.view.findViewById(R.id.textViewMessage);
        this.positiveButton = this.view.findViewById(R.id.buttonPositive);
        this.negativeButton = this.view.findViewById(R.id.buttonNegative);
        this.neutralButton = this.view.findViewById(R.id.buttonNeutral);
        // Hidden parts take no space until shown.
        this.titleView.setVisibility(View.GONE);
        this.dividerView.setVisibility(View.GONE);
        this.messageView.setVisibility(View.GONE);
        this.positiveButton.setVisibility(View.GONE);
        this.negativeButton.setVisibility(View.GONE);
        this.neutralButton.setVisibility(View.GONE);
        // The inflated layout becomes the dialog's whole content, so only the views made visible
        // later appear.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setView(this.view);
        this.dialog = builder.create();
        // The window background is made transparent so that only the layout's own drawing shows,
        // not the default dialog frame.
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Reveals the list and fills it from items using list_item rows; taps go to the given
     * listener. It relies on view set by the constructor.
     */
    public final void setItems(String[] items, AdapterView.OnItemClickListener onItemClickListener) {
        ListView listView = this.view.findViewById(R.id.listView);
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(new ArrayAdapter(this.activity, R.layout.list_item, items));
        listView.setOnItemClickListener(onItemClickListener);
    }
}
