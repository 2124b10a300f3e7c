/*
 * Runs a timed multiple-choice quiz over the question list held in Ex4Activity.listOfQ, showing
 * one question and three answer cards at a time with a 20 second countdown drawn on a progress
 * bar. onCreate shuffles that shared list in place, loads the first question and starts the timer,
 * and setAllData then redraws the screen and restarts the timer for each later question. Tapping a
 * card locks all three cards and colours the tapped one. It then arms the Next button through
 * Correct or Wrong or, when the last question is answered right, goes straight to GameWon. index,
 * modelNounClass, correctCount and wrongCount are the state these handlers share, and GameWon
 * hands the two counts to a win or lose screen.
 */
package com.lin.exercise.nouEx;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.lin.exercise.Model.ModelClass;
import com.lin.exercise.NnActivity;
import com.lin.exercise.R;
import com.lin.exercise.Start;
import com.lin.exercise.WonActivity;
import com.lin.exercise.loseActivity;
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;
import com.yodo1.mas.Yodo1Mas;
import com.yodo1.mas.error.Yodo1MasError;
import com.yodo1.mas.event.Yodo1MasAdEvent;
import com.yodo1.mas.helper.model.Yodo1MasAdBuildConfig;

import java.util.Collections;
import java.util.List;

public class DashboardEx4Activity extends AppCompatActivity {
    RoundedHorizontalProgressBar progressBar;
    TextView card_question,optiona,optionb,optionc;
    CardView cardOA,cardOB,cardOC;
    LinearLayout nextBtn;
    CountDownTimer countDownTimer;
    /**
     * Seconds drawn on the progress bar: onTick reads it and then decrements it, while setAllData
     * and the No button of the exit dialog put it back to 20.
     */
    int timerValue = 20;
    ModelClass modelNounClass;
    List<ModelClass> allQuestionList;
    /**
     * Position of the current question in Ex4Activity.listOfQ; it only grows, by one per Next
     * press, and the handlers compare it with size - 1 to spot the last question.
     */
    int index = 0;
    Dialog dialog2;
    /**
     * Counts a right answer the moment its card is tapped; wrongCount instead rises in Wrong's
     * Next handler, so it counts only wrong answers that were followed by a Next press.
     */
    int correctCount = 0;
    int wrongCount = 0;


