/*
 * setUp hosts the fragment in the activity's content view and keeps its root view and the answers
 * list. lastRow lays that list out and reads one text from its bottom row. The tests type or tap a
 * question and check the rows the answers adapter then holds.
 */
package com.caldanor.vista.ah.module.main.help;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Help questions and answers. Nothing in the program hosts HelpFragment, so the test hosts it in a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class HelpFragmentTest {

    private View view;
    private RecyclerView answers;

    @Before
    public void setUp() {
        Backend.start();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HelpFragment fragment = new HelpFragment();
        // commitNow attaches the fragment synchronously, so getView returns its view straight
        // away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        view = fragment.getView();
        answers = view.findViewById(R.id.recyclerView);
    }

    /**
     * Reads the given TextView in the list's last laid-out child, which is the newest row as long
     * as every row fits in 5000 px. It throws if the list has no children.
     */
    private String lastRow(int id) {
        answers.measure(0, 0);
        answers.layout(0, 0, 1080, 5000);
        return ((TextView) answers.getChildAt(answers.getChildCount() - 1).findViewById(id)).getText().toString();
    }

    // A typed question gets the server's answer below it, and the box is cleared
    @Test
    public void typedQuestionGetsItsAnswer() {
        EditText input = view.findViewById(R.id.ed_input);
        input.setText("忘记密码怎么办");
        Backend.click(view.findViewById(R.id.iv_send));
        // The answer comes from a request, so the test waits until exactly one row exists. The
        // question and its answer share that one row.
        Backend.waitFor("the answer", () -> answers.getAdapter().getItemCount() == 1);
        assertEquals("忘记密码怎么办", lastRow(R.id.tv_help_q));
        assertEquals("在登录页点击“忘记密码”，输入手机号获取短信验证码后设置新密码。", lastRow(R.id.tv_help_a));
        // Sending clears the input box.
        assertEquals("", input.getText().toString());
    }

    // A tapped preset question is answered at once
    @Test
    public void presetQuestionIsAnswered() {
        RecyclerView asks = view.findViewById(R.id.recyclerView_ask);
        asks.measure(0, 0);
        asks.layout(0, 0, 1080, 5000);
        // Child 1 is the second preset question.
        Backend.click(asks.getChildAt(1));
        // There is no wait here: a preset answers without a request, so the row exists right after
        // the click.
        assertEquals(1, answers.getAdapter().getItemCount());
        assertEquals("如何办理接收军休干部？", lastRow(R.id.tv_help_q));
    }

    // An empty question is refused
    @Test
    public void emptyQuestionIsRefused() {
        ((EditText) view.findViewById(R.id.ed_input)).setText("  ");
        // A text of only spaces counts as empty.
        Backend.click(view.findViewById(R.id.iv_send));
        assertEquals("输入不能为空", Backend.latestToast());
        // No row is added for a refused question.
        assertEquals(0, answers.getAdapter().getItemCount());
    }
}
