/*
 * Adapts a list of strings to list rows, one TextView per row. The type given at construction
 * picks the row layout when a row is first inflated. Type 3 also colors the row at selectPosition,
 * and setSelectPosition moves that mark and redraws the list.
 */
package com.belrario.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrario.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件名 ：SelectStringAdapter.java
 *
 */
public class SelectStringAdapter extends BaseAdapter {
	List<String> dataList = new ArrayList<>();
	LayoutInflater mInflater;
	// 0、3 使用普通布局，其余使用左侧布局；3 时高亮当前选中项
	int type;

	private Context mContext;
	/**
	 * 当前选中的位置
	 */
	int selectPosition=0;

	/**
	 * This constructor leaves type at 0, so rows use the plain layout and are never highlighted.
	 */
	public SelectStringAdapter(Context context, List<String> list) {
		this.dataList = list;
		mInflater = LayoutInflater.from(context);
		this.mContext = context;

	}
	public SelectStringAdapter(Context context, List<String> list, int type) {
		this.dataList = list;
		mInflater = LayoutInflater.from(context);
		this.type = type;
		this.mContext = context;
	}


	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {

			// The layout is picked only when no recycled view is passed in. Recycled views keep
			// the layout they were inflated with, which still matches because type never changes
			// after construction.
			if ( type == 0 || type == 3) {
				convertView = mInflater.inflate(R.layout.dialog_list_item,
						parent, false);
			} else {
				convertView = mInflater.inflate(R.layout.dialog_list_item_left,
						parent, false);
			}
		}

		TextView btnSelect = (TextView) convertView
				.findViewById(R.id.btnSelect);

		btnSelect.setText(dataList.get(position));


		// The else branch is needed because rows are recycled, so a view that was highlighted must
		// be reset. Example: with type 3 and selectPosition 2, row 2 gets C1_3F81D5 and every
		// other row gets #333333.
		if(type==3&&selectPosition==position){
			btnSelect.setTextColor(mContext.getResources().getColor(R.color.C1_3F81D5));
		}else {
			btnSelect.setTextColor( Color.parseColor("#333333"));
		}
		return convertView;
	}

	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
		// notifyDataSetChanged makes the list call getView again, so both the old and the new
		// selected rows are recolored.
		notifyDataSetChanged();
	}
}
