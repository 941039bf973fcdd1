/*
 * A full-screen popup with two wheels for choosing a building and one of its rooms from a list of
 * Ridgepole entries. It reports the choice as a BuildHouseEvent on the default EventBus. The
 * building wheel is filled from the list, and each building selection refills or hides the room
 * wheel; wheel indices are reduced by one before they index the lists. On confirm, a building
 * without rooms is handled by type: type 1 keeps the window open and asks for a room, while any
 * other type asks for manual entry and closes.
 */
package com.belrario.banking.guide.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrario.banking.R;
import com.belrario.banking.guide.entity.Ridgepole;
import com.belrario.banking.guide.event.BuildHouseEvent;
import com.belrario.banking.widget.Wheel;
import com.belrario.utils.CommonUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择楼栋房号 弹出式窗口
 */
public class GuideHouseNoWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View mMenuView;
    private List<String> dgList,roomList;
    private List<Ridgepole.FhListEntity> roomNbList;
    private Wheel buildingWheel,houseWheel;//楼栋，房间选择
    private List<Ridgepole> list;//栋间数据
    private int type;
    
    public GuideHouseNoWindow(Context context,List<Ridgepole> list,int type) {
        super(context);
        this.context = context;
        this.list = list;
        this.type  = type;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.view_select_building_house2, null);
        // initView runs before initData because initData fills the wheels that initView looks up.
        initView(mMenuView);
        setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        initData();
    }
    
    private void initData(){
    	// Types 1 and 2 run the same setup and need a non-empty list because get(0) is read. Any
    	// other type leaves both wheels empty.
    	switch (type) {
		case 1:
			setDgList(list);
	        // Shows the first building's rooms, or hides the room wheel when that building has
	        // none.
	        roomNbList= list.get(0).getFhList();//默认选中的楼栋房号
	        if(!CommonUtil.isEmpty(roomNbList)) setNumberList(roomNbList);
	        else houseWheel.setVisibility(View.GONE);
			break;
		case 2:
			setDgList(list);
	        roomNbList= list.get(0).getFhList();//默认选中的楼栋房号
	        if(!CommonUtil.isEmpty(roomNbList)) setNumberList(roomNbList);
	        else houseWheel.setVisibility(View.GONE);
			break;
		}
    	
    }

    private void initView(View view) {
        TextView cancelBtn = (TextView) view.findViewById(R.id.btn_cancel);
        TextView confirmBtn = (TextView) view.findViewById(R.id.btn_confirm);
        //设置按钮监听  
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        buildingWheel = (Wheel) view.findViewById(R.id.wv_building);
        houseWheel = (Wheel) view.findViewById(R.id.wv_house);
        buildingWheel.setOnWheelViewListener(new Wheel.OnWheelViewListener() {
        	@Override
        	public void onSelected(int selectedIndex, Object item) {
        		if(CommonUtil.isEmpty(list)) return;
        		// The wheel's selectedIndex is one more than the list position, so index 1 reads
        		// list.get(0).
        		roomNbList = list.get(selectedIndex-1).getFhList();
        		if(!CommonUtil.isEmpty(roomNbList)){
    				houseWheel.setVisibility(View.VISIBLE);
    				setNumberList(roomNbList);
    			}else{
    				houseWheel.setVisibility(View.GONE);
    			}
        	}
		});
    }

    //楼栋
    private void setDgList(List<Ridgepole> list) {
        // The list is reused between calls. ""+ turns a null name into "null" rather than failing.
        if(dgList == null) dgList = new ArrayList<>();
        dgList.clear();
        for (int i = 0; i < list.size(); i++) {
            dgList.add(""+list.get(i).getDgName());
        }
        // With no buildings, the wheel keeps whatever items it already had.
        if(dgList.size()>0){
        	buildingWheel.setItems(dgList);
            buildingWheel.smoothScrollTo();
        }
    }
    
    private void setNumberList(List<Ridgepole.FhListEntity> roomNbList){
        if(roomList == null) roomList = new ArrayList<>();
        roomList.clear();
		for(int i = 0;i<roomNbList.size();i++){
			roomList.add(""+roomNbList.get(i).getFhName());
		}
		if(roomList.size()>0){
			houseWheel.setItems(roomList);
	        houseWheel.smoothScrollTo();
		}
	}

    // 实现OnClickListener接口重写的方法
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm://确定

	        	if(!CommonUtil.isEmpty(list)){
	        		// Same one-based offset as in the wheel listener: a selected index of 2 picks
	        		// the second building.
	        		int buildingWheelSelectIndex = buildingWheel.getSelectedIndex() - 1;
					int houseWheelSelectIndex = houseWheel.getSelectedIndex() - 1;
	        		BuildHouseEvent event = new BuildHouseEvent();
					event.buildingId = String.valueOf(list.get(buildingWheelSelectIndex).getDgId());
					event.buildingName = list.get(buildingWheelSelectIndex).getDgName();

					// Room details are read only when the selected building has rooms. The room
					// index is not used otherwise, so a hidden room wheel does not matter here.
					if(!CommonUtil.isEmpty(list.get(buildingWheelSelectIndex).getFhList())){
						event.clear = false;
						event.houseNoId = String.valueOf(list.get(buildingWheelSelectIndex).getFhList().get(houseWheelSelectIndex).getFhId());
						event.houseNoName = list.get(buildingWheelSelectIndex).getFhList().get(houseWheelSelectIndex).getFhName();
						event.buildArea = list.get(buildingWheelSelectIndex).getFhList().get(houseWheelSelectIndex).getBuildArea();
						event.indoorArea = list.get(buildingWheelSelectIndex).getFhList().get(houseWheelSelectIndex).getIndoorArea();
						EventBus.getDefault().post(event);
					}else{
						// The event is posted with clear set so the receiver can drop an earlier
						// room. The break skips the dismiss below so the user can choose again.
						if(type == 1){
							event.clear = true;
							EventBus.getDefault().post(event);
							CommonUtil.alert(context,"房号不能为空!");
							// 不关闭窗口，继续选择
							break;
						}else{
							// Other types post an event asking for an edit field, then fall
							// through to dismiss.
							event.clear = false;
							event.isShowEdit = true;
							EventBus.getDefault().post(event);
							CommonUtil.alert(context,"房号不能为空,请手动输入！");
						}
					}



	        	}
                // Also reached when the list is empty, which closes the window without posting any
                // event.
                dismiss();
                break;
            default:
                break;
        }
    }
    

}
