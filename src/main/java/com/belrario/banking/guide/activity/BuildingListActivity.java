/*
 * Shows a two-step picker, first the buildings of a community and then, in a new instance of this
 * same activity, the house numbers of the chosen building. The "pos" extra sets the mode: -1 means
 * building list, and any row index means house list. seachHouseNoList sends a GuideApi query, and
 * the reply comes back through EventBus to the matching onEvent handler, which refreshes the
 * cached list and the adapter. Typing in the search box queries the server again with the keyword.
 * Picking a house posts a BuildHouseEvent and then calls ActivityUtils.closeActs.
 */
package com.belrario.banking.guide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belrario.banking.R;
import com.belrario.banking.activity.BasicFragmentActivity;
import com.belrario.banking.guide.adapter.BudingHouseListAdapter;
import com.belrario.banking.guide.api.GuideApi;
import com.belrario.banking.guide.entity.DgEntity;
import com.belrario.banking.guide.entity.FhEntity;
import com.belrario.banking.guide.entity.LpNameEntity;
import com.belrario.banking.guide.event.BuildHouseEvent;
import com.belrario.banking.guide.event.DgListEvent;
import com.belrario.banking.guide.event.FhListEvent;
import com.belrario.banking.utils.ActivityUtils;
import com.belrario.utils.StringUtils;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能： 楼栋列表
 */
