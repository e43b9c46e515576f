/*
 * Toggles one FAQ row. The show flag is kept on the AnswerBean and flipped on each click, and the
 * row's answer text, divider and arrow are set to match it.
 */
package com.prilabex.app.adapter;

import android.view.View;

import com.prilabex.app.R;
import com.prilabex.app.model.AnswerBean;

/**
 * 点击问题：展开或收起答案
 */
class AnswerToggleClickListener implements View.OnClickListener {
    final EarphoneAnswerAdapter adapter;
    final int position;
    final EarphoneAnswerAdapter.ViewHolder holder;

    AnswerToggleClickListener(EarphoneAnswerAdapter adapter, int position, EarphoneAnswerAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AnswerBean bean = adapter.answers.get(position);
        bean.setShow(!bean.isShow());
        if (bean.isShow()) {
            holder.tv_answer.setVisibility(View.VISIBLE);
            holder.vw.setVisibility(View.VISIBLE);
            holder.iv_isshow.setImageResource(R.drawable.arrow_up);
        } else {
            holder.tv_answer.setVisibility(View.GONE);
            // The last row keeps its divider when collapsed; with five answers, collapsing
            // position 4 leaves the divider as it was, while positions 0 to 3 hide it.
            if (position != adapter.answers.size() - 1) {
                holder.vw.setVisibility(View.GONE);
            }
            holder.iv_isshow.setImageResource(R.drawable.arrowsdown);
        }
    }
}
