/*
 * Lets a user edit their profile: the nickname through a dialog limited to 12 characters, the age
 * through a wheel popup, the height and weight through a vertical and a horizontal scroll ruler,
 * the gender through two images, and the avatar through camera or gallery, then crop, then upload.
 * onCreate copies the base class's userInfo into infoBean and writes starting height, weight and
 * age into SharedPreferencesHelper. Scroll listeners keep the height and weight fields current.
 * The save button sends the labels and fields through mUserServices with the shared handler, which
 * finishes the screen on MODIFY_USER. The avatar path runs camera_photo or select_photo, then
 * onActivityResult with CROP, then cropImage, then onActivityResult with CROP_PICTURE, then
 * upImage.
 */
package com.prilabex.app.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.prilabex.app.Constants;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.adapter.NumericWheelAdapter;
import com.prilabex.app.db.UserInfoDao;
import com.prilabex.app.imageload.util.ImageDecoder;
import com.prilabex.app.imageload.util.UploadCallback;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.FileUtils;
import com.prilabex.app.utils.SharedPreferencesHelper;
import com.prilabex.app.utils.ToastUtil;
import com.prilabex.app.view.HorizontalScrollListener;
import com.prilabex.app.view.ObservableHorScrollView;
import com.prilabex.app.view.ObservableScrollView;
import com.prilabex.app.view.ScrollListener;
import com.prilabex.app.view.VerticalTextView;
import com.prilabex.app.view.WheelChangeListener;
import com.prilabex.app.view.WheelView;
import com.prilabex.app.view.WheelViewimage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.db.DbException;
import yohyow.andrIoLib.image.BitmapTools;

/**
 * 功能:修改个人信息
 *
 */
@SuppressLint("NewApi")
public class EditMySeftActivity extends BaseActivity implements View.OnClickListener,UploadCallback{
	private TextView mTextView_activity_selectimg_back;
	private ImageView iv_touxiang_man,iv_touxiang_woman,iv_katongsex;
	ImageView iv;
	/**
	 * Holds "男" or "女" and is set in onCreate and by the two gender images; it is sent unchanged
	 * as the gender argument on save.
	 */
	private String sex;
	TextView edit_name,edit_age,edit_tz;
	VerticalTextView edit_heigh;
	/**
	 * Request code for the crop result; onActivityResult then decodes the cropped bitmap and
	 * uploads it.
	 */
	private static final int CROP_PICTURE = 200;
	private ScrollView scrooll_parent;
	/**
	 * Camera capture and gallery pick both use this request code, so onActivityResult tells them
	 * apart only by whether the result intent carries a data Uri.
	 */
	private static final int CROP = 2;
	/**
	 * The what value that handleMessage acts on after the profile is saved.
	 */
	public static final int MODIFY_USER=1001;
	/**
	 * Dialog views, looked up again each time edit_name_Dialog opens, so they always point at the
	 * latest dialog.
	 */
	EditText get_edit_text;
	TextView text_num;
	TextView text;
	ObservableScrollView scrollView;
	ObservableHorScrollView hor_scrollview;
	/**
	 * Set to "age" before the wheel popup opens; the popup's confirm button writes the age label
	 * when title equals "age" and the height label otherwise.
	 */
	String title;
	
	/**
	 * 用户资料
	 */
	UserInfoBean infoBean;
	
    /**
     * Shared loader from MyApplication; setBg uses it to fetch the server avatar.
     */
    private BitmapTools bitmapTools;
    
	/**
	 * 身高
	 */
	int height;
	/**
	 * 体重
	 */
	int weight;
	//读取用户信息的工具类
	SharedPreferencesHelper sharedPreferencesHelper;
	
	/**
	 * 处理返回结果
	 */
	Handler handler= new Handler() {  
		// Only MODIFY_USER is handled: it shows the success toast, opens MainActivity when the
		// screen was started with the "islogin" extra set to true, and finishes. Messages with any
		// other what value are ignored.
		public void handleMessage(Message msg) {  
			super.handleMessage(msg);
			switch (msg.what) {  
			case MODIFY_USER: 
				ToastUtil.showSingle(EditMySeftActivity.this, getResources().getString(R.string.save_success));
				if(getIntent().getBooleanExtra("islogin", false)){
					Intent intent=new Intent(EditMySeftActivity.this, MainActivity.class);
					startActivity(intent);
				}
				finish();
				break;
			}
		}  
	};  
	
