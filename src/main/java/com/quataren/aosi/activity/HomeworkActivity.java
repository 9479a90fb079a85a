/*
 * Fetches the homework list from the server once on creation and shows it as a tree in a
 * RecyclerView. requestData posts the request and, on a success code, hands the time list to
 * updateUI, which turns each element into a group row and appends it through the adapter's
 * ItemManager. Row clicks go through the adapter's click listener, which opens a homework row in a
 * web view activity and otherwise passes the click back to the row. The isLoading flag is shared
 * by the request and its callbacks, and keeps a second request from starting while one is pending.
 */
package com.quataren.aosi.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.quataren.aosi.R;
import com.quataren.aosi.item.HomeworkChildItem;
import com.quataren.aosi.item.HomeworkGroupItem;
import com.quataren.aosi.util.IntentUtils;
import com.quataren.aosi.util.ToastUtil;
import com.quataren.treerecyclerview.adpater.TreeRecyclerAdapter;
import com.quataren.treerecyclerview.adpater.TreeRecyclerType;
import com.quataren.treerecyclerview.base.BaseRecyclerAdapter;
import com.quataren.treerecyclerview.base.ViewHolder;
import com.quataren.treerecyclerview.factory.ItemHelperFactory;
import com.quataren.treerecyclerview.item.TreeItem;
import com.pridarix.yyqsynchttp.bean.HomeworkListBean;
import com.pridarix.yyqsynchttp.das.SSDas;
import com.pridarix.yyqsynchttp.das.SSDasReq;
import com.pridarix.yyqsynchttp.das.SSHandler;
import com.pridarix.yyqsynchttp.logger.Logcat;

import java.util.List;

public class HomeworkActivity extends TitleBarBaseActivity {
    private static final String TAG = "HomeworkActivity";
    /**
     * The adapter's constructor ignores the type argument; the ItemManager inside the adapter owns
     * the list of shown rows.
     */
    private TreeRecyclerAdapter treeRecyclerAdapter = new TreeRecyclerAdapter(TreeRecyclerType.SHOW_DEFAULT);
    /**
     * True from the moment a request is posted until its success, failure or exception path clears
     * it; every exit path has to reset it, or no later request would start.
     */
    boolean isLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ll_recycler_view);
        ssTitleBar.setSecondLevelPage(getString(R.string.mine_item_homework));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(treeRecyclerAdapter);
        treeRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull ViewHolder viewHolder, int position) {
                TreeItem treeItem = treeRecyclerAdapter.getData(position);
                // A homework row opens its document; a date row expands or collapses.
                if (treeItem instanceof HomeworkChildItem) {
                    IntentUtils.startWebViewActivity(HomeworkActivity.this, ((HomeworkChildItem) treeItem).getData());
                } else {
                    // Because a listener is set, the adapter no longer calls the row's own
                    // onClick, so the click is forwarded here; for a group this toggles expansion.
                    treeItem.onClick(viewHolder);
                }
            }
        });

        requestData();
    }

    private void updateUI(List<HomeworkListBean.TimeList> timeList){
        // Rows are appended after any already shown, with no parent group; calling this again adds
        // the list a second time rather than replacing it.
        treeRecyclerAdapter.getItemManager().addItems(ItemHelperFactory.createTreeItemList(timeList, HomeworkGroupItem.class, null));
    }

    private void requestData(){
        if (isLoading) {
            return;
        }

        // Set before posting, so any call that arrives before a callback clears the flag returns
        // at the check above.
        isLoading = true;

        try {
            SSDas.getInstance().post(SSDasReq.MINE_HOMEWORK.getPath(), HomeworkListBean.class, new SSHandler() {
                @Override
                public void onSuccess(SResp sResp) {
                    isLoading = false;
                    HomeworkListBean bean = (HomeworkListBean) sResp.getEntity();
                    // Only a response whose code equals the success code is shown; any other code
                    // shows the server's message as a toast and leaves the list unchanged.
                    if (bean.getCode().equals(SSDasReq.SUCCESS_CODE.getCode())){
                        updateUI(bean.getData().getTimeList());
                    }else{
                        ToastUtil.getInstance(HomeworkActivity.this).showShortToast(bean.getMsg());
                    }
                }

                @Override
                public void onFailed(EResp eResp) {
                    isLoading = false;

                    // Transport errors are logged with their code and message, and the message is
                    // shown as a toast.
                    Logcat.e(TAG, eResp.getErrCode() + "  " + eResp.getErrMsg());
                    ToastUtil.getInstance(HomeworkActivity.this).showShortToast(eResp.getErrMsg());
                }
            });
        } catch (Exception e) {
            // post itself threw, so no callback will run; the flag is cleared here and a fixed
            // network error message is shown.
            isLoading = false;

            Logcat.e(TAG, e);
            ToastUtil.getInstance(this).showShortToast("网络异常，请重试！");
        }
    }
}
