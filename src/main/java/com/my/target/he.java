/*
 * Snaps a RecyclerView driven by a LinearLayoutManager so the nearest item lines up with the
 * start, end, top, bottom or centre of the list, as chosen by the gravity held in mD. findSnapView
 * picks the target child with the orientation helper and search mode that gravity selects.
 * calculateDistanceToFinalSnap turns that child into an x or y offset, and both share the cached
 * horizontal and vertical OrientationHelper objects. The RecyclerView kept by attachToRecyclerView
 * is what M, the gravity setters, createScroller and the fling limit work on, and each returns
 * early or falls back while it is null. Smooth scrolls use a LinearSmoothScroller whose speed
 * comes from mF and which finishes on the snap offset.
 */
package com.my.target;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class he extends LinearSnapHelper {

    /**
     * Current snap gravity as a Gravity constant; only START, TOP, END, BOTTOM and CENTER produce
     * a snap view.
     */
    private int mD;
    private RecyclerView mK;
    /**
     * Interpolator for the last leg of a smooth scroll, built with factor 1.7 in the constructor
     * and passed to action.update in onTargetFound.
     */
    private final DecelerateInterpolator mC;
    private OrientationHelper mI;
    private OrientationHelper mJ;
    /**
     * When true the start and end distances are measured against the padded edges instead of the
     * raw ones.
     */
    private boolean mE = false;
    /**
     * Milliseconds per inch for smooth scrolling; createScroller divides it by densityDpi to get
     * milliseconds per pixel.
     */
    private float mF = 60F;

    /**
     * Fling limits, where -1 means unset: mG is a cap in pixels and mH a fraction of the list's
     * visible height or width. mH wins when both are set, and with neither set
     * calculateScrollDistance falls back to the parent class.
     */
    private int mG = -1;
    private float mH = -1f;

    public he(int gravity){
        this.mD = gravity;
        mC = new DecelerateInterpolator(1.7f);
    }

    // smoothly scrolls to the given adapter position
    public void M(int position) {
        // Nothing happens for NO_POSITION or before a list with a layout manager is attached, nor
        // when createScroller returns null. The scroller's onTargetFound then ends the motion on
        // this helper's snap position.
        if (position == RecyclerView.NO_POSITION || mK == null || mK.getLayoutManager() == null)
            return;

        RecyclerView.SmoothScroller smoothScroller = createScroller(mK.getLayoutManager());

        if (smoothScroller != null) {
            smoothScroller.setTargetPosition(position);
            mK.getLayoutManager().startSmoothScroll(smoothScroller);
        }
    }

    // distance from the view's start to the start snap position
    private int a(@NonNull View targetView, @NonNull OrientationHelper helper) {
        // A view whose start lies at or past half the start padding is aligned to the padded
        // start, one nearer the edge to the raw edge at 0. Example with 40 px padding: a start of
        // 30 gives -10, which moves it onto 40, while a start of 10 gives 10, which moves it onto
        // 0.
        final int start = helper.getDecoratedStart(targetView);

        //if we use reverse, everything are flipped
        if (this.mE || start >= helper.getStartAfterPadding() / 2) {
            return start - helper.getStartAfterPadding();
        } else {
            return start;
        }
    }

    // distance from the view's end to the end snap position
    private int b(View targetView, OrientationHelper helper) {
        // Mirrors the start case around the middle of the end padding. Example with getEnd 1000
        // and getEndAfterPadding 960, so the cut is at 980: an end at 970 gives 10 and lines up
        // with 960, an end at 990 gives -10 and lines up with 1000.
        if (!this.mE) {
            final int end = helper.getDecoratedEnd(targetView);
            if (end < (helper.getEnd() - (helper.getEnd() - helper.getEndAfterPadding()) / 2))
                return end - helper.getEndAfterPadding();
            else
                return helper.getDecoratedEnd(targetView) - helper.getEnd();
        } else {
            return helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
        }
    }

    // changes the gravity and snaps smoothly
    public void L(int gravity){
        a(gravity, true);
    }

    // changes the gravity and snaps to it
    public void a(int gravity, Boolean smooth){
        // Asking for the gravity already set does nothing and triggers no scroll; otherwise the
        // new gravity is stored even when no list is attached, and j snaps to it at once.
        if (this.mD == gravity)
            return;

        this.mD = gravity;
        j(smooth);
    }

    // scrolls to the snap position of the current gravity
    private void j(Boolean smooth){
        // Searches with the edge check off, so unlike findSnapView it snaps even when the list
        // rests at its first or last item.
        if (mK == null || mK.getLayoutManager() == null) {
            return;
        }

        final RecyclerView.LayoutManager layoutManager = mK.getLayoutManager();
        View snapView = a(layoutManager, false);

        if (snapView == null)
            return;

        int[] snapDistance = calculateDistanceToFinalSnap(layoutManager, snapView);

        // smooth is a Boolean unboxed here, so passing null throws NullPointerException.
        if (smooth)
        {
            mK.smoothScrollBy(snapDistance[0], snapDistance[1]);
        }

        else {
            mK.scrollBy(snapDistance[0], snapDistance[1]);
        }
    }

    // finds the view to snap to for the current gravity
    @Nullable
    private View a(@NonNull RecyclerView.LayoutManager layoutManager, boolean disableEdgeCheck) {
        // TOP and BOTTOM use the vertical helper but search like START and END, and CENTER the
        // helper of the list's orientation. Any other value, such as Gravity.LEFT or RIGHT, gives
        // null and no snap.
        switch (this.mD) {
            case Gravity.START:
                return a(layoutManager, b(layoutManager), Gravity.START, disableEdgeCheck);
            case Gravity.TOP:
                return a(layoutManager, a(layoutManager), Gravity.START, disableEdgeCheck);
            case Gravity.END:
                return a(layoutManager, b(layoutManager), Gravity.END, disableEdgeCheck);
            case Gravity.BOTTOM:
                return a(layoutManager, a(layoutManager), Gravity.END, disableEdgeCheck);
            case Gravity.CENTER:
                return a(layoutManager, layoutManager.canScrollVertically() ? a(layoutManager) : b(layoutManager), Gravity.CENTER, disableEdgeCheck);
        }

        return null;
    }

    // whether the list is already scrolled to the edge for the current gravity
    private boolean a(LinearLayoutManager layoutManager) {
        // Tells whether the list already rests at the end it would snap towards, judged by
        // completely visible positions. For START or TOP in normal order, or END or BOTTOM in
        // reversed order, that means the last item is fully visible; for CENTER the first or the
        // last; for every other gravity the first.
        if (!layoutManager.getReverseLayout() && mD == Gravity.START || layoutManager.getReverseLayout() && mD == Gravity.END ||
                !layoutManager.getReverseLayout() && mD == Gravity.TOP || layoutManager.getReverseLayout() && mD == Gravity.BOTTOM)
            return layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
        else if (mD == Gravity.CENTER)
            return layoutManager.findFirstCompletelyVisibleItemPosition() == 0 || layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
        else
            return layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
    }

    // finds the child closest to the snap position
    @Nullable
    private View a(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull final OrientationHelper helper, int gravity, boolean disableEdgeCheck) {
        // Returns null for an empty list or a layout manager that is not a LinearLayoutManager,
        // and, when disableEdgeCheck is set, also when the list is already at its edge.
        if (layoutManager.getChildCount() == 0 || !(layoutManager instanceof LinearLayoutManager))
            return null;

        View closestChild = null;
        int distance = Integer.MAX_VALUE;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

        if (disableEdgeCheck && a(linearLayoutManager))
            return null;

        int center;
        // The centre lies inside the padded area when children are clipped to padding, otherwise
        // at half of the full end.
        if (layoutManager.getClipToPadding())
            center = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        else
            center = helper.getEnd() / 2;

        // END picks the child whose end is closest to the end edge, as START does with starts, and
        // CENTER the child whose midpoint is closest to center.
        boolean toStart = gravity == Gravity.START;

        for (int i = 0; i < linearLayoutManager.getChildCount(); i ++) {
            final View child = linearLayoutManager.getChildAt(i);

            int childDistance;
            // Without mE, START measures from 0 and END from getEnd, both ignoring padding; with
            // mE they measure against the padded edges instead.
            if (toStart)
                childDistance = !mE ? helper.getDecoratedStart(child) : helper.getStartAfterPadding() - helper.getDecoratedStart(child);
            else if (gravity == Gravity.END)
                childDistance = !mE ? helper.getDecoratedEnd(child) - helper.getEnd() : helper.getEndAfterPadding() - helper.getDecoratedEnd(child);
            else
                childDistance = helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2 - center;

            // The strict comparison keeps the earlier child on a tie. Example: for START, children
            // starting at -30 and 50 give 30 and 50, so the first is chosen.
            if (Math.abs(childDistance) < distance) {
                distance = Math.abs(childDistance);
                closestChild = child;
            }
        }

        return closestChild;
    }

    // horizontal orientation helper, recreated when the layout manager changes
    @NonNull
    private OrientationHelper b(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (mJ == null || mJ.getLayoutManager() != layoutManager)
            mJ = OrientationHelper.createHorizontalHelper(layoutManager);

        return mJ;
    }

    // vertical orientation helper, recreated when the layout manager changes
    @NonNull
    private OrientationHelper a(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (mI == null || mI.getLayoutManager() != layoutManager)
            mI = OrientationHelper.createVerticalHelper(layoutManager);

        return mI;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        if (recyclerView != null) {
            // SnapHelper refuses to attach to a RecyclerView that already has an OnFlingListener,
            // so any existing one is cleared first; the reference is kept for the scrolling
            // methods here.
            recyclerView.setOnFlingListener(null);
            this.mK = recyclerView;
        }

        else
            this.mK = null;

        try{
            super.attachToRecyclerView(recyclerView);
        }
        catch (Throwable e)
        {
            // failures while attaching are ignored
        }

    }

    @NonNull
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // CENTER takes LinearSnapHelper's own centring distance, while non-linear layout managers
        // get {0, 0} and are not moved.
        if (mD == Gravity.CENTER)
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);

        int[] outDist = new int[2];

        if (!(layoutManager instanceof LinearLayoutManager))
            return outDist;

        // START and END measure along x with the horizontal helper, TOP and BOTTOM along y with
        // the vertical one.
        boolean vertical = mD == Gravity.TOP || mD == Gravity.BOTTOM;
        OrientationHelper helper = vertical ? a(layoutManager) : b(layoutManager);

        // START and TOP measure from the view's start. Every other non-centre gravity measures
        // from its end.
        if (mD == Gravity.START || mD == Gravity.TOP)
            outDist[vertical ? 1 : 0] = a(targetView, helper);
        else
            outDist[vertical ? 1 : 0] = b(targetView, helper);

        return outDist;
    }

    @Override
    public int[] calculateScrollDistance(int velocityX, int velocityY) {
        // Falls back to the parent's unbounded fling until a list is attached, an orientation
        // helper exists and mG or mH has been set.
        if (mK == null || (mI == null && mJ == null) || (mG == -1 && mH == -1f))
            return super.calculateScrollDistance(velocityX, velocityY);

        final int[] outDist = new int[2];

        Scroller scroller = new Scroller(mK.getContext(), new DecelerateInterpolator());
        int maxDistance = eM();

        // The fling starts at the origin with both axes clamped to plus or minus eM(). Example: mH
        // 0.5 on a list 800 px tall gives 400, so even a hard fling resolves to at most 400 px
        // either way.
        scroller.fling(0, 0, velocityX, velocityY, -maxDistance, maxDistance, -maxDistance, maxDistance);
        outDist[0] = scroller.getFinalX();
        outDist[1] = scroller.getFinalY();
        return outDist;
    }

    // maximum fling distance in pixels
    private int eM() {
        if (mK == null)
            return Integer.MAX_VALUE;

        // Once the vertical helper exists the height is used, even if the horizontal one has been
        // created too.
        if(mH != -1f){
            int sizeOfVisibleScrollArea;
            if (mI != null){
                sizeOfVisibleScrollArea = mK.getHeight();
            }
            else if (mJ != null){
                sizeOfVisibleScrollArea = mK.getWidth();
            }
            else {
                return Integer.MAX_VALUE;
            }
            return (int)(sizeOfVisibleScrollArea * mH);
        }
        else if(mG != -1)
        {
            return mG;
        }
        return Integer.MAX_VALUE;
    }

    @Nullable
    @Override
    public RecyclerView.SmoothScroller createScroller(@NonNull RecyclerView.LayoutManager layoutManager) {
        // LinearLayoutManager supplies a scroll vector, so it passes this check; without an
        // attached list there is no Context for the scroller and null is returned.
        if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider && mK != null) {
            return new LinearSmoothScroller(mK.getContext()) {
                @Override
                protected float calculateSpeedPerPixel(@NonNull DisplayMetrics displayMetrics) {
                    // Example: mF 60 on a 480 dpi screen gives 0.125 ms per pixel.
                    return he.this.mF / displayMetrics.densityDpi;
                }
                @Override
                protected void onTargetFound(@NonNull View targetView, @NonNull RecyclerView.State state, @NonNull Action action) {
                    // Once the target child is laid out, the rest of the motion is replaced by the
                    // snap offset for the current gravity and eased with mC.
                    if (he.this.mK == null || he.this.mK.getLayoutManager() == null)
                        return;

                    RecyclerView.LayoutManager layoutManager = he.this.mK.getLayoutManager();
                    int[] snapDistance = he.this.calculateDistanceToFinalSnap(layoutManager, targetView);
                    final int dx = snapDistance[0];
                    final int dy = snapDistance[1];
                    final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));

                    // A zero offset gives zero time, and the action is then left unchanged.
                    if (time > 0)
                        action.update(dx, dy, time, he.this.mC);
                }

                @Override
                protected int calculateTimeForDeceleration(int dx) {
                    // Stretches plain scroll time by 1 / 0.3 for the decelerating leg. Example:
                    // 100 px at 0.125 ms per pixel takes 13 ms, and 13 / 0.3 rounds up to 44 ms.
                    return (int)Math.ceil(calculateTimeForScrolling(dx) / 0.3);
                }
            };
        }

        return null;
    }

    @Nullable
    @Override
    public View findSnapView(@NonNull RecyclerView.LayoutManager layoutManager) {
        // The edge check is on here, so a list already resting at the edge that
        // a(LinearLayoutManager) reports gets no snap view and stays where it stopped.
        return a(layoutManager, true);
    }
}
