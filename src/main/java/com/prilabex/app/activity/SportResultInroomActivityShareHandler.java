/*
 * Runs the two share steps of the result screen. Message 10001 saves the screen image and uploads
 * it together with the run's figures. Message 100010 reads the server reply stored in
 * activity.response and, when its code is "00", opens sharing with a text summary and the returned
 * link. Both steps hide the progress dialog.
 */
package com.prilabex.app.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSONObject;
import com.linj.album.view.DataLoadingProgressDialog;
import com.prilabex.app.R;
import com.prilabex.app.model.SharePublicResultNetBean;
import com.prilabex.app.utils.FileUtils;
import com.prilabex.app.utils.ShareUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

class SportResultInroomActivityShareHandler extends Handler {
	final SportResultInroomActivity activity;

	SportResultInroomActivityShareHandler(SportResultInroomActivity paramSportResultInroomActivity) {
		super();
		this.activity = paramSportResultInroomActivity;
	}

	@Override
	public void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		default:
			return;
		case 10001:

			activity.GetandSaveCurrentImage();

			DataLoadingProgressDialog.unShowProgressDialog();
			List<String> paths = new ArrayList<String>();
			paths.add(activity.filepath);

			// Rounds calories to two decimals by scaling to hundredths: 12.346 → 1234.6 → 1235 →
			// about 12.35. The result is stored back on the activity so the later share text uses
			// the same value.
			double kilocalorie1 = Math.round(activity.srb.getAllkilocalorie() * 100.0) * 0.01;
			activity.kilocalorie = kilocalorie1;
			// The average pace is passed divided by 60, and the image list holds the single path
			// activity.filepath.
			FileUtils.upImage(this.activity, activity.infoBean.getUserid() , activity.resultDistance,String.valueOf( activity.srb.getDuration()),""+String.valueOf(activity.kilocalorie),""+this.activity.pinjunPeisu/60.0,paths,"",this.activity);
			break;
		case 100010:
			// The reply must already be in activity.response before 100010 is sent, since nothing
			// here fetches it.
			String result1 = activity.response;
			System.out.println("tester====="+result1);
			SharePublicResultNetBean share = JSONObject.parseObject(result1, SharePublicResultNetBean.class);
			if (TextUtils.equals("00", share.getRespcode())) {	
				double kilocalorie = Math.round(this.activity.srb.getAllkilocalorie() * 100.0) * 0.01;
				this.activity.kilocalorie = kilocalorie;
				// Duration over 60 gives the minutes shown in the text, e.g. 150 → 2.5, formatted
				// as "2.50".
				float duration1 = this.activity.srb.getDuration() / 60.0f;
		        DecimalFormat decimalFormat1 = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
		        String pinjunPeisu1 = decimalFormat1.format(duration1);
				String Shareresult =  this.activity.getResources().getString(R.string.juli_content_text) + this.activity.resultDistance + "km\n" + this.activity.getResources().getString(R.string.peisu_content_text) + this.activity.peisuStr1 + "\n" + this.activity.getResources().getString(R.string.xiaohao_content_text) + this.activity.kilocalorie + this.activity.getResources().getString(R.string.skin_kal) + "\n" + this.activity.getResources().getString(R.string.yongshi_content_text) + pinjunPeisu1 + "min";
				String news = share.getObjson().getUrl();
				ShareSDK.initSDK(this.activity);
				ShareUtils.share(this.activity,false,null,false,
						activity.filepath, "",Shareresult.replace("\\n", "n"), activity.getResources().getString(R.string.crm_share_news_title), news);
			}
			DataLoadingProgressDialog.unShowProgressDialog();
			break;

		}
	}
}
