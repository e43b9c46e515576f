/*
 * Runs a three-question runner-level questionnaire and shows the level badge that results. Each
 * tap on an answer highlights it through chooseSingle and stores a three-character answer code.
 * The continue button joins the three codes and sends them with mSportService.commit_level, and
 * onCreate asks for any existing level with get_level. Replies come back through mHandler, which
 * lights up the saved answers, shows the badge for the level name, locks the form and saves the
 * name under "levelName". The skip link logs a statistics event and opens a dialog whose buttons
 * either close the page or only close the dialog.
 */
package com.prilabex.app.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.model.SportLevelBean;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.SharedPreferencesHelper;
import com.prilabex.app.utils.ToastUtil;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

/**
 * 跑手等级页面
 *
 */
public class SporterLevelActivity extends BaseActivity implements OnClickListener {
    /**
     * Filled from AppUtil.getUserInfo in initView, and only when it is still null.
     */
    private UserInfoBean infoBean;
    /**
     * Answer codes for the three questions: question one uses 001 to 003, question two 101 to 104
     * and question three 201 to 204. Each stays null until its question is tapped, and a later tap
     * on the same question overwrites it. Restoring answers from a reply changes only the
     * highlights, not these fields.
     */
    private String problem_one;
    private String problem_two;
    private String problem_three;
    @ViewInject(R.id.tv_back)
    private  TextView tv_back;
    @ViewInject(R.id.tv_jump)
    TextView tv_jump;
    @ViewInject(R.id.tv_problem_one_choose_one)
    TextView tv_problem_one_choose_one;
    @ViewInject(R.id.tv_problem_one_choose_two)
    TextView tv_problem_one_choose_two;;
    @ViewInject(R.id.tv_problem_one_choose_three)
    TextView tv_problem_one_choose_three;
    @ViewInject(R.id.tv_problem_two_choose_one)
    TextView tv_problem_two_choose_one;
    @ViewInject(R.id.tv_problem_two_choose_two)
    TextView tv_problem_two_choose_two;;
    @ViewInject(R.id.tv_problem_two_choose_three)
    TextView tv_problem_two_choose_three;
    @ViewInject(R.id.tv_problem_two_choose_four)
    TextView tv_problem_two_choose_four;;
    @ViewInject(R.id.tv_problem_three_choose_one)
    TextView tv_problem_three_choose_one;
    @ViewInject(R.id.tv_problem_three_choose_two)
    TextView tv_problem_three_choose_two;;
    @ViewInject(R.id.tv_problem_three_choose_three)
    TextView tv_problem_three_choose_three;
    @ViewInject(R.id.tv_problem_three_choose_four)
    TextView tv_problem_three_choose_four;;
    /**
     * Panel that holds the level badge. It is shown once a level code or name arrives and hidden
     * when a reply carries an empty code.
     */
    @ViewInject(R.id.rl_duanwei_iv)
    RelativeLayout rl_duanwei_iv;;
    @ViewInject(R.id.iv_duanwei)
    ImageView iv_duanwei;
    /**
     * Tapping it closes the activity, the same as the back text.
     */
    @ViewInject(R.id.iv_duanwei_anniu)
    private ImageView iv_duanwei_anniu;
    @ViewInject(R.id.bt_experience)
    Button bt_experience;
    public static final int SPORT_DATA = 0x03E9;
    /**
     * Created in initView; the handler writes "levelName" through it, so initView must run before
     * any reply reaches mHandler.
     */
    SharedPreferencesHelper sharedPreferencesHelper;

    /**
     * Single-select highlight for a three-option question: the first argument gets the blue
     * background and the other two get white. The order of the last two arguments does not matter.
     * Both answer taps and restored reply codes go through this method.
     */
    public void chooseSingle(TextView choose_one,TextView choose_two,TextView choose_third){
        choose_one.setBackgroundResource(R.drawable.bg_mark_blue_solid);
        choose_two.setBackgroundResource(R.drawable.bg_mark_white_solid);
        choose_third.setBackgroundResource(R.drawable.bg_mark_white_solid);
    }

    /**
     * Four-option variant, used for questions two and three; the first argument is blue and the
     * other three are white.
     */
    public void chooseSingle(TextView choose_one,TextView choose_two,TextView choose_third,TextView choose_four){
        choose_one.setBackgroundResource(R.drawable.bg_mark_blue_solid);
        choose_two.setBackgroundResource(R.drawable.bg_mark_white_solid);
        choose_third.setBackgroundResource(R.drawable.bg_mark_white_solid);
        choose_four.setBackgroundResource(R.drawable.bg_mark_white_solid);
    }


