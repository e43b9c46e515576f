/*
 * Toggles selection of one image in ImageGridAdapter, with a cap of nine counting both the
 * adapter's own index and the images already in Bimp.drr. Each toggle updates the check icon,
 * changes adapter.index, reports the new count to textCallback, and adds or removes the path in
 * adapter.map. Once the cap is reached only deselection is allowed. A new pick at the cap instead
 * sends message 0 to adapter.handler.
 */
package com.prilabex.app.adapter;

import android.os.Message;
import android.view.View;

import com.prilabex.app.R;
import com.prilabex.app.pullview.util.Bimp;
import com.prilabex.app.pullview.util.ImageItem;

class ImageGridItemClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    final int position;
    final ImageItem item;
    final ImageGridViewHolder holder;

    ImageGridItemClickListener(ImageGridAdapter adapter, int position, ImageItem item, ImageGridViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The path is read by position from the adapter's list and used as both key and value in
        // map.
        String path = adapter.imageItems.get(position).imagePath;
        // Example: with 3 images in Bimp.drr and index 5 the sum is 8, so one more pick is
        // allowed; at index 6 the sum is 9 and the else branch runs.
        if ((adapter.index + Bimp.drr.size()) < 9) {
            item.isSelected = !item.isSelected;
            if (item.isSelected) {
                // 如果之前图片没有被选中,并且把该图片放进map中
                holder.checkIcon.setImageResource(R.drawable.image_selected);
                holder.maskView.setBackgroundResource(R.drawable.shape_image_mask);
                adapter.index++;

                if (adapter.textCallback != null) {
                    // The callback gets the adapter's count only, not the Bimp.drr images added in
                    // the cap check.
                    adapter.textCallback.onListen(adapter.index);
                }
                adapter.map.put(path, path);
            } else if (!item.isSelected) {
                holder.checkIcon.setImageResource(-1);
                holder.maskView.setBackgroundColor(0x00000000);
                adapter.index--;

                if (adapter.textCallback != null) {
                    adapter.textCallback.onListen(adapter.index);
                }
                adapter.map.remove(path);

            }
        } else if ((adapter.index + Bimp.drr.size()) >= 9) {
            if (item.isSelected) {
                // Limit reached: only deselecting is allowed
                item.isSelected = !item.isSelected;

                holder.checkIcon.setImageResource(-1);
                adapter.index--;

                if (adapter.textCallback != null) {
                    adapter.textCallback.onListen(adapter.index);
                }
                adapter.map.remove(path);
            } else {
                // A refused pick changes no selection state; it is reported only as a message with
                // what 0 on adapter.handler.
                Message message = Message.obtain(adapter.handler, 0);
                message.sendToTarget();
            }

        }
    }
}
