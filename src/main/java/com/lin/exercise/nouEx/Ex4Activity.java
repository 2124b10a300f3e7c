/*
 * Fills the noun quiz's questions, then hands straight over to DashboardEx4Activity. onCreate
 * replaces the static listOfQ with fifteen new questions, starts the dashboard and finishes
 * itself. No question travels in the intent, so the quiz can reach the list only through the
 * static field.
 */
package com.lin.exercise.nouEx;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lin.exercise.Model.ModelClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Exercise 4 of the nouns: pick the noun that fills the gap. It fills listOfQ afresh and opens
 * DashboardEx4Activity in its place, with no screen of its own.
 */
public class Ex4Activity extends AppCompatActivity {
    /**
     * Null until the first onCreate runs, and replaced by a new list on each later one.
     */
    public static List<ModelClass> listOfQ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh list, rather than more adds to the old one, keeps a second visit at fifteen
        // questions instead of thirty. Try-again from the time-out dialog is one such visit.
        listOfQ = new ArrayList<>();
        // Each answer repeats one of its options letter for letter. The tests find the right card
        // with equals, so "Dog" against "dog" would leave no right card.
        listOfQ.add(new ModelClass("The ___ barked at the postman.", "dog", "loudly", "blue", "dog"));
        listOfQ.add(new ModelClass("She put the milk in the ___.", "cold", "fridge", "quickly", "fridge"));
        listOfQ.add(new ModelClass("My ___ bakes bread every Sunday.", "warm", "often", "grandmother", "grandmother"));
        listOfQ.add(new ModelClass("We sat under a tall ___.", "tree", "green", "slowly", "tree"));
        listOfQ.add(new ModelClass("A ___ flew over the river.", "high", "bird", "sing", "bird"));
        listOfQ.add(new ModelClass("He reads a ___ before bed.", "tired", "softly", "book", "book"));
        listOfQ.add(new ModelClass("Our ___ starts at nine o'clock.", "school", "early", "learn", "school"));
        listOfQ.add(new ModelClass("The ___ was full of stars.", "bright", "sky", "shine", "sky"));
        listOfQ.add(new ModelClass("Please pass me the ___.", "salty", "gently", "salt", "salt"));
        listOfQ.add(new ModelClass("A green ___ lives in the pond.", "frog", "swim", "wet", "frog"));
        listOfQ.add(new ModelClass("The ___ rang twice.", "quietly", "phone", "loud", "phone"));
        listOfQ.add(new ModelClass("They built a ___ by the sea.", "sunny", "quickly", "house", "house"));
        listOfQ.add(new ModelClass("My ___ is on the desk.", "pencil", "sharp", "write", "pencil"));
        listOfQ.add(new ModelClass("The ___ melted in the sun.", "freeze", "snow", "slowly", "snow"));
        listOfQ.add(new ModelClass("Grandpa sat in his ___.", "comfortable", "sleep", "chair", "chair"));

        // The list is filled before the quiz starts, and finish() keeps this screenless activity
        // off the stack beneath it.
        startActivity(new Intent(this, DashboardEx4Activity.class));
        finish();
    }
}