public class BuildingListActivity extends BasicFragmentActivity
        implements AdapterView.OnItemClickListener, View.OnClickListener {

    //楼盘信息
    private LpNameEntity seachCommunity;

    /**
     * Hold the latest successful server result for each mode. Every response replaces them, and
     * they are shown again at once when the search box is emptied, until the new query returns.
     */
    private ArrayList<DgEntity> mDgEntities = new ArrayList<DgEntity>();
    private ArrayList<FhEntity> mFhEntities = new ArrayList<FhEntity>();

    //拿到搜索关键字，检索楼栋
    private String keyword = "";
    private BudingHouseListAdapter adapter;
    private String lpName;
    private String dgName;
    private String fhName;
    /**
     * Set only in house mode, from the intent; it is both the query parameter and the building id
     * in the posted event.
     */
    private String dgId;
    private String fhId;
    private TextView title;
    private EditText keywordView;

    //-1表示楼栋列表，否则为所选楼栋的房号列表
    private int pos = -1;
    private boolean isFrom_400 = false;
    private ListView listView;
    /**
     * clz and arrayList are not used here except to pass them on to the house-list instance.
     */
    private String clz;
    private ArrayList<String> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building_list_deallib);
        // Registered with ActivityUtils, whose closeActs is called once a house is picked.
        ActivityUtils.getInstance(this).addActivity1(this);
        // Registration lets the onEvent methods receive the query results; onDestroy unregisters
        // so a destroyed activity no longer receives them.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 功能：楼栋/房号列表获取
     */
    private void seachHouseNoList() {
        // The loading dialog is closed only in the two onEvent handlers. Building mode queries by
        // community id and house mode by building id; a keyword is added only when it is not
        // blank.
        showLoadDialog(this, "正在获取数据...");
        Map<String, String> map = new HashMap<>();
        if (pos == -1) {
            map.put("comId", seachCommunity.getId());
            if (!StringUtils.isBlank(keyword)) {
                map.put("keyword", keyword);
            }
            GuideApi.queryDgInfoByComId(this, map);
        } else {
            map.put("dgId", dgId);
            if (!StringUtils.isBlank(keyword)) {
                map.put("keyword", keyword);
            }
            GuideApi.queryFhInfoByDgId(this, map);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * Called by name through EventBus for building results. A null or empty list still clears the
     * cache and the adapter and shows a toast; on failure the old rows stay and the server message
     * is shown.
     */
    public void onEvent(DgListEvent event) {
        closeLoadDialog();
        if (event.success) {
            mDgEntities.clear();
            if (event.list != null) {
                mDgEntities.addAll(event.list);
            }
            adapter.addDgData(event.list, true);
            if (event.list == null || event.list.size() == 0) {
                ToastUtil.showToast(this, "无栋阁房号");
            }
        } else {
            ToastUtil.showToast(this, event.responseMsg);
        }
    }

    /**
     * Same flow as the building handler, but for house results and the house list.
     */
    public void onEvent(FhListEvent event) {
        closeLoadDialog();
        if (event.success) {
            mFhEntities.clear();
            if (event.list != null) {
                mFhEntities.addAll(event.list);
            }
            adapter.addFhData(event.list, true);
            if (event.list == null || event.list.size() == 0) {
                ToastUtil.showToast(this, "无栋阁房号");
            }
        } else {
            ToastUtil.showToast(this, event.responseMsg);
        }
    }

    private void initView() {
        keywordView = (EditText) findViewById(R.id.keywordView);
        title = (TextView) findViewById(R.id.title);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.title_more).setVisibility(View.GONE);
        Intent intent = getIntent();
        clz = intent.getStringExtra("clz");
        arrayList = intent.getStringArrayListExtra("arrayList");
        // A missing extra gives -1, which is building mode.
        pos = intent.getIntExtra("pos", -1);
        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
        // The adapter's mode is fixed here, so it must match this activity's pos.
        adapter = new BudingHouseListAdapter(BuildingListActivity.this, pos);
        listView.setAdapter(adapter);

        if (pos == -1) {
            title.setText("栋阁房号选择");
            keywordView.setHint("请输入栋阁名称");
            // Building mode needs the seachCommunity parcelable; without it getName would fail
            // here.
            seachCommunity = (LpNameEntity) intent.getParcelableExtra("seachCommunity");
            lpName = seachCommunity.getName();
            ((TextView) (findViewById(R.id.tvText))).setText("栋阁名称");
        } else {
            title.setText("栋阁房号选择");
            keywordView.setHint("请输入房号名称");
            lpName = intent.getStringExtra("lpName");
            dgName = intent.getStringExtra("dgName");
            dgId = intent.getStringExtra("dgId");
            ((TextView) (findViewById(R.id.tvText))).setText("房号名称");
        }
        // The first query runs with an empty keyword. The text listener is attached only
        // afterwards.
        seachHouseNoList();
        keywordView.addTextChangedListener(new KeyWordListener());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In building mode a tap opens a new instance with pos set to the tapped index; for
        // example, the third row passes 2, and since that is not -1 the new instance lists houses.
        // clz and arrayList are passed on only when they are non-empty.
        if (pos == -1) {
            Intent intent = new Intent(this, BuildingListActivity.class);
            if (arrayList != null && arrayList.size() != 0) {
                intent.putStringArrayListExtra("arrayList", arrayList);
            }
            intent.putExtra("pos", position);
            if (!TextUtils.isEmpty(clz)) {
                intent.putExtra("clz", clz);
            }
            intent.putExtra("dgName", ((DgEntity) adapter.getItem(position)).getName());
            intent.putExtra("dgId", ((DgEntity) adapter.getItem(position)).getId());
            intent.putExtra("lpName", lpName);
            startActivity(intent);
        } else {
            // In house mode the event combines the building from this activity's intent with the
            // tapped house row. yfczj is copied only when both the house library and its value are
            // non-null.
            fhId = ((FhEntity) adapter.getItem(position)).getId();
            fhName = ((FhEntity) adapter.getItem(position)).getName();
            BuildHouseEvent event = new BuildHouseEvent();
            FhEntity mFhEntity = (FhEntity) adapter.getItem(position);
            event.buildingId = dgId;
            event.buildingName = dgName;
            event.houseNoId = fhId;
            event.houseNoName = fhName;
            event.indoorArea = mFhEntity.getIndoorArea();
            event.buildArea = mFhEntity.getBuildArea();
            if (mFhEntity.getHouseLibrary() != null && mFhEntity.getHouseLibrary().getYfczj() != null) {
                event.yfczj = mFhEntity.getHouseLibrary().getYfczj();
            }
            EventBus.getDefault().post(event);
            ActivityUtils.getInstance(this).closeActs();

        }
    }

    /**
     * 功能：搜索项变化时，更改检索内容
     **/
    class KeyWordListener implements TextWatcher {
        @Override
        public void afterTextChanged(Editable arg0) {
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
        }

        @Override
        public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            // Emptying the box shows the cached list right away. Any real change then stores the
            // keyword and queries again. For example, typing "3" queries with keyword "3", and
            // deleting it restores the cache and queries with no keyword.
            if (TextUtils.isEmpty(s.toString())) {
                if (pos == -1) {
                    adapter.addDgData(mDgEntities, true);
                } else {
                    adapter.addFhData(mFhEntities, true);
                }
            }
            if (!keyword.equals(s.toString())) {
                keyword = s.toString();
                seachHouseNoList();
            }
        }
    }
}
