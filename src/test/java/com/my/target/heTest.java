/*
 * Tests of he on SnapExample's lists, which are 1000 px long with items of 300 px. Each test
 * attaches a new he to a new list, moves the list and compares the laid-out items, written as
 * position@start..end, with the expected rest. settle gives scrolls and what follows them five
 * seconds to finish.
 */
package com.my.target;

import android.view.Gravity;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.my.target.SnapExample.describe;
import static com.my.target.SnapExample.list;
import static com.my.target.SnapExample.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** On SnapExample's lists: 1000 px long, items of 300 px. */
@RunWith(RobolectricTestRunner.class)
public class heTest {

    /**
     * A new list each time, so no earlier scroll carries over.
     */
    private RecyclerView snapped(int orientation, he snap) {
        RecyclerView list = list(orientation);
        snap.attachToRecyclerView(list);
        return list;
    }

    @Test
    public void aScrollEndsOnTheItemNearestTheGravity() {
        // after 420 px the items stand at 1@-120..180 2@180..480 3@480..780 4@780..1080
        int[] gravities = {Gravity.START, Gravity.END, Gravity.BOTTOM, Gravity.CENTER};
        int[] orientations = {RecyclerView.HORIZONTAL, RecyclerView.HORIZONTAL, RecyclerView.VERTICAL, RecyclerView.VERTICAL};
        // START: item 1 starts 120 px from 0 and item 2 starts 180 px away, so item 1 is expected
        // at 0..300. END and BOTTOM: item 4 ends 80 px past 1000 and item 3 ends 220 px short, so
        // item 4 is expected. CENTER: item centres 330 and 630 lie 170 and 130 px from 500, so
        // item 3 is expected at 350..650.
        String[] rests = {"1@0..300", "4@700..1000", "4@700..1000", "3@350..650"};
        for (int i = 0; i < gravities.length; i++) {
            RecyclerView list = snapped(orientations[i], new he(gravities[i]));
            boolean horizontal = orientations[i] == RecyclerView.HORIZONTAL;
            list.smoothScrollBy(horizontal ? 420 : 0, horizontal ? 0 : 420);
            settle();
            // Padding with spaces matches whole entries only, so "1@0..300" cannot match inside
            // "11@0..300".
            assertTrue(describe(list), (" " + describe(list) + " ").contains(" " + rests[i] + " "));
        }
    }

    @Test
    public void aFlingEndsSnapped() {
        RecyclerView list = snapped(RecyclerView.VERTICAL, new he(Gravity.TOP));
        // A downward fling of 4000 px/s is expected to pass item 0 and leave the top item flush at
        // 0.
        list.fling(0, 4000);
        settle();
        assertTrue(list.getChildAdapterPosition(list.getChildAt(0)) > 0);
        assertEquals(0, list.getChildAt(0).getTop());
    }

    @Test
    public void mScrollsToThePositionAndSnapsIt() {
        he snap = new he(Gravity.START);
        RecyclerView list = snapped(RecyclerView.HORIZONTAL, snap);
        snap.M(7);
        settle();
        assertTrue(describe(list), describe(list).startsWith("7@0..300 "));
    }

    @Test
    public void aNewGravityMovesTheListAndTheSameOneDoesNothing() {
        he snap = new he(Gravity.START);
        RecyclerView list = snapped(RecyclerView.HORIZONTAL, snap);
        // scrollBy moves 420 px at once with no fling, leaving items at 1@-120..180.
        list.scrollBy(420, 0);

        // Passing the gravity already set is expected to leave the list unsettled, at -120.
        snap.L(Gravity.START);
        settle();
        assertTrue(describe(list), describe(list).startsWith("1@-120..180 "));
        snap.L(Gravity.END);
        settle();
        assertTrue(describe(list), describe(list).endsWith(" 4@700..1000"));
        snap.a(Gravity.START, false);
        assertTrue(describe(list), describe(list).startsWith("2@0..300 "));
    }

    @Test
    public void aFlingWithNoCapGoesTheBaseDistance() {
        he snap = new he(Gravity.START);
        snapped(RecyclerView.HORIZONTAL, snap);
        // The base helper gets its own attached list, since LinearSnapHelper computes fling
        // distance with a scroller it creates on attach.
        LinearSnapHelper base = new LinearSnapHelper();
        base.attachToRecyclerView(list(RecyclerView.HORIZONTAL));

        int[] distance = snap.calculateScrollDistance(3000, -2000);
        assertArrayEquals(base.calculateScrollDistance(3000, -2000), distance);
        // The signs follow the velocities: 3000 gives a positive distance and -2000 a negative
        // one.
        assertTrue(distance[0] > 0 && distance[1] < 0);
    }
}
