/*
 * Shows the results of a finished indoor workout from the SportResultBean passed in the intent
 * extra "result". onCreate runs four steps in order. analysisResult turns the pace, heart-rate,
 * step-rate and speed samples into chart entries and averages. initView calls setDate, which
 * builds and may speak a summary and splits the distances into per-kilometre times for the pace
 * list. initDate fills the stat tiles and the ruler view. initcircleView sorts heart rates into
 * six zones for a pie and a bar chart. The entry lists, averages and pace strings are fields that
 * later steps and setDate read; clicks swap panels and background images, start the camera popup,
 * or capture a screenshot for sharing.
 */
package com.prilabex.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.linj.album.view.DataLoadingProgressDialog;
import com.prilabex.app.R;
import com.prilabex.app.adapter.PaceListAdapter;
import com.prilabex.app.basebean.SportResultBean;
import com.prilabex.app.imageload.util.ImageDecoder;
import com.prilabex.app.imageload.util.UploadCallback;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.utils.DataFormatUtils;
import com.prilabex.app.utils.FileUtils;
import com.prilabex.app.utils.SharedPreferencesHelper;
import com.prilabex.app.utils.SportChartUtils;
import com.prilabex.app.view.ActionClickListener;
import com.prilabex.app.view.ActionPopup;
import com.prilabex.app.view.CameraPopupWindow;
import com.prilabex.app.view.RulesView;
import com.prilabex.app.view.ViewClickListener;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

/**
 * Turns off lint's API-level check for every member of this class.
 */
