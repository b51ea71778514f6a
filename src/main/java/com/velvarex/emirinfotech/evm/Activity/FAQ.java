/*
 * Runs a FAQ screen of twenty question buttons and twenty answer views, working like an accordion:
 * pressing a question opens its answer and closes every other one. onCreate inflates the layout,
 * switches the window to full screen, looks up all forty views by id, and then gives each button
 * its own anonymous click listener. All twenty listeners share the single status flag and follow
 * the same order. First they hide the nineteen other answers, then they decide whether to show or
 * hide their own. After any press, at most one answer is visible, and status is true exactly when
 * the clicked answer was left showing.
 */
package com.velvarex.emirinfotech.evm.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvarex.emirinfotech.evm.R;

/**
 * status is set by its field initializer, so every new instance of this activity starts with it
 * false, whatever the answers looked like before.
 */
public class FAQ extends AppCompatActivity {
    /**
     * Question buttons. In onCreate, questionButtonN is wired to toggle answerTextN, so the number
     * suffix is what pairs each button with its answer.
     */
    Button questionButton1, questionButton2, questionButton3, questionButton4, questionButton5, questionButton6,
            questionButton7, questionButton8, questionButton9, questionButton10, questionButton11, questionButton12,
            questionButton13, questionButton14, questionButton15, questionButton16, questionButton17, questionButton18,
            questionButton19, questionButton20;
    /**
     * Answer views. The listeners only ever set them to View.VISIBLE or View.GONE. GONE removes a
     * view from layout, so the question list closes up instead of leaving a blank gap where a
     * hidden answer sat.
     */
    TextView answerText1, answerText2, answerText3, answerText4, answerText5, answerText6, answerText7, answerText8, answerText9,
            answerText10, answerText11, answerText12, answerText13, answerText14, answerText15, answerText16, answerText17,
            answerText18, answerText19, answerText20;
    /**
     * Shared by all twenty listeners. It is true while the most recently clicked answer is open,
     * and false once that answer has been closed by a second press. It is a boxed Boolean, but it
     * is only ever assigned true or false here, so unboxing it in !status never meets null.
     */
    Boolean status = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before any findViewById call, because the lookups below search the view
        // hierarchy that this call inflates.
        setContentView(R.layout.activity_faq);
        // Passing the same constant as both value and mask sets only FLAG_FULLSCREEN and leaves
        // the other window flags as they were, which hides the status bar while this screen is
        // showing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // The ids bt_ques1 to bt_ques20 must all exist in activity_faq. findViewById returns null
        // for a missing id, and the setOnClickListener call on that field further down would then
        // throw a NullPointerException during onCreate.
        questionButton1 = (Button) findViewById(R.id.bt_ques1);
        questionButton2 = (Button) findViewById(R.id.bt_ques2);
        questionButton3 = (Button) findViewById(R.id.bt_ques3);
        questionButton4 = (Button) findViewById(R.id.bt_ques4);
        questionButton5 = (Button) findViewById(R.id.bt_ques5);
        questionButton6 = (Button) findViewById(R.id.bt_ques6);
        questionButton7 = (Button) findViewById(R.id.bt_ques7);
        questionButton8 = (Button) findViewById(R.id.bt_ques8);
        questionButton9 = (Button) findViewById(R.id.bt_ques9);
        questionButton10 = (Button) findViewById(R.id.bt_ques10);
        questionButton11 = (Button) findViewById(R.id.bt_ques11);
        questionButton12 = (Button) findViewById(R.id.bt_ques12);
        questionButton13 = (Button) findViewById(R.id.bt_ques13);
        questionButton14 = (Button) findViewById(R.id.bt_ques14);
        questionButton15 = (Button) findViewById(R.id.bt_ques15);
        questionButton16 = (Button) findViewById(R.id.bt_ques16);
        questionButton17 = (Button) findViewById(R.id.bt_ques17);
        questionButton18 = (Button) findViewById(R.id.bt_ques18);
        questionButton19 = (Button) findViewById(R.id.bt_ques19);
        questionButton20 = (Button) findViewById(R.id.bt_ques20);

        // The answer ids tv1 to tv20 pair by number with the buttons. A missing id would leave its
        // field null, and that would fail on the first press of any button, because every listener
        // touches all twenty answer views.
        answerText1 = (TextView) findViewById(R.id.tv1);
        answerText2 = (TextView) findViewById(R.id.tv2);
        answerText3 = (TextView) findViewById(R.id.tv3);
        answerText4 = (TextView) findViewById(R.id.tv4);
        answerText5 = (TextView) findViewById(R.id.tv5);
        answerText6 = (TextView) findViewById(R.id.tv6);
        answerText7 = (TextView) findViewById(R.id.tv7);
        answerText8 = (TextView) findViewById(R.id.tv8);
        answerText9 = (TextView) findViewById(R.id.tv9);
        answerText10 = (TextView) findViewById(R.id.tv10);
        answerText11 = (TextView) findViewById(R.id.tv11);
        answerText12 = (TextView) findViewById(R.id.tv12);
        answerText13 = (TextView) findViewById(R.id.tv13);
        answerText14 = (TextView) findViewById(R.id.tv14);
        answerText15 = (TextView) findViewById(R.id.tv15);
        answerText16 = (TextView) findViewById(R.id.tv16);
        answerText17 = (TextView) findViewById(R.id.tv17);
        answerText18 = (TextView) findViewById(R.id.tv18);
        answerText19 = (TextView) findViewById(R.id.tv19);
        answerText20 = (TextView) findViewById(R.id.tv20);


