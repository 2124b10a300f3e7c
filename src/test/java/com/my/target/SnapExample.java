package com.my.target;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Example of the snap helper he on a 1000 x 1000 px list of 300 px items, run on Robolectric: a
 * scroll of 420 px ends snapped for each gravity, then M(position) and L(gravity). It prints each
 * laid-out item as position@start..end. Not a test; run it with mvn -q test -Dtest=SnapExample.
 */
@RunWith(RobolectricTestRunner.class)
public class SnapExample {

    @Test
    public void example() {
        String[] names = {"START", "END", "CENTER", "TOP", "BOTTOM", "CENTER"};
        int[] gravities = {Gravity.START, Gravity.END, Gravity.CENTER, Gravity.TOP, Gravity.BOTTOM, Gravity.CENTER};
        for (int i = 0; i < names.length; i++) {
            int orientation = i < 3 ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL;
            RecyclerView list = list(orientation);
            new he(gravities[i]).attachToRecyclerView(list);
            list.smoothScrollBy(orientation == RecyclerView.HORIZONTAL ? 420 : 0, orientation == RecyclerView.VERTICAL ? 420 : 0);
            settle();
            System.out.println((i < 3 ? "horizontal " : "vertical ") + names[i] + " after a 420 px scroll: " + describe(list));
        }

        RecyclerView list = list(RecyclerView.HORIZONTAL);
        he snap = new he(Gravity.START);
        snap.attachToRecyclerView(list);
        snap.M(7);
        settle();
        System.out.println("horizontal START after M(7): " + describe(list));
        snap.L(Gravity.END);
        settle();
        System.out.println("then L(END): " + describe(list));
    }

    /** A list of 20 items of 300 x 300 px, laid out at 1000 x 1000 px in an activity. */
    static RecyclerView list(int orientation) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, orientation, false));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(300, 300));
                return new RecyclerView.ViewHolder(item) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 20;
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(1000, 1000));
        settle();
        return list;
    }

    /** Runs the scroll and the snap that follows it to their end. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** Each laid-out item as position@start..end along the list, in px. */
    static String describe(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        boolean horizontal = list.getLayoutManager().canScrollHorizontally();
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            out.append(" ").append(list.getChildAdapterPosition(item)).append("@")
                    .append(horizontal ? item.getLeft() : item.getTop()).append("..")
                    .append(horizontal ? item.getRight() : item.getBottom());
        }
        return out.toString().trim();
    }
}