@SuppressLint("NewApi")
public class SportResultInroomActivity extends BaseActivity implements View.OnClickListener,UploadCallback {
	private static final int SHARE_INDEX = 10001;
	private static final int SHARE_BACK = 10002;
	private PieChart mChart;
	private BarChart mBarChart;
	@ViewInject(R.id.change_line_lin_scroll)
	ScrollView change_line_lin_scroll;
	@ViewInject(R.id.layout_heart_chart)
	private TextView layout_heart_chart;//无心率数据，隐藏之
	@ViewInject(R.id.bottom_text)
	private TextView bottom_text;
	@ViewInject(R.id.bottom_frame)
	private FrameLayout bottom_frame;
	@ViewInject(R.id.heart_chart_pie_1)
	private TextView heart_chart_pie_1;
	@ViewInject(R.id.heart_chart_pie_2)
	private TextView heart_chart_pie_2;
	@ViewInject(R.id.heart_chart_pie_3)
	private TextView heart_chart_pie_3;
	@ViewInject(R.id.heart_chart_pie_4)
	private TextView heart_chart_pie_4;
	@ViewInject(R.id.heart_chart_pie_5)
	private TextView heart_chart_pie_5;
	@ViewInject(R.id.heart_chart_pie_6)
	private TextView heart_chart_pie_6;
	/**
	 * Read in onCreate from the preference keys dataChangeOne to dataChangeFour.
	 */
	private String oneDate;
	private String twoDate;
	private String threeDate;
	private String fourDate;
	/**
	 * Each list holds one Entry per sample, using the sample's position as its index.
	 * analysisResult fills them, setChartData reads them, and onDestroy clears them.
	 */
	private ArrayList<Entry> speedYValues=new ArrayList<Entry>();
	private ArrayList<Entry> peisuYValues=new ArrayList<Entry>();
	private ArrayList<Entry> stepBpmYValues=new ArrayList<Entry>();
	private ArrayList<Entry> heartRateYValues=new ArrayList<Entry>();
	/**
	 * One label per pace sample, with extra labels appended for runs longer than 300 samples.
	 */
	private ArrayList<String> xVals=new ArrayList<String>();
	@ViewInject(R.id.inroom_result_top)
	private RelativeLayout inroom_result_top;//上下的title 收起
	@ViewInject(R.id.inroom_result_button)
	private LinearLayout inroom_result_button;
	@ViewInject(R.id.sudu_max)
	private TextView sudu_max;
	@ViewInject(R.id.sudu_min)
	private TextView sudu_min;
	@ViewInject(R.id.sudu_center)
	private TextView sudu_center;
	@ViewInject(R.id.bupin_max)
	private TextView bupin_max;
	@ViewInject(R.id.bupin_min)
	private TextView bupin_min;
	@ViewInject(R.id.bupin_center)
	private TextView bupin_center;
	@ViewInject(R.id.heart_max)
	private TextView heart_max;
	@ViewInject(R.id.peisu_max)
	private TextView peisu_max;
	@ViewInject(R.id.peisu_min)
	private TextView peisu_min;
	@ViewInject(R.id.peisu_center)
	private TextView peisu_center;
	@ViewInject(R.id.heart_min)
	private TextView heart_min;
	@ViewInject(R.id.heart_center)
	private TextView heart_center;
	@ViewInject(R.id.mTextView_heartRate)
	private TextView mTextView_heartRate;
	@ViewInject(R.id.history_max_juli_text)
	private TextView history_max_juli_text;
	@ViewInject(R.id.history_all_juli_text)
	private TextView history_all_juli_text;
	@ViewInject(R.id.history_detail_listview)
	private ListView history_detail_listview;
	private PaceListAdapter adapter;
	@ViewInject(R.id.out_result_title)
	TextView out_result_title;
	@ViewInject(R.id.list_lay)
	RelativeLayout list_lay;
	@ViewInject(R.id.button_change)
	TextView button_change;
	@ViewInject(R.id.change_line_lin)
	LinearLayout change_line_lin;
	@ViewInject(R.id.change_logo_img)
	ImageView change_logo_img;
	@ViewInject(R.id.line_chart_step_bpm)
	private LineChart line_chart_step_bpm;
	@ViewInject(R.id.line_chart_heart_rate)
	private LineChart line_chart_heart_rate;
	@ViewInject(R.id.line_chart_peisu_rate)
	private LineChart line_chart_peisu_rate;
	@ViewInject(R.id.line_chart_speed_rate)
	private LineChart line_chart_speed_rate;
	private SharedPreferencesHelper sharedPreferencesHelper;
	@ViewInject(R.id.rulesView)
	private RulesView rulesView;
	@ViewInject(R.id.mViewGroup_content_lay)
	private RelativeLayout mViewGroup_content_lay;
	@ViewInject(R.id.rulesView)
	private RulesView mRulesView;
	/**
	 * Set in setDate from the per-kilometre split with the fewest seconds; peisuStr_min comes from
	 * the split with the most.
	 */
	private CharSequence peisuStr_max;
	@ViewInject(R.id.mViewGroup_content)
	RelativeLayout mViewGroup_content;
	private String sport_date="";
	/**
	 * Keeps "0.00" until setDate or initDate replaces it. setDate divides the duration by it to
	 * get the average pace.
	 */
	String resultDistance="0.00";
	@ViewInject(R.id.result_inroom_back)
	private TextView result_inroom_back;
	@ViewInject(R.id.result_inroom_shell)
	private ImageView result_inroom_shell;
	@ViewInject(R.id.result_img)
	private ImageView result_img;
	@ViewInject(R.id.text_one_time)
	private TextView text_one_time;
	@ViewInject(R.id.text_two_time)
	private TextView text_two_time;
	@ViewInject(R.id.text_three_time)
	private TextView text_three_time;
	@ViewInject(R.id.text_four_time)
	private TextView text_four_time;
	@ViewInject(R.id.text_five_time)
	private TextView text_five_time;
	@ViewInject(R.id.text_six_time)
	private TextView text_six_time;
	private String peisuStr;
	private String peisuStr_min;
	@ViewInject(R.id.image1)
	private ImageView image1;
	@ViewInject(R.id.image2)
	private ImageView image2;
	@ViewInject(R.id.image3)
	private ImageView image3;
	@ViewInject(R.id.image4)
	private ImageView image4;
	@ViewInject(R.id.text01)
	private TextView text01;
	@ViewInject(R.id.text02)
	private TextView text02;
	@ViewInject(R.id.text03)
	private TextView text03;
	@ViewInject(R.id.text04)
	private TextView text04;
	@ViewInject(R.id.result_img_change1)
	private ImageView result_img_change1;
	@ViewInject(R.id.result_img_change2)
	private ImageView result_img_change2;
	//上传头像拍照4个 图片 拍照完毕之后加载
	@ViewInject(R.id.open_camre)
	private ImageView open_camre;
	@ViewInject(R.id.heart_chart_pie)//饼图
	ViewGroup circle_layout;
	private ActionPopup popwindows;
	String filepath;
	/**
	 * width and height are the sampling bounds used when a camera photo is decoded in
	 * onActivityResult.
	 */
	private int width;//屏幕宽度
	private int height;//屏幕高
	private Drawable drawable;//图像
	/**
	 * Set in onCreate to nine twelfths of the screen width, for example 810 on a 1080-pixel
	 * screen.
	 */
	private int re_width;//listview宽度
	/**
	 * setDate fills this with one count per kilometre and replaces the last count with the
	 * projected seconds for a full kilometre. The adapter is given this same list object.
	 */
	private List<Integer> list=new ArrayList<Integer>();//跑步本次的配速数据
	List<Double> danceList=new ArrayList<Double>();//公里数
	/**
	 * Becomes true as soon as initcircleView meets one nonzero heart-rate sample. It decides
	 * whether the zone charts or the no-data text is shown.
	 */
	private boolean isNullHeart;
	SportResultBean srb;
	UserInfoBean infoBean;
	double pinjunPeisu;//平均配速
	Double kilocalorie;//卡路里
	/**
	 * The four averages stay at zero when their sample list is empty or null.
	 */
	private Double value1=0D;//平均配速
	private Integer value2=0;//平均心率
	private Integer value3=0;//平均步频
	private Double  value4=0D;//平均速度
	String peisuStr1;
	protected String response;
	
