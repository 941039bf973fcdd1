/*
 * Shows one row per home buyer in a ListView, with an editable share, a home-count label, an
 * optional marital-status row, a household-registration label and a family-witness switch. Rows
 * read from and write straight into the buyer entities held in mList. initData builds that list
 * from GuideUtil.getBuysData(count), and updata can replace it. getView also writes defaults into
 * each entity as it binds, so values read back through getList only include those defaults for
 * rows that have been shown. Each tap, focus or accepted edit goes to the single ItemClickListener
 * with the view, the whole list and the row position.
 */
package com.belrario.banking.guide.adapter;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrario.banking.R;
import com.belrario.banking.guide.entity.DealGuideInfoEntity;
import com.belrario.banking.guide.util.GuideUtil;
import com.belrario.banking.guide.widget.EditInputFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description : 购房人数适配器
 */

public class BuyerCountListAdapter extends BaseAdapter {
    private Context context;
    private List<DealGuideInfoEntity.DealInfoBuysEntity.BuyJsonsEntity> mList = new ArrayList<>();
    private LayoutInflater inflater;
    private boolean isShowRadioGroup = true; //是否显示家庭成员信息
    private int count; //数量
    private View selectView;
    /**
     * Row whose share field accepts typed edits. The default -1 matches no position, so the
     * watcher ignores input until setSelect names a row.
     */
    private int select = -1; //当前选择项
    private boolean isSetSwitchCompatJtwy = false;
    /**
     * Raised while getView sets the switch itself, so the checked-change listener does not write
     * that change back into the bean.
     */
    private boolean isSetSwitchCompatJtjz = false;

    private ItemClickListener mItemClickListener;
    /**
     * Only 1 shows the marital-status row. Any other value hides it and nulls hyzk on each bound
     * bean.
     */
    private int type;

    /**
     * With count 0 or 1 the list stays empty, so no rows show until setCount or updata supplies
     * data.
     */
    public BuyerCountListAdapter(Context context, int count, boolean isShowRadioGroup, int type) {
        this.context = context;
        this.count = count;
        this.type = type;
        this.isShowRadioGroup = isShowRadioGroup;
        if (count > 1) {
            initData();
        }
    }

    /**
     * Rebuilds every row from count, whatever its value, so edits held in the old entities are
     * discarded before the redraw.
     */
    public void setCount(int count, boolean isShowRadioGroup) {
        this.count = count;
        this.isShowRadioGroup = isShowRadioGroup;
        initData();
        notifyDataSetChanged();
    }

    private void initData() {
        mList.clear();
        mList.addAll(GuideUtil.getBuysData(count));
    }

    public List<DealGuideInfoEntity.DealInfoBuysEntity.BuyJsonsEntity> getList() {
        return mList;
    }

    /**
     * Adopts the caller's list by reference instead of copying it. When it is a different list,
     * the old one is cleared first, which also empties it for anyone still holding it from
     * getList. A null list makes getCount return 0.
     */
    public void updata(List<DealGuideInfoEntity.DealInfoBuysEntity.BuyJsonsEntity> list, boolean isShowRadioGroup) {
        this.isShowRadioGroup = isShowRadioGroup;
        if (list != mList) {
            mList.clear();
        }
        mList = list;
        notifyDataSetChanged();
    }

    public void updata(boolean isShowRadioGroup) {
        this.isShowRadioGroup = isShowRadioGroup;
        notifyDataSetChanged();
    }