    /**
     * Routes clicks from the back text, the skip text, all eleven answer options, the badge button
     * and the continue button to this activity's onClick. Every view field must already be
     * injected, or these calls fail on null.
     */
    public void initView() {
        if (infoBean == null){
            infoBean = AppUtil.getUserInfo(SporterLevelActivity.this);
        }
        sharedPreferencesHelper = new SharedPreferencesHelper(SporterLevelActivity.this);
        tv_back.setOnClickListener(this);
        tv_jump.setOnClickListener(this);
        tv_problem_one_choose_one.setOnClickListener(this);
        tv_problem_one_choose_two.setOnClickListener(this);
        tv_problem_one_choose_three.setOnClickListener(this);
        tv_problem_two_choose_one.setOnClickListener(this);
        tv_problem_two_choose_two.setOnClickListener(this);
        tv_problem_two_choose_three.setOnClickListener(this);
        tv_problem_two_choose_four.setOnClickListener(this);
        tv_problem_three_choose_one.setOnClickListener(this);
        tv_problem_three_choose_two.setOnClickListener(this);
        tv_problem_three_choose_three.setOnClickListener(this);
        tv_problem_three_choose_four.setOnClickListener(this);
        iv_duanwei_anniu.setOnClickListener(this);
        bt_experience.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // The cases are chosen by view id. Tapping an option that is already selected sets the
        // same highlight and the same code again, so it has no further effect.
        switch (v.getId()) {
                 //返回键
                case R.id.tv_back:
                    finish();
                    break;
                //跳过
                case R.id.tv_jump:
                    // Sends a statistics event with this key and passes mHandler, then opens the
                    // skip dialog.
                    mUserServices.statistics(mHandler, "set_dw_tg");
                    jump_Dialog();
                    break;
                case R.id.tv_problem_one_choose_one:
                    chooseSingle(tv_problem_one_choose_one,tv_problem_one_choose_two,tv_problem_one_choose_three);
                    problem_one = "001";
                    break;
                case R.id.tv_problem_one_choose_two:
                    chooseSingle(tv_problem_one_choose_two,tv_problem_one_choose_one,tv_problem_one_choose_three);
                    problem_one = "002";
                    break;
                case R.id.tv_problem_one_choose_three:
                    chooseSingle(tv_problem_one_choose_three,tv_problem_one_choose_one,tv_problem_one_choose_two);
                    problem_one = "003";
                    break;
                case R.id.tv_problem_two_choose_one:
                    chooseSingle(tv_problem_two_choose_one,tv_problem_two_choose_two,tv_problem_two_choose_three,tv_problem_two_choose_four);
                    problem_two = "101";
                    break;
                case R.id.tv_problem_two_choose_two:
                    chooseSingle(tv_problem_two_choose_two,tv_problem_two_choose_one,tv_problem_two_choose_three,tv_problem_two_choose_four);
                    problem_two = "102";
                    break;
                case R.id.tv_problem_two_choose_three:
                    chooseSingle(tv_problem_two_choose_three,tv_problem_two_choose_one,tv_problem_two_choose_two,tv_problem_two_choose_four);
                    problem_two = "103";
                    break;
                case R.id.tv_problem_two_choose_four:
                    chooseSingle(tv_problem_two_choose_four,tv_problem_two_choose_one,tv_problem_two_choose_two,tv_problem_two_choose_three);
                    problem_two = "104";
                    break;
                case R.id.tv_problem_three_choose_one:
                    chooseSingle(tv_problem_three_choose_one,tv_problem_three_choose_two,tv_problem_three_choose_three,tv_problem_three_choose_four);
                    problem_three = "201";
                    break;
                case R.id.tv_problem_three_choose_two:
                    chooseSingle(tv_problem_three_choose_two,tv_problem_three_choose_one,tv_problem_three_choose_three,tv_problem_three_choose_four);
                    problem_three = "202";
                    break;
                case R.id.tv_problem_three_choose_three:
                    chooseSingle(tv_problem_three_choose_three,tv_problem_three_choose_one,tv_problem_three_choose_two,tv_problem_three_choose_four);
                    problem_three = "203";
                    break;
                case R.id.tv_problem_three_choose_four:
                    chooseSingle(tv_problem_three_choose_four,tv_problem_three_choose_one,tv_problem_three_choose_two,tv_problem_three_choose_three);
                    problem_three = "204";
                    break;
                //继续按钮
                case R.id.bt_experience:
                    // All three answers are required. Example: choosing the second, third and
                    // first options gives "002" + "103" + "201" = "002103201". That nine-character
                    // layout is the one the 10007 case splits at offsets 3 and 6.
                    if (!TextUtils.isEmpty(problem_one) && !TextUtils.isEmpty(problem_two) && !TextUtils.isEmpty(problem_three)){
                        String code = problem_one + problem_two + problem_three;
                        mSportService.commit_level(mHandler, code);
                    } else {
                        // If any answer is missing, only a toast is shown and nothing is sent.
                        ToastUtil.showSingle(this, getResources().getString(R.string.chooseproblem));
                    }
                    break;
                case R.id.iv_duanwei_anniu:
                    finish();
                    break;
            default:
                break;
        }
    }