	/**
	 * Drawing caches are turned on, and the logo icon is hidden before the content layout's cache
	 * is read, so the saved bitmap has no logo. The bitmap is written to
	 * prilabex/ScreenImage/Screen.png under the SD card path, which is also kept in filepath. The
	 * icon is then shown again and both caches are turned off.
	 */
	final void GetandSaveCurrentImage(){
		mRulesView.setDrawingCacheEnabled(true);
		mViewGroup_content_lay.setDrawingCacheEnabled(true);
		change_logo_img.setVisibility(View.INVISIBLE);
        Bitmap b1 = mViewGroup_content_lay.getDrawingCache(true);//获取二屏幕位图Bitmap    
        String sdPath = FileUtils.getSDCardPath() + "/prilabex/ScreenImage";
    filepath = sdPath+"/Screen.png";
    	FileUtils.saveScreen(b1,sdPath,filepath);
    	change_logo_img.setVisibility(View.VISIBLE);
    	mRulesView.setDrawingCacheEnabled(false);//使用完毕销毁缓存
    	mViewGroup_content_lay.setDrawingCacheEnabled(false);//使用完毕销毁缓存
    }
	/**
	 * Does nothing when srb is null. Otherwise each of the four sample series is handled the same
	 * way: it is parsed, each value becomes an Entry at its index, and the values are summed for
	 * an average.
	 */
	private void analysisResult(){//分析解析的结果
		if(srb!=null){
			//统计配速的算法
			List<Double> dancelist=  DataFormatUtils.getInstance().analysis(srb.getPace());
			if(dancelist!=null&&dancelist.size()>0){
				//xVals	有多少行
				//yVals 有多少个元素,对应多少个列
				Double temp=0D;
				for(int i=0;i<dancelist.size();i++){
					// The float value comes first and the sample index second. The same index i is
					// also written as the x label.
					Entry tem=new Entry(dancelist.get(i).floatValue(),i);
					peisuYValues.add(tem);
					xVals.add(""+i);
					//算平均
					temp+=dancelist.get(i);
				}
				// The sum is divided by the count, for example 300, 330 and 360 average to 330.0.
				value1=temp/dancelist.size();//平均配速
				int srbSize = srb.getPace().size(); 
				// Runs only for more than 300 raw pace samples. The count is divided by 60; for
				// 700 samples that gives 11, and x = 15 minus the current label count. A zero or
				// negative x adds no labels in the loop, and one closing label of size plus x is
				// always appended.
				if(srbSize>300){
					srbSize/=60;
					int x;
					if (srbSize%5==0) {
						x = 0;
					}else {
						x =(srbSize/5+1)*5-xVals.size();
					}
					int size = xVals.size();
					for (int i = 0; i < x; i++) {
						xVals.add(""+(size+i+1));
					}
					xVals.add(""+(size+x));
				}
			}
			//在根据同样的方式算心率
			List<Integer> jm=DataFormatUtils.getInstance().analysisInteger(srb.getHeartRate());
			if(jm!=null&&jm.size()>0){
				int value=0;
				for(int i=0;i<jm.size();i++){
					Entry tem=new Entry(jm.get(i),i);
					heartRateYValues.add(tem);
					value+=jm.get(i);
				}
				// Integer division truncates the average, so 120 and 121 give 120.
				value2=value/jm.size();//平均心率
			}
			List<Integer> tempStep=DataFormatUtils.getInstance().analysisInteger(srb.getStepRate());
			if(tempStep!=null&&tempStep.size()>0){
				int value=0;
				for(int i=0;i<tempStep.size();i++){
					Entry tem=new Entry(tempStep.get(i),i);
					stepBpmYValues.add(tem);
					value+=tempStep.get(i);
				}
				// Same truncating integer average as the heart rate, for the step rate.
				value3=value/tempStep.size();//平均步频
			}
			//速度公里/小时
			List<Double> speedList=DataFormatUtils.getInstance().analysis(srb.getSpeedHour());
			if(speedList!=null&&speedList.size()>0){
				double value=0;
				for(int i=0;i<speedList.size();i++){
					Entry tem=new Entry(speedList.get(i).floatValue(),i);
					speedYValues.add(tem);
					value+=speedList.get(i);
				}
				// The speed average is computed in double, so it is not truncated.
				value4=value/speedList.size();//平均速度
			}
		}
	}
	//设置饼图的圆圈圈==========饼图===========
	private void initcircleView(){//统计心率的时候的饼图
		//统计饼图
		//统计心率的数据
		List<Integer> jm=srb.getHeartRate();
		Integer[] heartRates = new Integer[jm.size()];
		for (int i = 0; i < jm.size(); i++) {
			heartRates[i]=jm.get(i);
		}
		if(userInfo!=null){
			infoBean=userInfo;
		}
		final int totalNum=heartRates.length;
		// For an age of 30 this gives 190, which makes the zone edges 95, 114, 133, 152 and 171.
		final int maxRate = 220 - Integer.valueOf(infoBean.getAge()).intValue();//最大心率
		double level1 = 0;
		double level2 = 0;
		double level3 = 0;
		double level4 = 0;
		double level5 = 0;
		double level6 = 0;
		
		for (int i = 0; i < totalNum; i++) {
			int now=heartRates[i];
			if (now!=0) {
				isNullHeart=true;
			}
			// For an age of 30, a 140 reading is at least 133 and below 152, so it counts toward
			// level4. Readings of 171 and above fall to level6.
			if (now < maxRate * 0.5) {
				level1++;
			} else if (now >= maxRate * 0.5
					&& now < maxRate * 0.6) {
				level2++;
			} else if (now >= maxRate * 0.6
					&& now < maxRate * 0.7) {
				level3++;
			} else if (now >= maxRate * 0.7
					&& now < maxRate * 0.8) {
				level4++;
			} else if (now >= maxRate * 0.8
					&& now < maxRate * 0.9) {
				level5++;
			} else {
				level6++;
			}
		}
		
		// Each level becomes a percent of all samples, for example 3 of 10 gives 30.0. With an
		// empty list every share is NaN, but isNullHeart stays false, so the branch below sets
		// them to zero.
		float y1=(float) (level1/totalNum)*100;
		float y2=(float) (level2/totalNum)*100;
		float y3=(float) (level3/totalNum)*100;
		float y4=(float) (level4/totalNum)*100;
		float y5=(float) (level5/totalNum)*100;
		float y6=(float) (level6/totalNum)*100;
		float mult = 100f;
		final float[] y = new float[]{y1,y2,y3,y4,y5,y6};
		
		// The zone counts are cast to long for the bar chart. yBar gets a seventh slot that is
		// fixed at 0.
		long lone = (long) level1;
		long ltwo = (long) level2;
		long lthree = (long) level3;
		long lfour= (long) level4;
		long lfive= (long) level5;
		long lsix= (long) level6;
		//统计柱图
		final long[] yBar = new long[]{lone,ltwo,lthree,lfour,lfive,lsix,0};
		// When every sample is zero and the maximum rate is positive, all samples fall in level1.
		// Zeroing yBar[0] and every percentage then leaves both charts empty, and the no-data text
		// is shown in place of the bottom frame.
		if (!isNullHeart) {
			yBar[0] =0;
			for (int i = 0; i < y.length; i++) {
				y[i]=(float) 0.0;
			}
			layout_heart_chart.setVisibility(View.VISIBLE);
			bottom_frame.setVisibility(View.GONE);
			bottom_text.setVisibility(View.GONE);
		}else {
			layout_heart_chart.setVisibility(View.GONE);
			bottom_frame.setVisibility(View.VISIBLE);
			bottom_text.setVisibility(View.VISIBLE);
		}
		//设置柱图
		mBarChart = (BarChart) findViewById(R.id.line_chart);
		// mBarChart and mChart are assigned only here, and onDestroy clears both.
		BarData barData = SportChartUtils.createBarData(y.length,mult,yBar);
		SportChartUtils.setupBarChart(mBarChart, barData);
		//===设置饼图===
		mChart = (PieChart) findViewById(R.id.circle_chart);
		PieData chartdata = SportChartUtils.createPieData(y.length, mult, y,SportResultInroomActivity.this);
		SportChartUtils.setupPieChart(mChart, chartdata);
		// Each label shows its zone's percentage with a trailing percent sign.
		heart_chart_pie_1.setText(DataFormatUtils.formatFloatToString(y[0])+"%");
		heart_chart_pie_2.setText(DataFormatUtils.formatFloatToString(y[1])+"%");
		heart_chart_pie_3.setText(DataFormatUtils.formatFloatToString(y[2])+"%");
		heart_chart_pie_4.setText(DataFormatUtils.formatFloatToString(y[3])+"%");
		heart_chart_pie_5.setText(DataFormatUtils.formatFloatToString(y[4])+"%");
		heart_chart_pie_6.setText(DataFormatUtils.formatFloatToString(y[5])+"%");
	}
	/**
	 * Fills the four line charts and their max, min and average labels. It must run after
	 * analysisResult, which fills the entry lists and averages, and after setDate, which sets the
	 * pace strings. Otherwise the charts are empty and the pace labels stay null.
	 */
	final void setChartData(){//设置图表的参数的模型==
		LineDataSet bupinyYValues=new LineDataSet(stepBpmYValues, "步频(步/分)");
		bupin_max.setText(String.valueOf(bupinyYValues.C()));//最大值
		bupin_min.setText(String.valueOf(bupinyYValues.B())); //最小值
		bupin_center.setText(""+value3);//平均值
		bupinyYValues.b(Color.rgb(239, 231, 203));//线的颜色
		bupinyYValues.f(4f);
		bupinyYValues.b(false);//设置图上是否有文字
		List<ILineDataSet> stepYs=new ArrayList<ILineDataSet>();
		stepYs.add(bupinyYValues);
		LineData set=new LineData(stepYs);
		line_chart_step_bpm.setData(set);//线图的元素信息
		line_chart_step_bpm.invalidate();
		//设置心率的值
		LineDataSet bxinlyYValues=new LineDataSet(heartRateYValues, "心率(次/分)");
		
		//如果没有心率数据，显示暂无信息，并隐藏坐标和设置字体为透明
		if (heartRateYValues.size()>0){
			// When there are no heart-rate samples, the placeholder text is shown and the line
			// colour is set to white.
			mTextView_heartRate.setVisibility(View.GONE);
			bxinlyYValues.b(Color.rgb(239, 231, 203));//线的颜色
		}else {
			mTextView_heartRate.setVisibility(View.VISIBLE);
			bxinlyYValues.b(Color.rgb(255, 255, 255));//线的颜色线透明
		}
		heart_max.setText(String.valueOf(bxinlyYValues.C()));//最大值
		heart_min.setText(String.valueOf(bxinlyYValues.B())); //最小值
		heart_center.setText(""+value2);//平均值
		bxinlyYValues.f(4f);
		bxinlyYValues.b(false);//设置是否有文字
		List<ILineDataSet> boxinlYs=new ArrayList<ILineDataSet>();
		boxinlYs.add(bxinlyYValues);
		LineData suduSet=new LineData(boxinlYs);
		line_chart_heart_rate.setData(suduSet);//线图的元素信息
		line_chart_heart_rate.invalidate();
		//设置速度折线图
		LineDataSet suduyYValues=new LineDataSet(speedYValues, "速度(km/h)");
		// The speed labels pass through DataFormatUtils.formatDouble, while the step and heart
		// labels print raw values.
		sudu_max.setText(""+DataFormatUtils.formatDouble(suduyYValues.C()));//最大数
		sudu_min.setText(""+DataFormatUtils.formatDouble(suduyYValues.B())); //最小数
		sudu_center.setText(""+DataFormatUtils.formatDouble(value4));//平均数
		suduyYValues.b(Color.rgb(239, 231, 203));//线的颜色
		suduyYValues.f(4f);
		suduyYValues.b(false);
		List<ILineDataSet> suduYs=new ArrayList<ILineDataSet>();
		suduYs.add(suduyYValues);
		LineData bupinSet=new LineData(suduYs);
		line_chart_speed_rate.setData(bupinSet);//线图的元素信息
		line_chart_speed_rate.invalidate();
		//设置配速折线图
		LineDataSet peisuyYValues=new LineDataSet(peisuYValues, "配速( '' )");//速度
		// These pace strings stay null unless setDate got through its per-kilometre block.
		peisu_max.setText(peisuStr_max);
		peisu_min.setText(peisuStr_min); 
		peisu_center.setText(peisuStr);
		peisuyYValues.b(Color.rgb(239, 231, 203));//线的颜色
		peisuyYValues.f(4f);
		peisuyYValues.b(false);
		List<ILineDataSet> peisuYs=new ArrayList<ILineDataSet>();
		peisuYs.add(peisuyYValues);
		LineData peisuSet=new LineData(peisuYs);
		line_chart_peisu_rate.setData(peisuSet);//线图的元素信息
		line_chart_peisu_rate.invalidate();
	}
	
