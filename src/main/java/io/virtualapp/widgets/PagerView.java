/*
 * Lays out adapter views into fixed-width pages and turns touches into page turns or into a drag
 * with drop-zone callbacks. setAdapter, reload and refresh rebuild all children from the adapter,
 * which keeps child index and adapter position equal; onMeasure sets rows and cellHeight, which
 * onLayout and getPageCount then read. The touch methods share downX, downY and dragView, and
 * updateZones keeps zone state that endDrag reports and clears. An adapter must be set before
 * refresh, reload or removeLastItem are called.
 */
package io.virtualapp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Paged launcher grid: the adapter's items are laid out COLUMNS wide, as many rows per page as fit,
 * pages side by side, and a horizontal swipe turns the page. Child i is the view of adapter item i.
 * <p>
 * A long press starts dragging that item. Below the bottom line (a window y) the drop zones sit:
 * the left half creates a shortcut, the right half removes ("crashes") the item.
 */
public class PagerView extends ViewGroup {
    private static final int COLUMNS = 4;
    /**
     * Rows per page, derived in onMeasure; before the first measure getPageCount assumes one row.
     */
    private int rows = 1;
    /**
     * Height of every cell, taken from the tallest measured child; 0 until measured.
     */
    private int cellHeight;

    private BaseItemAdapter adapter;
    /**
     * Index of the page shown; refresh, layout and page turns scroll to currentPage times the
     * width.
     */
    private int currentPage;
    /**
     * MAX_VALUE until set, so no pointer reaches the drop zones.
     */
    private int bottomLine = Integer.MAX_VALUE;

    /**
     * The item being dragged, or null; while set it routes moves to drag handling and changes the
     * drawing order.
     */
    private View dragView;
    private float downX;
    private float downY;
    /**
     * Whether the last update found the pointer in each zone; kept so listeners hear only changes.
     */
    private boolean inCrash;
    private boolean inCreateShortCut;
    /**
     * Distance in pixels a horizontal move must exceed to count as a swipe.
     */
    private final int touchSlop;

    private OnItemClickListener itemClickListener;
    private OnDragChangeListener dragChangeListener;
    private OnEnterCrashListener enterCrashListener;
    private OnEnterCreateShortCutListener enterCreateShortCutListener;
    private OnCrashItemListener crashItemListener;
    private OnCreateShortCutListener createShortCutListener;

    public PagerView(Context context) {
        this(context, null);
    }

