/*
 * Builds the home screen as one grid of mixed rows from a single home-page response.
 * onActivityCreated starts the request. On a success code, updateUI creates a fresh adapter and
 * adds, in order: a head row with the picture carousel and a description text, a titled header,
 * the teacher items, a second titled header, and then the student items. Non-success codes and
 * failures show a toast instead. The isLoading flag drops repeat requests until the pending one
 * finishes, whatever its outcome.
 */
package com.quataren.aosi.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quataren.aosi.R;
import com.quataren.aosi.adapter.HeaderViewPagerAdapter;
import com.quataren.aosi.item.StudentItem;
import com.quataren.aosi.item.TeacherItem;
import com.quataren.aosi.util.ToastUtil;
import com.quataren.aosi.widget.HeadCycleView;
import com.quataren.treerecyclerview.adpater.TreeRecyclerAdapter;
import com.quataren.treerecyclerview.base.ViewHolder;
import com.quataren.treerecyclerview.factory.ItemHelperFactory;
import com.quataren.treerecyclerview.item.SimpleTreeItem;
import com.pridarix.yyqsynchttp.bean.MainContentBean;
import com.pridarix.yyqsynchttp.bean.StudentBean;
import com.pridarix.yyqsynchttp.das.SSDas;
import com.pridarix.yyqsynchttp.das.SSDasReq;
import com.pridarix.yyqsynchttp.das.SSHandler;
import com.pridarix.yyqsynchttp.logger.Logcat;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment {
    private static final String TAG = "MainFragment";
    private RecyclerView recyclerView;
    /**
     * True only while the home-page request is in flight.
     */
    boolean isLoading;
    private TreeRecyclerAdapter treeRecyclerAdapter = new TreeRecyclerAdapter();
    private final List<MainContentBean.SysPicList> itemDetailList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once and then reused. The app background is applied only on that first
        // inflation.
        if (recyclerView == null) {
            recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_main, container, false);
            recyclerView.setBackgroundResource(R.color.app_bg);
        }
        return recyclerView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requests again on every activity creation; each success builds a whole new adapter in
        // updateUI.
        requestData();
    }

    private void updateUI(final MainContentBean data) {

        // A new adapter on every successful response, so a rebuilt view that requests again shows
        // each row once. Four-column grid. Items share rows unless their own span settings say
        // otherwise.
        treeRecyclerAdapter = new TreeRecyclerAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 4));
        recyclerView.setAdapter(treeRecyclerAdapter);

        treeRecyclerAdapter.getItemManager()
                .addItem(new SimpleTreeItem(R.layout.item_fragment_main_head)
                        .setTreeBind(new SimpleTreeItem.Consumer<ViewHolder>() {
                            @Override
                            public void accept(ViewHolder holder) {
                                // Each call of this bind consumer builds a new carousel adapter
                                // from the same response, so the pictures always come from the
                                // response this adapter was built from.
                                HeadCycleView view = (HeadCycleView) holder.itemView.findViewById(R.id.headFlowView);
                                HeaderViewPagerAdapter adapter = new HeaderViewPagerAdapter(getActivity());
                                // setData runs before the adapter is attached to the view, so the
                                // pager sees the filled list from its first count.
                                adapter.setData(data.getData().getSysPicList());
                                view.setViewPagerAdapter(adapter);

                                // The description text comes from the first school content entry;
                                // with none it stays empty.
                                TextView tv = (TextView) holder.itemView.findViewById(R.id.tab_main_aosi_tv);
                                // 设置主界面描述字
                                if (!data.getData().getSchoolContentList().isEmpty()) {
                                    tv.setText(data.getData().getSchoolContentList().get(0).getContent());
                                }
                            }
                        })
                        .setTreeClick(new SimpleTreeItem.Consumer<ViewHolder>() {
                            @Override
                            public void accept(ViewHolder holder) {
                            }
                        })
        );

        // 添加头
        treeRecyclerAdapter.getItemManager()
                .addItem(new SimpleTreeItem(R.layout.item_fragment_main_list_top)
                        .setTreeBind(new SimpleTreeItem.Consumer<ViewHolder>() {
                            @Override
                            public void accept(ViewHolder holder) {
                                // The header title comes from the teacher_team string resource.
                                // The setTreeOffset call below gives this row a top offset of 20,
                                // with left, right and bottom at 0.
                                holder.setText(R.id.item_fragment_main_list_top_tv, getString(R.string.teacher_team));
                            }
                        })
                        .setTreeOffset(new Rect(0, 20, 0, 0))
        );

        // One TeacherItem per teacher entry, created by the factory from the response list in its
        // order.
        treeRecyclerAdapter.getItemManager()
                .addItems(ItemHelperFactory.createTreeItemList(data.getData().getTeacherList(), TeacherItem.class, null));


        // 添加头
        treeRecyclerAdapter.getItemManager()
                .addItem(new SimpleTreeItem(R.layout.item_fragment_main_list_top)
                        .setTreeBind(new SimpleTreeItem.Consumer<ViewHolder>() {
                            @Override
                            public void accept(ViewHolder holder) {
                                // Same header layout and offset as the teacher header, with the
                                // aosi_star string as its title.
                                holder.setText(R.id.item_fragment_main_list_top_tv, getString(R.string.aosi_star));
                            }
                        })
                        .setTreeOffset(new Rect(0, 20, 0, 0))
        );

        List<StudentBean> studentList = data.getData().getStudentList();

        // An odd student count is padded with one placeholder bean flagged empty, so the count
        // passed on is always even. Example: 5 students become 6 items, and the sixth is built
        // from the empty bean. An even count, including 0, is left unchanged.
        if (studentList.size() % 2 == 1) {
            StudentBean placeholder = new StudentBean();
            placeholder.setEmpty(true);
            // The placeholder is added to the list obtained from the response, right before the
            // items are created from that list.
            studentList.add(placeholder);
        }

        treeRecyclerAdapter.getItemManager()
                .addItems(ItemHelperFactory.createTreeItemList(studentList, StudentItem.class, null));
    }

    private void requestData() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // post can throw before any callback runs. The catch clears the flag so the next call can
        // retry, logs the exception and shows a generic network-error toast.
        try {
            SSDas.getInstance().post(SSDasReq.TAB_HOME_PAGE.getPath(), MainContentBean.class, new SSHandler() {
                @Override
                public void onSuccess(SResp sResp) {
                    isLoading = false;
                    MainContentBean bean = (MainContentBean) sResp.getEntity();

                    // Only the success code builds the screen. Any other code keeps the current
                    // content and toasts the server's message.
                    if (bean.getCode().equals(SSDasReq.SUCCESS_CODE.getCode())) {
                        updateUI(bean);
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

    private void initFocusViews() {

    }
}
