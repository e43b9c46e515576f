/*
 * Base list adapter that keeps a list of items and, while auto paging is on, shows only one page
 * of it to the list view. getCount, getItem and remove(int) turn a view position into a list index
 * by adding the page offset (currentPage-1)*pageSize. setCurrentPage keeps the page number in
 * range and tells the PageBoundListener when a request runs past either end. Subclasses supply
 * getView and can use the shared BitmapUtils set up in the constructor.
 */
package com.prilabex.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lidroid.xutils.BitmapUtils;

import java.util.Collection;
import java.util.List;

/**
 *  包含一个分页功能的抽象基类
 * @param <V> 数据项类型
 */
public abstract class CommonAdapter<V> extends BaseAdapter {

	/**
	 * setData keeps the caller's list itself, so append and the remove methods change that same
	 * list.
	 */
	protected List<V> data=null;//数据对象
	
	private int currentPage=1;
	
	private int pageSize=5;
	
	/**
	 * Index in data of the first item on the current page; getCount, setCurrentPage and
	 * setPageSize recompute it.
	 */
	protected int cursor=0;
	
	private boolean autoPaging=true;
	
	public BitmapUtils bitmapUtils = null;
	protected Context context;
	private PageBoundListener pageListener;
	
	public CommonAdapter(Context context){
		this.context=context;
		if (bitmapUtils == null) {

    		// Uses the application context, decodes images as RGB_565 (two bytes per pixel, no
    		// alpha) and keeps no disk cache.
    		bitmapUtils = new BitmapUtils(context.getApplicationContext());

    		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);

    		bitmapUtils.configDiskCacheEnabled(false);
    		
        }
	}
	
	/**
	 * 加载数据
	 * @param data
	 */
	public void setData(List<V> data){
		this.data=data;
	}
	
	/**
	 * 追加数据
	 * @param data
	 */
    public void append(List<V> data){
		// A null argument is ignored; new items go at the end of the list.
		if(data!=null){	
				this.data.addAll(data);
		}
	}
    
	@Override
	public int getCount() {   
		int datasize=0;
		if(this.data!=null){
			if(autoPaging){//自动分页处理
	    		// For example, page 3 with page size 5 gives cursor 10, so a list of 12 items
	    		// shows 2 rows.
	    		cursor=(currentPage-1)*pageSize;
	        	if(this.data.size()>cursor){
	    	        datasize=this.data.size()-cursor;
	    	        if(datasize>=pageSize)
	    	        	datasize=pageSize;
	        	}else{
	        		// If the page starts past the end of the list, setCurrentPage moves it back a
	        		// page and the count is worked out again; page 1 of an empty list gives 0.
	        		if(currentPage!=1){
	        			setCurrentPage(currentPage);//修正页码
	        			return getCount();
	        		}
	        	}
	    	}else{
	    		datasize=this.data.size();
	    	}
		}
		return datasize;
	}
	
	
	public int getCurrentPage() {
		return currentPage;
	}
	
	
	public int getCursor() {
		return cursor;
	}

	@Override
	public V getItem(int position) {
		V item=null;
    	if(autoPaging){
    		int cursor=(currentPage-1)*pageSize;
    		item=this.data.get(cursor+position);
    	}else
    		item=this.data.get(position);
		return item;
	}
	

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public abstract View getView(int position, View convertView, ViewGroup parent);
	
	public boolean isAutoPaging() {
		return autoPaging;
	}

	/**
	 * 移除对象
	 * @param position
	 */
	public void remove(int position){
		if(this.data!=null){
			if(autoPaging){
				int cursor=(currentPage-1)*pageSize;
				// The page offset is added only when the shifted index exists; otherwise the raw
				// position is removed.
				if(this.data.size()>cursor+position) position=cursor+position;
			}
			this.data.remove(position);
		}
	}
	
	/**
	 * 移除对象
	 * @param t
	 */
	public void remove(V t){
		if(this.data!=null){
			// Removes the first element that equals t.
			this.data.remove(t);
		}
	}
	
	/**
	 * 移除全部对象
	 */
	public void removeAll(){
		if(this.data!=null){
			this.data.clear();
		}
	}

	public void removeAll(Collection<?> paramCollection){
		if(this.data!=null){
			this.data.removeAll(paramCollection);
		}
	}

	public void setAutoPaging(boolean autoPaging) {
		this.autoPaging = autoPaging;
	}

	public void setCurrentPage(int pageNumber) {
		if(autoPaging){//自动分页
			if(this.data!=null){
				// A page past the last one steps back by one and calls afterLastPage; a page below
				// 1 becomes 1 and calls beforeFirstPage. With auto paging off, any number is kept.
				if(pageNumber>this.getPageCount()){
					pageNumber=pageNumber-1;//超出尾页
					if(pageListener!=null){
						pageListener.afterLastPage();
					}
				}
			}
			if(pageNumber<1){//小于第1页
				pageNumber=1;
				if(pageListener!=null){
					pageListener.beforeFirstPage();
				}
			}
		}
		this.currentPage = pageNumber;
		this.cursor=(this.currentPage-1)*pageSize;
	}
	
	public int getPageCount() {
		int ret=0;
		if(this.data!=null){
			// Rounds up: 12 items with page size 5 give 3 pages.
			ret=this.data.size()%pageSize==0?this.data.size()/pageSize:this.data.size()/pageSize+1;
		}
		return ret;    
	}

	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
		// The page number stays the same, so the first shown item moves with the new size.
		this.cursor= (this.currentPage-1)*pageSize;
	}

	public PageBoundListener getPageListener() {
		return pageListener;
	}

	public void setPageListener(PageBoundListener pageListener) {
		this.pageListener = pageListener;
	}
}