    private final Yodo1Mas.RewardListener rewardListener = new Yodo1Mas.RewardListener() {
        @Override
        public void onAdvertRewardEarned(@NonNull Yodo1MasAdEvent event) {

        }

        @Override
        public void onAdOpened(@NonNull Yodo1MasAdEvent event) {

        }

        @Override
        public void onAdError(@NonNull Yodo1MasAdEvent event, @NonNull Yodo1MasError error) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features cannot be requested once content is set, so this must stay ahead of
        // setContentView; the full-screen flag hides the status bar during the quiz.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The view fields stay null until Hooks runs right after this, so nothing that touches a
        // card, text or the timer bar may move above it.
        setContentView(R.layout.activity_dashboard_ex1);
        //hooks
        Hooks();

        //shuffle q
        allQuestionList = Ex4Activity.listOfQ;
        // allQuestionList refers to the same list object as Ex4Activity.listOfQ, so the shuffle
        // reorders the shared list itself and every later read through listOfQ sees the shuffled
        // order. An empty list makes the get that follows throw IndexOutOfBoundsException.
        Collections.shuffle(allQuestionList);

        //get first data
        modelNounClass = Ex4Activity.listOfQ.get(index);

        // The build config goes onto the SDK singleton before init is called, so it is already in
        // place when initialisation starts.
        final Yodo1MasAdBuildConfig adConfig = new Yodo1MasAdBuildConfig.Builder()
                .enableAdaptiveBanner(true)
                .enableUserPrivacyDialog(true)
                .build();
        Yodo1Mas.getInstance().setAdBuildConfig(adConfig);

        // Initialize the ads SDK
        Yodo1Mas.getInstance().init(this,"YOUR_YODO1_APP_KEY",new Yodo1Mas.InitListener() {
            @Override
            public void onMasInitSuccessful() {

            }

            @Override
            public void onMasInitFailed(@NonNull Yodo1MasError error) {

            }
        });

        // Rewarded Video
        Yodo1Mas.getInstance().setRewardListener(rewardListener);
        // Interstitial
        Yodo1Mas.getInstance().setInterstitialListener(interstitialListener);
        // Banner
        Yodo1Mas.getInstance().setBannerListener(bannerListener);
        Yodo1Mas.getInstance().showBannerAd(this);

        // Gives each answer card its resting colour; resetColor repeats these same three calls
        // before every later question.
        cardOA.setCardBackgroundColor(getResources().getColor(R.color.one));
        cardOB.setCardBackgroundColor(getResources().getColor(R.color.Two));
        cardOC.setCardBackgroundColor(getResources().getColor(R.color.Three));

        // Next stays inert until a card is tapped, when the option handlers make it clickable
        // again.
        nextBtn.setClickable(false);


        //timer

        countDownTimer = new CountDownTimer(20000,1000)
        {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows 20 on the tick that comes as the timer starts, then drops by one on each
                // 1 s tick of the 20000 ms timer, so the bar follows the seconds left. setAllData
                // puts it back to 20 for each question.
                progressBar.setProgress(timerValue);
                timerValue--;
            }

            @Override
            public void onFinish() {

                // Shown whenever a full 20 s run passes without the timer being restarted or cancelled.
                Dialog dialog1 = new Dialog(DashboardEx4Activity.this);
                dialog1.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

                dialog1.setContentView(R.layout.time_out);

                ImageButton btnNo = dialog1.findViewById(R.id.btnNo);
                btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DashboardEx4Activity.this, NnActivity.class);
                        // With FLAG_ACTIVITY_CLEAR_TOP, if NnActivity is already in the task, the
                        // activities above it, this one included, are finished.
                        intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });

                View try_again = dialog1.findViewById(R.id.btn_tryagain);
                try_again.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Opened without flags, so Ex4Activity is pushed on top while this
                        // activity stays in the back stack.
                        Intent intent = new Intent(DashboardEx4Activity.this, Ex4Activity.class);
                        startActivity(intent);

                    }
                });

                dialog1.show();

            }
        }.start();


        // Fills in the first question; it also cancels and restarts the timer started just above,
        // so the countdown begins again from 20 once the text is on screen.
        setAllData();

    }

    /**
     * Shows the current question, makes Next inert again until an answer is picked and restarts
     * the 20 s timer from full. Call it only after modelNounClass points at the new question.
     */
    private void setAllData()
    {
        card_question.setText(modelNounClass.getQuestion());
        optiona.setText(modelNounClass.getoA());
        optionb.setText(modelNounClass.getoB());
        optionc.setText(modelNounClass.getoC());
        nextBtn.setClickable(false);
        //reset and start timer
        timerValue = 20;
        // Cancelling first drops the ticks still pending from the previous run, so only one
        // countdown drives the bar and timerValue.
        countDownTimer.cancel();
        countDownTimer.start();


    }

    /**
     * Binds every view field from the content layout; the other methods all read these fields, so
     * it has to run before any of them.
     */
    private void Hooks()
    {
        progressBar = findViewById(R.id.quiz_timer);
        card_question = findViewById(R.id.card_question);

        optiona = findViewById(R.id.card_optionA);
        optionb = findViewById(R.id.card_optionB);
        optionc = findViewById(R.id.card_optionC);

        cardOA = findViewById(R.id.cardA);
        cardOB = findViewById(R.id.cardB);
        cardOC = findViewById(R.id.cardC);

        nextBtn = findViewById(R.id.nextBtn);

    }

    /**
     * Called only when a correct answer is not on the last question, so index + 1 always stays
     * inside the list in the handler below. Setting a listener replaces whichever one the previous
     * question left on nextBtn.
     */
    public void Correct(CardView cardView)
    {
        cardView.setCardBackgroundColor(getResources().getColor(R.color.green));

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 // Order matters: index moves first, the model is loaded from it, colours are
                 // restored, setAllData redraws and restarts the timer, and only then are the
                 // cards made tappable.
                 index++;
                 modelNounClass = Ex4Activity.listOfQ.get(index);
                 resetColor();
                 setAllData();

                 enableButton();

            }
        });


    }

    /**
     * Paints the tapped card red without showing which card was right, and leaves moving on to
     * Next. Unlike Correct it is also reached on the last question, so its handler checks the
     * bounds itself and ends the game from there.
     */
    public void Wrong(CardView cardView)
    {
        cardView.setCardBackgroundColor(getResources().getColor(R.color.red));

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                wrongCount++;

                // Example with 15 questions: a wrong answer at indices 0 to 13 moves on to the
                // next question, while one at index 14 calls GameWon.
                if(index < Ex4Activity.listOfQ.size()-1) {
                        index++;

                    modelNounClass = Ex4Activity.listOfQ.get(index);
                    resetColor();
                    setAllData();

                    enableButton();

                }
                else
                {
                    //finish game
                    GameWon();
                }

            }
        });


    }

    /**
     * Ends the quiz with either result; the timer is cancelled first so its time-out dialog cannot
     * open over the result screen.
     */
    private void GameWon()
    {
        countDownTimer.cancel();


        // Passing needs at least 10 correct answers whatever the list length: 10 right out of 15
        // opens WonActivity, 9 right opens loseActivity. Both screens get the same two extras,
        // "correct" and "wrong".
        if(correctCount >= 10)
        {
            Intent intent = new Intent(this,WonActivity.class);

            intent.putExtra("correct",correctCount);
            intent.putExtra("wrong",wrongCount);

            startActivity(intent);

        }
        else
        {
            Intent intent = new Intent(this,loseActivity.class);

            intent.putExtra("correct",correctCount);
            intent.putExtra("wrong",wrongCount);

            startActivity(intent);

        }

    }

    /**
     * Makes the three cards tappable again; called after each Next so the new question can be
     * answered.
     */
    public void enableButton()
    {
        cardOA.setClickable(true);
        cardOB.setClickable(true);
        cardOC.setClickable(true);

    }

    /**
     * Blocks further taps once a card is chosen, so the same question cannot raise correctCount
     * twice.
     */
    public void disableButton()
    {
        cardOA.setClickable(false);
        cardOB.setClickable(false);
        cardOC.setClickable(false);

    }

    /**
     * Restores the three resting colours, undoing the green or red left by the previous answer.
     */
    public void resetColor()
    {
        cardOA.setCardBackgroundColor(getResources().getColor(R.color.one));
        cardOB.setCardBackgroundColor(getResources().getColor(R.color.Two));
        cardOC.setCardBackgroundColor(getResources().getColor(R.color.Three));

    }


    /**
     * All three option handlers follow the same steps for their own card: lock the cards, unlock
     * Next, then compare the card's text with getAns using equals, so a match must be exact and
     * case sensitive.
     */
    public void OptionAClick(View view)
    {
        disableButton();
        //enable next button
        nextBtn.setClickable(true);

        //check whether the clicked option is the answer
        if (modelNounClass.getoA().equals(modelNounClass.getAns()))
        {
            //correct
            cardOA.setCardBackgroundColor(getResources().getColor(R.color.green));
            // A right answer is counted at once; on the last index GameWon runs straight away
            // instead of waiting for Next.
            correctCount++;

            if(index < Ex4Activity.listOfQ.size()-1) {
                Correct(cardOA);
            }
            else
            {
                //finish game
                GameWon();
            }

        }
        else
        {
            //wrong
            Wrong(cardOA);




        }

    }

    public void OptionAClickB(View view)
    {
        disableButton();
        //enable next button
        nextBtn.setClickable(true);

        //check whether the clicked option is the answer
        if (modelNounClass.getoB().equals(modelNounClass.getAns()))
        {
            //correct
            cardOB.setCardBackgroundColor(getResources().getColor(R.color.green));
            // Same counting and last-question check as for card A.
            correctCount++;


            if(index < Ex4Activity.listOfQ.size()-1) {
                Correct(cardOB);
            }
            else
            {
                //finish game
                GameWon();
            }

        }
        else
        {
            //wrong
            Wrong(cardOB);

        }

    }

    public void OptionAClickC(View view)
    {
        disableButton();
        //enable next button
        nextBtn.setClickable(true);

        //check whether the clicked option is the answer
        if (modelNounClass.getoC().equals(modelNounClass.getAns()))
        {
            //correct
            cardOC.setCardBackgroundColor(getResources().getColor(R.color.green));
            // Same counting and last-question check as for card A.
            correctCount++;

            if(index < Ex4Activity.listOfQ.size()-1) {
                Correct(cardOC);
            }
            else
            {
                //finish game
                GameWon();
            }

        }
        else
        {
            //wrong
           Wrong(cardOC);

        }

    }

    /**
     * Stops the timer first so the time-out dialog cannot open over the exit prompt. No restarts it
     * from full. Yes returns to Start and finishes the activities above it when Start is already in
     * the task.
     */
    public void endExersize(View view)
    {

        countDownTimer.cancel();
        dialog2 = new Dialog(this);
        // The window is sized to its content and given a transparent background, so only the exit
        // layout's own shape shows.
        dialog2.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog2.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        dialog2.setContentView(R.layout.exit_layout);

        ImageButton btnYes = dialog2.findViewById(R.id.btnYes);
        ImageButton btnNo = dialog2.findViewById(R.id.btnNo);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countDownTimer.cancel();
                Intent intent = new Intent(DashboardEx4Activity.this, Start.class);
                intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.cancel();
                timerValue = 20;
                countDownTimer.start();
            }
        });

        dialog2.show();
    }

    /**
     * Left empty so the back key does nothing; the quiz is left through the exit dialog, the
     * time-out dialog or a result screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops pending ticks, so onFinish cannot try to open the time-out dialog
        // for a destroyed activity.
        countDownTimer.cancel();


    }

    /**
     * Like the other two listener fields, this is initialised when the activity object is built,
     * before onCreate runs, so registering it there passes a non-null listener even though it is
     * declared further down.
     */
    private final Yodo1Mas.InterstitialListener interstitialListener = new Yodo1Mas.InterstitialListener() {
        @Override
        public void onAdOpened(@NonNull Yodo1MasAdEvent event) {

        }

        @Override
        public void onAdError(@NonNull Yodo1MasAdEvent event, @NonNull Yodo1MasError error) {

        }

        @Override
        public void onAdClosed(@NonNull Yodo1MasAdEvent event) {

        }
    };

    private final Yodo1Mas.BannerListener bannerListener = new Yodo1Mas.BannerListener() {
        @Override
        public void onAdOpened(@NonNull Yodo1MasAdEvent event) {

        }

        @Override
        public void onAdError(@NonNull Yodo1MasAdEvent event, @NonNull Yodo1MasError error) {

        }

        @Override
        public void onAdClosed(@NonNull Yodo1MasAdEvent event) {

        }
    };

}
