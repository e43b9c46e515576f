/*
 * A Dialog built with the customdialog style. Its content is the dialog_login layout, set in
 * onCreate so it is inflated when the dialog is first created.
 */
package com.prilabex.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.prilabex.app.R;

public class CustomDialog extends Dialog{  
  
	public CustomDialog(Context context) {  
       super(context, R.style.customdialog);  
    }  
  
    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
       super.onCreate(savedInstanceState);  
       setContentView(R.layout.dialog_login);   // 自定义的dialog界面  
  
    }  
}
