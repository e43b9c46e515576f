/*
 * Shows a question-and-answer list where each entry can be collapsed or expanded. Each
 * AnswerBean's isShow flag decides whether the answer text and the vw view are visible, and which
 * arrow icon appears. Toggling goes to an AnswerToggleClickListener built on every bind with this
 * adapter, the position and the row's holder.
 */
package com.prilabex.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.model.AnswerBean;

import java.util.List;

public class EarphoneAnswerAdapter extends BaseAdapter {
    List<AnswerBean> answers;
    private Context context;

    public EarphoneAnswerAdapter(Context context, List<AnswerBean> answers) {
        this.context = context;
        this.answers = answers;
    }

    @Override
    public int getCount() {
        return answers.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or for a position at or past the end.
        if (answers != null && position < getCount())
            return answers.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public class ViewHolder {
        public TextView tv_count;
        public TextView tv_answer_title;
        public TextView tv_answer;
        public ImageView iv_isshow;
        public RelativeLayout rl_isshow;
        public Drawable iv_isshow_default;
        public View vw;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated against the parent without attaching, so the layout's own size parameters
            // are kept while the list adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.earphone_ask_item, parent, false);
            holder.vw = convertView.findViewById(R.id.vw);
            holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
            holder.tv_answer_title = (TextView) convertView.findViewById(R.id.tv_answer_title);
            holder.tv_answer = (TextView) convertView.findViewById(R.id.tv_answer);
            holder.iv_isshow = (ImageView) convertView.findViewById(R.id.iv_isshow);
            holder.rl_isshow = (RelativeLayout) convertView.findViewById(R.id.rl_isshow);
            // Keeps the arrow drawable from the inflated layout so collapsed rows can restore it
            // after arrow_up has been set.
            holder.iv_isshow_default = holder.iv_isshow.getDrawable();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_count.setText(answers.get(position).getAnswerId());
        holder.tv_answer_title.setText(answers.get(position).getAnswerTitle());
        holder.tv_answer.setText(answers.get(position).getAnswer());
        // Expanded answers show their text, the vw view and the up arrow; collapsed ones hide both
        // and return to the saved default arrow.
        if (answers.get(position).isShow()) {
            holder.tv_answer.setVisibility(View.VISIBLE);
            holder.vw.setVisibility(View.VISIBLE);
            holder.iv_isshow.setImageResource(R.drawable.arrow_up);
        } else {
            holder.tv_answer.setVisibility(View.GONE);
            holder.vw.setVisibility(View.GONE);
            holder.iv_isshow.setImageDrawable(holder.iv_isshow_default);
        }
        // The last row always shows vw, even when collapsed; with 3 answers, position 2 gets it.
        if (position == answers.size() - 1) {
            holder.vw.setVisibility(View.VISIBLE);
        }
        // Rebuilt on each bind so a recycled row toggles the entry it now displays.
        holder.rl_isshow.setOnClickListener(new AnswerToggleClickListener(this, position, holder));
        return convertView;
    }
}
