/*
 * Shows a pick-one list dialog for a guide form and reports the picked entry to the rest of the
 * app. The inherited int type selects both the string list that initView loads and the branch that
 * onItemClick takes. A tap writes the label into the target TextView tv and, for most types,
 * stores a Bundle of "value" and a numeric "key" as tv's tag. It then posts a SelectLpEvent,
 * SellersInfoSelectEvent or BuyerInfoSelectEvent on the default EventBus and dismisses. type must
 * be set before the content view is built, and tv must be non-null by the time a row is tapped.
 */
package com.belrario.banking.widget;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.belrario.banking.R;
import com.belrario.banking.entity.CityArea;
import com.belrario.banking.guide.event.BuyerInfoSelectEvent;
import com.belrario.banking.guide.event.SelectLpEvent;
import com.belrario.banking.guide.event.SellersInfoSelectEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Picker dialog that is also its own row-click listener, so the single onItemClick handles taps
 * for every list type.
 */
public class GuideCommonSelectFragment extends BaseDialogFragment implements AdapterView.OnItemClickListener {
	/**
	 * Values of these selector constants must stay distinct, because both switches use them as
	 * case labels and a duplicate would not compile.
	 */
	public static final int SELECT_SHULOU_FAXI = 55;
	/** 选择户籍 */
	public static final int SELECT_SELLERS_REGISTER = 53;
	/** 选择卖方类型 */
	public static final int SELECT_SELLERS_TYPES = 52;
	/** 选择转让性质 */
	public static final int SELECT_TRANSFER_TYPES = 51;
	/** 选择物业类型 */
	public static final int SELECT_PROPERTY_TYPES = 50;
	/** 选择购房者类型 */
	public static final int SELECT_BUYER_TYPES = 56;
	/** 选择购房者户籍 */
	public static final int SELECT_BUYER_REGISTER = 57;
	/** 选择购房者付款方式 */
	public static final int SELECT_BUYER_PAY_TYPE = 58;
	/** 选择购房者首付比例 */
	public static final int SELECT_BUYER_DOWN_PAYMENT = 59;
	/** 选择购房者贷款年限 */
	public static final int SELECT_BUYER_LOAN_YEARS = 60;
	/** 选择购房者房贷类型 */
	public static final int SELECT_BUYER_LOAN_TYPE = 61;
	/**选择卖方婚姻状况**/
	public static final int SELECT_MARITAL_STATUS_SELLERS = 62;
	/**选择买方婚姻状况**/
	public static final int SELECT_MARITAL_STATUS_BUYER= 63;
	/**选择土地用途**/
	public static final int SELECT_TDYT_TYPES= 64;
	/**选择非常住年限*/
	public static final int SELECT_FCZNX =65 ;
	/**
	 * The SZ and ZS variants show different resource arrays but post the same event name
	 * "shulouType" and differ in how the key is derived.
	 */
	public static final int SELECT_SHULOU_TYPE_SZ = 54;
	public static final int SELECT_SHULOU_TYPE_ZS = 66;
	/** 选择购房者房产套数 */
	public static final int SELECT_BUYER_HOUSE_COUNT_TYPE_SZ = 67;
	/** 选择购房者房产套数 */
	public static final int SELECT_BUYER_HOUSE_COUNT_TYPE_ZS = 68;

	/**
	 * Built-in labels for the loan-years list; onItemClick maps each index to the year count in
	 * its label, so order and length must match that switch.
	 */
	private String[] arrayLoanYears = { "30年", "25年", "20年", "15年", "10年", "5年" };
	List<CityArea> cityAreas;
	/**
	 * Raw-typed adapter shared by initView and the handler's message 1, which reattaches it to the
	 * list.
	 */
	private ArrayAdapter adapter;
	private ListView listview;
	private Button back;
	/**
	 * Reset to 0 by initView and decremented on each back press; the back listener reads it only
	 * when type is 1.
	 */
	private int backType;

