package com.lin.exercise;

/**
 * End screen for fewer than ten correct answers: WonActivity's screen under its own label.
 */
public class loseActivity extends WonActivity {
}