        // Listener for question 1. It reads and writes the shared status, so what a press does
        // depends on which button was pressed before it.
        questionButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close every other answer first, so that no more than one answer is ever open,
                // whatever happens to answer 1 below. This also guarantees that any answer other
                // than the clicked one is already GONE when its own button is pressed next.
                answerText2.setVisibility(View.GONE);
                answerText3.setVisibility(View.GONE);
                answerText4.setVisibility(View.GONE);
                answerText5.setVisibility(View.GONE);
                answerText6.setVisibility(View.GONE);
                answerText7.setVisibility(View.GONE);
                answerText8.setVisibility(View.GONE);
                answerText9.setVisibility(View.GONE);
                answerText10.setVisibility(View.GONE);
                answerText11.setVisibility(View.GONE);
                answerText12.setVisibility(View.GONE);
                answerText13.setVisibility(View.GONE);
                answerText14.setVisibility(View.GONE);
                answerText15.setVisibility(View.GONE);
                answerText16.setVisibility(View.GONE);
                answerText17.setVisibility(View.GONE);
                answerText18.setVisibility(View.GONE);
                answerText19.setVisibility(View.GONE);
                answerText20.setVisibility(View.GONE);

                // status false means nothing is open, either because no button has been pressed
                // yet or because the last press closed its answer. So answer 1 is opened
                // unconditionally, which also overrides any visibility the layout gave it at
                // start.
                if (!status) {
                    answerText1.setVisibility(View.VISIBLE);
                    status = true;

                } else {
                    // status true means the previous press left its answer open. If that was
                    // another question, answer 1 is GONE, so it opens and status stays true.
                    // Trace: press 1, then 3, then 1. The second press of 1 finds answer 1 hidden
                    // by button 3's pass and shows it again.
                    if (answerText1.getVisibility() == View.GONE) {
                        answerText1.setVisibility(View.VISIBLE);
                    } else {
                        // This is a second press of the same question. Answer 1 was open, so it
                        // closes and status returns to false, leaving all twenty answers GONE. A
                        // third press then goes through the !status branch and reopens it.
                        answerText1.setVisibility(View.GONE);
                        status = false;
                    }
                }

            }
        });

        // Question 2 handler. It uses the same open-one-close-the-rest logic as question 1, with
        // answerText2 as its target.
        questionButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These are nineteen hides that skip answerText2. Their order does not matter;
                // what matters is that they all run before the status test below.
                answerText1.setVisibility(View.GONE);
                answerText3.setVisibility(View.GONE);
                answerText4.setVisibility(View.GONE);
                answerText5.setVisibility(View.GONE);
                answerText6.setVisibility(View.GONE);
                answerText7.setVisibility(View.GONE);
                answerText8.setVisibility(View.GONE);
                answerText9.setVisibility(View.GONE);
                answerText10.setVisibility(View.GONE);
                answerText11.setVisibility(View.GONE);
                answerText12.setVisibility(View.GONE);
                answerText13.setVisibility(View.GONE);
                answerText14.setVisibility(View.GONE);
                answerText15.setVisibility(View.GONE);
                answerText16.setVisibility(View.GONE);
                answerText17.setVisibility(View.GONE);
                answerText18.setVisibility(View.GONE);
                answerText19.setVisibility(View.GONE);
                answerText20.setVisibility(View.GONE);

                // Example: on a fresh screen, press 2. status is false, so answer 2 appears and
                // status becomes true.
                if (!status) {
                    answerText2.setVisibility(View.VISIBLE);
                    status = true;

                } else {
                    // Example: press 1, then 2. Answer 2 was set GONE by button 1's hide pass, so
                    // it opens here and status remains true.
                    if (answerText2.getVisibility() == View.GONE) {
                        answerText2.setVisibility(View.VISIBLE);
                    } else {
                        // Example: press 2 twice in a row. On the second press answer 2 is
                        // visible, so it closes and status is cleared.
                        answerText2.setVisibility(View.GONE);
                        status = false;
                    }
                }

            }
        });


        // Question 3 handler. It toggles answerText3 against the shared flag.
        questionButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // answerText3 is left out of this list. If it were hidden here, the getVisibility
                // check below would always see GONE, and a second press could never close the
                // answer.
                answerText1.setVisibility(View.GONE);
                answerText2.setVisibility(View.GONE);
                answerText4.setVisibility(View.GONE);
                answerText5.setVisibility(View.GONE);
                answerText6.setVisibility(View.GONE);
                answerText7.setVisibility(View.GONE);
                answerText8.setVisibility(View.GONE);
                answerText9.setVisibility(View.GONE);
                answerText10.setVisibility(View.GONE);
                answerText11.setVisibility(View.GONE);
                answerText12.setVisibility(View.GONE);
                answerText13.setVisibility(View.GONE);
                answerText14.setVisibility(View.GONE);
                answerText15.setVisibility(View.GONE);
                answerText16.setVisibility(View.GONE);
                answerText17.setVisibility(View.GONE);
                answerText18.setVisibility(View.GONE);
                answerText19.setVisibility(View.GONE);
                answerText20.setVisibility(View.GONE);

                // This branch is only reached when nothing is open, so showing answer 3 is always
                // a change from GONE, except on the very first press, when it changes from
                // whatever the layout set.
                if (!status) {
                    answerText3.setVisibility(View.VISIBLE);
                    status = true;

                } else {
                    // Since status is true, some answer was open before this press. Answer 3 is
                    // GONE unless it was that one.
                    if (answerText3.getVisibility() == View.GONE) {
                        answerText3.setVisibility(View.VISIBLE);
                    } else {
                        // Closing the open answer is the only path that sets status back to false.
                        answerText3.setVisibility(View.GONE);
                        status = false;
                    }
                }

            }
        });

        // Question 4 handler, wired to answerText4.
        questionButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerText1.setVisibility(View.GONE);
                answerText2.setVisibility(View.GONE);
                answerText3.setVisibility(View.GONE);
                answerText5.setVisibility(View.GONE);
                answerText6.setVisibility(View.GONE);
                answerText7.setVisibility(View.GONE);
                answerText8.setVisibility(View.GONE);
                answerText9.setVisibility(View.GONE);
                answerText10.setVisibility(View.GONE);
                answerText11.setVisibility(View.GONE);
                answerText12.setVisibility(View.GONE);
                answerText13.setVisibility(View.GONE);
                answerText14.setVisibility(View.GONE);
                answerText15.setVisibility(View.GONE);
                answerText16.setVisibility(View.GONE);
                answerText17.setVisibility(View.GONE);
                answerText18.setVisibility(View.GONE);
                answerText19.setVisibility(View.GONE);
                answerText20.setVisibility(View.GONE);

                // With status false, the GONE check is skipped. After the first press that makes
                // no difference, because false means every answer is already GONE.
                if (!status) {
                    answerText4.setVisibility(View.VISIBLE);
                    status = true;

                } else {
                    // Example: press 4, then 9, then 4. status is true throughout, and answer 4
                    // reopens here because button 9's pass hid it.
                    if (answerText4.getVisibility() == View.GONE) {
                        answerText4.setVisibility(View.VISIBLE);
                    } else {
                        // Example: press 4, then 4. Answer 4 goes from VISIBLE to GONE and status
                        // becomes false.
                        answerText4.setVisibility(View.GONE);
                        status = false;
                    }
                }

            }
        });

        // Question 5 handler. As an inner class it reads the activity's status field each time it
        // runs, so it always sees the value the last pressed button left behind.
        questionButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This hides answers 1 to 4 and 6 to 20. Hiding an answer that is already GONE
                // leaves it GONE, so running this on every press is harmless.
                answerText1.setVisibility(View.GONE);
                answerText2.setVisibility(View.GONE);
                answerText3.setVisibility(View.GONE);
                answerText4.setVisibility(View.GONE);
                answerText6.setVisibility(View.GONE);
                answerText7.setVisibility(View.GONE);
                answerText8.setVisibility(View.GONE);
                answerText9.setVisibility(View.GONE);
                answerText10.setVisibility(View.GONE);
                answerText11.setVisibility(View.GONE);
                answerText12.setVisibility(View.GONE);
                answerText13.setVisibility(View.GONE);
                answerText14.setVisibility(View.GONE);
                answerText15.setVisibility(View.GONE);
                answerText16.setVisibility(View.GONE);
                answerText17.setVisibility(View.GONE);
                answerText18.setVisibility(View.GONE);
                answerText19.setVisibility(View.GONE);
                answerText20.setVisibility(View.GONE);

                // Example: press 5 on a fresh screen. Answer 5 shows and status becomes true.
                if (!status) {
                    answerText5.setVisibility(View.VISIBLE);
                    status = true;

                } else {
                    // Example: press 12, then 5. Answer 12 is closed by the hide block above,
                    // answer 5 is found GONE, so it is shown and status stays true.
                    if (answerText5.getVisibility() == View.GONE) {
                        answerText5.setVisibility(View.VISIBLE);
                    } else {
                        // Example: press 5, then 5 again. The open answer closes and status drops
                        // to false.
                        answerText5.setVisibility(View.GONE);
                        status = false;
                    }
                }

            }
        });

        // Question 6 handler, following the same pattern for answerText6.
        questionButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // answerText6 is the only answer not in this list, because its state is what the
                // test below reads.
                answerText1.setVisibility(View.GONE);
                answerText2.setVisibility(View.GONE);
                answerText3.setVisibility(View.GONE);
                answerText4.setVisibility(View.GONE);
                answerText5.setVisibility(View.GONE);
                answerText7.setVisibility(View.GONE);
                answerText8.setVisibility(View.GONE);
                answerText9.setVisibility(View.GONE);
                answerText10.setVisibility(View.GONE);
                answerText11.setVisibility(View.GONE);
                answerText12.setVisibility(View.GONE);
                answerText13.setVisibility(View.GONE);
                answerText14.setVisibility(View.GONE);
                answerText15.setVisibility(View.GONE);
                answerText16.setVisibility(View.GONE);
                answerText17.setVisibility(View.GONE);
                answerText18.setVisibility(View.GONE);
                answerText19.setVisibility(View.GONE);
                answerText20.setVisibility(View.GONE);

                // status false: open answer 6 and record that an answer is now showing.
                if (!status) {
                    answerText6.setVisibility(View.VISIBLE);
                    status = true;

                } else {
                    // Only GONE is tested. No listener in this file sets INVISIBLE, so once status
                    // is true, answer 6 is either GONE or VISIBLE.
                    if (answerText6.getVisibility() == View.GONE) {
                        answerText6.setVisibility(View.VISIBLE);
                    } else {
                        // Answer 6 was VISIBLE, meaning this is a repeat press, so it collapses
                        // and status resets.
                        answerText6.setVisibility(View.GONE);
                        status = false;
                    }
                }

            }
        });

        // Question 7 handler, toggling answerText7.
        questionButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close the other nineteen answers before answer 7 is tested, so the screen ends
                // up with at most one open answer.
                answerText1.setVisibility(View.GONE);
                answerText2.setVisibility(View.GONE);
                answerText3.setVisibility(View.GONE);
                answerText4.setVisibility(View.GONE);
                answerText5.setVisibility(View.GONE);
                answerText6.setVisibility(View.GONE);
                answerText8.setVisibility(View.GONE);
                answerText9.setVisibility(View.GONE);
                answerText10.setVisibility(View.GONE);
                answerText11.setVisibility(View.GONE);
                answerText12.setVisibility(View.GONE);
                answerText13.setVisibility(View.GONE);
                answerText14.setVisibility(View.GONE);
                answerText15.setVisibility(View.GONE);
                answerText16.setVisibility(View.GONE);
                answerText17.setVisibility(View.GONE);
                answerText18.setVisibility(View.GONE);
                answerText19.setVisibility(View.GONE);
                answerText20.setVisibility(View.GONE);

                // Example: press 7, then 7, then 7. The third press lands here because the second
                // press set status false, so answer 7 opens again.
                if (!status) {
                    answerText7.setVisibility(View.VISIBLE);
                    status = true;

                } else {
                    // Example: press 3, then 7. status is true from question 3, answer 7 is GONE,
                    // so it opens without changing status.
                    if (answerText7.getVisibility() == View.GONE) {
                        answerText7.setVisibility(View.VISIBLE);
                    } else {
                        // Repeat press on an open answer 7: close it and clear status.
                        answerText7.setVisibility(View.GONE);
                        status = false;
                    }
                }

            }
        });

        // Question 8 handler, toggling answerText8.
        questionButton8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This covers answers 1 to 7 and 9 to 20. Leaving any one of them out would let
                // two answers be open at once.
                answerText1.setVisibility(View.GONE);
                answerText2.setVisibility(View.GONE);
                answerText3.setVisibility(View.GONE);
                answerText4.setVisibility(View.GONE);
                answerText5.setVisibility(View.GONE);
                answerText6.setVisibility(View.GONE);
                answerText7.setVisibility(View.GONE);
                answerText9.setVisibility(View.GONE);
                answerText10.setVisibility(View.GONE);
                answerText11.setVisibility(View.GONE);
                answerText12.setVisibility(View.GONE);
                answerText13.setVisibility(View.GONE);
                answerText14.setVisibility(View.GONE);
                answerText15.setVisibility(View.GONE);
                answerText16.setVisibility(View.GONE);
                answerText17.setVisibility(View.GONE);
                answerText18.setVisibility(View.GONE);
                answerText19.setVisibility(View.GONE);
                answerText20.setVisibility(View.GONE);

                // This is the path taken on the very first press after the screen opens, when the
                // field initializer's false is still in place.
                if (!status) {
                    answerText8.setVisibility(View.VISIBLE);
                    status = true;

                } else {
                    // Example: press 20, then 8. Answer 20 is hidden above and answer 8 is found
                    // GONE, so it is shown.
                    if (answerText8.getVisibility() == View.GONE) {
                        answerText8.setVisibility(View.VISIBLE);
                    } else {
                        // Example: press 8, then 8. Answer 8 is hidden and status is false again.
                        answerText8.setVisibility(View.GONE);
                        status = false;
                    }
                }

            }
        });

        // Question 9 handler, toggling answerText9.
        questionButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This hides every answer except 9.
                answerText1.setVisibility(View.GONE);
                answerText2.setVisibility(View.GONE);
                answerText3.setVisibility(View.GONE);
                answerText4.setVisibility(View.GONE);
                answerText5.setVisibility(View.GONE);
                answerText6.setVisibility(View.GONE);
                answerText7.setVisibility(View.GONE);
                answerText8.setVisibility(View.GONE);
                answerText10.setVisibility(View.GONE);
                answerText11.setVisibility(View.GONE);
                answerText12.setVisibility(View.GONE);
                answerText13.setVisibility(View.GONE);
                answerText14.setVisibility(View.GONE);
                answerText15.setVisibility(View.GONE);
                answerText16.setVisibility(View.GONE);
                answerText17.setVisibility(View.GONE);
                answerText18.setVisibility(View.GONE);
                answerText19.setVisibility(View.GONE);
                answerText20.setVisibility(View.GONE);

                // status false: show answer 9 and set status to true.
                if (!status) {
                    answerText9.setVisibility(View.VISIBLE);
                    status = true;

                } else {
                    // Answer 9 is GONE whenever the open answer belonged to a different question,
                    // so pressing 9 then switches to it.
                    if (answerText9.getVisibility() == View.GONE) {
                        answerText9.setVisibility(View.VISIBLE);
                    } else {
                        // Answer 9 was the open one, so this press closes it and status returns to
                        // false.
                        answerText9.setVisibility(View.GONE);
                        status = false;
                    }
                }

            }
        });

        // Question 10 handler, toggling answerText10.
        questionButton10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This hides answers 1 to 9 and 11 to 20 before answer 10 is tested.
                answerText1.setVisibility(View.GONE);
                answerText2.setVisibility(View.GONE);
                answerText3.setVisibility(View.GONE);
                answerText4.setVisibility(View.GONE);
                answerText5.setVisibility(View.GONE);
                answerText6.setVisibility(View.GONE);
                answerText7.setVisibility(View.GONE);
                answerText8.setVisibility(View.GONE);
                answerText9.setVisibility(View.GONE);
                answerText11.setVisibility(View.GONE);
                answerText12.setVisibility(View.GONE);
                answerText13.setVisibility(View.GONE);
                answerText14.setVisibility(View.GONE);
                answerText15.setVisibility(View.GONE);
                answerText16.setVisibility(View.GONE);
                answerText17.setVisibility(View.GONE);
                answerText18.setVisibility(View.GONE);
                answerText19.setVisibility(View.GONE);
                answerText20.setVisibility(View.GONE);

                // Example: press 10, then 10, then 10. The first and third presses reach this
                // branch and show answer 10.
                if (!status) {
                    answerText10.setVisibility(View.VISIBLE);
                    status = true;

                } else {
                    // Example: press 1, then 10. Answer 10 is GONE, so it is shown and status
                    // remains true.
                    if (answerText10.getVisibility() == View.GONE) {
                        answerText10.setVisibility(View.VISIBLE);
                    } else {
                        // The second of two presses of 10 in a row lands here, hiding answer 10
                        // and clearing status.
                        answerText10.setVisibility(View.GONE);
                        status = false;
                    }
                }

            }
        });

        // Question 11 handler, toggling answerText11.
        questionButton11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These hides run before the status test, so when an answer is swapped, the old
                // one disappears and the new one appears in the same click.
                answerText1.setVisibility(View.GONE);
                answerText2.setVisibility(View.GONE);
                answerText3.setVisibility(View.GONE);
                answerText4.setVisibility(View.GONE);
                answerText5.setVisibility(View.GONE);
                answerText6.setVisibility(View.GONE);
                answerText7.setVisibility(View.GONE);
                answerText8.setVisibility(View.GONE);
                answerText9.setVisibility(View.GONE);
                answerText10.setVisibility(View.GONE);
                answerText12.setVisibility(View.GONE);
                answerText13.setVisibility(View.GONE);
                answerText14.setVisibility(View.GONE);
                answerText15.setVisibility(View.GONE);
                answerText16.setVisibility(View.GONE);
                answerText17.setVisibility(View.GONE);
                answerText18.setVisibility(View.GONE);
                answerText19.setVisibility(View.GONE);
                answerText20.setVisibility(View.GONE);

                // Example: on a fresh screen, press 11. Answer 11 shows and status becomes true.
                if (!status) {
                    answerText11.setVisibility(View.VISIBLE);
                    status = true;

                } else {
                    // Example: press 11, then 2, then 11. The last press finds answer 11 GONE and
                    // shows it again.
                    if (answerText11.getVisibility() == View.GONE) {
                        answerText11.setVisibility(View.VISIBLE);
                    } else {
                        // Example: press 11 twice. It closes and status becomes false.
                        answerText11.setVisibility(View.GONE);
                        status = false;
                    }
                }

            }
        });

        // Question 12 handler, toggling answerText12.
        questionButton12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // answerText12 is skipped here so that its current visibility survives until the
                // check below.
                answerText1.setVisibility(View.GONE);
                answerText2.setVisibility(View.GONE);
                answerText3.setVisibility(View.GONE);
                answerText4.setVisibility(View.GONE);
                answerText5.setVisibility(View.GONE);
                answerText6.setVisibility(View.GONE);
                answerText7.setVisibility(View.GONE);
                answerText8.setVisibility(View.GONE);
                answerText9.setVisibility(View.GONE);
                answerText10.setVisibility(View.GONE);
                answerText11.setVisibility(View.GONE);
                answerText13.setVisibility(View.GONE);
                answerText14.setVisibility(View.GONE);
                answerText15.setVisibility(View.GONE);
                answerText16.setVisibility(View.GONE);
                answerText17.setVisibility(View.GONE);
                answerText18.setVisibility(View.GONE);
                answerText19.setVisibility(View.GONE);
                answerText20.setVisibility(View.GONE);

                // No answer is open, so answer 12 is shown and status records it.
                if (!status) {
                    answerText12.setVisibility(View.VISIBLE);
                    status = true;

                } else {
                    // status is true, so another answer was open. It is already closed by the
                    // block above, and answer 12 takes its place.
                    if (answerText12.getVisibility() == View.GONE) {
                        answerText12.setVisibility(View.VISIBLE);
                    } else {
                        // Closing answer 12 leaves nothing open, so status must become false, or
                        // the next press of any button would see a stale true.
                        answerText12.setVisibility(View.GONE);
                        status = false;
                    }
                }

            }
        });

        // Question 13 handler, toggling answerText13.
        questionButton13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This hides all answers except 13.
                answerText1.setVisibility(View.GONE);
                answerText2.setVisibility(View.GONE);
                answerText3.setVisibility(View.GONE);
                answerText4.setVisibility(View.GONE);
                answerText5.setVisibility(View.GONE);
                answerText6.setVisibility(View.GONE);
                answerText7.setVisibility(View.GONE);
                answerText8.setVisibility(View.GONE);
                answerText9.setVisibility(View.GONE);
                answerText10.setVisibility(View.GONE);
                answerText11.setVisibility(View.GONE);
                answerText12.setVisibility(View.GONE);
                answerText14.setVisibility(View.GONE);
                answerText15.setVisibility(View.GONE);
                answerText16.setVisibility(View.GONE);
                answerText17.setVisibility(View.GONE);
                answerText18.setVisibility(View.GONE);
                answerText19.setVisibility(View.GONE);
                answerText20.setVisibility(View.GONE);

                // Example: press 13 first. Answer 13 shows and status becomes true.
                if (!status) {
                    answerText13.setVisibility(View.VISIBLE);
                    status = true;

                } else {
                    // Example: press 6, then 13. Answer 13 is GONE, so it is shown.
                    if (answerText13.getVisibility() == View.GONE) {
                        answerText13.setVisibility(View.VISIBLE);
                    } else {
                        // Example: press 13, then 13. Answer 13 closes and status becomes false.
                        answerText13.setVisibility(View.GONE);
                        status = false;
                    }
                }

            }
        });

        // Question 14 handler, toggling answerText14.
        questionButton14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the other nineteen answers here keeps the rule that only the clicked
                // question can be open afterwards.
                answerText1.setVisibility(View.GONE);
                answerText2.setVisibility(View.GONE);
                answerText3.setVisibility(View.GONE);
                answerText4.setVisibility(View.GONE);
                answerText5.setVisibility(View.GONE);
                answerText6.setVisibility(View.GONE);
                answerText7.setVisibility(View.GONE);
                answerText8.setVisibility(View.GONE);
                answerText9.setVisibility(View.GONE);
                answerText10.setVisibility(View.GONE);
                answerText11.setVisibility(View.GONE);
                answerText12.setVisibility(View.GONE);
                answerText13.setVisibility(View.GONE);
                answerText15.setVisibility(View.GONE);
                answerText16.setVisibility(View.GONE);
                answerText17.setVisibility(View.GONE);
                answerText18.setVisibility(View.GONE);
                answerText19.setVisibility(View.GONE);
                answerText20.setVisibility(View.GONE);

                // status false: answer 14 opens and status becomes true.
                if (!status) {
                    answerText14.setVisibility(View.VISIBLE);
                    status = true;

                } else {
                    // status true: answer 14 is opened if it is GONE, which means a switch from
                    // another question.
                    if (answerText14.getVisibility() == View.GONE) {
                        answerText14.setVisibility(View.VISIBLE);
                    } else {
                        // Answer 14 was already open, so it is closed and status becomes false.
                        answerText14.setVisibility(View.GONE);
                        status = false;
                    }
                }

            }
        });

        // Question 15 handler, toggling answerText15.
        questionButton15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This hides answers 1 to 14 and 16 to 20.
                answerText1.setVisibility(View.GONE);
                answerText2.setVisibility(View.GONE);
                answerText3.setVisibility(View.GONE);
                answerText4.setVisibility(View.GONE);
                answerText5.setVisibility(View.GONE);
                answerText6.setVisibility(View.GONE);
                answerText7.setVisibility(View.GONE);
                answerText8.setVisibility(View.GONE);
                answerText9.setVisibility(View.GONE);
                answerText10.setVisibility(View.GONE);
                answerText11.setVisibility(View.GONE);
                answerText12.setVisibility(View.GONE);
                answerText13.setVisibility(View.GONE);
                answerText14.setVisibility(View.GONE);
                answerText16.setVisibility(View.GONE);
                answerText17.setVisibility(View.GONE);
                answerText18.setVisibility(View.GONE);
                answerText19.setVisibility(View.GONE);
                answerText20.setVisibility(View.GONE);

                // Example: press 15, press 15, press 15. The first and third presses reach this
                // branch.
                if (!status) {
                    answerText15.setVisibility(View.VISIBLE);
                    status = true;

                } else {
                    // Example: press 9, then 15. Answer 15 is GONE and is shown, and status stays
                    // true.
                    if (answerText15.getVisibility() == View.GONE) {
                        answerText15.setVisibility(View.VISIBLE);
                    } else {
                        // The second press in a row of 15 closes answer 15 and resets status.
                        answerText15.setVisibility(View.GONE);
                        status = false;
                    }
                }

            }
        });

        // Question 16 handler, toggling answerText16.
        questionButton16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every answer except 16 is set GONE before 16's own state is examined.
                answerText1.setVisibility(View.GONE);
                answerText2.setVisibility(View.GONE);
                answerText3.setVisibility(View.GONE);
                answerText4.setVisibility(View.GONE);
                answerText5.setVisibility(View.GONE);
                answerText6.setVisibility(View.GONE);
                answerText7.setVisibility(View.GONE);
                answerText8.setVisibility(View.GONE);
                answerText9.setVisibility(View.GONE);
                answerText10.setVisibility(View.GONE);
                answerText11.setVisibility(View.GONE);
                answerText12.setVisibility(View.GONE);
                answerText13.setVisibility(View.GONE);
                answerText14.setVisibility(View.GONE);
                answerText15.setVisibility(View.GONE);
                answerText17.setVisibility(View.GONE);
                answerText18.setVisibility(View.GONE);
                answerText19.setVisibility(View.GONE);
                answerText20.setVisibility(View.GONE);

                // Only reached when no answer is open, so answer 16 is shown and status becomes
                // true.
                if (!status) {
                    answerText16.setVisibility(View.VISIBLE);
                    status = true;

                } else {
                    // Example: press 16, then 4, then 16. On the last press answer 16 is GONE, so
                    // it opens.
                    if (answerText16.getVisibility() == View.GONE) {
                        answerText16.setVisibility(View.VISIBLE);
                    } else {
                        // Example: press 16 twice. Answer 16 closes and status becomes false.
                        answerText16.setVisibility(View.GONE);
                        status = false;
                    }
                }

            }
        });

        // Question 17 handler, toggling answerText17.
        questionButton17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This hides answers 1 to 16 and 18 to 20.
                answerText1.setVisibility(View.GONE);
                answerText2.setVisibility(View.GONE);
                answerText3.setVisibility(View.GONE);
                answerText4.setVisibility(View.GONE);
                answerText5.setVisibility(View.GONE);
                answerText6.setVisibility(View.GONE);
                answerText7.setVisibility(View.GONE);
                answerText8.setVisibility(View.GONE);
                answerText9.setVisibility(View.GONE);
                answerText10.setVisibility(View.GONE);
                answerText11.setVisibility(View.GONE);
                answerText12.setVisibility(View.GONE);
                answerText13.setVisibility(View.GONE);
                answerText14.setVisibility(View.GONE);
                answerText15.setVisibility(View.GONE);
                answerText16.setVisibility(View.GONE);
                answerText18.setVisibility(View.GONE);
                answerText19.setVisibility(View.GONE);
                answerText20.setVisibility(View.GONE);

                // status false: show answer 17 and set status.
                if (!status) {
                    answerText17.setVisibility(View.VISIBLE);
                    status = true;

                } else {
                    // Another question was open and has just been hidden above, so answer 17,
                    // being GONE, is opened.
                    if (answerText17.getVisibility() == View.GONE) {
                        answerText17.setVisibility(View.VISIBLE);
                    } else {
                        // A repeat press of 17 closes its answer and clears status.
                        answerText17.setVisibility(View.GONE);
                        status = false;
                    }
                }

            }
        });

        // Question 18 handler, toggling answerText18.
        questionButton18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This hides every answer except 18.
                answerText1.setVisibility(View.GONE);
                answerText2.setVisibility(View.GONE);
                answerText3.setVisibility(View.GONE);
                answerText4.setVisibility(View.GONE);
                answerText5.setVisibility(View.GONE);
                answerText6.setVisibility(View.GONE);
                answerText7.setVisibility(View.GONE);
                answerText8.setVisibility(View.GONE);
                answerText9.setVisibility(View.GONE);
                answerText10.setVisibility(View.GONE);
                answerText11.setVisibility(View.GONE);
                answerText12.setVisibility(View.GONE);
                answerText13.setVisibility(View.GONE);
                answerText14.setVisibility(View.GONE);
                answerText15.setVisibility(View.GONE);
                answerText16.setVisibility(View.GONE);
                answerText17.setVisibility(View.GONE);
                answerText19.setVisibility(View.GONE);
                answerText20.setVisibility(View.GONE);

                // Example: press 18 on a fresh screen. Answer 18 shows and status becomes true.
                if (!status) {
                    answerText18.setVisibility(View.VISIBLE);
                    status = true;

                } else {
                    // Example: press 19, then 18. Answer 18 is GONE, so it is shown.
                    if (answerText18.getVisibility() == View.GONE) {
                        answerText18.setVisibility(View.VISIBLE);
                    } else {
                        // Example: press 18 twice. Answer 18 closes and status becomes false.
                        answerText18.setVisibility(View.GONE);
                        status = false;
                    }
                }

            }
        });

        // Question 19 handler, toggling answerText19.
        questionButton19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This hides answers 1 to 18 and 20.
                answerText1.setVisibility(View.GONE);
                answerText2.setVisibility(View.GONE);
                answerText3.setVisibility(View.GONE);
                answerText4.setVisibility(View.GONE);
                answerText5.setVisibility(View.GONE);
                answerText6.setVisibility(View.GONE);
                answerText7.setVisibility(View.GONE);
                answerText8.setVisibility(View.GONE);
                answerText9.setVisibility(View.GONE);
                answerText10.setVisibility(View.GONE);
                answerText11.setVisibility(View.GONE);
                answerText12.setVisibility(View.GONE);
                answerText13.setVisibility(View.GONE);
                answerText14.setVisibility(View.GONE);
                answerText15.setVisibility(View.GONE);
                answerText16.setVisibility(View.GONE);
                answerText17.setVisibility(View.GONE);
                answerText18.setVisibility(View.GONE);
                answerText20.setVisibility(View.GONE);

                // No answer is open, so answer 19 opens and status becomes true.
                if (!status) {
                    answerText19.setVisibility(View.VISIBLE);
                    status = true;

                } else {
                    // Switching from another question: answer 19 is GONE here and becomes VISIBLE.
                    if (answerText19.getVisibility() == View.GONE) {
                        answerText19.setVisibility(View.VISIBLE);
                    } else {
                        // Second press in a row: answer 19 closes and status becomes false.
                        answerText19.setVisibility(View.GONE);
                        status = false;
                    }
                }

            }
        });

        // Question 20 handler, the last listener attached in onCreate. It toggles answerText20.
        questionButton20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This hides answers 1 to 19 and leaves answer 20 for the test below.
                answerText1.setVisibility(View.GONE);
                answerText2.setVisibility(View.GONE);
                answerText3.setVisibility(View.GONE);
                answerText4.setVisibility(View.GONE);
                answerText5.setVisibility(View.GONE);
                answerText6.setVisibility(View.GONE);
                answerText7.setVisibility(View.GONE);
                answerText8.setVisibility(View.GONE);
                answerText9.setVisibility(View.GONE);
                answerText10.setVisibility(View.GONE);
                answerText11.setVisibility(View.GONE);
                answerText12.setVisibility(View.GONE);
                answerText13.setVisibility(View.GONE);
                answerText14.setVisibility(View.GONE);
                answerText15.setVisibility(View.GONE);
                answerText16.setVisibility(View.GONE);
                answerText17.setVisibility(View.GONE);
                answerText18.setVisibility(View.GONE);
                answerText19.setVisibility(View.GONE);

                // Example: press 20 on a fresh screen. Answer 20 shows and status becomes true.
                if (!status) {
                    answerText20.setVisibility(View.VISIBLE);
                    status = true;

                } else {
                    // Example: press 1, then 20. Answer 20 is GONE, so it is shown and status
                    // stays true.
                    if (answerText20.getVisibility() == View.GONE) {
                        answerText20.setVisibility(View.VISIBLE);
                    } else {
                        // Example: press 20, then 20. Answer 20 closes and status resets, so after
                        // this line no answer on the screen is visible.
                        answerText20.setVisibility(View.GONE);
                        status = false;
                    }
                }

            }
        });
    }

}
