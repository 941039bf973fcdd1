/*
 * A dialog fragment lets the user pick a loan rate option and broadcasts the choice.
 * createContentView inflates the layout, looks up every option view and then calls initView, which
 * shows either the commercial panel or the cpf panel according to the inherited type field and
 * routes every option's clicks to this fragment's onClick. onClick turns the tapped option into a
 * LoanEvent, dismisses the dialog and posts the event to the default EventBus, so callers receive
 * the choice through EventBus rather than a return value. The back button has its own listener,
 * which dismisses the dialog or messages mHandler.
 */
package com.belrario.banking.widget;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrario.banking.R;
import com.belrario.banking.guide.event.LoanEvent;

import de.greenrobot.event.EventBus;

public class GuideLoanSelectFragment extends BaseDialogFragment implements View.OnClickListener{

    /**
     * Values of the inherited type field that initView reads to choose a panel: 101 shows the
     * commercial panel and hides the cpf panel, 102 does the reverse.
     */
    public static final int SELECT_COMMERCIAL_LOAN = 101;
    public static final int SELECT_CPG_LOAN = 102;

    private RelativeLayout mPopLayout;
    private Button mBack;
    private Button mBtnOk;

    private LinearLayout mCommercialLoanInterestSelectLayout;
    private TextView mZhekou82;
    private TextView mZhekou85;
    private TextView mZhekou88;
    private TextView mZhekou90;
    private TextView mZhekou95;
    private TextView mZhekouNo;
    private TextView mZhekouEdit;
    private TextView mSf105;
    private TextView mSf115;
    private TextView mSf120;
    private TextView mSfEdit;

    private LinearLayout mCpfLoanInterestSelectLayout;
    private TextView mCpfSf110;
    private TextView mCpfSfNo;
    private TextView mCpfSfEdit;

    /**
     * Reset to 0 by initView each time the content is built and decremented on every back press;
     * the back listener reads it only when type is 1.
     */
    private int backType;

    /**
     * Only message 1 is handled: it relabels the back button "取消" and clears all four of its
     * compound drawables.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mBack.setText("取消");
                    mBack.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    break;
            }
        };
    };

    public GuideLoanSelectFragment() {
        setLayoutParamsType(2);
        setCancelableOnTouchOutside(true);
    }

    /**
     * Must run after createContentView has looked up every view, since it dereferences all the
     * option fields. A type other than the two constants leaves both panels at the visibility the
     * layout gives them. Listeners are set on the options in both panels, but the hidden panel is
     * GONE, so its views get no taps.
     */
    private void initView() {
        backType = 0;
        switch (type) {
            case GuideLoanSelectFragment.SELECT_COMMERCIAL_LOAN:
                mCommercialLoanInterestSelectLayout.setVisibility(View.VISIBLE);
                mCpfLoanInterestSelectLayout.setVisibility(View.GONE);
                break;
            case GuideLoanSelectFragment.SELECT_CPG_LOAN:
                mCommercialLoanInterestSelectLayout.setVisibility(View.GONE);
                mCpfLoanInterestSelectLayout.setVisibility(View.VISIBLE);
                break;
        }
        mZhekou82.setOnClickListener(this);
        mZhekou85.setOnClickListener(this);
        mZhekou88.setOnClickListener(this);
        mZhekou90.setOnClickListener(this);
        mZhekou95.setOnClickListener(this);
        mZhekouNo.setOnClickListener(this);
        mZhekouEdit.setOnClickListener(this);

        mSf105.setOnClickListener(this);
        mSf115.setOnClickListener(this);
        mSf120.setOnClickListener(this);
        mSfEdit.setOnClickListener(this);

        mCpfSf110.setOnClickListener(this);
        mCpfSfNo.setOnClickListener(this);
        mCpfSfEdit.setOnClickListener(this);
    }

