/*
 * List-selection dialog: the inherited type field picks which list is shown and how a tap is
 * handled, and each result reaches the host as a Message on the inherited handler. Only type 40
 * builds a list here: initView wraps the inherited list in an ArrayAdapter, and a tap sends the
 * tapped string through sendBankName and dismisses. The back button steps backType down through
 * list levels by posting to the local mHandler for types 1 and 37, and dismisses for other types.
 * The send* helpers each pack one kind of selection under a fixed what code and bundle keys that
 * the receiver must match.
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

import java.util.List;

public class SelectFragment extends BaseDialogFragment implements AdapterView.OnItemClickListener{
    /**
     * Built in initView only for type 40; mHandler reattaches it on message 1.
     */
    private ArrayAdapter adapter;
    List<CityArea> cityAreas;
    private ListView listview;
    private Button back;
    protected String cityName;
    protected String cityCode;
    protected String countyName;
    protected String countyCode;
    protected String townName;
    protected String townCode;
    protected int countySelectId;
    private String fitmentName;
    private int fitmentCode;
    private String houseState;
    private int houseStateCode;
    private int backType; //返回类型 0为最初最顶级，1为点击的是一级列表，2为点击二级列表
    private String rqType;

    public SelectFragment() {
        this.setLayoutParamsType(2);
        this.setCancelableOnTouchOutside(true);
    }
    /**
     * Resets backType to the top level each time the view is built. For any type other than 40 no
     * adapter is created here, so the ListView gets whatever the field already holds, which is
     * null on the first build.
     */
    private void initView(){
        backType = 0;
        switch (type){
            case 40:
                adapter = new ArrayAdapter<>(context, R.layout.item_city_list,list);
                break;
        }
        listview.setAdapter(adapter);
    }

    @Override
    public View createContentView() {
        View menuView = inflater.inflate(R.layout.scree_pop_window,null);
        pwTitle = (TextView)menuView.findViewById(R.id.title);
        // title is optional; without it the layout's own title text stays.
        if(title!=null) pwTitle.setText(title);
        back = (Button) menuView.findViewById(R.id.back);
        listview = (ListView) menuView.findViewById(R.id.list);
        listview.setOnItemClickListener(this);
        initView();

        //列表回退按钮监听
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 1 and 37 step back one level. From level 1 both post message 1; from level
                // 2, type 1 posts 2 and type 37 posts 3. At level 0, or for any other type, the
                // dialog closes. Example: type 1 at backType 1 posts 1 and leaves backType at 0,
                // so the next press dismisses.
                switch (type){
                    case 1:
                        switch (backType){
                            case 1: mHandler.sendEmptyMessage(1);break;
                            case 2: mHandler.sendEmptyMessage(2);break;
                            default: dismiss(); break;
                        }
                        break;
                    case 37:
                        switch (backType){
                            case 1: mHandler.sendEmptyMessage(1);break;
                            case 2: mHandler.sendEmptyMessage(3);break;
                            default: dismiss(); break;
                        }
                        break;
                    default: dismiss(); break;
                }
                // Decrements after every press, including the press that dismissed.
                backType--;
            }
        });
        return menuView;
    }
    //条目点击监听
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only type 40 reacts. position indexes list directly because the adapter wraps that same
        // list, so the host receives what 2 with the tapped entry under bankName.
        switch (type){
            case 40:
                    sendBankName(list.get(position));
                    dismiss();
                break;
        }
    }
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the fragment. Only what 1 has an effect: it restores the adapter, refreshes it and turns the
     * back button into a plain cancel button with no icons. Messages 2 and 3 arrive but change
     * nothing.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    listview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    back.setText("取消");
                    back.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                    break;
            }
        }
    };

    /**
     * 返回时传回卡种信息
     */
    private void sendCardsData(String cardsName,int number){
        // Every send* helper follows this pattern: a fresh Message with a fixed what code and a
        // Bundle holding the selection, posted to the inherited handler and processed later on
        // that handler's looper. The host tells results apart by what and by the bundle keys, so
        // both must stay in step with the receiver.
        Message msg = new Message();
        msg.what = 36;
        Bundle bundle = new Bundle();
        bundle.putString("text",cardsName);
        bundle.putInt("position",number);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
    /**
     * 返回时传回面积信息
     */
    private void sendAreaData(String areaName,String rqAreaStart,String rqAreaEund){
        // what 32 carries the label under text plus the range bounds; the end bound is stored
        // under rqAreaEnd.
        Message msg = new Message();
        msg.what = 32;
        Bundle bundle = new Bundle();
        bundle.putString("text",areaName);
        bundle.putString("rqAreaStart",rqAreaStart);
        bundle.putString("rqAreaEnd",rqAreaEund);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
    /**
     * 返回时传回价格信息
     */
    private void sendPriceData(String priceName,String rqPriceStart,String rqPriceEund){
        // what 31 has the same shape as the area result, with rqPriceStart and rqPriceEnd.
        Message msg = new Message();
        msg.what = 31;
        Bundle bundle = new Bundle();
        bundle.putString("text",priceName);
        bundle.putString("rqPriceStart",rqPriceStart);
        bundle.putString("rqPriceEnd",rqPriceEund);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
    /**
     * 返回时传回需求信息
     */
    private void sendDemandsType(String demandsName,String demandsType){
        // what 30 puts the label under text and the type code under rqType.
        Message msg = new Message();
        msg.what = 30;
        Bundle bundle = new Bundle();
        bundle.putString("text",demandsName);
        bundle.putString("rqType",demandsType);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
    /**
     * 返回时传回联系人关系
     */
    private void sendContactRelation(String contactName,int contactCode){
        // what 15 puts only the name, under contactRelation.
        Message msg = new Message();
        msg.what = 15;
        Bundle bundle = new Bundle();
        bundle.putString("contactRelation",contactName);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
    /**
     * 返回时传回交通工具
     */
    private void sendVehicles(String vehicles,int vehiclescode){
        Message msg = new Message();
        msg.what = 14;
        Bundle bundle = new Bundle();
        bundle.putString("vehiclesStr",vehicles);
        bundle.putInt("vehicles",vehiclescode);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
    /**
     * 返回时传回自住房类型
     */
    private void sendSelfHouseType(String houseType,int houseTypeCode){
        // Uses the same keys, houseTypeName and houseType, as sendSeeHouseType; only what 13
        // versus 12 separates the two.
        Message msg = new Message();
        msg.what = 13;
        Bundle bundle = new Bundle();
        bundle.putString("houseTypeName",houseType);
        bundle.putInt("houseType",houseTypeCode);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
    /**
     * 返回时传回看房类型
     */
    private void sendSeeHouseType(String houseType,int houseTypeCode){
        Message msg = new Message();
        msg.what = 12;
        Bundle bundle = new Bundle();
        bundle.putString("houseTypeName",houseType);
        bundle.putInt("houseType",houseTypeCode);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
    /**
     * 返回时传回性别信息
     */
    private void sendGender(String gender,int genderCode){
        Message msg = new Message();
        msg.what = 11;
        Bundle bundle = new Bundle();
        bundle.putString("gender",gender);
        bundle.putInt("genderCode",genderCode);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * 返回时传回详情页面跟进信息
     */
    private void sendFollowUp(String followName,int followcode){
        Message msg = new Message();
        msg.what = 9;
        Bundle bundle = new Bundle();
        bundle.putString("followName",followName);
        bundle.putInt("followcode",followcode);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
    /**
     * 返回时传回详情页面定金信息
     */
    private void sendDepositInfo(String depositName,int depositType){
        Message msg = new Message();
        msg.what = 8;
        Bundle bundle = new Bundle();
        bundle.putString("depositName",depositName);
        bundle.putInt("depositType",depositType);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * 返回时传回详情页面业主同行信息
     */
    private void sendOwnerInfo(String ownerName,int ownerType){
        Message msg = new Message();
        msg.what = 7;
        Bundle bundle = new Bundle();
        bundle.putString("ownerName",ownerName);
        bundle.putInt("ownerType",ownerType);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * 返回时传回详情页面物业信息
     */
    private void sendPropertyInfo(String propertyName,int propertyType){
        Message msg = new Message();
        msg.what = 6;
        Bundle bundle = new Bundle();
        bundle.putString("propertyName",propertyName);
        bundle.putInt("propertyType",propertyType);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
    /**
     * 返回时传回详情页面租客信息
     */
    private void sendTenementInfo(String tenementName,String tenementType){
        // Unlike its neighbours, this sends the tenement type as a String, so the receiver must
        // read it with getString.
        Message msg = new Message();
        msg.what = 5;
        Bundle bundle = new Bundle();
        bundle.putString("tenementName",tenementName);
        bundle.putString("tenementType",tenementType);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
    /**
     * 返回时传回详情页面看房信息
     */
    private void sendLookHouseInfo(String lookHouseName,int lookHouseType){
        Message msg = new Message();
        msg.what = 4;
        Bundle bundle = new Bundle();
        bundle.putString("lookHouseName",lookHouseName);
        bundle.putInt("lookHouseType",lookHouseType);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * 返回时传回房屋状态值
     */
    private void sendHouseStateInfo(String houseStateName,int houseStateType){
        Message msg = new Message();
        msg.what = 3;
        Bundle bundle = new Bundle();
        bundle.putString("houseState",houseStateName);
        bundle.putInt("houseStateCode",houseStateType);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * 返回时传回装修值
     */
    private void sendFitmentInfo(String fitmentName,int fitmentType){
        Message msg = new Message();
        msg.what = 2;
        Bundle bundle = new Bundle();
        bundle.putString("fitmentName",fitmentName);
        bundle.putInt("fitmentCode",fitmentType);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
    /**
     * 返回时传回地区值
     */
    private void sendCityInfo(String cityName,String cityCode,String countyName,String countyCode,String townName,String townCode){
        // what 1 carries all six region names and codes; any of them may be null and is then
        // stored as null.
        Message msg = new Message();
        msg.what = 1;
        Bundle bundle = new Bundle();
        bundle.putString("cityName",cityName);
        bundle.putString("cityCode",cityCode);
        bundle.putString("countyName",countyName);
        bundle.putString("countyCode",countyCode);
        bundle.putString("townName",townName);
        bundle.putString("townCode",townCode);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
    /**
     * 返回时传回开户地点值
     */
    private void sendBankPlace(String bankPlace){
        // Uses what 1, like sendCityInfo, so what alone does not tell the two apart; the receiver
        // has to check for the bankPlace key.
        Message msg = new Message();
        msg.what = 1;
        Bundle bundle = new Bundle();
        bundle.putString("bankPlace",bankPlace);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * 返回时传回所属银行
     */
    private void sendBankName(String bankName){
        // what 2 is also the code used by sendFitmentInfo; this helper is the one reached from
        // onItemClick for type 40.
        Message msg = new Message();
        msg.what = 2;
        Bundle bundle = new Bundle();
        bundle.putString("bankName",bankName);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
}
