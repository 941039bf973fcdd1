/*
 * Bottom selection list built on BaseDialogFragment: createContentView inflates a list with a
 * cancel button, and the type argument chooses the rows. The save-QR-code type shows one row, and
 * tapping it dismisses the sheet and posts a QRCodeEvent on RxBus. The cancel button reports -1 to
 * the item listener and dismisses.
 */
package com.belrario.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belrario.common.R;
import com.belrario.qRCode.QRCodeEvent;
import com.belrario.rx.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 从底部弹出的选择列表
 */
public class SelectBottomFragment<T> extends BaseDialogFragment implements
		AdapterView.OnItemClickListener {
	public static final int SELECT_SAVE_QRCODE = 101;

	OnListItemClickListener lisitener = null;
	private ListView listview;
	private ArrayAdapter adapter;
	private List<T> mList = new ArrayList<T>();
	private String[] mArray;

	public SelectBottomFragment() {
		// Type 2 falls into the base class's default branch, so the panel wraps its content at the
		// bottom.
		setLayoutParamsType(2);
		setCancelableOnTouchOutside(true);
	}
	public void setOnListItemClickListener(
			OnListItemClickListener lisitener) {
		this.lisitener = lisitener;
	}

	public interface OnListItemClickListener {
		public void onItem(int pos);
	}

	@Override
	public View createContentView() {
		// Runs from the base onCreateView, after onAttach has set inflater and context.
		View mMenuView = inflater.inflate(R.layout.window_bottom_select,
				null);
		listview = (ListView) mMenuView.findViewById(R.id.listview);
		listview.setOnItemClickListener(this);

		// 取消按钮
		View select_cancel = mMenuView.findViewById(R.id.select_cancel);
		// 取消按钮点击事件
		select_cancel.setOnClickListener(this);
		
		initView();
		return mMenuView;
	}

	private void initView() {
		// Only SELECT_SAVE_QRCODE gets an adapter; any other type leaves the list empty. type is
		// filled by setHandler or setView.
		switch (type) {
		case SELECT_SAVE_QRCODE:
				mArray = new String[1];
				mArray[0] = "保存二维码";
				adapter = new ArrayAdapter(context, R.layout.item_bottom_select, mArray);
				listview.setAdapter(adapter);
			break;

		default:
			break;
		}
	}

	public void setListData(List<T> list) {
		mList = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		switch (type) {
		case SELECT_SAVE_QRCODE:
			dismiss();
			QRCodeEvent qrCodeEvent = new QRCodeEvent();
			qrCodeEvent.TAG = "SELECT_SAVE_QRCODE";
			RxBus.getDefault().post(qrCodeEvent);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Overrides the base handler: a backdrop tap here dismisses without checking
		// isCancelableOnTouchOutside and without calling the dismiss listener.
		if (v.getId() == BG_VIEW_ID) {
			dismiss();
		} else if (v.getId() == R.id.select_cancel) {
			if (lisitener != null) {
				lisitener.onItem(-1);
			}
			dismiss();
		}
	}
}