    /**
     * Typed input is only accepted on this row. Pass false when the caller will refresh the views
     * itself.
     */
    public void setSelect(int select, boolean notifyDataSetChanged) {
        this.select = select;
        if ( notifyDataSetChanged ) notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds one buyer row and fills in missing data on the bean: a fractional share is cut to its
     * integer part, an empty mfjtwyzz becomes "1", an empty hyzk becomes "1" when shown, and an
     * empty jtjz becomes "1" when the switch shows. Fields whose controls are hidden are set to
     * null.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_guide_add_buyer_count, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_property_owner_name);
            holder.imgReduce = (ImageView) convertView.findViewById(R.id.imgReduce_buyer);
            holder.imgAdd = (ImageView) convertView.findViewById(R.id.imgAdd_buyer);
            holder.portion = (EditText) convertView.findViewById(R.id.edit_portion);
            InputFilter[] filters = {new EditInputFilter(false, 0)};
            holder.portion.setFilters(filters);
            holder.tvMftsBuyer = (TextView) convertView.findViewById(R.id.tv_mfts_buyer);
            holder.radiogroupLayout = (LinearLayout) convertView.findViewById(R.id.radiogroup_only_layout);
            holder.maritalStatus = (TextView) convertView.findViewById(R.id.tv_marital_status);
            holder.buyerMaritalStatusLayout = (RelativeLayout) convertView.findViewById(R.id.buyer_marital_status_layout);
            holder.tvBuyerHj = (TextView) convertView.findViewById(R.id.tv_buyer_census_register);
            holder.buyerHjLayout = (RelativeLayout) convertView.findViewById(R.id.buyer_census_register_layout);
            holder.switchCompatBuyerJtjz = (SwitchCompat) convertView.findViewById(R.id.switchCompat_family_witness_buyer);
            holder.tvSwitchCompatBuyerJtjz = (TextView) convertView.findViewById(R.id.tv_family_witness_buyer);
            holder.radiogroupBuyerJtjzLayout = (LinearLayout) convertView.findViewById(R.id.buyer_radiogroup_family_witness_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ViewHolder finalHolder = holder;

        final DealGuideInfoEntity.DealInfoBuysEntity.BuyJsonsEntity bean = mList.get(position);

        // Rows are numbered from 1, so position 0 gets the label ending in 1.
        holder.name.setText("购买人" + (position + 1));

        // Keeps only the part before the decimal point, so "50.00" becomes "50" and
        // Integer.valueOf below can parse it. After this, fe must be a plain integer string or the
        // parse throws.
        if ( bean.getFe().contains(".") ) bean.setFe(bean.getFe().split("\\.")[0]);

        // A recycled view still carries the watcher from its previous row. Removing it first stops
        // setText from firing that watcher against the old bean and position.
        if ( holder.portionWatcher != null ) holder.portion.removeTextChangedListener(holder.portionWatcher);
        // Going through Integer drops leading zeros, so "05" shows as "5".
        holder.portion.setText(Integer.valueOf(bean.getFe()).toString());

        holder.portion.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if ( hasFocus && mItemClickListener != null ) {
                    mItemClickListener.onItemClick(finalHolder.portion, mList, position);
                }
            }
        });

        // A new watcher is built on each bind so it captures this row's bean and position. It is
        // stored on the holder so the next bind can remove it.
        holder.portionWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Edits are ignored unless the field has focus and this row is the selected one,
                // so text set by code without focus never reaches the bean.
                if ( finalHolder.portion.hasFocus() && position == select ) {
                    if ( s.toString().startsWith(".") ) { //不允许.开头
                        // Clearing re-enters this watcher with empty text, and that inner call
                        // stores "0" and notifies the listener. This outer call then returns.
                        finalHolder.portion.setText("");
                        return;
                    } else if ( s.toString().startsWith("0") ) { //不允许0开头
                        finalHolder.portion.setText("");
                        return;
                    } else { //数据过滤
                        // Any decimal point drops the last character, so typing "12." trims back
                        // to "12". This setText also re-enters the watcher with the trimmed text.
                        if ( finalHolder.portion.getText().toString().indexOf(".") >= 0 ) {
                            String trimmed = finalHolder.portion.getText().toString().substring(0, finalHolder.portion.getText().toString().length() - 1);
                            s = trimmed;
                            finalHolder.portion.setText(s.toString());
                            finalHolder.portion.setSelection(finalHolder.portion.getText().toString().length()); //将光标移至文字末尾
                        }
                        // Shares are capped at two digits, so "123" becomes "12". Stored values
                        // therefore run from 1 to 99, plus "0" for an empty field.
                        if ( s.toString().length() > 2 ) {
                            s = s.toString().substring(0, 2);
                            finalHolder.portion.setText(s.toString());
                            finalHolder.portion.setSelection(finalHolder.portion.getText().toString().length()); //将光标移至文字末尾
                        }
                    }
                    // Empty text is stored as "0" so that fe still parses with Integer.valueOf on
                    // the next bind.
                    if ( !TextUtils.isEmpty(s.toString()) ) {
                        bean.setFe(s.toString());
                    } else {
                        bean.setFe("0");
                    }
                    // Each accepted edit is reported after fe is updated, so data already holds
                    // the new share.
                    if ( null != mItemClickListener ) mItemClickListener.onItemClick(finalHolder.portion, mList, position);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.portion.addTextChangedListener(holder.portionWatcher);

        // The minus, plus and home-count taps are only forwarded. The adapter changes no bean data
        // for them, so the listener has to change the data and refresh the list.
        holder.imgReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( null != mItemClickListener ) mItemClickListener.onItemClick(v, mList, position);
            }
        });
        holder.imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( null != mItemClickListener ) mItemClickListener.onItemClick(v, mList, position);
            }
        });
        holder.tvMftsBuyer.setOnClickListener(new View.OnClickListener() { //买方首套
            @Override
            public void onClick(View view) {
                if ( null != mItemClickListener ) mItemClickListener.onItemClick(view, mList, position);
            }
        });
        // This listener is attached before the setChecked calls further down. The
        // isSetSwitchCompatJtjz guard is what keeps those calls from writing into the bean.
        holder.switchCompatBuyerJtjz.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if ( !isSetSwitchCompatJtjz ) {
                    if ( isChecked ) {
                        bean.setJtjz("1");
                        finalHolder.tvSwitchCompatBuyerJtjz.setText("是");
                    } else {
                        bean.setJtjz("0");
                        finalHolder.tvSwitchCompatBuyerJtjz.setText("否");
                    }
                }
            }
        });

        // When the group is hidden, mfjtwyzz and hyzk are nulled, so the entity carries no value
        // for choices the user cannot see.
        if ( isShowRadioGroup ) {
            holder.radiogroupLayout.setVisibility(View.VISIBLE);

            if ( !TextUtils.isEmpty(bean.getMfjtwyzz()) ) {
                isSetSwitchCompatJtwy = true;
                // Codes "2" and "0" share one label, and any unknown code shows the same label as
                // "1". The stored code is left as it is.
                switch (bean.getMfjtwyzz()) {
                    case "1":
                        holder.tvMftsBuyer.setText("首套");
                        break;
                    case "2":
                    case "0":
                        holder.tvMftsBuyer.setText("二套");
                        break;
                    case "3": //多套
                        holder.tvMftsBuyer.setText("多套");
                        break;
                    default:
                        holder.tvMftsBuyer.setText("首套");
                        break;
                }
                isSetSwitchCompatJtwy = false;
            } else {
                // An empty code is defaulted to "1" in the bean as well as on screen.
                isSetSwitchCompatJtwy = true;
                bean.setMfjtwyzz("1");
                holder.tvMftsBuyer.setText("首套");
                isSetSwitchCompatJtwy = false;
            }

            if ( type == 1 ) {
                holder.buyerMaritalStatusLayout.setVisibility(View.VISIBLE);
                if ( TextUtils.isEmpty(bean.getHyzk()) ) { //购房人婚姻状态
                    bean.setHyzk("1");
                    holder.maritalStatus.setText("已婚");
                }
                switch (bean.getHyzk()) {
                    case "1":
                        holder.maritalStatus.setText("已婚");
                        break;
                    case "2":
                        holder.maritalStatus.setText("未婚");
                        break;
                    case "3":
                        holder.maritalStatus.setText("离异");
                        break;
                }
                holder.maritalStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ( null != mItemClickListener ) mItemClickListener.onItemClick(v, mList, position);
                    }
                });
            } else {
                holder.buyerMaritalStatusLayout.setVisibility(View.GONE);
                // Outside type 1 the marital status is removed from the bean even though the rest
                // of the group shows.
                bean.setHyzk(null);
            }
        } else {
            holder.radiogroupLayout.setVisibility(View.GONE);
            holder.buyerMaritalStatusLayout.setVisibility(View.GONE);
            bean.setMfjtwyzz(null);
            bean.setHyzk(null);
        }

        // hj is 1-based: hj 1 picks array index 0. It must run from 1 to the array length, or the
        // lookup throws.
        holder.tvBuyerHj.setText(context.getResources().getStringArray(R.array.sellers_census_register_deal_guide)[bean.getHj() - 1]);
        holder.tvBuyerHj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( null != mItemClickListener ) mItemClickListener.onItemClick(v, mList, position);
            }
        });

        // hj 1 hides the family-witness switch and leaves jtjz as stored. Any other value shows
        // the switch and defaults an empty jtjz to "1" (checked).
        if ( bean.getHj() == 1 ) {
            holder.radiogroupBuyerJtjzLayout.setVisibility(View.GONE);
        } else {
            holder.radiogroupBuyerJtjzLayout.setVisibility(View.VISIBLE);

            if ( !TextUtils.isEmpty(bean.getJtjz()) ) {
                isSetSwitchCompatJtjz = true;
                switch (bean.getJtjz()) {
                    case "0":
                        holder.switchCompatBuyerJtjz.setChecked(false);
                        holder.tvSwitchCompatBuyerJtjz.setText("否");
                        break;
                    case "1":
                    // Any code other than "0" shows as checked, but the stored code is not
                    // rewritten.
                    default:
                        holder.switchCompatBuyerJtjz.setChecked(true);
                        holder.tvSwitchCompatBuyerJtjz.setText("是");
                        break;
                }
                isSetSwitchCompatJtjz = false;
            } else {
                isSetSwitchCompatJtjz = true;
                holder.switchCompatBuyerJtjz.setChecked(true);
                holder.tvSwitchCompatBuyerJtjz.setText("是");
                bean.setJtjz("1");
                isSetSwitchCompatJtjz = false;
            }
        }

        return convertView;
    }

    /**
     * Caches the row's views plus its current share watcher, so each rebind can detach the old
     * watcher before setting text.
     */
    static class ViewHolder {
        TextView name, maritalStatus, tvBuyerHj, tvMftsBuyer, tvSwitchCompatBuyerJtjz;
        ImageView imgReduce, imgAdd;
        EditText portion;
        TextWatcher portionWatcher;
        LinearLayout radiogroupLayout, radiogroupBuyerJtjzLayout;
        RelativeLayout buyerMaritalStatusLayout, buyerHjLayout;
        SwitchCompat switchCompatBuyerJtjz;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * One callback serves the share field, the plus and minus buttons and the home-count,
     * marital-status and registration labels. Implementations tell them apart by v, and data is
     * the adapter's live list.
     */
    public interface ItemClickListener {
        /**
         * 条目内控件的事件回调
         *
         * @param v 触发事件的view
         * @param data 购房人实体数据
         * @param position 条目位置
         */
        void onItemClick(View v, List<DealGuideInfoEntity.DealInfoBuysEntity.BuyJsonsEntity> data, int position);
    }
}
