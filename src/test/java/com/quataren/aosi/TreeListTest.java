/*
 * Runs the tree list library's adapter in a RecyclerView laid out by hand under Robolectric,
 * filled with the app's own items built from beans that Gson parses. Each test fills the list
 * through show(), which sets the adapter and layout manager and lays out a fixed area so that rows
 * have bound view holders. clickRow lays out again after each click so that expanded or collapsed
 * rows appear. The tests cover group expansion, a listener that takes over clicks, grid spans and
 * offsets, and swipe rows.
 */
package com.quataren.aosi;

import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.pridarix.yyqsynchttp.bean.HomeworkListBean;
import com.pridarix.yyqsynchttp.bean.StudentBean;
import com.pridarix.yyqsynchttp.bean.TeacherBean;
import com.quataren.aosi.item.HomeworkChildItem;
import com.quataren.aosi.item.HomeworkGroupItem;
import com.quataren.aosi.item.StudentItem;
import com.quataren.aosi.item.SwipeHomeworkItem;
import com.quataren.aosi.item.TeacherItem;
import com.quataren.treerecyclerview.adpater.TreeRecyclerAdapter;
import com.quataren.treerecyclerview.adpater.TreeRecyclerType;
import com.quataren.treerecyclerview.factory.ItemHelperFactory;
import com.quataren.treerecyclerview.item.SimpleTreeItem;
import com.quataren.treerecyclerview.widget.swipe.SwipeLayout;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The list library's rules, with the app's own items. */
public class TreeListTest extends AppTest {
    /**
     * Two date groups: the first holds two jobs, one with status 1 and one with none, and the
     * second holds none, so expanding it adds no rows.
     */
    private static final String HOMEWORK = "{\"data\":{\"timeList\":[{\"TIME\":\"12-01\",\"jobsList\":"
            + "[{\"title\":\"a\",\"status\":1},{\"title\":\"b\"}]},{\"TIME\":\"12-02\",\"jobsList\":[]}]}}";
    private final TreeRecyclerAdapter adapter = new TreeRecyclerAdapter(TreeRecyclerType.SHOW_DEFAULT);
    private RecyclerView list;

    @Before
    public void setUp() {
        // The list uses the started main screen as its context, so item layouts inflate with the
        // app's resources.
        list = new RecyclerView(startMain());
    }

    private void show(RecyclerView.LayoutManager layoutManager, List items) {
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        adapter.getItemManager().addItems(items);
        layout();
    }

    private void layout() {
        // Exact sizes give every row of these small lists room; findViewHolderForAdapterPosition
        // gives null for a position with no bound holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void clickRow(int position) {
        row(position).performClick();
        // Expanding or collapsing changes the adapter, and the new rows get views only after
        // another layout.
        layout();
    }

    private int arrow() {
        ImageView arrow = row(0).findViewById(R.id.homework_group_back);
        // Robolectric's drawable shadow tells which resource the arrow image was made from, so it
        // can be compared with a drawable id.
        return shadowOf(arrow.getDrawable()).getCreatedFromResId();
    }

    private List homework(Class itemClass) {
        HomeworkListBean bean = new Gson().fromJson(HOMEWORK, HomeworkListBean.class);
        return ItemHelperFactory.createTreeItemList(bean.getData().getTimeList(), itemClass, null);
    }

    @Test
    public void groupExpandsAndCollapsesWithItsArrow() {
        show(new LinearLayoutManager(list.getContext()), homework(HomeworkGroupItem.class));
        assertEquals(2, adapter.getItemCount());
        assertEquals(R.drawable.down_back, arrow());
        // Opening the first group adds its two jobs, so 2 rows become 4; the status 1 job shows as
        // corrected and the job with no status as waiting.
        clickRow(0);
        assertEquals(4, adapter.getItemCount());
        assertTrue(adapter.getData(1) instanceof HomeworkChildItem);
        assertEquals("已批改", text(row(1), R.id.homework_child_check));
        assertEquals("待批改", text(row(2), R.id.homework_child_check));
        assertEquals(R.drawable.up_back, arrow());
        // Row 3 is the second group, and its empty job list leaves the count at 4; clicking row 0
        // again folds back to 2 and turns the arrow down.
        clickRow(3);
        assertEquals(4, adapter.getItemCount());
        clickRow(0);
        assertEquals(2, adapter.getItemCount());
        assertEquals(R.drawable.down_back, arrow());
    }

    @Test
    public void clickListenerReplacesTheItemClick() {
        List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemClickListener((holder, position) -> clicked.add(position));
        show(new LinearLayoutManager(list.getContext()), homework(HomeworkGroupItem.class));
        // Row 1, the second group, reports its position to the listener and does not expand, so
        // the count stays 2.
        clickRow(1);
        assertEquals(List.of(1), clicked);
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void simpleItemAndSpansInAGrid() {
        List<String> clicks = new ArrayList<>();
        List items = new ArrayList();
        // A layout-only item with its own bind and click and a 20 pixel top offset.
        items.add(new SimpleTreeItem(R.layout.item_fragment_main_list_top)
                .setTreeBind(holder -> holder.setText(R.id.item_fragment_main_list_top_tv, "head"))
                .setTreeClick(holder -> clicks.add("head"))
                .setTreeOffset(new Rect(0, 20, 0, 0)));
        items.addAll(ItemHelperFactory.createTreeItemList(List.of(new TeacherBean(), new TeacherBean()), TeacherItem.class, null));
        items.addAll(ItemHelperFactory.createTreeItemList(List.of(new StudentBean()), StudentItem.class, null));
        // Four spans: the head and each teacher fill a row and the student takes two; the head's
        // top offset is 20 and the first teacher's is 1.
        GridLayoutManager grid = new GridLayoutManager(list.getContext(), 4);
        show(grid, items);

        assertEquals("head", text(row(0), R.id.item_fragment_main_list_top_tv));
        clickRow(0);
        assertEquals(List.of("head"), clicks);
        assertEquals(20, grid.getTopDecorationHeight(row(0)));
        assertEquals(1, grid.getTopDecorationHeight(row(1)));
        assertEquals(4, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(4, grid.getSpanSizeLookup().getSpanSize(1));
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(3));
    }

    @Test
    public void swipeRowShowsDeletePanelThatClosesAllRows() {
        HomeworkListBean bean = new Gson().fromJson(HOMEWORK, HomeworkListBean.class);
        show(new LinearLayoutManager(list.getContext()), ItemHelperFactory.createTreeItemList(
                bean.getData().getTimeList().get(0).getJobsList(), SwipeHomeworkItem.class, null));
        SwipeLayout first = (SwipeLayout) row(0);
        SwipeLayout second = (SwipeLayout) row(1);
        View delete = first.findViewById(R.id.tv_delete);
        assertEquals(View.INVISIBLE, delete.getVisibility());
        // Opening the second row closes the first once the main looper has run 300 ms of
        // animation.
        first.open();
        second.open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(first.isOpen());
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_delete).getVisibility());
        // Deleting shows a toast and closes the row, which hides its panel again.
        second.findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("删除", toast());
        assertFalse(second.isOpen());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.tv_delete).getVisibility());
    }
}
