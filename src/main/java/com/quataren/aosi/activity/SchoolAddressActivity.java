/*
 * Lists school addresses. On create it posts the SCHOOL_ADDRESS request and, on a success code,
 * wraps each School as a SchoolAddressItem in a tree RecyclerView adapter. It uses the same
 * request and isLoading pattern as the schedule screen, but with no item click handling.
 */
package com.quataren.aosi.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.quataren.aosi.R;
import com.quataren.aosi.item.SchoolAddressItem;
import com.quataren.aosi.util.ToastUtil;
import com.quataren.treerecyclerview.adpater.TreeRecyclerAdapter;
import com.quataren.treerecyclerview.adpater.TreeRecyclerType;
import com.quataren.treerecyclerview.factory.ItemHelperFactory;
import com.pridarix.yyqsynchttp.bean.SchoolIntroduction;
import com.pridarix.yyqsynchttp.das.SSDas;
import com.pridarix.yyqsynchttp.das.SSDasReq;
import com.pridarix.yyqsynchttp.das.SSHandler;
import com.pridarix.yyqsynchttp.logger.Logcat;

import java.util.List;

public class SchoolAddressActivity extends TitleBarBaseActivity {
    private static final String TAG = "SchoolAddressActivity";
    /**
     * One adapter instance is shared by the RecyclerView and updateUI.
     */
    private TreeRecyclerAdapter treeRecyclerAdapter = new TreeRecyclerAdapter(TreeRecyclerType.SHOW_DEFAULT);
    boolean isLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ll_recycler_view);
        ssTitleBar.setSecondLevelPage(getString(R.string.mine_item_school_address));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(treeRecyclerAdapter);

        requestData();
    }

    /**
     * Each School becomes one SchoolAddressItem, appended after any items already present.
     */
    private void updateUI(List<SchoolIntroduction.School> schoolAddressList){
        treeRecyclerAdapter.getItemManager().addItems(ItemHelperFactory.createTreeItemList(schoolAddressList,SchoolAddressItem.class));
    }

    private void requestData(){
        if (isLoading) {
            return;
        }

        isLoading = true;

        try {
            SSDas.getInstance().post(SSDasReq.SCHOOL_ADDRESS.getPath(), SchoolIntroduction.class, new SSHandler() {
                @Override
                public void onSuccess(SResp sResp) {
                    // Cleared first, so a throw while reading the entity still lets a later
                    // request go out.
                    isLoading = false;
                    SchoolIntroduction schoolIntroduction = (SchoolIntroduction) sResp.getEntity();
                    // Only a code equal to SUCCESS_CODE fills the list; any other code shows the
                    // server's message.
                    if (schoolIntroduction.getCode().equals(SSDasReq.SUCCESS_CODE.getCode())){
                        updateUI(schoolIntroduction.getData().getSchoolIntroductionList());
                    }else{
                        ToastUtil.getInstance(SchoolAddressActivity.this).showShortToast(schoolIntroduction.getMsg());
                    }
                }

                @Override
                public void onFailed(EResp eResp) {
                    isLoading = false;

                    Logcat.e(TAG, eResp.getErrCode() + "  " + eResp.getErrMsg());
                    ToastUtil.getInstance(SchoolAddressActivity.this).showShortToast(eResp.getErrMsg());
                }
            });
        } catch (Exception e) {
            // Reached when post throws before any callback runs.
            isLoading = false;

            Logcat.e(TAG, e);
            ToastUtil.getInstance(this).showShortToast("网络异常，请重试！");
        }
    }
}
