/*
 * Comment list adapter for one shared post; it adds to its base class a way to empty the comments
 * shown.
 */
package com.prilabex.app.adapter;

import android.content.Context;

import com.prilabex.app.model.CommentList;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现列表中一条分享的评论
 */
public class MyListAdapter extends MyListAdapterDetail {

	public MyListAdapter(Context context, List<CommentList> comments) {
		super(context, comments);
	}

	/** 清掉已显示的评论 */
	public void remove() {
		// Assigns a new empty list instead of clearing the current one, so the list the caller
		// passed in is left untouched.
		comments = new ArrayList<CommentList>();
		notifyDataSetChanged();
	}
}
