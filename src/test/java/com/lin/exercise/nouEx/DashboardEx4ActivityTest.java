/*
 * Robolectric tests of DashboardEx4Activity, opened the way Ex4Activity opens it. They read the
 * quiz's own fields directly: the current question, the three cards, the counts, the progress bar
 * and the Next button. Time passes only when idleFor advances the main looper's clock. listOfQ and
 * the Yodo1Mas singleton outlive each test, which is why the ad test clears the listeners before
 * opening the quiz.
 */
package com.lin.exercise.nouEx;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.lin.exercise.Model.ModelClass;
import com.lin.exercise.NnActivity;
import com.lin.exercise.R;
import com.lin.exercise.Start;
import com.lin.exercise.WonActivity;
import com.lin.exercise.loseActivity;
import com.yodo1.mas.Yodo1Mas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardEx4ActivityTest {

    /** The quiz as Ex4Activity opens it. */
    private DashboardEx4Activity open() {
        // setup runs onCreate, which fills listOfQ, records the dashboard's intent and calls
        // finish.
        Ex4Activity ex4 = Robolectric.buildActivity(Ex4Activity.class).setup().get();
        Intent intent = shadowOf(ex4).getNextStartedActivity();
        assertEquals(DashboardEx4Activity.class.getName(), intent.getComponent().getClassName());
        assertTrue(ex4.isFinishing());
        return Robolectric.buildActivity(DashboardEx4Activity.class, intent).setup().get();
    }

    /** The card that holds the current question's answer, or one that does not. */
    private CardView card(DashboardEx4Activity quiz, boolean right) {
        // Compares each option with the answer and returns the first card whose match equals
        // right. For "dog, loudly, blue" with answer "dog", true gives cardOA and false gives
        // cardOB. A question whose answer matches no option makes it throw when asked for the
        // right card.
        ModelClass q = quiz.modelNounClass;
        String[] options = {q.getoA(), q.getoB(), q.getoC()};
        CardView[] cards = {quiz.cardOA, quiz.cardOB, quiz.cardOC};
        for (int i = 0; i < 3; i++)
            if (options[i].equals(q.getAns()) == right)
                return cards[i];
        throw new AssertionError("no such card");
    }

    private int color(CardView card) {
        // The colour for the card's default state.
        return card.getCardBackgroundColor().getDefaultColor();
    }

    private int color(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    /**
     * Colours one, Two and Three on A, B and C are the unanswered look, expected on opening and
     * again after Next.
     */
    private void assertCardsShowOneTwoThree(DashboardEx4Activity quiz) {
        assertArrayEquals(new int[] {color(R.color.one), color(R.color.Two), color(R.color.Three)},
                new int[] {color(quiz.cardOA), color(quiz.cardOB), color(quiz.cardOC)});
    }

    /**
     * Runs every task due within the given seconds, advancing the clock. With 0, only tasks
     * already due run.
     */
    private void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void opensOnAQuestionOfTheExerciseWithAFullTimer() {
        DashboardEx4Activity quiz = open();

        // The loop checks that every answer is one of its options, which card() needs.
        assertTrue(Ex4Activity.listOfQ.size() >= 12);
        for (ModelClass q : Ex4Activity.listOfQ)
            assertTrue(q.getQuestion(), Arrays.asList(q.getoA(), q.getoB(), q.getoC()).contains(q.getAns()));
        ModelClass first = Ex4Activity.listOfQ.get(0);
        assertEquals(first.getQuestion(), quiz.card_question.getText().toString());
        assertEquals(first.getoA(), quiz.optiona.getText().toString());
        assertEquals(first.getoB(), quiz.optionb.getText().toString());
        assertEquals(first.getoC(), quiz.optionc.getText().toString());
        assertCardsShowOneTwoThree(quiz);
        // Max 20 with the bar full; one second later it reads 19 (see the time-out test).
        assertEquals(20, quiz.progressBar.getMax());
        assertEquals(20, quiz.progressBar.getProgress());
        assertFalse(quiz.nextBtn.isClickable());
    }

    @Test
    public void rightPickTurnsGreenAndNextShowsTheNextQuestion() {
        DashboardEx4Activity quiz = open();
        // Three seconds pass before answering, yet after Next the bar reads 20 again, so each
        // question starts its own full countdown.
        idleFor(3);
        CardView right = card(quiz, true);
        right.performClick();

        assertEquals(color(R.color.green), color(right));
        // A right pick counts at once; a wrong one counts only on Next (see the next test).
        assertEquals(1, quiz.correctCount);
        assertFalse(quiz.cardOA.isClickable() || quiz.cardOB.isClickable() || quiz.cardOC.isClickable());

        quiz.nextBtn.performClick();
        // Runs work that Next posted without moving the clock, so the bar has had no tick.
        idleFor(0);
        assertEquals(Ex4Activity.listOfQ.get(1).getQuestion(), quiz.card_question.getText().toString());
        assertCardsShowOneTwoThree(quiz);
        assertTrue(quiz.cardOA.isClickable() && quiz.cardOB.isClickable() && quiz.cardOC.isClickable());
        assertEquals(20, quiz.progressBar.getProgress());
        // a second tap on Next before answering must not skip the new question
        assertFalse(quiz.nextBtn.isClickable());
    }

    @Test
    public void wrongPickTurnsRedAndIsCountedOnNext() {
        DashboardEx4Activity quiz = open();
        CardView wrong = card(quiz, false);
        wrong.performClick();

        assertEquals(color(R.color.red), color(wrong));
        assertEquals(0, quiz.wrongCount);

        quiz.nextBtn.performClick();
        assertEquals(1, quiz.wrongCount);
        assertEquals(0, quiz.correctCount);
        assertEquals(Ex4Activity.listOfQ.get(1).getQuestion(), quiz.card_question.getText().toString());
    }

    /** Answers the first rightAnswers questions right and the rest wrong; returns what opens at the end. */
    private Intent play(int rightAnswers) {
        // Next follows every question except a right last one, whose tap alone must end the game.
        // With fifteen questions, play(10) taps Next after all fifteen for 10 right and 5 wrong.
        // play(15) skips it at i = 14.
        DashboardEx4Activity quiz = open();
        int total = Ex4Activity.listOfQ.size();
        for (int i = 0; i < total; i++) {
            card(quiz, i < rightAnswers).performClick();
            if (i < total - 1 || i >= rightAnswers)
                quiz.nextBtn.performClick();
        }
        // The first activity the quiz started is taken as its end screen. Default -1 shows up if
        // an extra is missing.
        Intent end = shadowOf(quiz).getNextStartedActivity();
        assertEquals(rightAnswers, end.getIntExtra("correct", -1));
        assertEquals(total - rightAnswers, end.getIntExtra("wrong", -1));
        return end;
    }

    @Test
    public void tenRightWinsAndFewerLoses() {
        // Ten right out of fifteen wins; nine loses.
        assertEquals(WonActivity.class.getName(), play(10).getComponent().getClassName());
        assertEquals(loseActivity.class.getName(), play(9).getComponent().getClassName());
        // a right pick on the last question ends the game without Next
        assertEquals(WonActivity.class.getName(), play(Ex4Activity.listOfQ.size()).getComponent().getClassName());
    }

    @Test
    public void timeOutShowsTheDialogWhoseButtonsLeaveOrTryAgain() {
        DashboardEx4Activity quiz = open();
        idleFor(1);
        assertEquals(19, quiz.progressBar.getProgress());
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // Twenty more seconds run the bar past zero, and the time-out dialog shows.
        idleFor(20);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Leads to NnActivity. FLAG_ACTIVITY_CLEAR_TOP removes the activities above the nouns
        // screen instead of adding a new one.
        dialog.findViewById(R.id.btnNo).performClick();
        Intent no = shadowOf(quiz).getNextStartedActivity();
        assertEquals(NnActivity.class.getName(), no.getComponent().getClassName());
        assertTrue((no.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // The same dialog's other button starts Ex4Activity, which refills listOfQ.
        dialog.findViewById(R.id.btn_tryagain).performClick();
        assertEquals(Ex4Activity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closingTheQuizStopsTheTimer() {
        // The quiz is built without an intent after Ex4Activity has filled the list. It is
        // destroyed, and 30 seconds pass with no dialog, so destroy must stop the countdown.
        Robolectric.buildActivity(Ex4Activity.class).setup();
        Robolectric.buildActivity(DashboardEx4Activity.class).setup().destroy();
        idleFor(30);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void exitStopsTheTimerAndAsksBeforeLeaving() {
        DashboardEx4Activity quiz = open();
        // Exit is found as the last child of Next's parent, so moving it in the layout breaks this
        // test.
        ViewGroup screen = (ViewGroup) quiz.nextBtn.getParent();
        View exit = screen.getChildAt(screen.getChildCount() - 1);
        exit.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.btnYes));

        // Thirty seconds with the exit dialog open bring no time-out dialog, so exit stopped the
        // countdown.
        idleFor(30);
        assertTrue(ShadowDialog.getLatestDialog() == dialog && dialog.isShowing());
        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(dialog.isShowing());
        // btnNo closes the dialog and starts nothing.
        assertEquals(null, shadowOf(quiz).getNextStartedActivity());

        exit.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        Intent yes = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Start.class.getName(), yes.getComponent().getClassName());
        assertTrue((yes.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void backDoesNothing() {
        DashboardEx4Activity quiz = open();
        quiz.onBackPressed();
        assertFalse(quiz.isFinishing());
    }

    @Test
    public void adCallsReachTheAdSdk() {
        Yodo1Mas mas = Yodo1Mas.getInstance();
        // Clearing the listeners makes the checks below prove that this opening set them again.
        mas.rewardListener = null;
        mas.interstitialListener = null;
        mas.bannerListener = null;
        mas.initListener = null;
        open();
        assertTrue(mas.adBuildConfig.adaptiveBanner && mas.adBuildConfig.userPrivacyDialog);
        assertNotNull(mas.initListener);
        assertNotNull(mas.rewardListener);
        assertNotNull(mas.interstitialListener);
        assertNotNull(mas.bannerListener);
    }
}