    public PagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Without this, getChildDrawingOrder would not be consulted.
        setChildrenDrawingOrderEnabled(true);
    }

    public void setAdapter(BaseItemAdapter adapter) {
        this.adapter = adapter;
        // A null adapter fails here, since refresh reads its count.
        reload();
    }

    /** Rebuilds every item view and goes back to the first page. */
    public void reload() {
        currentPage = 0;
        refresh();
    }

    /** Rebuilds every item view from the adapter, staying on the current page. */
    public void refresh() {
        // Rebuilding every view keeps child i equal to adapter item i.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addItemView(i);
        }
        // Clamps the page when the count shrinks: with 8 cells per page, 9 items give 2 pages; if
        // items drop to 5 while on page 1, the page becomes 0. With no items the page is 0.
        currentPage = Math.min(currentPage, Math.max(0, getPageCount() - 1));
        // Before the first layout the width is 0, so this scrolls to 0 and onLayout applies the
        // real offset later.
        scrollTo(currentPage * getWidth(), 0);
    }

    /** Drops the last item from the adapter and its view. */
    public void removeLastItem() {
        // With no items nothing happens.
        int last = adapter.getCount() - 1;
        if (last >= 0) {
            // The list and the view are removed at the same index so they stay aligned.
            adapter.items.remove(last);
            removeViewAt(last);
        }
    }

    /** The window y below which the drop zones begin. */
    public void setBottomLine(int bottomLine) {
        this.bottomLine = bottomLine;
    }

    public int getPageCount() {
        // Ceiling division: 9 children with 4 columns and 2 rows (8 cells) give (9 + 7) / 8 = 2
        // pages; 0 children give 0.
        return (getChildCount() + COLUMNS * rows - 1) / (COLUMNS * rows);
    }

    private void addItemView(int position) {
        View child = adapter.getView(position, this);
        // Both listeners look up the index when fired instead of capturing a position, so they
        // stay correct after removals.
        child.setOnClickListener(this::onChildClick);
        child.setOnLongClickListener(this::startDrag);
        addView(child);
    }

    private void onChildClick(View child) {
        // A view that is no longer a child gives -1 and the click is ignored.
        int index = indexOfChild(child);
        if (itemClickListener != null && index >= 0) {
            itemClickListener.onItemClick(child, adapter.getItem(index), index);
        }
    }

    /**
     * Returning true consumes the long press so no click follows; invalidate redraws with the
     * dragged view on top.
     */
    private boolean startDrag(View child) {
        dragView = child;
        invalidate();
        if (dragChangeListener != null) {
            dragChangeListener.onDragChange(true);
        }
        return true;
    }

    /** The dragged item is drawn last, above the others; the child order stays the adapter's. */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // With 5 children and child 1 dragged, draw slots 0 to 4 map to children 0, 2, 3, 4, 1:
        // slots at or after the dragged index shift up one and the last slot draws it.
        int dragIndex = dragView == null ? -1 : indexOfChild(dragView);
        if (dragIndex < 0) {
            return i;
        }
        if (i == childCount - 1) {
            return dragIndex;
        }
        return i >= dragIndex ? i + 1 : i;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every child is measured at exactly a quarter of the width with free height, and the
        // tallest sets one cell height for all.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int cellWidth = width / COLUMNS;
        cellHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            cellHeight = Math.max(cellHeight, getChildAt(i).getMeasuredHeight());
        }
        // Rows is how many cells fit the height: 1000px with 220px cells gives 4; with no children
        // or zero-height children it stays 1.
        rows = cellHeight > 0 ? Math.max(1, height / cellHeight) : 1;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int cellWidth = width / COLUMNS;
        for (int i = 0; i < getChildCount(); i++) {
            // Item i goes to page i / cells per page and fills rows left to right: with 8 cells
            // per page and width 1080, item 9 is page 1, cell 1, so left is 1080 + 270 and top is
            // 0.
            int page = i / (COLUMNS * rows);
            int cell = i % (COLUMNS * rows);
            int left = page * width + (cell % COLUMNS) * cellWidth;
            int top = (cell / COLUMNS) * cellHeight;
            getChildAt(i).layout(left, top, left + cellWidth, top + cellHeight);
        }
        // Re-applies the page offset, since the width may have changed.
        scrollTo(currentPage * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            // Down is never intercepted, so items still get clicks and long presses; its position
            // is kept for comparing later moves. Only horizontal distance is compared, so vertical
            // moves never intercept.
            return false;
        }
        // A started drag or a horizontal swipe takes the gesture away from the item.
        return dragView != null || Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // Down arrives here only when no child took it; returning true keeps the rest of the
            // gesture coming.
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragView != null) {
                    // The translation is measured from the down point, so the item follows the
                    // finger while its layout slot stays put.
                    dragView.setTranslationX(ev.getX() - downX);
                    dragView.setTranslationY(ev.getY() - downY);
                    updateZones(ev);
                }
                return true;
            // Without a drag, a release more than the slop left of the down point turns to the
            // next page and right to the previous, one page per gesture and never past either end;
            // smaller moves do nothing.
            case MotionEvent.ACTION_UP:
                if (dragView != null) {
                    // The zones are updated with the release position first, so a drop counts even
                    // when no move event came before it.
                    updateZones(ev);
                    endDrag(true);
                } else if (ev.getX() - downX < -touchSlop && currentPage < getPageCount() - 1) {
                    currentPage++;
                    scrollTo(currentPage * getWidth(), 0);
                } else if (ev.getX() - downX > touchSlop && currentPage > 0) {
                    currentPage--;
                    scrollTo(currentPage * getWidth(), 0);
                }
                return true;
            // A cancel ends the drag without running either drop listener.
            case MotionEvent.ACTION_CANCEL:
                if (dragView != null) {
                    endDrag(false);
                }
                return true;
            default:
                return true;
        }
    }

    private void updateZones(MotionEvent ev) {
        int[] location = new int[2];
        getLocationInWindow(location);
        // ev.getY is relative to this view, so adding the view's window top gives a window y to
        // compare with bottomLine.
        boolean inZone = location[1] + ev.getY() >= bottomLine;
        boolean leftHalf = ev.getX() < getWidth() / 2f;
        boolean crash = inZone && !leftHalf;
        boolean createShortCut = inZone && leftHalf;
        // Listeners fire only on a change: true on entering, false on leaving.
        if (crash != inCrash) {
            inCrash = crash;
            if (enterCrashListener != null) {
                enterCrashListener.onEnterCrash(crash);
            }
        }
        if (createShortCut != inCreateShortCut) {
            inCreateShortCut = createShortCut;
            if (enterCreateShortCutListener != null) {
                enterCreateShortCutListener.onEnterCreateShortCut(createShortCut);
            }
        }
    }

    private void endDrag(boolean drop) {
        View view = dragView;
        // The index is read before any callback, so the drop listeners get the dragged item's
        // position.
        int index = indexOfChild(view);
        // Cleared before the listeners run, so drawing order and touch routing are back to normal
        // if a listener refreshes or starts another drag.
        dragView = null;
        view.setTranslationX(0);
        view.setTranslationY(0);
        // The flags are copied and reset so the leave callbacks below fire once and the next drag
        // starts outside both zones.
        boolean crash = inCrash;
        boolean createShortCut = inCreateShortCut;
        inCrash = false;
        inCreateShortCut = false;
        // Leave callbacks run before onDragChange(false) and before the drop callback.
        if (crash && enterCrashListener != null) {
            enterCrashListener.onEnterCrash(false);
        }
        if (createShortCut && enterCreateShortCutListener != null) {
            enterCreateShortCutListener.onEnterCreateShortCut(false);
        }
        if (dragChangeListener != null) {
            dragChangeListener.onDragChange(false);
        }
        // Only a release drops; the zones exclude each other, so at most one of crash and
        // createShortCut is true.
        if (drop && crash && crashItemListener != null) {
            crashItemListener.onCrashItem(index);
        } else if (drop && createShortCut && createShortCutListener != null) {
            createShortCutListener.onCreateShortCut(index);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnDragChangeListener(OnDragChangeListener listener) {
        this.dragChangeListener = listener;
    }

    public void setOnEnterCrashListener(OnEnterCrashListener listener) {
        this.enterCrashListener = listener;
    }

    public void setOnEnterCreateShortCutListener(OnEnterCreateShortCutListener listener) {
        this.enterCreateShortCutListener = listener;
    }

    public void setOnCrashItemListener(OnCrashItemListener listener) {
        this.crashItemListener = listener;
    }

    public void setOnCreateShortCutListener(OnCreateShortCutListener listener) {
        this.createShortCutListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Object item, int position);
    }

    /** Drag started (true) or ended (false). */
    public interface OnDragChangeListener {
        void onDragChange(boolean dragging);
    }

    /** The dragged item entered (true) or left (false) the remove zone. */
    public interface OnEnterCrashListener {
        void onEnterCrash(boolean inZone);
    }

    /** The dragged item entered (true) or left (false) the create-shortcut zone. */
    public interface OnEnterCreateShortCutListener {
        void onEnterCreateShortCut(boolean inZone);
    }

    /** The item at this index was dropped on the remove zone. */
    public interface OnCrashItemListener {
        void onCrashItem(int index);
    }

    /** The item at this index was dropped on the create-shortcut zone. */
    public interface OnCreateShortCutListener {
        void onCreateShortCut(int index);
    }
}