    // 跳过对话框
    private void jump_Dialog() {
        // 自定义dialog
        final Dialog dialog = new Dialog(SporterLevelActivity.this);
        // A non-cancelable dialog ignores the back key and outside touches, so only its two
        // buttons can close it.
        dialog.setCancelable(false);
        // Window features must be requested before setContentView below, or the platform throws
        // when the feature is requested after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.requestWindowFeature(Window.FEATURE_OPTIONS_PANEL);
        // The layout is inflated with the application context and no parent, so the dialog's own
        // setContentView supplies the window it sits in.
        View v = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.select_dialog_bottom, null);
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) v.findViewById(R.id.tv_content);
        tv_title.setSingleLine(false);
        tv_content.setTextSize(12);
        tv_title.setGravity(Gravity.LEFT);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, not dp, so this spacing looks different on screens with
        // different densities.
        params.setMargins(20, 40, 20, 40);
        tv_title.setLayoutParams(params);

        tv_title.setText(getResources().getString(R.string.skip_tips) );
        tv_content.setText(getResources().getString(R.string.onsetting_gps));
        dialog.setContentView(v);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.dialoggrey);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // This assignment replaces all window flags with keep-screen-on alone. That is why
        // FLAG_DIM_BEHIND is added further down, after setAttributes, rather than before this
        // line.
        lp.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        lp.alpha = 1f;
        dialogWindow.setAttributes(lp);
        Button btn_share_wechat_hy = (Button) dialog
                .findViewById(R.id.btn_share_wechat_hy);
        Button btn_share_wechat_pyq = (Button) dialog
                .findViewById(R.id.btn_share_wechat_pyq);
        // The buttons keep the ids of a shared bottom-dialog layout: btn_share_wechat_hy is given
        // the "setting" label and btn_share_wechat_pyq the "escape" label.
        btn_share_wechat_hy.setText(getResources().getString(R.string.setting));
        btn_share_wechat_pyq.setText(getResources().getString(R.string.escape));
        // The escape-labelled button closes this activity and dismisses the dialog.
        btn_share_wechat_pyq.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    finish();
                    dialog.cancel();
                } catch (ActivityNotFoundException ex) {
                    // 如果没有该页面 便跳转到系统设置页面
                    intent.setAction(Settings.ACTION_SETTINGS);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
                dialog.cancel();

            }
        });
        // The setting-labelled button only dismisses the dialog, so the user stays on the
        // questionnaire.
        btn_share_wechat_hy.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();

            }
        });
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.show();

    }

    /**
     * Created with the no-argument constructor while the activity is being built, so it is bound
     * to the main thread's looper and its view updates run there. It receives the replies of every
     * service call in this class that is given mHandler, and it acts only on what values 10007 and
     * 10006.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 10007 carries a SportLevelBean. An empty code hides the badge panel and leaves
                // the questionnaire editable.
                case 10007:
                    SportLevelBean sportLevelBean = (SportLevelBean) msg.obj;
                    if (TextUtils.isEmpty(sportLevelBean.getCode())){
                        rl_duanwei_iv.setVisibility(View.GONE);
                    } else {
                        // A known code shows the badge panel, hides the skip link and makes the
                        // continue button unclickable, so further taps on it no longer reach
                        // commit_level.
                        rl_duanwei_iv.setVisibility(View.VISIBLE);
                        // Drawable alpha runs from 0 to 255, so 100 leaves the panel background
                        // about 39 percent opaque.
                        rl_duanwei_iv.getBackground().setAlpha(100);
                        tv_jump.setVisibility(View.GONE);
                        bt_experience.setClickable(false);
                        // The code must hold at least nine characters, or substring throws
                        // StringIndexOutOfBoundsException. Example: "003104202" splits into "003",
                        // "104" and "202", which highlights the third, fourth and second options.
                        // A part that matches none of the known codes leaves that question's
                        // highlight as it was.
                        String[] code = {sportLevelBean.getCode().substring(0,3),sportLevelBean.getCode().substring(3,6),sportLevelBean.getCode().substring(6,9)};
                        if (code[0].equals("001")){
                            chooseSingle(tv_problem_one_choose_one,tv_problem_one_choose_two,tv_problem_one_choose_three);
                        } else if (code[0].equals("002")){
                            chooseSingle(tv_problem_one_choose_two,tv_problem_one_choose_one,tv_problem_one_choose_three);
                        } else if (code[0].equals("003")){
                            chooseSingle(tv_problem_one_choose_three,tv_problem_one_choose_one,tv_problem_one_choose_two);
                        }
                        if (code[1].equals("101")){
                            chooseSingle(tv_problem_two_choose_one,tv_problem_two_choose_two,tv_problem_two_choose_three,tv_problem_two_choose_four);
                        } else if (code[1].equals("102")){
                            chooseSingle(tv_problem_two_choose_two,tv_problem_two_choose_one,tv_problem_two_choose_three,tv_problem_two_choose_four);
                        } else if (code[1].equals("103")){
                            chooseSingle(tv_problem_two_choose_three,tv_problem_two_choose_one,tv_problem_two_choose_two,tv_problem_two_choose_four);
                        } else if (code[1].equals("104")){
                            chooseSingle(tv_problem_two_choose_four,tv_problem_two_choose_one,tv_problem_two_choose_two,tv_problem_two_choose_three);
                        }
                        if (code[2].equals("201")){
                            chooseSingle(tv_problem_three_choose_one,tv_problem_three_choose_two,tv_problem_three_choose_three,tv_problem_three_choose_four);
                        } else if (code[2].equals("202")){
                            chooseSingle(tv_problem_three_choose_two,tv_problem_three_choose_one,tv_problem_three_choose_three,tv_problem_three_choose_four);
                        } else if (code[2].equals("203")){
                            chooseSingle(tv_problem_three_choose_three,tv_problem_three_choose_one,tv_problem_three_choose_two,tv_problem_three_choose_four);
                        } else if (code[2].equals("204")){
                            chooseSingle(tv_problem_three_choose_four,tv_problem_three_choose_one,tv_problem_three_choose_two,tv_problem_three_choose_three);
                        }
                         // Each of the five known level names maps to one of the icons
                         // icon_level01 to icon_level05. Any other name keeps the current image,
                         // but it is still saved under "levelName".
                         if (!TextUtils.isEmpty(sportLevelBean.getName())){
                             rl_duanwei_iv.setVisibility(View.VISIBLE);
                             if (sportLevelBean.getName().equals("初涉小白")) {
                                 iv_duanwei.setImageResource(R.drawable.icon_level01);
                             } else if (sportLevelBean.getName().equals("新起之秀")) {
                                 iv_duanwei.setImageResource(R.drawable.icon_level02);
                             } else if (sportLevelBean.getName().equals("明日之星")) {
                                 iv_duanwei.setImageResource(R.drawable.icon_level03);
                             } else if (sportLevelBean.getName().equals("一代宗师")) {
                                 iv_duanwei.setImageResource(R.drawable.icon_level04);
                             } else if (sportLevelBean.getName().equals("超凡大神")) {
                                 iv_duanwei.setImageResource(R.drawable.icon_level05);
                             }
                             sharedPreferencesHelper.putString("levelName", sportLevelBean.getName());
                         }

                    }

                    break;
                // 10006 carries only a level name, turned into a String by concatenation. A
                // non-empty name locks the form and picks the icon the same way as 10007 and saves
                // it under the same key, but it leaves the answer highlights untouched.
                case 10006:
                    String name = "" + msg.obj;
                    if (!TextUtils.isEmpty(name)){
                        rl_duanwei_iv.setVisibility(View.VISIBLE);
                        tv_jump.setVisibility(View.GONE);
                        bt_experience.setClickable(false);
                        rl_duanwei_iv.getBackground().setAlpha(100);
                        if (name.equals("初涉小白")) {
                            iv_duanwei.setImageResource(R.drawable.icon_level01);
                        } else if (name.equals("新起之秀")) {
                            iv_duanwei.setImageResource(R.drawable.icon_level02);
                        } else if (name.equals("明日之星")) {
                            iv_duanwei.setImageResource(R.drawable.icon_level03);
                        } else if (name.equals("一代宗师")) {
                            iv_duanwei.setImageResource(R.drawable.icon_level04);
                        } else if (name.equals("超凡大神")) {
                            iv_duanwei.setImageResource(R.drawable.icon_level05);
                        }
                        sharedPreferencesHelper.putString("levelName", name);
                    }
                    break;
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must exist before ViewInjector fills the @ViewInject
        // fields, and initView uses those fields and creates the preferences helper before any
        // handler reply can arrive.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sporter_level);
        ViewInjector.inject(this);
        initView();
        // Asks for the level already stored for this user, with the reply going to mHandler. Until
        // it arrives the questionnaire stays fully editable.
        mSportService.get_level(mHandler);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