	/**
	 * The spoken summary is built as follows: a fixed prefix, then the final distance in km, then
	 * the average pace, then the total time. All of it, and the per-kilometre list, depends on a
	 * non-empty distance list.
	 */
	private void setDate() {//跑步数据设置
			//公里+"Km,"+配速+",总时间"+硬件给的时间+"。";  
			StringBuffer sb = new StringBuffer();
			sb.append(getResources().getString(R.string.txt_result_sport_sportLog_isex));
			danceList=srb.getDistance();
			if(danceList!=null&&danceList.size()>0){
				// The distance list is cumulative, so its last value is the total distance in km.
				double juli=danceList.get(danceList.size()-1);
				sb.append(DataFormatUtils.formatDouble(juli)+getResources().getString(R.string.km)+",");
				double juliM=juli*1000;//米
				double temp=juliM/danceList.size();//一个指头所跨的米数
				List<Double> paseList=srb.getPace();
				
				if(srb!=null){
					resultDistance=DataFormatUtils.formatDouble2(srb.getAlldistance());
					// A comma decimal separator is turned into a dot so that Double.valueOf below
					// can parse the distance.
					if (resultDistance.contains(",")) {
						resultDistance = resultDistance.replace(",", ".");
					}
				}
				if(paseList!=null&&paseList.size()>0){
					System.out.println(srb.getDuration()+"=="+resultDistance);
					//总时间/总公里数
					pinjunPeisu=Double.valueOf(srb.getDuration())/Double.valueOf(resultDistance);
//					这里没有单位
					peisuStr=DataFormatUtils.getInstance().peisuFormatShow(this,pinjunPeisu/60.0,false);
					peisuStr1=peisuStr;
					sb.append(getResources().getString(R.string.txt_result_sport_sportLog_psigs)+DataFormatUtils.getInstance().peisuFormatShow(this,pinjunPeisu/60.0,true));
				}
				sb.append(","+getResources().getString(R.string.txt_result_sport_sportLog_totalTime)+DataFormatUtils.showTimeCount(srb.getDuration())+"。");
				// Runs from the history page set IS_FROM_HISTORY, so they only display the summary
				// and do not speak it.
				if(!getIntent().getBooleanExtra("IS_FROM_HISTORY", false))	{//如果是来自历史页的，不用读了,直接显示界面即可
					mTTSTool.speak(sb.toString());
				}
				//下面显示的是每一公里所跑的时间，是硬件提供的配速补全用的 danceList 公里数的数据  里面不是每一公里的时间
				if(danceList!=null&&danceList.size()>0){
					//之前的时间
					int timePass=0;
					// At 1 km or less, the single entry is the total sample count.
					if(danceList.get(danceList.size()-1)<=1){
						//说明不足一公里 
						list.add(danceList.size());//danceList跟pace 是一样的
					}else{
						//用来计数
						double count1=1;
						// Each time the cumulative distance passes the next whole kilometre, the
						// number of samples since the last boundary is recorded, and the final
						// sample closes the partial kilometre. For example, distances 0.4, 0.8,
						// 1.2, 1.6, 2.1 and 2.3 give 2, 2 and 2.
						for(int i=0;i<danceList.size();i++){
							if(danceList.get(i)>count1*1){//计算每一公里的数据
								count1=count1+1;
								list.add(i-timePass);//算路程
								timePass=i;
							}else if(i==danceList.size()-1){
								list.add(danceList.size()-timePass);
							}
						}
					}
					// In the example, 2.3 minus 2 leaves 0.3 km covered in 2 samples. The
					// projection for a full kilometre is 1000 / (300 / 2), about 6.67, passed
					// through formatDouble and cast to int. For a run under 1 km, such as 0.5 km
					// over 300 samples, the projection is 600. If nothing is left over, the last
					// entry becomes 0.
					double name=danceList.get(danceList.size()-1)-(list.size()-1);//不足一公里剩下的
					int lastSeconds =0;
					if(name>0){//算剩下的补上
						lastSeconds = (int) DataFormatUtils.formatDouble(1000/(name*1000/list.get(list.size()-1)));
					}
					// The last raw count is replaced by the projected full-kilometre value, and
					// the adapter is then given the updated list.
					list.remove(list.size()-1);
					list.add(lastSeconds);
					adapter.updateTimes(list);
					//最长=最长时间-最短时间
					DataFormatUtils.getWidth_peisu(re_width, DataFormatUtils.getListMax(list), DataFormatUtils.getListMin(list), history_max_juli_text, 600);
					// Looks up the index of the smallest value, the fastest kilometre, which
					// becomes peisuStr_max and the text of history_max_juli_text.
					int maxIndex=DataFormatUtils.getListItem(list,DataFormatUtils.getListMin(list));
					int maxSeconds=list.get(maxIndex);
					peisuStr_max=DataFormatUtils.getInstance().peisuFormatShow(this,maxSeconds/60.0,false);
					peisuStr_max=DataFormatUtils.getInstance().peisuFormatShow(this,maxSeconds/60.0,false);
					history_max_juli_text.setText(peisuStr_max);
					DataFormatUtils.getWidth_peisu(re_width, pinjunPeisu, DataFormatUtils.getListMin(list), history_all_juli_text, 600);

					history_all_juli_text.setText(peisuStr);
					
					// Looks up the index of the largest value, the slowest kilometre, which
					// becomes peisuStr_min.
					int minIndex=DataFormatUtils.getListItem(list,DataFormatUtils.getListMax(list));
					int minSeconds=list.get(minIndex);
					peisuStr_min=DataFormatUtils.getInstance().peisuFormatShow(this,minSeconds/60.0,false);
					peisuStr_min=DataFormatUtils.getInstance().peisuFormatShow(this,minSeconds/60.0,false);
				}
			}
			
		}
		
