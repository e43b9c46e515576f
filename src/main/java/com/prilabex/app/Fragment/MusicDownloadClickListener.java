/*
 * On click, shows a dialog with the find_msg text and two buttons. OK gets a
 * ClearCacheConfirmListener and Cancel gets a DismissDialogListener, and each is handed this
 * listener and the dialog.
 */
package com.prilabex.app.Fragment;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.prilabex.app.R;

class MusicDownloadClickListener implements View.OnClickListener {
    final MusicDownloadedFragment fragment;

    MusicDownloadClickListener(MusicDownloadedFragment musicdownloadedfragment) {
        fragment = musicdownloadedfragment;
    }

    @Override
    public void onClick(View arg0) {
        final AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity())
                .create();
        // show() comes before setContentView because AlertDialog builds its own content when first
        // shown, and that would replace a layout set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_two_buttons);

        TextView msg = (TextView) window.findViewById(R.id.common_msg);
        Button btnOk = (Button) window.findViewById(R.id.btn_ok);
        Button btnCancel = (Button) window.findViewById(R.id.btn_cancel);
        msg.setText(R.string.find_msg);
        btnOk.setOnClickListener(new ClearCacheConfirmListener(this, dialog));
        btnCancel.setOnClickListener(new DismissDialogListener(this, dialog));
    }

}