	/**
	 * 选择相机
	 */
     /* 选择相机/相册 对话框 */
     private void edit_camera_Dialog() {
         // Builds a title-less dialog with a transparent background. Each button starts its intent
         // and then cancels the dialog. The result comes back later in onActivityResult, because
         // startActivityForResult does not block.
         final Dialog dialog = new Dialog(EditMySeftActivity.this);
         dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
         dialog.requestWindowFeature(Window.FEATURE_OPTIONS_PANEL);
         dialog.setContentView(R.layout.get_photo);
         Window win = dialog.getWindow(); 
         //设置背景
         win.setBackgroundDrawableResource(R.color.transparent);
         //设置布局
         WindowManager.LayoutParams params = win.getAttributes();
         //设置属性
         params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
         params.alpha = 1.0f;
         // The flags assignment above replaced the window's flags with KEEP_SCREEN_ON alone, so
         // the dim flag is added again just before show.
         win.setAttributes(params);
         //点击事件
         ((Button) dialog.findViewById(R.id.bt_dl_heardpic_camera)).setOnClickListener(
                 new Button.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         //调用具体方法
                    	 camera_photo();
                         dialog.cancel();
                     }
                 });
         ((Button) dialog.findViewById(R.id.bt_dl_heardpic_pic)).setOnClickListener(new Button.OnClickListener() {

             @Override
             public void onClick(View v) {
                 select_photo();
                 dialog.cancel();
             }
         });
         //弹出窗口
         dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
         dialog.show();
     }
	
     /**
 	 * 修改名字
 	 */
      private void edit_name_Dialog() {
          // Same window setup as the photo dialog. OK copies the typed text into the edit_name
          // label only; nothing is saved until the save button sends the labels.
          final Dialog dialog = new Dialog(EditMySeftActivity.this);
          dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
          dialog.requestWindowFeature(Window.FEATURE_OPTIONS_PANEL);
          dialog.setContentView(R.layout.edit_name_layout);
          Window win = dialog.getWindow(); 
          //设置背景
          win.setBackgroundDrawableResource(R.color.transparent);
          //设置布局
          WindowManager.LayoutParams params = win.getAttributes();
          //设置属性
          params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
          params.alpha = 1.0f;
          win.setAttributes(params);
          
          get_edit_text=(EditText)dialog.findViewById(R.id.get_edit_text);
          text_num=(TextView)dialog.findViewById(R.id.text_num);
          // The text is prefilled before the watcher is attached, so the prefill does not update
          // the n/12 counter.
          get_edit_text.setText(edit_name.getText());
          //点击事件
          Button bt_ok=(Button)dialog.findViewById(R.id.dialog_ok);
          Button bt_cancel=(Button)dialog.findViewById(R.id.dialog_cancel);
          bt_ok.setOnClickListener(
                  new Button.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          //调用具体方法
                     	 edit_name.setText(get_edit_text.getText().toString());
                          dialog.cancel();
                      }
                  });
          bt_cancel.setOnClickListener(new Button.OnClickListener() {

              @Override
              public void onClick(View v) {
                  dialog.cancel();
              }
          });
          
          // Enforces the 12-character limit after each edit. Example: 12 characters with the
          // cursor at the end, and a 13th is typed. The selection start and end are both 13,
          // delete(12,13) removes the new character, and the trimmed text is set back. Within the
          // limit, the counter shows, for example, "7/12".
          get_edit_text.addTextChangedListener(new TextWatcher() {  
              private int editStart ;  
              private int editEnd ;  
              private CharSequence temp;  
              @Override  
              public void onTextChanged(CharSequence s, int start, int before, int count) {  
                  temp = s;// 实时记录输入的字数。 
              }

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
					
				}  

				@Override
				public void afterTextChanged(Editable s) {
					editStart = get_edit_text.getSelectionStart();  
	                editEnd = get_edit_text.getSelectionEnd() ;  
	  
	                if (temp.length() > 12) {  //限制输入文字大小
	                	ToastUtil.showSingle(EditMySeftActivity.this, getResources().getString(R.string.limit_name_length));
	                    s.delete(editStart - 1, editEnd);  
	                    int tempSelection = editStart;  
	                    get_edit_text.setText(s);  
	                    get_edit_text.setSelection(tempSelection);  
	                }else{
	                	text_num.setText(temp.length()+"/12");
	                }
				}  
              
          });
          //弹出窗口
          dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
          dialog.show();
      }


	// 拍照添加头像
	protected void camera_photo() {
		//照相-裁剪
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		
		// The "temp" preferences keep the name of the last capture file. The previous file is
		// deleted from the external storage root before a new timestamped name is stored. commit
		// writes synchronously, so the name is on disk before the camera starts and
		// onActivityResult can rebuild the path.
		SharedPreferences preferences = getSharedPreferences("temp",
				Context.MODE_PRIVATE);
		//删除上一张文件
		String preName = preferences.getString("tempName", "");

		ImageDecoder.deleteFile(Environment.getExternalStorageDirectory().getAbsolutePath(), preName);
		
		// 指定调用相机拍照后照片的存储路径
		String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("tempName", fileName);
		editor.commit();

		// With EXTRA_OUTPUT set, the camera writes to this file and the result intent may carry no
		// data Uri, which is why onActivityResult falls back to the stored tempName.
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
						fileName)));
		startActivityForResult(intent, CROP);
	}
	
	// 选择相册添加头像
	protected void select_photo() {
		// Its result arrives under the same CROP code as the camera, so a picked image goes
		// through the same crop step.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		startActivityForResult(intent, CROP);
	}
	
	/**
	 * A null uri starts nothing. Otherwise it asks the system crop activity for a 1:1 crop scaled
	 * to outputX by outputY (150 by 150 from onActivityResult). With return-data set, the bitmap
	 * can come back in the "data" extra.
	 */
	public void cropImage(Uri uri, int outputX, int outputY, int requestCode) {
		if (uri != null) {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			// aspectX aspectY 是裁剪框宽高的比例
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			// outputX outputY 是裁剪后图片的宽高
			intent.putExtra("outputX", outputX);
			intent.putExtra("outputY", outputY);
			intent.putExtra("outputFormat", "JPEG");// 图片格式
			intent.putExtra("noFaceDetection", true);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, requestCode);
		}
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_my_profile);
        bitmapTools = MyApplication.bitmapTools;
        sharedPreferencesHelper=new SharedPreferencesHelper(this);
		mTextView_activity_selectimg_back = (TextView) findViewById(R.id.activity_selectimg_back);
		TextView edit_next = (TextView) findViewById(R.id.edit_next);
		iv = (ImageView) findViewById(R.id.iv);
		// Shows a rounded default avatar (radius 120) straight away, before any user data or
		// server image is applied.
		iv.setBackgroundDrawable(new BitmapDrawable(AppUtil.getRoundCornerImage(BitmapFactory.decodeResource(getResources(),
				R.drawable.default_head_man), 120)));
		ImageView edit_camera_flag = (ImageView) findViewById(R.id.edit_camera_flag);
		iv_touxiang_man = (ImageView) findViewById(R.id.iv_touxiang_man);
		iv_touxiang_woman = (ImageView) findViewById(R.id.iv_touxiang_woman);
		//中间缩放照片背景
		iv_katongsex = (ImageView) findViewById(R.id.iv_katongsex);
		RelativeLayout _re_name = (RelativeLayout) findViewById(R.id.edit_name);
		RelativeLayout _re_age = (RelativeLayout) findViewById(R.id.edit_age);
		edit_name=(TextView)findViewById(R.id.text_edit_name);
		edit_age=(TextView)findViewById(R.id.text_edit_age);
		edit_heigh=(VerticalTextView)findViewById(R.id.edit_weight);
		edit_tz=(TextView)findViewById(R.id.edit_tz);
		scrollView=(ObservableScrollView)findViewById(R.id.scrollView);
		//测量宽高
		scrollView.measure(0, 0);
		hor_scrollview=(ObservableHorScrollView)findViewById(R.id.hor_scrollView);
		//测量宽高
		hor_scrollview.measure(0, 0);
		scrooll_parent=(ScrollView)findViewById(R.id.scrooll_parent);
		
		mTextView_activity_selectimg_back.setOnClickListener(this);
		edit_next.setOnClickListener(this);
		_re_name.setOnClickListener(this);
		_re_age.setOnClickListener(this);
		iv.setOnClickListener(this);
		iv_touxiang_man.setOnClickListener(this);
		iv_touxiang_woman.setOnClickListener(this);
		edit_camera_flag.setOnClickListener(this);
		
		// All that follows, including the scroll and touch listeners and the starting ruler
		// positions, is set up only when the base class supplies userInfo.
		infoBean=null;
		if(userInfo!=null){
			infoBean=userInfo;
			// Gender "2" selects the 女 branch; any other value, including null, is treated as 男.
			if(TextUtils.equals("2", infoBean.getGender())){
				sex="女";
				iv_touxiang_man.setImageResource(R.drawable.man_select);
				iv_touxiang_woman.setImageResource(R.drawable.woman_notselected);
				iv_katongsex.setImageResource(R.drawable.nv);
			}else{
				sex="男";
				iv_touxiang_man.setImageResource(R.drawable.man_notselect);
				iv_touxiang_woman.setImageResource(R.drawable.woman_selected);
				iv_katongsex.setImageResource(R.drawable.nan);
			}
			//评估默认默认值
			setDefaultData();
			if(!TextUtils.isEmpty(infoBean.getUserhead())){
				setBg(iv,infoBean.getUserhead());
			}else{
				if(TextUtils.equals("2", infoBean.getGender())){
					iv.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.default_head_woman));
				}else{
					iv.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.default_head_man));
				}
			}
			// An age of "0" or empty counts as unset: preferences get "25", and the label keeps
			// the "25" written by setDefaultData.
			if(!TextUtils.equals("0", infoBean.getAge())&&!TextUtils.isEmpty(infoBean.getAge())){
				sharedPreferencesHelper.putString("userAge", infoBean.getAge());
				edit_age.setText(infoBean.getAge());
			}else{
				sharedPreferencesHelper.putString("userAge", "25");
			}
			//处理滑动举例
            scrollView.setOnScrollChangeListener(new ScrollListener() {
				
				@Override
				public void OnScrollChange(int l, int t, int oldl, int oldt) {
					height=t;
				    edit_heigh.setText(t+"cm");
				}
			});
			
            // Each touch on the outer page lets scrollView's grandparent intercept again. It
            // returns false, so normal touch handling goes on.
            scrooll_parent.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					//让父类不拦截点击事件
					scrollView.getParent().getParent().requestDisallowInterceptTouchEvent(false); // 所有的父节点在这个view的托操作中都不要求拦截操作
					return false;
				}
			});
			
			// On ACTION_DOWN (which falls through to the ACTION_UP break) and on ACTION_MOVE, it
			// asks the outer ScrollView not to intercept, so a vertical drag moves the height
			// ruler instead of the page. It returns false so the ruler still gets the event.
			scrollView.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
			        case MotionEvent.ACTION_DOWN:
			        	//按下时滑动禁止
			        	scrooll_parent.requestDisallowInterceptTouchEvent(true);//通知父View，自己处理滑动冲突问题。  
			        case MotionEvent.ACTION_UP:
			        	break;
					case MotionEvent.ACTION_MOVE:
						scrooll_parent.requestDisallowInterceptTouchEvent(true);//通知父View，自己处理滑动冲突问题。  
					}
					return false;
				}
			});
			//滑动改变值，
            hor_scrollview.setOnHorScrollChangeListener(new HorizontalScrollListener() {
				
				@Override
				public void OnHorScrollChange(int l, int t, int oldl, int oldt) {
					weight=l;
					edit_tz.setText(l+"kg");
				}
			});
            
            // A stored height that is not empty and not "0" is parsed with Integer.valueOf, which
            // throws on non-numeric text. Positioning is posted because scrolling to valueToOffset
            // needs the view laid out. Unset heights default to 162 for "2" and to 172 otherwise.
            if(!TextUtils.equals("0", infoBean.getHeight())&&!TextUtils.isEmpty(infoBean.getHeight())){
            	sharedPreferencesHelper.putInt("userHeight", Integer.valueOf(infoBean.getHeight()));
            	edit_heigh.setText(infoBean.getHeight()+"cm");
            	scrollView.post(new Runnable() {
            		
            		@Override
            		public void run() {
            			scrollView.smoothScrollTo(0, scrollView.valueToOffset(Integer.parseInt(infoBean.getHeight())));
            		}
            	});
            }else{
            	if("2".equals(infoBean.getGender())){
            		sharedPreferencesHelper.putInt("userHeight", 162);
            		scrollView.post(new Runnable() {
            			
            			@Override
            			public void run() {
            				scrollView.smoothScrollTo(0, scrollView.valueToOffset(162));
            			}
            		});
            	}else{
            		sharedPreferencesHelper.putInt("userHeight", 172);
            		scrollView.post(new Runnable() {
            			
            			@Override
            			public void run() {
            				scrollView.smoothScrollTo(0, scrollView.valueToOffset(172));
            			}
            		});
            	}
            }
            
            // Same rule as height: a stored weight is parsed and scrolled to, and an unset one
            // defaults to 50 for "2" or 70 otherwise, in both preferences and ruler position.
            if(!TextUtils.equals("0", infoBean.getWeight())&&!TextUtils.isEmpty(infoBean.getWeight())){
            	sharedPreferencesHelper.putInt("userWeight", Integer.valueOf(infoBean.getWeight()));
            	edit_tz.setText(infoBean.getWeight()+"kg");
            	hor_scrollview.post(new Runnable() {
            		
            		@Override
            		public void run() {
            			hor_scrollview.smoothScrollTo(hor_scrollview.valueToOffset(Integer.parseInt(infoBean.getWeight())), 0);
            		}
            	});
            }else{
            	if("2".equals(infoBean.getGender())){
            		sharedPreferencesHelper.putInt("userWeight", 50);
            		hor_scrollview.post(new Runnable() {
            			
            			@Override
            			public void run() {
            				hor_scrollview.smoothScrollTo(hor_scrollview.valueToOffset(50), 0);
            			}
            		});
            	}else{
            		sharedPreferencesHelper.putInt("userWeight", 70);
            		hor_scrollview.post(new Runnable() {
            			
            			@Override
            			public void run() {
            				hor_scrollview.smoothScrollTo(hor_scrollview.valueToOffset(70), 0);
            			}
            		});
            	}
                
            }
		}
    }

    /**
     * Loads Constants.IP_ADDRESS plus headPath through Volley's ImageLoader. onResponse can run
     * first with a null bitmap while the fetch is pending, and that case is skipped. Errors put
     * the gendered default onto iv, whatever view was passed.
     */
    private void setBg(final ImageView view,String headPath) {
        bitmapTools.loadImage(view, Constants.IP_ADDRESS+headPath, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean imediate) {
               Bitmap bitmap = response.getBitmap();
               if (null != bitmap) {
            	   view.setBackgroundDrawable(new BitmapDrawable(AppUtil.getRoundCornerImage(bitmap, 120)));
               }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            	if(TextUtils.equals("2", infoBean.getGender())){
					iv.setBackgroundDrawable(new BitmapDrawable(AppUtil.getRoundCornerImage(BitmapFactory.decodeResource(getResources(),
							R.drawable.default_head_woman), 120)));
				}else{
					iv.setBackgroundDrawable(new BitmapDrawable(AppUtil.getRoundCornerImage(BitmapFactory.decodeResource(getResources(),
							R.drawable.default_head_man), 120)));
				}
            }
        }, null);
    }
    
    /**
     * 设置默认数据
     */
    private void setDefaultData() {
        // Compares sex with the R.string.man resource; any mismatch gets the female defaults. It
        // updates labels and preferences only. The caller must scroll the rulers, as the gender
        // clicks do.
        if(getResources().getString(R.string.man).equals(sex)){
        	edit_heigh.setText("172cm");
            edit_tz.setText("70kg");
            sharedPreferencesHelper.putInt("userWeight", 70);
            sharedPreferencesHelper.putInt("userHeight", 172);
        }else{
        	edit_heigh.setText("162cm");
            edit_tz.setText("50kg");
            sharedPreferencesHelper.putInt("userWeight", 50);
            sharedPreferencesHelper.putInt("userHeight", 162);
        }
        edit_age.setText("25");
    }
    

	/**
	 * Back: if any label is empty, or is "0", "0cm", "0kg", "cm" or "kg", the DAO saveAll runs and
	 * LoginActivity starts. A DbException is printed and the navigation still happens. The screen
	 * finishes in every case.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_selectimg_back:
			//点击返回进入登录界面
			if(TextUtils.isEmpty(edit_name.getText().toString())
					||TextUtils.isEmpty(edit_age.getText().toString())
					||TextUtils.isEmpty(edit_heigh.getText().toString())
					||TextUtils.isEmpty(edit_tz.getText().toString())
					||TextUtils.equals(edit_name.getText().toString(),"0")
					||TextUtils.equals(edit_age.getText().toString(),"0")
					||TextUtils.equals(edit_heigh.getText().toString(),"0cm")
					||TextUtils.equals(edit_tz.getText().toString(),"0kg")
					||TextUtils.equals(edit_heigh.getText().toString(),"cm")
					||TextUtils.equals(edit_tz.getText().toString(),"kg")){
				try {
					UserInfoDao.getInstance(this).saveAll();
				} catch (DbException e) {
					e.printStackTrace();
				}
				startActivity(new Intent(this,LoginActivity.class));
			}
			finish();
			break;
		case R.id.edit_next:
			//修改个人信息
			mUserServices.modify_user_info_EditMySeftActivity(handler, edit_name.getText().toString(), sex, edit_age.getText().toString(), height+"", weight+"", "");
			break;
		case R.id.edit_camera_flag:
		case R.id.iv:
			//修改头像
			edit_camera_Dialog();
			break;
		case R.id.iv_touxiang_man:
			// Only in the login flow ("islogin" true) does choosing a gender reset height and
			// weight to that gender's defaults and scroll both rulers. sex is set before
			// setDefaultData so the defaults match.
			if(getIntent().getBooleanExtra("islogin", false)){
				//加设置默认的身高体重
				scrollView.smoothScrollTo(0, scrollView.valueToOffset(172));
				hor_scrollview.smoothScrollTo(hor_scrollview.valueToOffset(70), 0);
				sex="男";
				setDefaultData();
			}
			//选择男
			iv_touxiang_man.setImageResource(R.drawable.man_notselect);
			iv_touxiang_woman.setImageResource(R.drawable.woman_selected);
			iv_katongsex.setImageResource(R.drawable.nan);
			//判断头像
			if(TextUtils.isEmpty(infoBean.getUserhead())){
				iv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.default_head_man));
			}
			sex="男";
			break;
		case R.id.iv_touxiang_woman:
			if(getIntent().getBooleanExtra("islogin", false)){
				scrollView.smoothScrollTo(0, scrollView.valueToOffset(162));
	            hor_scrollview.smoothScrollTo(hor_scrollview.valueToOffset(50), 0);
	            sex="女";
	            setDefaultData();
			}
			//选择女
			iv_touxiang_man.setImageResource(R.drawable.man_select);
			iv_touxiang_woman.setImageResource(R.drawable.woman_notselected);
			iv_katongsex.setImageResource(R.drawable.nv);
			if(TextUtils.isEmpty(infoBean.getUserhead())){
				iv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.default_head_woman));
			}
			sex="女";
			break;
		case R.id.edit_name:
			//编辑姓名
			edit_name_Dialog();
			break;
		case R.id.edit_age:
			//编辑年龄
			title="age";
			 // The wheel covers 10 to 100 with a minimum of 10. The current value comes from the
			 // age label through Integer.valueOf, so the label must hold a number.
			 new PopupWindows(EditMySeftActivity.this, findViewById(R.id.height), new NumericWheelAdapter(10, 100), 10, Integer.valueOf(edit_age.getText().toString()));
			break;
		default:
			break;
		}
	}


	//把头像的file路径上传；
	private void upImage(String filepath){
    	// Wraps the single local path in a list and hands it to the head-update service with the
    	// user id and the shared handler.
    	List<String> headimage=new ArrayList<String>();
    	headimage.add(filepath);
    	mUserServices.user_update_head(handler, infoBean.getUserid(),headimage);
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled, so a cancelled capture, pick or crop does nothing. super is
		// still called for every result.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case (CROP): {
					Uri uri = null;
					// A gallery pick returns a content Uri. A camera capture with EXTRA_OUTPUT
					// usually does not, so the path is rebuilt from the stored tempName.
					if (data != null && data.getData() != null) {
						uri = data.getData();
					} else {
						SharedPreferences preferences = getSharedPreferences("temp", Context.MODE_PRIVATE);
						String tempName = preferences.getString("tempName", "");
						uri = Uri.fromFile(new File(
								Environment.getExternalStorageDirectory(), tempName));
					}
					cropImage(uri, 150, 150, CROP_PICTURE);

				}
				break;
			case CROP_PICTURE: {

					// 获取图片
					Bitmap photo = null;
					// First tries decoding the file at the returned Uri's path. If there is no Uri
					// or decoding fails, it falls back to the bitmap in the "data" extra.
					Uri photoUri = data.getData();
					if (photoUri != null) {
						photo = BitmapFactory.decodeFile(photoUri.getPath());
					}
					if (photo == null) {
						Bundle extra = data.getExtras();
						if (extra != null) {
							photo = (Bitmap) extra.get("data");
							ByteArrayOutputStream stream = new ByteArrayOutputStream();
							photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
						}
					}
					// filePath is built from FileUtils.SDPATH and the same random 10-character
					// name given to saveBitmap, and that path is what gets uploaded.
					String name = FileUtils.getRandomString(10);
					String filePath=FileUtils.SDPATH+name+".JPEG";
					FileUtils.saveBitmap(photo, name+"");
					// The cropped image is shown rounded (radius 120) straight away, without
					// waiting for the upload.
					iv.setBackgroundDrawable(new BitmapDrawable(AppUtil.getRoundCornerImage(photo,120)));
					upImage(filePath);
					break;
				}
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the return from camera, gallery or crop, so the name
		// label shows infoBean's nickname again afterwards.
		if (infoBean != null) {
			edit_name.setText(infoBean.getNickname());
		}
	}
	
	//选择滚轮的样式
	private class PopupWindows{
		/**
		 * Opens a full-screen focusable popup with one wheel. The item index is offset by 10 on
		 * both open and confirm. Example: age 25 gives setCurrentItem(15), and confirming that
		 * item writes min_h plus 15, so 25 again. The anchor v is used only to place the window at
		 * 0,0.
		 */
		public PopupWindows(Context context, View v, 
				NumericWheelAdapter numericWheelAdapter, final int min_h, Integer p) {
			final View view = View.inflate(context, R.layout.wheel_selet_main, null);
			final WheelView mWheel = (WheelView) view.findViewById(R.id.wheel_height);
			mWheel.setAdapter(numericWheelAdapter);
			mWheel.setCurrentItem(p-10);
			TextView mTextView_CANCAL = (TextView) view.findViewById(R.id.button_h_cancal);
			TextView mTextView_REqie = (TextView) view.findViewById(R.id.button_h_ok);
			final PopupWindow selectPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
			selectPopupWindow.setAnimationStyle(R.style.AnimBottom);
			selectPopupWindow.setFocusable(true);
			mTextView_CANCAL.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectPopupWindow.dismiss();
				}
			});
			mTextView_REqie.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectPopupWindow.dismiss();
					int index = mWheel.getCurrentItem();
					if(TextUtils.equals(title, "age")){
						edit_age.setText((min_h+index)+"");
					}else{
						edit_heigh.setText((min_h+index)+"cm");
					}
				}
			});
			selectPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
		}
	}

	/**
	 * A static full-screen popup that shows itself at the center as soon as it is built, then
	 * binds the wheel adapter and label. The activity reference is used only for resources, and
	 * the change listener has an empty body.
	 */
	public static class PopupWindows_image extends PopupWindow
	{

		final EditMySeftActivity activity;

		public PopupWindows_image(final EditMySeftActivity activity, Context context, View view,
				NumericWheelAdapter numericwheeladapter)
		{
			super();
			this.activity = activity;
			View view1 = View.inflate(context, R.layout.choice_image, null);
			setWidth(LayoutParams.MATCH_PARENT);
			setHeight(LayoutParams.MATCH_PARENT);
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view1);
			showAtLocation(view, Gravity.CENTER, 0, 0);
			update();
			WheelViewimage wheelviewimage = (WheelViewimage)view1.findViewById(R.id.hour);
			wheelviewimage.setAdapter(numericwheeladapter);
			wheelviewimage.setLabel(activity.getResources().getString(R.string.string_editmyself_s6));
			WheelChangeListener wheelviewlistener = new WheelChangeListener() {

				@Override
				public void onChanged(View view, int i, int j) {
				
				}
			
			};
			wheelviewimage.addChangingListener(wheelviewlistener);
		}
	}

	/**
	 * The three UploadCallback methods below have empty bodies, so these upload events change
	 * nothing on this screen.
	 */
	@Override
	public void initUpload(int size) {
		
	}

	@Override
	public void onUploadProcess(int uploadSize) {
		
	}

	@Override
	public void onUploadDone(int responseCode, String message) {
		
	}
	
}
