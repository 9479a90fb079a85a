/*
 * Shows a vertical list of coupons fetched from the server. onActivityCreated starts one post
 * request, and the handler callback checks the response code. It then either rebuilds the list
 * through updateUI or shows the server's message as a toast. The isLoading flag is set before the
 * request and cleared on every outcome, so calls made while one request is pending are dropped.
 */
package com.quataren.aosi.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quataren.aosi.R;
import com.quataren.aosi.item.CoupItem;
import com.quataren.aosi.util.ToastUtil;
import com.quataren.treerecyclerview.adpater.TreeRecyclerAdapter;
import com.quataren.treerecyclerview.factory.ItemHelperFactory;
import com.pridarix.yyqsynchttp.bean.CoupContentBean;
import com.pridarix.yyqsynchttp.das.SSDas;
import com.pridarix.yyqsynchttp.das.SSDasReq;
import com.pridarix.yyqsynchttp.das.SSHandler;
import com.pridarix.yyqsynchttp.logger.Logcat;

import java.util.List;

public class CoupFragment extends BaseFragment {
    private static final String TAG = "CoupFragment";
    RecyclerView recyclerView;
    /**
     * True only while a coupon request is in flight; requestData returns at once while it is set.
     */
    boolean isLoading;
    private TreeRecyclerAdapter treeRecyclerAdapter = new TreeRecyclerAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is inflated once and the same RecyclerView instance is returned each time the
        // fragment's view is built again.
        if (recyclerView == null) {
            recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_coup, container, false);
        }
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each activity creation requests the data again, and the response replaces the adapter
        // rather than adding to it.
        requestData();
    }

    private void updateUI(List<CoupContentBean.CoupBean> data) {

        // A new adapter, layout manager and items on every successful response, so a rebuilt view
        // that requests again shows each coupon once.
        treeRecyclerAdapter = new TreeRecyclerAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(treeRecyclerAdapter);

        treeRecyclerAdapter.getItemManager().addItems(ItemHelperFactory.createTreeItemList(data, CoupItem.class, null));

    }

    private void requestData() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // post can throw before any callback runs. The catch clears the flag so a later call can
        // retry, logs the exception and shows a generic network-error toast.
        try {
            SSDas.getInstance().post(SSDasReq.TAB_COUP_PAGE.getPath(), CoupContentBean.class, new SSHandler() {
                @Override
                public void onSuccess(SResp sResp) {
                    isLoading = false;
                    CoupContentBean bean = (CoupContentBean) sResp.getEntity();

                    // Only a code equal to SUCCESS_CODE rebuilds the list. Any other code leaves
                    // the current list in place and toasts the server's message.
                    if (bean.getCode().equals(SSDasReq.SUCCESS_CODE.getCode())) {
                        updateUI(bean.getData().getPreferentialList());
                    } else {
                        ToastUtil.getInstance(getActivity()).showShortToast(bean.getMsg());
                    }
                }

                @Override
                public void onFailed(EResp eResp) {
                    isLoading = false;
                    Logcat.e(TAG, eResp.getErrCode() + "  " + eResp.getErrMsg());
                    ToastUtil.getInstance(getActivity()).showShortToast(eResp.getErrMsg());
                }
            });
        } catch (Exception e) {
            isLoading = false;
            Logcat.e(TAG, e);
            ToastUtil.getInstance(getActivity()).showShortToast("网络异常，请重试！");
        }
    }
}