	/**
	 * Configures the inherited dialog settings here so they apply before any content view is
	 * created.
	 */
	public GuideCommonSelectFragment() {
		setLayoutParamsType(2);
		setCancelableOnTouchOutside(true);
	}

	/**
	 * Chooses the string list from type. Entries go in resource order, and onItemClick reads the
	 * same array at the tapped position, so each case here must use the same source as its branch
	 * there.
	 */
	@SuppressWarnings("unchecked")
	private void initView() {
		backType = 0;
		// There is no default case, so a type without a case leaves adapter as it was before the
		// call.
		switch (type) {
		case SELECT_PROPERTY_TYPES:
			adapter = new ArrayAdapter(context,R.layout.item_common_select,context.getResources().getStringArray(R.array.property_type_deal_guide));
			break;
		case SELECT_TRANSFER_TYPES:
			adapter = new ArrayAdapter(context, R.layout.item_common_select, context.getResources().getStringArray(R.array.transfer_type_deal_guide));
			break;
		case SELECT_SELLERS_TYPES:
			adapter = new ArrayAdapter(context, R.layout.item_common_select, context.getResources().getStringArray(R.array.sellers_type_deal_guide));
			break;
		case SELECT_SELLERS_REGISTER:
			adapter = new ArrayAdapter(context, R.layout.item_common_select, context.getResources().getStringArray(R.array.sellers_census_register_deal_guide));
			break;
		case SELECT_SHULOU_TYPE_SZ:
			adapter = new ArrayAdapter(context, R.layout.item_common_select, context.getResources().getStringArray(R.array.shulou_type_deal_guide_sz));
			break;
		case SELECT_SHULOU_TYPE_ZS:
			adapter = new ArrayAdapter(context, R.layout.item_common_select, context.getResources().getStringArray(R.array.shulou_type_deal_guide_zs));
			break;
		case SELECT_SHULOU_FAXI:
			adapter = new ArrayAdapter(context, R.layout.item_common_select, context.getResources().getStringArray(R.array.shulou_faxi_deal_guide));
			break;
		case SELECT_BUYER_TYPES:
			// Buyer type and buyer register reuse the sellers' arrays, and both marital-status
			// types share one array; only the posted event and name differ.
			adapter = new ArrayAdapter(context, R.layout.item_common_select, context.getResources().getStringArray(R.array.sellers_type_deal_guide));
			break;
		case SELECT_BUYER_REGISTER:
			adapter = new ArrayAdapter(context, R.layout.item_common_select, context.getResources().getStringArray(R.array.sellers_census_register_deal_guide));
			break;
		case SELECT_BUYER_PAY_TYPE:
			adapter = new ArrayAdapter(context, R.layout.item_common_select, context.getResources().getStringArray(R.array.buyer_pay_type_deal_guide));
			break;
		case SELECT_BUYER_DOWN_PAYMENT:
			adapter = new ArrayAdapter(context, R.layout.item_common_select, context.getResources().getStringArray(R.array.buyer_down_payment_deal_guide));
			break;
		case SELECT_BUYER_LOAN_YEARS:
			// Loan years are the one list taken from the local array rather than resources.
			adapter = new ArrayAdapter(context, R.layout.item_common_select,arrayLoanYears);
			break;
		case SELECT_BUYER_LOAN_TYPE:
			adapter = new ArrayAdapter(context, R.layout.item_common_select, context.getResources().getStringArray(R.array.buyer_loan_type_deal_guide));
			break;
		case SELECT_MARITAL_STATUS_SELLERS:
			adapter = new ArrayAdapter(context, R.layout.item_common_select, context.getResources().getStringArray(R.array.marital_status_deal_guide));
			break;
		case SELECT_MARITAL_STATUS_BUYER:
			adapter = new ArrayAdapter(context, R.layout.item_common_select, context.getResources().getStringArray(R.array.marital_status_deal_guide));
			break;
		case SELECT_TDYT_TYPES:
			adapter = new ArrayAdapter(context, R.layout.item_common_select, context.getResources().getStringArray(R.array.tdyt_type));
			break;
		case SELECT_FCZNX:
			adapter = new ArrayAdapter(context, R.layout.item_common_select, context.getResources().getStringArray(R.array.fcznx_deal_guide));
			break;
		case SELECT_BUYER_HOUSE_COUNT_TYPE_SZ:
			adapter = new ArrayAdapter(context, R.layout.item_common_select, context.getResources().getStringArray(R.array.buyer_sz_house_count_deal_guide));
			break;
		case SELECT_BUYER_HOUSE_COUNT_TYPE_ZS:
			adapter = new ArrayAdapter(context, R.layout.item_common_select, context.getResources().getStringArray(R.array.buyer_zs_house_count_deal_guide));
			break;
		}
		// Requires listview to be assigned already, which createContentView does before calling
		// this.
		listview.setAdapter(adapter);
	}

