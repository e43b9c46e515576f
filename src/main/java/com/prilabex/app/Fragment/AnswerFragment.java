/*
 * Shows a fixed list of earphone troubleshooting questions and answers. On view creation the list
 * view is injected, then initData rebuilds five hard-coded entries, leaves only the first one
 * expanded, and binds them to an EarphoneAnswerAdapter.
 */
package com.prilabex.app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prilabex.app.R;
import com.prilabex.app.adapter.EarphoneAnswerAdapter;
import com.prilabex.app.model.AnswerBean;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

/**
 *@des 耳机常见问题
 */
public class AnswerFragment extends BaseFragment{
    /**
     * Filled by ViewInjector.inject in onCreateView; it stays null until then.
     */
    @ViewInject(R.id.lv_answer)
    private ListView lv_answer;
	private List<AnswerBean> list = new ArrayList<AnswerBean>();
	private EarphoneAnswerAdapter myAdapter;
	
	/**
	 * Clearing first keeps entries from doubling when the view is created again on the same
	 * fragment instance.
	 */
	private void initData(){
		list.clear();
		AnswerBean bean = new AnswerBean();
		bean.setAnswerId("1");
		bean.setAnswerTitle("通讯距离缩短或短时中断？");
		bean.setAnswer("作为一种无线电蓝牙技术，蓝牙对耳机与所连接设备之间的物体很敏感。根据设计规格，智能运动耳机与所连接设备的使用距离应保持在33英尺（10米）之内，而且二者之间不应存在大型物体（比如墙壁）。");
		list.add(bean);
		
		AnswerBean bean1 = new AnswerBean();
		bean1.setAnswerId("2");
		bean1.setAnswerTitle("听不到任何声音？");
		bean1.setAnswer("确保耳机已开机且电量充足，确保耳机已与正在播放的设备连接正常，请尝试进行音量调节，关闭耳机。等待几秒，重新启动耳机您与蓝牙设备之间的距离可能超出了（10米）或者耳机可能发生了ESD（静电放电）现象重建蓝牙音频链路。");
		list.add(bean1);
		
		AnswerBean bean2 = new AnswerBean();
		bean2.setAnswerId("3");
		bean2.setAnswerTitle("配对不成功？");
		bean2.setAnswer("您可能在移动电话中删除了耳机配对连接，请按照“将智能耳机与手机或其他设备配对”中的配对说明执行配对操作。");
		list.add(bean2);
		
		AnswerBean bean3 = new AnswerBean();
		bean3.setAnswerId("4");
		bean3.setAnswerTitle("充电需要多久？可以用多长时间？");
		bean3.setAnswer("充电时间为两小时，最大音量播放的使用时间为6小时，正常使用时间为9小时。");
		list.add(bean3);
		
		AnswerBean bean4 = new AnswerBean();
		bean4.setAnswerId("5");
		bean4.setAnswerTitle("客服支持或退换货服务");
		bean4.setAnswer("有关客服支持您可以拨打电话 400-0000-000 或添加官方微信 示例账号。\n如果您对我们的产品不满意或者是产品质量存在问题，请联系我们的客服，我们会为您办理维修与退换货服务。具体条款我们严格按照国家三包条例执行。\n");
		list.add(bean4);
		
		// Only index 0 gets show=true, so the first question opens expanded and the other four
		// start collapsed.
		for (int i = 0; i < list.size(); i++) {
			if (i==0) {
				list.get(i).setShow(true);
			}else{
				list.get(i).setShow(false);
			}
		}
		myAdapter = new EarphoneAnswerAdapter(getActivity(), list);
		lv_answer.setAdapter(myAdapter);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.web_help_earphone, container,false);

		// Injection has to come before initData, which sets the adapter on lv_answer.
		ViewInjector.inject(this, view);

		initData();
		
		return view;
	}
	@Override
	protected void onVisible(boolean isInit) {
	}
}
