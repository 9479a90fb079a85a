/*
 * Lists schedule entries. On create it posts the MINE_SCHEDULE request and, on a success code,
 * wraps each Schedule as a ScheduleItem in a tree RecyclerView adapter. Tapping a ScheduleItem
 * opens PDFDetailActivity with the schedule's URL as the address and its remarks as the title.
 * isLoading blocks overlapping requests and is cleared on success, on failure, or when post
 * throws. An in-app card message keyed "schedule" is requested before the data load.
 */
package com.quataren.aosi.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.quataren.aosi.R;
import com.quataren.aosi.item.ScheduleItem;
import com.quataren.aosi.util.IntentUtils;
import com.quataren.aosi.util.ToastUtil;
import com.quataren.treerecyclerview.adpater.TreeRecyclerAdapter;
import com.quataren.treerecyclerview.adpater.TreeRecyclerType;
import com.quataren.treerecyclerview.base.BaseRecyclerAdapter;
import com.quataren.treerecyclerview.base.ViewHolder;
import com.quataren.treerecyclerview.factory.ItemHelperFactory;
import com.quataren.treerecyclerview.item.TreeItem;
import com.umeng.message.inapp.IUmengInAppMsgCloseCallback;
import com.umeng.message.inapp.InAppMessageManager;
import com.pridarix.yyqsynchttp.bean.ScheduleListBean;
import com.pridarix.yyqsynchttp.das.SSDas;
import com.pridarix.yyqsynchttp.das.SSDasReq;
import com.pridarix.yyqsynchttp.das.SSHandler;
import com.pridarix.yyqsynchttp.logger.Logcat;

import java.util.List;

public class ScheduleActivity extends TitleBarBaseActivity{
    private static final String TAG = "ScheduleActivity";
    /**
     * Created with the field so the click listener and updateUI share the same adapter instance.
     */
    private TreeRecyclerAdapter treeRecyclerAdapter = new TreeRecyclerAdapter(TreeRecyclerType.SHOW_DEFAULT);
    boolean isLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ll_recycler_view);
        ssTitleBar.setSecondLevelPage(getString(R.string.mine_item_schedule));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(treeRecyclerAdapter);
        treeRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull ViewHolder viewHolder, int position) {
                // Any TreeItem that is not a ScheduleItem is ignored on click.
                TreeItem treeItem = treeRecyclerAdapter.getData(position);
                if (treeItem instanceof ScheduleItem){
                    // The item's own onClick runs before navigation starts.
                    treeItem.onClick(viewHolder);
                    ScheduleListBean.Schedule schedule = ((ScheduleItem)treeItem).getData();
                    // The schedule's remarks become the PDF screen's title.
                    IntentUtils.startPDFDetailActivity(ScheduleActivity.this,schedule.getUrl(),schedule.getRemarks());
                }
            }
        });

        //显示卡片消息
        InAppMessageManager.getInstance(this).showCardMessage(this, "schedule", new IUmengInAppMsgCloseCallback() {
            @Override
            public void onColse() {
                Logcat.i(TAG, "card message close");
            }
        });
        requestData();
    }

    private void updateUI(List<ScheduleListBean.Schedule> scheduleList){
        // addItems appends to what the item manager already holds rather than replacing it.
        treeRecyclerAdapter.getItemManager().addItems(ItemHelperFactory.createTreeItemList(scheduleList,ScheduleItem.class));
    }

    private void requestData(){
        if (isLoading) {
            return;
        }

        isLoading = true;

        try {
            SSDas.getInstance().post(SSDasReq.MINE_SCHEDULE.getPath(), ScheduleListBean.class, new SSHandler() {
                @Override
                public void onSuccess(SResp sResp) {
                    // The flag is cleared before parsing, so a throw while reading the entity
                    // still leaves new requests allowed.
                    isLoading = false;
                    ScheduleListBean listBean = (ScheduleListBean) sResp.getEntity();
                    // Only a code equal to SUCCESS_CODE fills the list; otherwise the server's
                    // message is shown as a toast.
                    if (listBean.getCode().equals(SSDasReq.SUCCESS_CODE.getCode())){
                        updateUI(listBean.getData().getTimetableList());
                    }else{
                        ToastUtil.getInstance(ScheduleActivity.this).showShortToast(listBean.getMsg());
                    }
                }

                @Override
                public void onFailed(EResp eResp) {
                    isLoading = false;

                    Logcat.e(TAG, eResp.getErrCode() + "  " + eResp.getErrMsg());
                    ToastUtil.getInstance(ScheduleActivity.this).showShortToast(eResp.getErrMsg());
                }
            });
        } catch (Exception e) {
            // Covers a synchronous throw from post, where neither callback runs.
            isLoading = false;

            Logcat.e(TAG, e);
            ToastUtil.getInstance(this).showShortToast("网络异常，请重试！");
        }
    }
}
