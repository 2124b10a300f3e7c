/*
 * Robolectric tests that walk the navigation from the launcher to the quiz and check the two
 * result screens. tapThrough taps a screen's button and reads the intent that Robolectric recorded
 * instead of launching anything. It checks the target class, then builds that activity from the
 * same intent so its extras arrive. The result test reuses one intent for both end screens and
 * changes only "correct".
 */
package com.lin.exercise;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lin.exercise.nouEx.DashboardEx4Activity;
import com.lin.exercise.nouEx.Ex4Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Taps the screen's button and returns the activity that it opens, set up. */
    private Activity tapThrough(Activity screen, Class<? extends Activity> expected) {
        // The button is found by position as child 1 of the layout placed in android.R.id.content.
        // Reordering a layout breaks this lookup.
        ViewGroup content = screen.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
        // The recorded intent is taken off Robolectric's list, so a second call gives the next one
        // or null.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void startLeadsThroughTheNounsToTheQuiz() {
        Activity nouns = tapThrough(Robolectric.setupActivity(Start.class), NnActivity.class);
        Activity ex4 = tapThrough(nouns, Ex4Activity.class);
        // Ex4Activity starts the quiz from its own onCreate, so the intent is already recorded
        // after setup with no tap.
        Intent quiz = shadowOf(ex4).getNextStartedActivity();
        assertEquals(DashboardEx4Activity.class.getName(), quiz.getComponent().getClassName());
    }

    @Test
    public void resultScreensShowTheirHeadingAndTheCounts() {
        Intent intent = new Intent().putExtra("correct", 11).putExtra("wrong", 4);
        Activity won = Robolectric.buildActivity(WonActivity.class, intent).setup().get();
        // putExtra overwrites "correct" on the shared intent, so this screen gets 7 right and 4
        // wrong. WonActivity already read 11 during its setup.
        Activity lost = Robolectric.buildActivity(loseActivity.class, intent.putExtra("correct", 7)).setup().get();

        // The heading comes from getTitle(), the activity's label, so the two screens differ even
        // though loseActivity adds no code.
        assertEquals(won.getString(R.string.won), ((TextView) won.findViewById(R.id.heading)).getText().toString());
        assertEquals(lost.getString(R.string.lost), ((TextView) lost.findViewById(R.id.heading)).getText().toString());
        String counts = ((TextView) won.findViewById(R.id.counts)).getText().toString();
        assertTrue(counts, counts.contains("11") && counts.contains("4"));
        counts = ((TextView) lost.findViewById(R.id.counts)).getText().toString();
        assertTrue(counts, counts.contains("7") && counts.contains("4"));
    }
}
