/*
 * Backs a ListView of numbered seller rows, each bound to one SellerJsonsEntity, and writes user
 * edits straight back into those entities. Rows come either from
 * GuideUtil.getPropertyOwnerData(count), via the constructor or setCount, or from a caller's list
 * via updata. getView fills a recycled row from its entity, defaulting or clearing some entity
 * fields according to isShowRadioGroup, type and the household code. It forwards taps, and focus
 * on the share field, to a single ItemClickListener together with the list and the row position.
 * The share-field watcher accepts edits only on the row whose index was last given to a setSelect
 * method.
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

public class PropertyOwnerListAdapter extends BaseAdapter {

    private List<DealGuideInfoEntity.DealInfoSellersEntity.SellerJsonsEntity> mList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Row count requested from GuideUtil. The constructor builds rows only when this exceeds 1 and
     * otherwise leaves the list empty, while setCount rebuilds for any value.
     */
    private int count;
    /**
     * When false, rows hide the first switch group and the marital-status field, and getView
     * clears the matching entity fields.
     */
    private boolean isShowRadioGroup = true;
    /**
     * Row whose share text the watcher accepts. The value -1 matches no row, and setCount resets
     * to it.
     */
    private int select = -1;
    private View selectView;
    /**
     * Read only while isShowRadioGroup is true: 1 shows marital status, and any other value hides
     * it and clears hyzk.
     */
    private int type; //0:不显示婚姻状况，有户籍情况，1：都显示
    private boolean isSetSegment = false;
    /**
     * These two flags are raised while getView sets switch states itself, so the change listeners
     * skip writing back. They are adapter fields shared by all rows.
     */
    private boolean isSetSwitchCompatJtwy = false;
    private boolean isSetSwitchCompatJtjz = false;

    public PropertyOwnerListAdapter(Context context, int count, boolean isShowRadioGroup, int type) {
        this.context = context;
        this.count = count;
        this.type = type;
        this.isShowRadioGroup = isShowRadioGroup;
        if (count > 1) {
            initData();
        }
    }

    public void setCount(int count, boolean isShowRadioGroup) {
        select = -1;
        this.count = count;
        this.isShowRadioGroup = isShowRadioGroup;
        initData();
        notifyDataSetChanged();
    }

    private void initData() {
        mList.clear();
        mList.addAll(GuideUtil.getPropertyOwnerData(count));
    }

    public List<DealGuideInfoEntity.DealInfoSellersEntity.SellerJsonsEntity> getList() {
        return mList;
    }

    /**
     * When a different list is passed, the old one is emptied before being replaced, so a
     * reference earlier obtained through getList then sees no rows. Passing the current list just
     * rebinds.
     */
    public void updata(List<DealGuideInfoEntity.DealInfoSellersEntity.SellerJsonsEntity> list, boolean isShowRadioGroup) {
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

    public void setSelect(int position, View view) {
        select = position;
        this.selectView = view;
        notifyDataSetChanged();
    }

    /**
     * Same as the two-argument form, but drops any stored view.
     */
    public void setSelect(int position) {
        select = position;
        this.selectView = null;
        notifyDataSetChanged();
    }

    /**
     * Changes the accepted row without notifyDataSetChanged, so no row is rebound.
     */
    public void setSelectPosition(int position, View view) {
        select = position;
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder finalHolder;

        // Rows are inflated once and reused, with the holder kept in the view tag. Every listener
        // below is therefore reattached on each bind to point at the current position and entity.
        if (convertView == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_guide_add_property_owner, null);
            ViewHolder holder = new ViewHolder();

            holder.name = (TextView) convertView.findViewById(R.id.tv_property_owner_name);
            holder.imgReduce = (ImageView) convertView.findViewById(R.id.imgReduce_sellers);
            holder.imgAdd = (ImageView) convertView.findViewById(R.id.imgAdd_sellers);
            holder.portion = (EditText) convertView.findViewById(R.id.edit_portion);
            InputFilter[] filters = {new EditInputFilter(false, 0)};
            holder.portion.setFilters(filters);
            holder.time = (TextView) convertView.findViewById(R.id.tv_register_time);
            holder.switchCompatJtwy = (SwitchCompat) convertView.findViewById(R.id.switchCompat_only);
            holder.tvSwitchCompatJtwy = (TextView) convertView.findViewById(R.id.tv_only);
            holder.radiogroupLayout = (LinearLayout) convertView.findViewById(R.id.radiogroup_only_layout);
            holder.maritalStatus = (TextView) convertView.findViewById(R.id.tv_marital_status);
            holder.sellersMaritalStatusLayout = (RelativeLayout) convertView.findViewById(R.id.sellers_marital_status_layout);
            holder.tvSellerHj = (TextView) convertView.findViewById(R.id.tv_sellers_census_register);
            holder.sellerHjLayout = (RelativeLayout) convertView.findViewById(R.id.sellers_census_register_layout);
            holder.switchCompatSellerJtjz = (SwitchCompat) convertView.findViewById(R.id.switchCompat_family_witness_sellers);
            holder.tvSwitchCompatSellerJtjz = (TextView) convertView.findViewById(R.id.tv_family_witness_sellers);
            holder.radiogroupSellerJtjzLayout = (LinearLayout) convertView.findViewById(R.id.sellers_radiogroup_family_witness_layout);

            convertView.setTag(holder);
            finalHolder = holder;
        } else {
            finalHolder = (ViewHolder) convertView.getTag();
        }

        final DealGuideInfoEntity.DealInfoSellersEntity.SellerJsonsEntity bean = mList.get(position);
        finalHolder.name.setText("产权人" + (position + 1));

        // Detaches the watcher from the previous binding before setText. Otherwise the
        // programmatic change would run the old watcher against the old entity.
        if (finalHolder.portionWatcher != null) {
            finalHolder.portion.removeTextChangedListener(finalHolder.portionWatcher);
        }
        // The share may carry a fractional part, which is cut off and stored back. fe must be
        // non-null with digits before any dot, or Integer.valueOf throws. Example: "50.5" becomes
        // "50", and "050" would also show as "50".
        if (bean.getFe().contains(".")) {
            bean.setFe(bean.getFe().split("\\.")[0]);
        }
        finalHolder.portion.setText(Integer.valueOf((bean.getFe())).toString());

        // Focus on the share field is reported like a tap, which lets the caller mark this row
        // through setSelect so the watcher accepts edits.
        finalHolder.portion.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onSellerItemClick(finalHolder.portion, mList, position);
                    }
                }
            }
        });
        finalHolder.portionWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Ignores changes unless this row's field has focus and is the selected row. This
                // also skips the setText calls made during binding.
                if (finalHolder.portion.hasFocus() && position == select) {
                    // A leading dot or zero wipes the field. The setText re-enters this watcher
                    // with empty text, which then stores "0".
                    if (s.toString().startsWith(".")) {
                        finalHolder.portion.setText("");
                    } else if (s.toString().startsWith("0")) {
                        finalHolder.portion.setText("");
                    } else {
                        // A dot anywhere drops the text's last character, then the text is cut to
                        // its first two characters. Example: typing 1, 2, 5 gives "125", which
                        // becomes "12" and is stored.
                        if (finalHolder.portion.getText().toString().indexOf(".") >= 0) {
                            s = finalHolder.portion.getText().toString().substring(0, finalHolder.portion.getText().toString().length() - 1);
                            finalHolder.portion.setText(s.toString());
                            finalHolder.portion.setSelection(finalHolder.portion.getText().toString().length());
                        }

                        if (s.toString().length() > 2) {
                            s = s.toString().substring(0, 2);
                            finalHolder.portion.setText(s.toString());
                            finalHolder.portion.setSelection(finalHolder.portion.getText().toString().length());
                        }
                        if (!TextUtils.isEmpty(s.toString())) {
                            bean.setFe(s.toString());
                        } else {
                            bean.setFe("0");
                        }
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        finalHolder.portion.addTextChangedListener(finalHolder.portionWatcher);
        // The reduce and add icons, the date, marital status and household fields all report
        // through one callback. The caller tells them apart by the view passed in.
        finalHolder.imgReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onSellerItemClick(v, mList, position);
                }
            }
        });
        finalHolder.imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onSellerItemClick(v, mList, position);
                }
            }
        });
        finalHolder.time.setText(TextUtils.isEmpty(bean.getDjrq()) ? "" : bean.getDjrq());
        finalHolder.time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onSellerItemClick(v, mList, position);
                }
            }
        });


        // A user toggle writes "1" or "0" into mfjtwyzz. This is skipped while the flag is raised
        // by the binding code below.
        finalHolder.switchCompatJtwy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isSetSwitchCompatJtwy) {
                    if (isChecked) {
                        bean.setMfjtwyzz("1");
                        finalHolder.tvSwitchCompatJtwy.setText("是");
                    } else {
                        bean.setMfjtwyzz("0");
                        finalHolder.tvSwitchCompatJtwy.setText("否");
                    }
                }
            }
        });

        finalHolder.switchCompatSellerJtjz.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isSetSwitchCompatJtjz) {
                    if (isChecked) {
                        bean.setJtjz("1");
                        finalHolder.tvSwitchCompatSellerJtjz.setText("是");
                    } else {
                        bean.setJtjz("0");
                        finalHolder.tvSwitchCompatSellerJtjz.setText("否");
                    }
                }
            }
        });

        // Any stored value other than "0" is shown as on without being changed. An empty value is
        // both shown as on and stored as "1".
        if (isShowRadioGroup) {
            finalHolder.radiogroupLayout.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(bean.getMfjtwyzz())) {
                // Raised around setChecked so the listener attached above does not write into the
                // entity while its own stored state is being displayed.
                isSetSwitchCompatJtwy = true;
                switch (bean.getMfjtwyzz()) {
                    case "0":
                        finalHolder.switchCompatJtwy.setChecked(false);
                        finalHolder.tvSwitchCompatJtwy.setText("否");
                        break;
                    case "1":
                        finalHolder.switchCompatJtwy.setChecked(true);
                        finalHolder.tvSwitchCompatJtwy.setText("是");
                        break;
                    default:
                        finalHolder.switchCompatJtwy.setChecked(true);
                        finalHolder.tvSwitchCompatJtwy.setText("是");
                        break;
                }
                isSetSwitchCompatJtwy = false;
            } else {
                isSetSwitchCompatJtwy = true;
                finalHolder.switchCompatJtwy.setChecked(true);
                finalHolder.tvSwitchCompatJtwy.setText("是");
                bean.setMfjtwyzz("1");
                isSetSwitchCompatJtwy = false;
            }

            if (type == 1) {
                finalHolder.sellersMaritalStatusLayout.setVisibility(View.VISIBLE);
                // An empty marital status defaults to "1", and codes 1 to 3 select the label.
                if (TextUtils.isEmpty(bean.getHyzk())) {
                    bean.setHyzk("1");
                    finalHolder.maritalStatus.setText("已婚");
                }
                switch (bean.getHyzk()) {
                    case "1":
                        finalHolder.maritalStatus.setText("已婚");
                        break;
                    case "2":
                        finalHolder.maritalStatus.setText("未婚");
                        break;
                    case "3":
                        finalHolder.maritalStatus.setText("离异");
                        break;
                }

                finalHolder.maritalStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onSellerItemClick(v, mList, position);
                        }
                    }
                });

            } else {
                // Hiding marital status also clears hyzk on the entity.
                finalHolder.sellersMaritalStatusLayout.setVisibility(View.GONE);
                bean.setHyzk(null);
            }

        } else {
            // With the group hidden, both mfjtwyzz and hyzk are cleared, so binding itself changes
            // data later read through getList.
            finalHolder.radiogroupLayout.setVisibility(View.GONE);
            finalHolder.sellersMaritalStatusLayout.setVisibility(View.GONE);
            bean.setMfjtwyzz(null);
            bean.setHyzk(null);
        }

        // hj is a 1-based index into the household string array. It must run from 1 to the array
        // length, or the lookup throws.
        finalHolder.tvSellerHj.setText(context.getResources().getStringArray(R.array.sellers_census_register_deal_guide)[bean.getHj() - 1]);
        finalHolder.tvSellerHj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onSellerItemClick(view, mList, position);
                }
            }
        });
        // Household code 1 hides the second switch. Any other code shows it, and an empty jtjz is
        // defaulted to "1" and stored, as with the first switch.
        if (bean.getHj() == 1) {
            finalHolder.radiogroupSellerJtjzLayout.setVisibility(View.GONE);
        } else {
            finalHolder.radiogroupSellerJtjzLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getJtjz())) {
                isSetSwitchCompatJtjz = true;
                switch (bean.getJtjz()) {
                    case "0":
                        finalHolder.switchCompatSellerJtjz.setChecked(false);
                        finalHolder.tvSwitchCompatSellerJtjz.setText("否");
                        break;
                    case "1":
                        finalHolder.switchCompatSellerJtjz.setChecked(true);
                        finalHolder.tvSwitchCompatSellerJtjz.setText("是");
                        break;
                    default:
                        finalHolder.switchCompatSellerJtjz.setChecked(true);
                        finalHolder.tvSwitchCompatSellerJtjz.setText("是");
                        break;
                }
                isSetSwitchCompatJtjz = false;
            } else {
                isSetSwitchCompatJtjz = true;
                finalHolder.switchCompatSellerJtjz.setChecked(true);
                finalHolder.tvSwitchCompatSellerJtjz.setText("是");
                bean.setJtjz("1");
                isSetSwitchCompatJtjz = false;
            }
        }

        return convertView;
    }


    /**
     * Per-row view cache. It also keeps the watcher attached to the share field so the next bind
     * can remove it.
     */
    static class ViewHolder {

        TextView name;
        ImageView imgReduce;
        ImageView imgAdd;
        EditText portion;
        TextWatcher portionWatcher;
        TextView time;
        SwitchCompat switchCompatJtwy;
        TextView tvSwitchCompatJtwy;
        LinearLayout radiogroupLayout;
        RelativeLayout sellersMaritalStatusLayout;
        RelativeLayout sellerHjLayout;
        SwitchCompat switchCompatSellerJtjz;
        TextView tvSwitchCompatSellerJtjz;
        LinearLayout radiogroupSellerJtjzLayout;
        TextView maritalStatus;
        TextView tvSellerHj;
    }

    private ItemClickListener mItemClickListener;

    /**
     * One callback for all row interactions. It receives the backing list itself, not a copy.
     */
    public interface ItemClickListener {
        void onSellerItemClick(View view, List<DealGuideInfoEntity.DealInfoSellersEntity.SellerJsonsEntity> list, int position);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}
