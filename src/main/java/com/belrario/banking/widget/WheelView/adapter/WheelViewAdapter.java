package com.belrario.banking.widget.WheelView.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮视图适配器
 */
public interface WheelViewAdapter {

    /**
     * @param index the item index
     * @param cachedView the cached view
     * @param parent the parent view
     * @返回创建一个指定项目
     * 如果cacheView不为空，可以尝试使用它
     * null如果发生致命错误，将被退回
     */
    View getItem(int index, View cachedView, ViewGroup parent);

    // 滚轮项目数
    int getItemsCount();

    // 创建一个空项目视图
    View getEmptyItem(View convertView, ViewGroup parent);

    // Register an observer that is called when changes happen to the data used by this adapter.
    void registerDataSetObserver(DataSetObserver observer);

    // Unregister an observer that has previously been registered with this adapter via registerDataSetObserver.
    void unregisterDataSetObserver(DataSetObserver observer);
}
