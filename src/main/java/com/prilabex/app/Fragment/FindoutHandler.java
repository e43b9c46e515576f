/*
 * Runs the discovery fragment's message callbacks on the handler's thread. Message 20003 brings a
 * page of FindInfoBean items, with arg1 0 for success: it updates the list and adapter, ends the
 * pull-refresh, saves each item through FindInfoDao and, if isRefresh is set, sends 1004, which
 * starts ImageDownloadThread to save the thumbnails. Message 1002 parses a JSON "result" string
 * from the bundle and shows a toast. Message 0, sent by AutoScrollTask, moves the ad pager to
 * currentItem.
 */
package com.prilabex.app.Fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.prilabex.app.Constants;
import com.prilabex.app.R;
import com.prilabex.app.adapter.MimeShareAdapter;
import com.prilabex.app.db.FindInfoDao;
import com.prilabex.app.model.FindInfoBean;
import com.prilabex.app.model.ImageList;
import com.prilabex.app.model.MobileIsexitNetBean;
import com.prilabex.app.utils.ToastUtil;

import java.util.List;

import yohyow.andrIoLib.db.DbException;

class FindoutHandler extends Handler {
    final FindoutFragment fragment;

    FindoutHandler(FindoutFragment findoutfragment) {
        fragment = findoutfragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 各种消息的回调
        switch (msg.what) {
            case 1004:// 图片下载线程
                new ImageDownloadThread(this).start();
                break;
            case 20003:
                // 获取咨询信息的回调
                if (msg.arg1 == 0) {
                    // On success obj must be a List<FindInfoBean>; the cast is unchecked, so a
                    // wrong type fails only when its items are read.
                    List<FindInfoBean> secondBeans = (List<FindInfoBean>) msg.obj;
                    if (secondBeans.size() > 0) {
                        // 更新下拉列表
                        fragment.circle_list.setPullLoadEnable(true);
                        // Items are first appended to the current list; on a fresh load the block
                        // below then replaces the list with this page alone.
                        fragment.list.addAll(secondBeans);
                    } else {
                        // 不能继续刷新，更新      下拉列表
                        fragment.circle_list.showNoMoreData();
                    }
                    // isMore false means a fresh load, so the page gets a new adapter; true means
                    // a paged load, where the appended items only need notifyDataSetChanged.
                    if (!fragment.isMore) {
                        fragment.list = secondBeans;
                        fragment.adapter = new MimeShareAdapter(
								fragment.getActivity(), fragment.list, fragment.isZh);
                        fragment.circle_list.setAdapter(fragment.adapter);
                        if (FindoutFragment.buttton_frame.getVisibility() == View.VISIBLE) {
                            fragment.circle_list.setSelection(2);
                        }
                    } else {
                        fragment.adapter.notifyDataSetChanged();
                    }
                    // 完成刷新
                    fragment.circle_list.onRefreshComplete();
                    // Cleared on both branches, so the next page counts as a fresh load unless
                    // isMore is set again before the request.
                    fragment.isMore = false;

                } else {
                    fragment.isRefresh = false;
                    fragment.circle_list.onRefreshComplete();
                    fragment.isMore = false;
                    // Failure clears isRefresh, so no thumbnail download follows, and it shows an
                    // adapter with no data; the saving step below still runs over the existing
                    // list.
                    fragment.adapter = new MimeShareAdapter(
							fragment.getActivity(), null, fragment.isZh);
                    fragment.circle_list.setAdapter(fragment.adapter);
                    ToastUtil.showSingle(fragment.getActivity(),
                            fragment.getResources().getString(R.string.get_my_fav_failed));
                }
                // 把信息收藏到数据库中
                FindInfoDao dao = FindInfoDao.getInstance(fragment.getActivity());
                Constants.IS_FIND_OR_CARE = Constants.imageFilePath_child;
                try {
                    dao.saveAll();
                    for (int i = 0; i < fragment.list.size(); i++) {
                        FindInfoBean bean = fragment.list.get(i);
                        List<ImageList> images = bean.getImagelist();
                        // Each thumbnail url gets a "---" suffix, so a.jpg and b.jpg become
                        // a.jpg---b.jpg---; items without images keep their previous imageListStr.
                        if (images.size() > 0) {
                            StringBuffer sb = new StringBuffer();
                            for (ImageList str : images) {
                                sb.append(str.getSmallurl() + "---");
                            }
                            bean.setImageListStr(sb.toString());
                        }
                        dao.save(bean);
                    }

                } catch (DbException e) {
                    e.printStackTrace();
                }

                // 如果是刷新成功保存数据成功后下载图片文件
                if (fragment.isRefresh) {
                    fragment.handler.sendEmptyMessage(1004);
                }
                break;
            case 1002:
                String findInfoResultjson2 = msg.getData().getString("result");
                MobileIsexitNetBean FindInfoResultNetBean2 = JSONObject
						.parseObject(findInfoResultjson2, MobileIsexitNetBean.class);
                // Code "00" shows a fixed string resource; any other code shows the server's
                // respinfo text.
                if (TextUtils.equals("00",FindInfoResultNetBean2
                                .getRespcode())) {
                    ToastUtil.showSingle(fragment.getActivity(),
                            fragment.getResources().getString(R.string.is_not_point));
                } else {
                    ToastUtil.showSingle(fragment.getActivity(), FindInfoResultNetBean2
                                    .getRespinfo());
                }

                break;
            case 0://头条滑动定时器
			fragment.adViewPager.setCurrentItem(fragment.currentItem);
                break;
        }
    }
}
