/*
 * Maps a flat list of tree rows onto RecyclerView callbacks, with row content, offsets, grid spans
 * and clicks all delegated to the rows. The list is shared with an ItemManager, which inserts and
 * removes rows for expanded groups and sends the change notifications, so the adapter itself only
 * reads it. Swipe rows are built as a SwipeLayout holding the item's panel and surface layouts,
 * and every such layout is kept so that opening one can close the others and closeAllItems can
 * reach them all. The decoration and the span lookup are installed when the adapter is attached to
 * a RecyclerView.
 */
package com.quataren.treerecyclerview.adpater;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quataren.treerecyclerview.base.BaseRecyclerAdapter;
import com.quataren.treerecyclerview.base.ViewHolder;
import com.quataren.treerecyclerview.item.SwipeItem;
import com.quataren.treerecyclerview.item.TreeItem;
import com.quataren.treerecyclerview.manager.ItemManager;
import com.quataren.treerecyclerview.widget.swipe.SwipeItemMangerInterface;
import com.quataren.treerecyclerview.widget.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows TreeItems: top-level items, plus the children of expanded groups right after them.
 * The view type is the item's layout id (negated for SwipeItem rows, which are wrapped in a
 * SwipeLayout). Item offsets and grid spans come from the items.
 */
public class TreeRecyclerAdapter extends BaseRecyclerAdapter implements SwipeItemMangerInterface {
    /**
     * The shown rows in order, so an index here is an adapter position; entries are added and
     * removed through the ItemManager.
     */
    private final List<TreeItem> items = new ArrayList<>();
    private final ItemManager itemManager = new ItemManager(this, items);
    /**
     * Every SwipeLayout this adapter has created, in creation order; entries are added as holders
     * are made and are not removed here.
     */
    private final List<SwipeLayout> swipeLayouts = new ArrayList<>();

    private final RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // A view being removed may no longer have an adapter position, and then no offsets are
            // set.
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            items.get(position).getItemOffsets(outRect, (RecyclerView.LayoutParams) view.getLayoutParams(), position);
        }
    };

    private final SwipeLayout.OnOpenListener onOpenListener = new SwipeLayout.OnOpenListener() {
        @Override
        public void onOpen(SwipeLayout layout) {
            // Opening one row closes any other open row, so only the newest row opened through
            // this listener stays open.
            for (SwipeLayout other : swipeLayouts) {
                if (other != layout && other.isOpen()) {
                    other.close();
                }
            }
            // The holder was stored as the layout's tag when the row was created; its current
            // position picks the item whose openCallback runs, and a row no longer in the adapter
            // is skipped.
            ViewHolder holder = (ViewHolder) layout.getTag();
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                ((SwipeItem) items.get(position)).openCallback();
            }
        }
    };

    public TreeRecyclerAdapter() {
        this(TreeRecyclerType.SHOW_DEFAULT);
    }

    /** SHOW_DEFAULT is the only type. */
    public TreeRecyclerAdapter(TreeRecyclerType type) {
    }

    public ItemManager getItemManager() {
        return itemManager;
    }

    public TreeItem getData(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        TreeItem item = items.get(position);
        // SwipeItem rows get the negated layout id, so the same layout used as a plain row and as
        // a swipe row gives two view types. Layout resource ids are positive, so the sign alone
        // marks a swipe row in onCreateViewHolder.
        return item instanceof SwipeItem ? -item.getLayoutId() : item.getLayoutId();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final ViewHolder holder;
        // A negative view type needs a SwipeLayout wrapper; the panel layout and drag edge come
        // from the first current row of that view type.
        if (viewType < 0) {
            SwipeItem swipeItem = findSwipeItem(viewType);
            SwipeLayout swipeLayout = new SwipeLayout(parent.getContext());
            swipeLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            View panel = inflater.inflate(swipeItem.getSwipeLayoutId(), swipeLayout, false);
            // Negating the view type again gives the surface layout id.
            View surface = inflater.inflate(-viewType, swipeLayout, false);
            swipeLayout.setViews(swipeItem.getDragEdge(), panel, surface);
            swipeLayout.setOnOpenListener(onOpenListener);
            swipeLayouts.add(swipeLayout);
            holder = new ViewHolder(swipeLayout);
            // The tag lets onOpenListener map a layout back to its holder and position.
            swipeLayout.setTag(holder);
        } else {
            holder = new ViewHolder(inflater.inflate(viewType, parent, false));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than at creation, since holders are
                // reused; a click while the row is being removed (NO_POSITION) is dropped.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // An adapter-level listener replaces the item's own onClick, so that listener must
                // call it itself where the row's behaviour, such as group expansion, is wanted.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder, position);
                } else {
                    items.get(position).onClick(holder);
                }
            }
        });
        return holder;
    }

    /**
     * Finds the swipe item for a view type by scanning the current rows, and throws
     * IllegalStateException if no current row has that type.
     */
    private SwipeItem findSwipeItem(int viewType) {
        for (int i = 0; i < items.size(); i++) {
            if (getItemViewType(i) == viewType) {
                return (SwipeItem) items.get(i);
            }
        }
        throw new IllegalStateException("no item for view type " + viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TreeItem item = items.get(position);
        if (item instanceof SwipeItem) {
            SwipeLayout swipeLayout = (SwipeLayout) holder.itemView;
            // A recycled SwipeLayout may still be open from the row it showed before, so it is
            // closed before the new item binds.
            if (swipeLayout.isOpen()) {
                swipeLayout.close();
            }
            ((SwipeItem) item).onBindSwipeView(holder, position, this);
        }
        item.onBindViewHolder(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Removed again on detach, so attaching the adapter once more does not stack a second copy
        // of the decoration.
        recyclerView.addItemDecoration(itemDecoration);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The lookup is installed only if the layout manager is a GridLayoutManager at attach
        // time, so the manager must be set before the adapter.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int spanCount = gridLayoutManager.getSpanCount();
                    int spanSize = items.get(position).getSpanSize(spanCount);
                    // A span of 0 means the full row: with 4 spans, a row returning 0 takes 4 and
                    // one returning 2 takes 2.
                    return spanSize == 0 ? spanCount : spanSize;
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeItemDecoration(itemDecoration);
    }

    @Override
    public void closeAllItems() {
        for (SwipeLayout swipeLayout : swipeLayouts) {
            if (swipeLayout.isOpen()) {
                swipeLayout.close();
            }
        }
    }
}