	/**
	 * Builds the dialog body. The list must be found before initView runs, because initView sets
	 * the adapter on it directly.
	 */
	@Override
	public View createContentView() {
		View menuView = inflater.inflate(R.layout.scree_pop_window, null);
		pwTitle = (TextView) menuView.findViewById(R.id.title);
		// Title text is applied only when non-null, so the layout's own text stays otherwise.
		if (title != null) {
			pwTitle.setText(title);
		}
		back = (Button) menuView.findViewById(R.id.back);
		listview = (ListView) menuView.findViewById(R.id.list);
		// The click listener is attached before the adapter is filled; the order does not affect
		// delivery since taps only arrive after display.
		listview.setOnItemClickListener(this);
		initView();
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// None of the SELECT_ constants equal 1, so every declared list type takes the
				// default branch and simply dismisses.
				switch (type) {
				case 1:
					// backType 1 or 2 sends a message instead of dismissing; only what 1 is acted
					// on by mHandler.
					switch (backType) {
					case 1:
						mHandler.sendEmptyMessage(1);
						backType--;
						break;
					case 2:
						mHandler.sendEmptyMessage(2);
						backType--;
						break;
					default:
						dismiss();
						backType--;
						break;
					}
					break;
				default:
					dismiss();
					backType--;
					break;
				}
			}
		});
		return menuView;
	}

	/**
	 * Handler created with the no-argument constructor, so it is bound to the Looper of the thread
	 * that constructs the fragment, and its view updates run there.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Message 1 reattaches the current adapter, refreshes it, relabels the back button and
			// removes all four of its compound drawables.
			case 1:
				listview.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				back.setText("取消");
				back.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				break;
			}
		};
	};

	/**
	 * Handles a tap for the active type. Each branch follows the same order: look up the label,
	 * clear dependent fields if it changed, set tv, store the tag, post the event, dismiss.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// A fresh Bundle per tap, so the tag on tv never shares state with an earlier selection.
		Bundle bundle = new Bundle();
		switch (type) {
		case SELECT_PROPERTY_TYPES:
			String strPropertyTypes = context.getResources().getStringArray(R.array.property_type_deal_guide)[position];
			// The comparison must happen before tv.setText; after it the texts would always match
			// and the dependent fields would never be cleared. Picking the entry already shown
			// keeps them.
			if (!strPropertyTypes.equals(tv.getText().toString())) {
				// tvClear and tvClear1 are optional and null-checked; tv itself is not.
				if (tvClear != null) {
					tvClear.setText("");
				}
				if (tvClear1 != null) {
					tvClear1.setText("");
				}
			}
			tv.setText(strPropertyTypes);
			bundle.putString("value",context.getResources().getStringArray(R.array.property_type_deal_guide)[position]);
			// Keys are one-based here: position 0 gives key 1, position 2 gives key 3.
			bundle.putInt("key", position + 1);
			tv.setTag(bundle);
			// Property type, transfer type and land-use type post SelectLpEvent; seller fields
			// post SellersInfoSelectEvent and buyer fields BuyerInfoSelectEvent.
			SelectLpEvent selectLpevent = new SelectLpEvent();
			selectLpevent.key = position + 1;
			selectLpevent.value=context.getResources().getStringArray(R.array.property_type_deal_guide)[position];
			selectLpevent.name="propertyType";
			// The event is posted before dismiss, so subscribers receive it while the dialog is
			// still attached.
			EventBus.getDefault().post(selectLpevent);
			dismiss();
			break;
		case SELECT_TRANSFER_TYPES:
			String strTrasnferTypes = context.getResources().getStringArray(R.array.transfer_type_deal_guide)[position];
			if (!strTrasnferTypes.equals(tv.getText().toString())) {
				if (tvClear != null) {
					tvClear.setText("");
				}
				if (tvClear1 != null) {
					tvClear1.setText("");
				}
			}
			tv.setText(strTrasnferTypes);
			bundle.putString("value",context.getResources().getStringArray(R.array.transfer_type_deal_guide)[position]);
			bundle.putInt("key", position + 1);
			tv.setTag(bundle);
			SelectLpEvent selectLpevent2 = new SelectLpEvent();
			selectLpevent2.key = position + 1;
			selectLpevent2.value=context.getResources().getStringArray(R.array.transfer_type_deal_guide)[position];
			selectLpevent2.name="transferType";
			EventBus.getDefault().post(selectLpevent2);
			dismiss();
			break;
		case SELECT_SELLERS_TYPES:
			String strSellerTypes = context.getResources().getStringArray(R.array.sellers_type_deal_guide)[position];
			if (!strSellerTypes.equals(tv.getText().toString())) {
				if (tvClear != null) {
					tvClear.setText("");
				}
				if (tvClear1 != null) {
					tvClear1.setText("");
				}
			}
			tv.setText(strSellerTypes);
			bundle.putString("value",context.getResources().getStringArray(R.array.sellers_type_deal_guide)[position]);
			bundle.putInt("key", position + 1);
			tv.setTag(bundle);
			// The name string is how subscribers tell which field changed, so it must stay in step
			// with whatever they compare it to.
			SellersInfoSelectEvent event =new SellersInfoSelectEvent();
			event.name="sellersType";
			event.value=context.getResources().getStringArray(R.array.sellers_type_deal_guide)[position];
			event.key=position+1;
			EventBus.getDefault().post(event);
			dismiss();
			break;
		case SELECT_SELLERS_REGISTER:
			String strCensusRegister = context.getResources().getStringArray(R.array.sellers_census_register_deal_guide)[position];
			if (!strCensusRegister.equals(tv.getText().toString())) {
				if (tvClear != null) {
					tvClear.setText("");
				}
				if (tvClear1 != null) {
					tvClear1.setText("");
				}
			}
			tv.setText(strCensusRegister);
			bundle.putString("value",context.getResources().getStringArray(R.array.sellers_census_register_deal_guide)[position]);
			bundle.putInt("key", position+1);
			tv.setTag(bundle);
			SellersInfoSelectEvent event2 =new SellersInfoSelectEvent();
			event2.name="sellersRegister";
			event2.value=context.getResources().getStringArray(R.array.sellers_census_register_deal_guide)[position];
			event2.key=position+1;
			EventBus.getDefault().post(event2);
			dismiss();
			break;
		case SELECT_SHULOU_TYPE_ZS:
			String strShulouTypeZS = context.getResources().getStringArray(R.array.shulou_type_deal_guide_zs)[position];
			if (!strShulouTypeZS.equals(tv.getText().toString())) {
				if (tvClear != null) {
					tvClear.setText("");
				}
				if (tvClear1 != null) {
					tvClear1.setText("");
				}
			}
			tv.setText(strShulouTypeZS);
			bundle.putString("value",context.getResources().getStringArray(R.array.shulou_type_deal_guide_zs)[position]);
			// Keys skip 2 and 3 for this list: position 0 gives 1, position 1 gives 1 + 3 = 4,
			// position 2 gives 5.
			bundle.putInt("key", position >= 1 ? position + 3 : position + 1);
			tv.setTag(bundle);
			SellersInfoSelectEvent eventZS = new SellersInfoSelectEvent();
			eventZS.name = "shulouType";
			eventZS.value = context.getResources().getStringArray(R.array.shulou_type_deal_guide_zs)[position];
			// The event key repeats the tag's formula, so both must change together.
			eventZS.key = (position >= 1 ? (position + 3) : (position + 1));
			EventBus.getDefault().post(eventZS);
			dismiss();
			break;

		case SELECT_SHULOU_TYPE_SZ:
			String strShulouType = context.getResources().getStringArray(R.array.shulou_type_deal_guide_sz)[position];
			if (!strShulouType.equals(tv.getText().toString())) {
				if (tvClear != null) {
					tvClear.setText("");
				}
				if (tvClear1 != null) {
					tvClear1.setText("");
				}
			}
			tv.setText(strShulouType);
			bundle.putString("value",context.getResources().getStringArray(R.array.shulou_type_deal_guide_sz)[position]);
			bundle.putInt("key", position + 1);
			tv.setTag(bundle);
			SellersInfoSelectEvent event3 = new SellersInfoSelectEvent();
			// Same name as the ZS branch; only the key, plain position + 1 here, tells the two
			// lists apart.
			event3.name = "shulouType";
			event3.value = context.getResources().getStringArray(R.array.shulou_type_deal_guide_sz)[position];
			event3.key = (position + 1);
			EventBus.getDefault().post(event3);
			dismiss();
			break;
		case SELECT_SHULOU_FAXI:
			String strShuLoufaXi = context.getResources().getStringArray(R.array.shulou_faxi_deal_guide)[position];
			if (!strShuLoufaXi.equals(tv.getText().toString())) {
				if (tvClear != null) {
					tvClear.setText("");
				}
				if (tvClear1 != null) {
					tvClear1.setText("");
				}
			}
			tv.setText(strShuLoufaXi);
			bundle.putString("value",context.getResources().getStringArray(R.array.shulou_faxi_deal_guide)[position]);
			bundle.putInt("key", position + 1);
			tv.setTag(bundle);
			SellersInfoSelectEvent event4 = new SellersInfoSelectEvent();
			event4.name = "shulouFaxi";
			event4.value = context.getResources().getStringArray(R.array.shulou_faxi_deal_guide)[position];
			event4.key = (position + 1);
			EventBus.getDefault().post(event4);
			dismiss();
			break;
		case SELECT_BUYER_TYPES:
			// Reads the sellers' array, matching what initView loaded for this type, so the label
			// shown and the label stored agree.
			String strBuyerType = context.getResources().getStringArray(R.array.sellers_type_deal_guide)[position];
			if (!strBuyerType.equals(tv.getText().toString())) {
				if (tvClear != null) {
					tvClear.setText("");
				}
				if (tvClear1 != null) {
					tvClear1.setText("");
				}
			}
			tv.setText(strBuyerType);
			bundle.putString("value",context.getResources().getStringArray(R.array.sellers_type_deal_guide)[position]);
			bundle.putInt("key", position + 1);
			tv.setTag(bundle);
			BuyerInfoSelectEvent buyerInfoEvent1 = new BuyerInfoSelectEvent();
			buyerInfoEvent1.name = "buyerType";
			buyerInfoEvent1.value = context.getResources().getStringArray(R.array.sellers_type_deal_guide)[position];
			buyerInfoEvent1.key = position + 1;
			EventBus.getDefault().post(buyerInfoEvent1);
			dismiss();
			break;
		case SELECT_BUYER_REGISTER:
			String strBuyerCensusRegister = context.getResources().getStringArray(R.array.sellers_census_register_deal_guide)[position];
			if (!strBuyerCensusRegister.equals(tv.getText().toString())) {
				if (tvClear != null) {
					tvClear.setText("");
				}
				if (tvClear1 != null) {
					tvClear1.setText("");
				}
			}
			tv.setText(strBuyerCensusRegister);
			bundle.putString("value",context.getResources().getStringArray(R.array.sellers_census_register_deal_guide)[position]);
			bundle.putInt("key", position + 1);
			tv.setTag(bundle);
			BuyerInfoSelectEvent buyerInfoEvent2 = new BuyerInfoSelectEvent();
			buyerInfoEvent2.name = "buyerRegister";
			buyerInfoEvent2.value = context.getResources().getStringArray(R.array.sellers_census_register_deal_guide)[position];
			buyerInfoEvent2.key = position + 1;
			EventBus.getDefault().post(buyerInfoEvent2);
			dismiss();
			break;
		case SELECT_BUYER_PAY_TYPE:
			String strPayType = context.getResources().getStringArray(R.array.buyer_pay_type_deal_guide)[position];
			if (!strPayType.equals(tv.getText().toString())) {
				if (tvClear != null) {
					tvClear.setText("");
				}
				if (tvClear1 != null) {
					tvClear1.setText("");
				}
			}
			tv.setText(strPayType);
			bundle.putString("value",context.getResources().getStringArray(R.array.buyer_pay_type_deal_guide)[position]);
			bundle.putInt("key", position + 1);
			tv.setTag(bundle);
			BuyerInfoSelectEvent buyerInfoEvent3 = new BuyerInfoSelectEvent();
			buyerInfoEvent3.name = "buyerPayType";
			buyerInfoEvent3.value = context.getResources().getStringArray(R.array.buyer_pay_type_deal_guide)[position];
			buyerInfoEvent3.key = position + 1;
			EventBus.getDefault().post(buyerInfoEvent3);
			dismiss();
			break;
		case SELECT_BUYER_DOWN_PAYMENT:
			String strDownPayment = context.getResources().getStringArray(R.array.buyer_down_payment_deal_guide)[position];
			if (!strDownPayment.equals(tv.getText().toString())) {
				if (tvClear != null) {
					tvClear.setText("");
				}
				if (tvClear1 != null) {
					tvClear1.setText("");
				}
			}
			tv.setText(strDownPayment);
			bundle.putString("value",context.getResources().getStringArray(R.array.buyer_down_payment_deal_guide)[position]);
			// Down-payment keys are offset by two, with index 8 as the special case: position 0
			// gives 2, position 7 gives 9, position 8 gives 0.
			int key = 0;
			if (position == 8) {
				key = 0;
			} else {
				key = position + 2;
			}
			bundle.putInt("key", key);
			tv.setTag(bundle);
			BuyerInfoSelectEvent buyerInfoEvent4 = new BuyerInfoSelectEvent();
			buyerInfoEvent4.name = "buyerDownPayment";
			buyerInfoEvent4.value = context.getResources().getStringArray(R.array.buyer_down_payment_deal_guide)[position];
			buyerInfoEvent4.key = key;
			EventBus.getDefault().post(buyerInfoEvent4);
			dismiss();
			break;
		case SELECT_BUYER_LOAN_YEARS:
			// Indexes the local array, which has six entries, so positions 0 to 5 are the only
			// ones the list can produce.
			String strLoanYears = arrayLoanYears[position];
			if (!strLoanYears.equals(tv.getText().toString())) {
				if (tvClear != null) {
					tvClear.setText("");
				}
				if (tvClear1 != null) {
					tvClear1.setText("");
				}
			}
			tv.setText(strLoanYears);
			// This branch sets no tag on tv, so any Bundle left there from an earlier use stays in
			// place.
			BuyerInfoSelectEvent buyerInfoEvent5 = new BuyerInfoSelectEvent();
			buyerInfoEvent5.name = "buyerLoanYears";
			buyerInfoEvent5.value = arrayLoanYears[position];
			// The key is the number of years, not an index: position 0 gives 30, position 5 gives
			// 5, matching the labels in arrayLoanYears.
			switch (position) {
			case 0:
				buyerInfoEvent5.key = 30;
				break;
			case 1:
				buyerInfoEvent5.key = 25;
				break;
			case 2:
				buyerInfoEvent5.key = 20;
				break;
			case 3:
				buyerInfoEvent5.key = 15;
				break;
			case 4:
				buyerInfoEvent5.key = 10;
				break;
			case 5:
				buyerInfoEvent5.key = 5;
				break;
			}
			EventBus.getDefault().post(buyerInfoEvent5);
			dismiss();
			break;
		case SELECT_BUYER_LOAN_TYPE:
			String strLoanType = context.getResources().getStringArray(R.array.buyer_loan_type_deal_guide)[position];
			if (!strLoanType.equals(tv.getText().toString())) {
				if (tvClear != null) {
					tvClear.setText("");
				}
				if (tvClear1 != null) {
					tvClear1.setText("");
				}
			}
			tv.setText(strLoanType);
			bundle.putString("value",context.getResources().getStringArray(R.array.buyer_loan_type_deal_guide)[position]);
			bundle.putInt("key", position + 1);
			tv.setTag(bundle);
			BuyerInfoSelectEvent buyerInfoEvent6 = new BuyerInfoSelectEvent();
			buyerInfoEvent6.name = "buyerLoanType";
			buyerInfoEvent6.value = context.getResources().getStringArray(R.array.buyer_loan_type_deal_guide)[position];
			buyerInfoEvent6.key = position + 1;
			EventBus.getDefault().post(buyerInfoEvent6);
			dismiss();
			break;
		case SELECT_MARITAL_STATUS_SELLERS:
			String strMaritalStatus=context.getResources().getStringArray(R.array.marital_status_deal_guide)[position];
			if (!strMaritalStatus.equals(tv.getText().toString())) {
				if (tvClear != null) {
					tvClear.setText("");
				}
				if (tvClear1 != null) {
					tvClear1.setText("");
				}
			}
			tv.setText(strMaritalStatus);
			bundle.putString("value",context.getResources().getStringArray(R.array.marital_status_deal_guide)[position]);
			bundle.putInt("key", position+1);
			tv.setTag(bundle);
			SellersInfoSelectEvent event5 =new SellersInfoSelectEvent();
			event5.name="maritalStatusSellers";
			event5.value=context.getResources().getStringArray(R.array.marital_status_deal_guide)[position];
			event5.key=position+1;
			EventBus.getDefault().post(event5);
			dismiss();
			break;
		case SELECT_MARITAL_STATUS_BUYER:
			String strMaritalStatusBuyer=context.getResources().getStringArray(R.array.marital_status_deal_guide)[position];
			if (!strMaritalStatusBuyer.equals(tv.getText().toString())) {
				if (tvClear != null) {
					tvClear.setText("");
				}
				if (tvClear1 != null) {
					tvClear1.setText("");
				}
			}
			tv.setText(strMaritalStatusBuyer);
			bundle.putString("value",context.getResources().getStringArray(R.array.marital_status_deal_guide)[position]);
			bundle.putInt("key", position+1);
			tv.setTag(bundle);
			BuyerInfoSelectEvent buyerInfoEvent7 = new BuyerInfoSelectEvent();
			buyerInfoEvent7.name = "maritalStatusBuyer";
			buyerInfoEvent7.value = context.getResources().getStringArray(R.array.marital_status_deal_guide)[position];
			buyerInfoEvent7.key = position + 1;
			EventBus.getDefault().post(buyerInfoEvent7);
			dismiss();
			break;
		// Like the loan-years branch, land-use type updates only the text and posts an event, with
		// no tag on tv.
		case SELECT_TDYT_TYPES:
			String strTDYTType = context.getResources().getStringArray(R.array.tdyt_type)[position];
			if (!strTDYTType.equals(tv.getText().toString())) {
				if (tvClear != null) {
					tvClear.setText("");
				}
				if (tvClear1 != null) {
					tvClear1.setText("");
				}
			}
			tv.setText(strTDYTType);
			SelectLpEvent selectLpevent3 = new SelectLpEvent();
			selectLpevent3.key = position + 1;
			selectLpevent3.value=context.getResources().getStringArray(R.array.tdyt_type)[position];
			selectLpevent3.name="tdytType";
			EventBus.getDefault().post(selectLpevent3);
			dismiss();
			break;
		case SELECT_FCZNX:
			String strfcznxType = context.getResources().getStringArray(R.array.fcznx_deal_guide)[position];
			if (!strfcznxType.equals(tv.getText().toString())) {
				if (tvClear != null) {
					tvClear.setText("");
				}
				if (tvClear1 != null) {
					tvClear1.setText("");
				}
			}
			tv.setText(strfcznxType);
			SellersInfoSelectEvent event6 =new SellersInfoSelectEvent();
			event6.name="fcznx";
			event6.value=context.getResources().getStringArray(R.array.fcznx_deal_guide)[position];
			// Only positions 0 to 2 are mapped, to keys 1, 4 and 5; any other position posts the
			// event with its key left at its initial value.
			switch (position) {
			case 0:
				event6.key = 1;
				break;
			case 1:
				event6.key = 4;
				break;
			case 2:
				event6.key = 5;
				break;
			}
			EventBus.getDefault().post(event6);
			dismiss();
			break;
		case SELECT_BUYER_HOUSE_COUNT_TYPE_SZ:
			// The two house-count lists share the event name "buyerHouseCount" and both use
			// position + 1, so subscribers cannot tell from the event which list it came from.
			String strBuyerHouseCountSZ = context.getResources().getStringArray(R.array.buyer_sz_house_count_deal_guide)[position];
			if (!strBuyerHouseCountSZ.equals(tv.getText().toString())) {
				if (tvClear != null) {
					tvClear.setText("");
				}
				if (tvClear1 != null) {
					tvClear1.setText("");
				}
			}
			tv.setText(strBuyerHouseCountSZ);
			bundle.putString("value",context.getResources().getStringArray(R.array.buyer_sz_house_count_deal_guide)[position]);
			bundle.putInt("key", position + 1);
			tv.setTag(bundle);
			BuyerInfoSelectEvent buyerInfoEventbuyhousecountsz = new BuyerInfoSelectEvent();
			buyerInfoEventbuyhousecountsz.name = "buyerHouseCount";
			buyerInfoEventbuyhousecountsz.value = context.getResources().getStringArray(R.array.buyer_sz_house_count_deal_guide)[position];
			buyerInfoEventbuyhousecountsz.key = position + 1;
			EventBus.getDefault().post(buyerInfoEventbuyhousecountsz);
			dismiss();
			break;
		case SELECT_BUYER_HOUSE_COUNT_TYPE_ZS:
			// Mirror of the SZ branch over the ZS array; keep the two in step when changing
			// either.
			String strBuyerHouseCountZS = context.getResources().getStringArray(R.array.buyer_zs_house_count_deal_guide)[position];
			if (!strBuyerHouseCountZS.equals(tv.getText().toString())) {
				if (tvClear != null) {
					tvClear.setText("");
				}
				if (tvClear1 != null) {
					tvClear1.setText("");
				}
			}
			tv.setText(strBuyerHouseCountZS);
			bundle.putString("value",context.getResources().getStringArray(R.array.buyer_zs_house_count_deal_guide)[position]);
			bundle.putInt("key", position + 1);
			tv.setTag(bundle);
			BuyerInfoSelectEvent buyerInfoEventbuyhousecountzs = new BuyerInfoSelectEvent();
			buyerInfoEventbuyhousecountzs.name = "buyerHouseCount";
			buyerInfoEventbuyhousecountzs.value = context.getResources().getStringArray(R.array.buyer_zs_house_count_deal_guide)[position];
			buyerInfoEventbuyhousecountzs.key = position + 1;
			EventBus.getDefault().post(buyerInfoEventbuyhousecountzs);
			dismiss();
			break;
		}
	}
}
