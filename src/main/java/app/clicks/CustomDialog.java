package app.clicks;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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

/**
 * Wraps an AlertDialog built from dialog_normal. Every optional part starts hidden, and callers
 * reveal only the parts they use.
 */
public final class CustomDialog {
    public Activity activity;
    public View view;
    public TextView titleView;
    public ImageView dividerView;
    public TextView messageView;
    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;
    public AlertDialog dialog;

    public CustomDialog(MainActivity mainActivity) {
        this.activity = mainActivity;
        Dialog existingDialog = this.dialog;
        if (existingDialog != null && existingDialog.isShowing()) {
            return;
        }
        LayoutInflater layoutInflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
        View inflate = layoutInflater.inflate(R.layout.dialog_normal, (ViewGroup) this.activity.findViewById(R.id.linearLayoutDialog));
        this.view = inflate;
        this.titleView = (TextView) inflate.findViewById(R.id.textViewTitle);
        this.dividerView = (ImageView) this.view.findViewById(R.id.imageViewDivider);
        this.messageView = (TextView) this.view.findViewById(R.id.textViewMessage);
        this.positiveButton = (Button) this.view.findViewById(R.id.buttonPositive);
        this.negativeButton = (Button) this.view.findViewById(R.id.buttonNegative);
        this.neutralButton = (Button) this.view.findViewById(R.id.buttonNeutral);
        // 8 is View.GONE, so hidden parts take no space until shown.
        this.titleView.setVisibility(8);
        this.dividerView.setVisibility(8);
        this.messageView.setVisibility(8);
        this.positiveButton.setVisibility(8);
        this.negativeButton.setVisibility(8);
        this.neutralButton.setVisibility(8);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setView(this.view);
        this.dialog = builder.create();
        // A transparent window background lets the layout's own background and shape show instead
        // of the default frame.
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Reveals the list and fills it from strArr using list_item rows; taps go to the given
     * listener. It relies on view set by the constructor.
     */
    public final void setItems(String[] strArr, AdapterView.OnItemClickListener onItemClickListener) {
        ListView listView = (ListView) this.view.findViewById(R.id.listView);
        listView.setVisibility(0);
        listView.setAdapter(new ArrayAdapter(this.activity, R.layout.list_item, strArr));
        listView.setOnItemClickListener(onItemClickListener);
    }
}
