/*
 * Builds a ThemedDialog from the common_dialog layout using a title, a message or custom view, and
 * up to two buttons set through chained setters. Callers set the fields, then call create, which
 * inflates the layout and configures each widget. A button is hidden when its text is null, and
 * its click handler is attached only when a DialogInterface listener was also given.
 * PositiveClickListener and NegativeClickListener read the listener fields back from this builder
 * at click time, so the builder and the dialog stay linked after create.
 */
package com.prilabex.app.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilabex.app.R;

public class CustomDialogBuilder
{
    private Context context;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private View customView;
    /**
     * Package-private rather than private so the click listener classes can read them when a
     * button is tapped.
     */
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;
    public CustomDialogBuilder(Context context)
    {
        this.context = context;
    }

    public ThemedDialog create()
    {
        LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ThemedDialog dialog = new ThemedDialog(this.context, R.style.theme_dialog);
        View layout = inflater.inflate(R.layout.common_dialog, (ViewGroup)null);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        dialog.addContentView(layout, new ViewGroup.LayoutParams(-1, -2));
        TextView contentTitle = (TextView)layout.findViewById(R.id.contenttitle);
        contentTitle.setText(this.title);
        // An empty or null title hides the title view entirely instead of leaving a blank line.
        if(TextUtils.isEmpty(title)){
            contentTitle.setVisibility(View.GONE);
        }

        Button positiveButton = (Button)layout.findViewById(R.id.dialog_positive_button);
        if (this.positiveText != null)
        {
            positiveButton.setText(this.positiveText);
            if (this.positiveListener != null)
            {
                // Without a listener the button still shows but does nothing, not even dismiss the
                // dialog.
                positiveButton.setOnClickListener(new PositiveClickListener(this, dialog));
            }
        }else{
            positiveButton.setVisibility(View.GONE);
        }
        Button negativeButton = (Button)layout.findViewById(R.id.dialog_negative_button);
        // The text is applied before the null check, so a null text is set and then the button is
        // hidden.
        negativeButton.setText(this.negativeText);
        if (this.negativeText != null)
        {
            if (this.negativeListener != null)
            {
                negativeButton.setOnClickListener(new NegativeClickListener(this, dialog));
            }
        }else{
            negativeButton.setVisibility(View.GONE);
        }

        // A message takes priority: when both a message and a custom view are set, the custom view
        // is never added.
        if (this.message != null)
        {
            ((TextView)layout.findViewById(R.id.dialog_message)).setText(this.message);
        }else if (this.customView != null)
        {
            LinearLayout customPanel = (LinearLayout)layout.findViewById(R.id.dialog_custom_panel);
            // Clears whatever the panel holds in the layout so the custom view fills it alone.
            customPanel.removeAllViews();
            customPanel.addView(this.customView, new ViewGroup.LayoutParams(-1, -1));
        }

        dialog.setContentView(layout);
        return dialog;
    }
  
  public CustomDialogBuilder setMessage(String message)
  {
    this.message = message;
    return this;
  }
  

  public CustomDialogBuilder setPositiveButton(String btnText, DialogInterface.OnClickListener onClickListener)
  {
    this.positiveText = btnText;
    this.positiveListener = onClickListener;
    return this;
  }
  
  public CustomDialogBuilder setNegativeButton(String btnText, DialogInterface.OnClickListener onClickListener)
  {
    this.negativeText = btnText;
    this.negativeListener = onClickListener;
    return this;
  }
}
