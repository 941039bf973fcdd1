/*
 * Feeds a ListView with either building names or house names, chosen by the pos given at
 * construction: -1 means buildings and any other value means houses. The activity fills it through
 * addDgData or addFhData, and getCount, getItem and getView read only the list of the current
 * mode. setFilter narrows the current list in place by substring match.
 */
package com.belrario.banking.guide.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrario.banking.R;
import com.belrario.banking.adapter.ViewHolder;
import com.belrario.banking.guide.entity.DgEntity;
import com.belrario.banking.guide.entity.FhEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：房源列表适配器
 */
public class BudingHouseListAdapter extends BaseAdapter {
    int pos = -1;
    ArrayList<DgEntity> mDgEntities = new ArrayList<DgEntity>();
    ArrayList<FhEntity> mFhEntities = new ArrayList<FhEntity>();
    Context mContext;

    public BudingHouseListAdapter(Context pContext, int pos) {
        mContext = pContext;
        this.pos = pos;

    }

    @Override
    public int getCount() {
        return pos == -1 ? mDgEntities.size() : mFhEntities.size();
    }

    @Override
    public Object getItem(int position) {
        // The activity casts this to DgEntity or FhEntity using its own pos, which is the same pos
        // passed here, so the cast matches the list returned.
        return pos == -1 ? mDgEntities.get(position) : mFhEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //1.设置ViewHolder和convertView的关系
        //1.1检查convertView是否有没有已经缓存好的
        if (convertView == null) {
            // A row is inflated only when no recycled view is given; otherwise the recycled row is
            // reused and only its text changes.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_buding_deallib, null);
        }
        TextView tvContent = (TextView) ViewHolder.get(convertView, R.id.tvContent);
        if (pos == -1) {
            tvContent.setText(mDgEntities.get(position).getName());
        } else {
            tvContent.setText(mFhEntities.get(position).getName());
        }
        return convertView;
    }


    /**
     * 功能：刷新数据源
     */
    public void addDgData(List<DgEntity> list, boolean isRefresh) {
        // With isRefresh true the list is replaced, and with false it is appended to. A null or
        // empty list adds nothing, so a refresh with null leaves the list empty.
        if (isRefresh) {
            mDgEntities.clear();
        }
        if (list != null && list.size() != 0) {
            mDgEntities.addAll(list);
        }
        notifyDataSetChanged();

    }

    public void addFhData(List<FhEntity> list, boolean isRefresh) {
        if (isRefresh) {
            mFhEntities.clear();
        }
        if (list != null && list.size() != 0) {
            mFhEntities.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 功能：过滤
     *
     * @param keyWord 键值
     */
    public void setFilter(String keyWord) {
        // An empty keyword changes nothing. Rows are removed from a copy rather than from the list
        // being looped over, and the copy then replaces the list. For example, names "A1" and "B2"
        // with keyword "1" leave only "A1". Removed rows are gone until new data is added.
        if (!TextUtils.isEmpty(keyWord)) {
            List<DgEntity> dgList = new ArrayList<>();
            List<FhEntity> fhList = new ArrayList<>();
            dgList.addAll(mDgEntities);
            fhList.addAll(mFhEntities);
            if (pos == -1) {
                if (mDgEntities != null && mDgEntities.size() != 0) {
                    for (DgEntity mDg : mDgEntities) {
                        if (!mDg.getName().contains(keyWord)) {
                            dgList.remove(mDg);
                        }
                    }
                    mDgEntities.clear();
                    mDgEntities.addAll(dgList);
                }
            } else if (mFhEntities != null && mFhEntities.size() != 0) {
                for (FhEntity mfh : mFhEntities) {
                    if (!mfh.getName().contains(keyWord)) {
                        fhList.remove(mfh);
                    }
                }
                mFhEntities.clear();
                mFhEntities.addAll(fhList);

            }
            notifyDataSetChanged();
        }
    }

}