	/**
	 * peisuStr must already be set by setDate, which initView calls. mRulesView and rulesView
	 * carry the same view id, so the placeholder text set in onCreate is replaced here with the
	 * real distance and date.
	 */
	public void initDate(){
		
		SportChartUtils.showStatValue(this,image1, text01, "peisu", srb, peisuStr);
		SportChartUtils.showStatValue(this,image2, text02, "speed", srb, "");
		SportChartUtils.showStatValue(this,image3, text03, "maxspeed", srb, "");
		SportChartUtils.showStatValue(this,image4, text04, "step", srb, "");
		sport_date=DataFormatUtils.getFormatCurrnetTime(srb.getStop_time().getTime());
		if(srb!=null){
			//公里数
			resultDistance=DataFormatUtils.formatDouble2(srb.getAlldistance());
		}
		mRulesView.setmText_dance(resultDistance);
    	mRulesView.setmText_unit("km");
    	mRulesView.setmText_date(sport_date);
		
	}

	/**
	 * The adapter must exist before setDate runs, because setDate calls adapter.updateTimes with
	 * the filled list.
	 */
	public void initView(){
		//显示公里数
		adapter=new PaceListAdapter(this, re_width, list);
		history_detail_listview.setAdapter(adapter);
		setDate();
		result_inroom_back.setOnClickListener(this);
		result_inroom_shell.setOnClickListener(this);
		change_logo_img.setOnClickListener(this);
		result_img_change1.setOnClickListener(this);
		result_img_change2.setOnClickListener(this);
		open_camre.setOnClickListener(this);
		result_img.setOnClickListener(this);
	}
	//上传头像拍照4个 图片 拍照完毕之后加载
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is a camera photo, decoded from FileUtils.getPhotopath within the screen
		// size. Request code 2 is a gallery pick, resolved through the content resolver. Any other
		// code, or a result that is not OK, changes nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1://拍照
				Bitmap bitmap = ImageDecoder.decodeSampledBitmap(FileUtils.getPhotopath(), width, height);
				if(drawable!=null){
					drawable=null;
				}
				drawable=new BitmapDrawable(bitmap);
				result_img.setImageDrawable(drawable);
				break;
			case 2://相册
				Uri selectedImage = data.getData();
		        Cursor query = getContentResolver().query(selectedImage, null, null, null, null);
		        // With no cursor, the gallery branch leaves the current image unchanged.
		        if (query == null) {
		        	break;
		        }
		        query.moveToFirst();
		        query.getString(0);
		        int dataIndex = query.getColumnIndex(MediaStore.Images.Media.DATA);
		        // A missing DATA column gives a null path, which is passed on to decodeFile.
		        String imagePath = dataIndex >= 0 ? query.getString(dataIndex) : null;
		        query.getString(2);
		        query.getString(3);
		        query.close();
		        BitmapFactory.Options options = new BitmapFactory.Options();
		            options.inJustDecodeBounds = false;
		        // A sample size of 10 shrinks each dimension before decoding. The decoder rounds
		        // it down to a power of two, 8.
		        options.inSampleSize = 10;
		        Bitmap decodeFile = BitmapFactory.decodeFile(imagePath, options);
						if(drawable!=null){
							drawable=null;
						}
						drawable=new BitmapDrawable(decodeFile);
				result_img.setImageDrawable(drawable);
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.result_inroom_shell:
			DataLoadingProgressDialog.showProgressDialog(this);
			mHandler.postDelayed(new SportResultInroomActivityScreenshotTask(this), 200);
			break;
		case R.id.result_inroom_back:
			finish();
			break;
		case R.id.out_result_title:
			popwindows=new ActionPopup(SportResultInroomActivity.this, listener, inroom_result_top, button_change, true);
			popwindows.setOnDismissListener(new SportResultInroomActivityPopupDismissListener(this));
			break;
		case R.id.button_change:
			new ActionPopup(SportResultInroomActivity.this, listener, inroom_result_top, button_change, true);
			break;
		case R.id.change_logo_img:
			inroom_result_button.setVisibility(View.VISIBLE);
			break;
		case R.id.result_img:
			inroom_result_button.setVisibility(View.GONE);
			break;
		case R.id.open_camre://进入拍照页面
			new CameraPopupWindow(SportResultInroomActivity.this,camare_listener,result_img);
			inroom_result_button.setVisibility(View.GONE);
			break;
		case R.id.result_img_change1:
			result_img.setImageDrawable(this.getResources().getDrawable(R.drawable.moren_bg01));
			change_logo_img.setVisibility(View.VISIBLE);
			inroom_result_button.setVisibility(View.GONE);
			break;
		case R.id.result_img_change2:
			result_img.setImageDrawable(this.getResources().getDrawable(R.drawable.moren_bg));
			change_logo_img.setVisibility(View.VISIBLE);
			inroom_result_button.setVisibility(View.GONE);
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inroom_result_view);
		ViewInjector.inject(this);
		sharedPreferencesHelper=new SharedPreferencesHelper(this);
		WindowManager wm = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
		height = wm.getDefaultDisplay().getHeight();
		re_width=9*width/12;
		out_result_title.setOnClickListener(this);
		oneDate=sharedPreferencesHelper.getString("dataChangeOne");
		twoDate=sharedPreferencesHelper.getString("dataChangeTwo");
		threeDate=sharedPreferencesHelper.getString("dataChangeThree");
		fourDate=sharedPreferencesHelper.getString("dataChangeFour");
		rulesView.setmText_dance("0");
		rulesView.setmText_date("2015/07/33");
    	rulesView.setmText_unit("km");
		width = wm.getDefaultDisplay().getWidth();
		height = wm.getDefaultDisplay().getHeight();
		
		srb=(SportResultBean) getIntent().getSerializableExtra("result");
		analysisResult();//处理Result结果的==
		initView();
		initDate();//第二页面，显示小方框
		initcircleView();//第一页面，饼图数据
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		stepBpmYValues.clear();
		heartRateYValues.clear();
		speedYValues.clear();
		peisuYValues.clear();
		mBarChart.clear();
		mChart.clear();
		line_chart_step_bpm.clear();
		line_chart_heart_rate.clear();
		line_chart_peisu_rate.clear();
		line_chart_speed_rate.clear();
		
	}
	protected static final int FIND_LIST = 1001;
	/**
	 * The field is named Handler, like its type, which Java allows. onUploadDone uses it to post
	 * message 100010.
	 */
	Handler Handler=new SportResultInroomActivityShareHandler(this);
	/**
	 * Runs the delayed screenshot task posted from the share click.
	 */
	private Handler mHandler = new SportResultInroomActivityDelayHandler(this);
	/**
	 * Both listeners receive this activity when the field is initialised. The camera listener is
	 * passed to CameraPopupWindow, and the view-switch listener to ActionPopup.
	 */
	ViewClickListener camare_listener = new SportResultInroomActivityCameraClickListener(this);
	ActionClickListener listener = new SportResultInroomActivityViewSwitchListener(this);
	@Override
	public void onUploadProcess(int uploadSize) {
		
	}
	
	@Override
	public void onUploadDone(int responseCode, String message) {
		response = message;
		Handler.sendEmptyMessage(100010);
	}
	
	@Override
	public void initUpload(int fileSize) {

	}
}