    @Override
    public View createContentView() {
        View menuView = inflater.inflate(R.layout.loan_scree_pop_window, null);
        pwTitle = (TextView) menuView.findViewById(R.id.title);
        // The inherited title is applied only when non-null; otherwise the title view keeps the
        // text from the layout.
        if (title != null) {
            pwTitle.setText(title);
        }
        mPopLayout = (RelativeLayout) menuView.findViewById(R.id.pop_layout);
        mBack = (Button) menuView.findViewById(R.id.back);
        mBtnOk = (Button) menuView.findViewById(R.id.btnOk);

        mCommercialLoanInterestSelectLayout = (LinearLayout) menuView.findViewById(R.id.commercial_loan_interest_select_layout);
        mZhekou82 = (TextView) menuView.findViewById(R.id.zhekou_82);
        mZhekou85 = (TextView) menuView.findViewById(R.id.zhekou_85);
        mZhekou88 = (TextView) menuView.findViewById(R.id.zhekou_88);
        mZhekou90 = (TextView) menuView.findViewById(R.id.zhekou_90);
        mZhekou95 = (TextView) menuView.findViewById(R.id.zhekou_95);
        mZhekouNo = (TextView) menuView.findViewById(R.id.zhekou_no_sd);
        mZhekouEdit = (TextView) menuView.findViewById(R.id.zhekou_edit);

        mSf105 = (TextView) menuView.findViewById(R.id.sf_105);
        mSf115 = (TextView) menuView.findViewById(R.id.sf_115);
        mSf120 = (TextView) menuView.findViewById(R.id.sf_120);
        mSfEdit = (TextView) menuView.findViewById(R.id.sf_edit);

        mCpfLoanInterestSelectLayout = (LinearLayout) menuView.findViewById(R.id.cpf_loan_interest_select_layout);
        mCpfSf110 = (TextView) menuView.findViewById(R.id.cpf_sf_110);
        mCpfSfNo = (TextView) menuView.findViewById(R.id.cpf_sf_no);
        mCpfSfEdit = (TextView) menuView.findViewById(R.id.cpf_sf_edit);

        // Placed after every findViewById above because initView dereferences those fields; moving
        // it earlier would throw a NullPointerException.
        initView();

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For any type other than 1 the back button simply dismisses the dialog.
                switch (type) {
                    case 1:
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

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each option sets the event type (1 for commercial-panel options, 2 for cpf-panel
        // options), a display label in selectIntro, the value as a string in select, and
        // selectType (1 for the first commercial group; 2 for the multiplier group and for every
        // cpf option). For example, tapping zhekou_88 posts type 1, selectIntro "8.8折", select
        // "8.8", selectType 1.
        LoanEvent loanEvent = new LoanEvent();
        switch (v.getId()) {
            case R.id.zhekou_82:
                loanEvent.type = 1;
                loanEvent.selectIntro = "8.2折";
                loanEvent.select = "8.2";
                loanEvent.selectType = 1;
                break;
            case R.id.zhekou_85:
                loanEvent.type = 1;
                loanEvent.selectIntro = "8.5折";
                loanEvent.select = "8.5";
                loanEvent.selectType = 1;
                break;
            case R.id.zhekou_88:
                loanEvent.type = 1;
                loanEvent.selectIntro = "8.8折";
                loanEvent.select = "8.8";
                loanEvent.selectType = 1;
                break;
            case R.id.zhekou_90:
                loanEvent.type = 1;
                loanEvent.selectIntro = "9.0折";
                loanEvent.select = "9.0";
                loanEvent.selectType = 1;
                break;
            case R.id.zhekou_95:
                loanEvent.type = 1;
                loanEvent.selectIntro = "9.5折";
                loanEvent.select = "9.5";
                loanEvent.selectType = 1;
                break;
            case R.id.zhekou_no_sd:
                loanEvent.type = 1;
                loanEvent.selectIntro = "无折扣";
                loanEvent.select = "10";
                loanEvent.selectType = 1;
                break;
            // Each edit option sets selectIntro to "edit" and leaves select unassigned, so the
            // receiver gets the marker instead of a value.
            case R.id.zhekou_edit:
                loanEvent.type = 1;
                loanEvent.selectIntro = "edit";
                loanEvent.selectType = 1;
                break;
            case R.id.sf_105:
                loanEvent.type = 1;
                loanEvent.selectIntro = "1.05倍";
                loanEvent.select = "1.05";
                loanEvent.selectType = 2;
                break;
            case R.id.sf_115:
                loanEvent.type = 1;
                loanEvent.selectIntro = "1.15倍";
                loanEvent.select = "1.15";
                loanEvent.selectType = 2;
                break;
            case R.id.sf_120:
                loanEvent.type = 1;
                loanEvent.selectIntro = "1.2倍";
                loanEvent.select = "1.2";
                loanEvent.selectType = 2;
                break;
            case R.id.sf_edit:
                loanEvent.type = 1;
                loanEvent.selectIntro = "edit";
                loanEvent.selectType = 2;
                break;
            case R.id.cpf_sf_110:
                loanEvent.type = 2;
                loanEvent.selectIntro = "1.1倍";
                loanEvent.select = "1.1";
                loanEvent.selectType = 2;
                break;
            case R.id.cpf_sf_no:
                loanEvent.type = 2;
                loanEvent.selectIntro = "无折扣";
                loanEvent.select = "1";
                loanEvent.selectType = 2;
                break;
            case R.id.cpf_sf_edit:
                loanEvent.type = 2;
                loanEvent.selectType = 2;
                loanEvent.selectIntro = "edit";
                break;
        }
        // The dialog is dismissed before the event is posted. This also runs for an id matched by
        // no case, which posts an event with none of these fields set here.
        dismiss();
        EventBus.getDefault().post(loanEvent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has built the view; the matching unbind in onDestroyView
        // releases the binding when that view is torn down.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
