package com.allefen.picopool.Game.picGameSpeedy;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Post.SessionNew.getNewSessionResult;
import com.allefen.picopool.Core.Post.Speedy.GlobalResult;
import com.allefen.picopool.Core.Post.Speedy.ReqSendQuestion;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mSoundManager;

/**
 * One answer in the speedy list. The row is not clickable itself: FragGameSpeedy's touch listener
 * finds the row under a tap and calls callOnClick, which sends this answer for the question on
 * screen. The server judges it: a right answer moves to the next question, a wrong one costs a
 * light when the league plays with lights (focus).
 */
public class RelSpeedyAnswerList_Item extends RelativeLayout {
    FragGameSpeedy fragGameSpeedy;
    getNewSessionResult sessionResult;

    public RelSpeedyAnswerList_Item(Context context, FragGameSpeedy fragGameSpeedy, getNewSessionResult sessionResult) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_speedy_item, this, true);
        this.fragGameSpeedy = fragGameSpeedy;
        this.sessionResult = sessionResult;
        new Setting().setTypeFace(findViewById(R.id.title));
    }

    public void onStart(final mAnswer answer, int position) {
        ((TextView) findViewById(R.id.title)).setText(answer.getTitle());
        // At time-out the fragment redraws the row of the right answer and highlights the row
        // handed back here.
        if (position == fragGameSpeedy.position)
            fragGameSpeedy.setlistIttem(this);

        setOnClickListener(v -> sendAnswer(answer));
        // setOnClickListener makes the row clickable; it must not be, so the touch reaches the
        // recycler's listener, which pauses the auto-scroll and delivers the tap.
        setClickable(false);
    }

    /**
     * finish is sent true for the last question of the round, as the time-out request does.
     */
    private void sendAnswer(final mAnswer answer) {
        // VCanClick covers the list until the reply comes.
        fragGameSpeedy.CanClick(true);
        Presenter.get_global().PostAction(new IView<GlobalResult>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(GlobalResult Data) {
                fragGameSpeedy.CanClick(false);
                new Setting().updateData(Data.getLoginData(), Data.getProperties());
                if (Data.isResult()) {
                    mAnimation.speedyTrueItemClick(findViewById(R.id.relContentt));
                    mSoundManager.getGlobal().PlayDingSpeedy();
                    nextQuest();
                } else {
                    mAnimation.speedyFalseItemClick(findViewById(R.id.relContentt));
                    if (sessionResult.getSpeedy().isFocus()) {
                        fragGameSpeedy.setLights(fragGameSpeedy.getLights() + 1);
                        fragGameSpeedy.lightsController();
                    }
                }
            }

            @Override
            public void OnError(String messageError, int statsuCode) {
                fragGameSpeedy.CanClick(false);
            }
        }, "session", "answerSpeedy", "", new ReqSendQuestion(sessionResult.getSessionID(), fragGameSpeedy.lastQuestId, answer.getId(),
                fragGameSpeedy.qI + 1 + fragGameSpeedy.lastScore >= fragGameSpeedy.qMax), GlobalResult.class);
    }

    /**
     * The next question needs its picture, which onSaveImages prefetches and then sets success.
     * Until then this checks again every 100 ms, and stops once a result dialog has opened.
     */
    private void nextQuest() {
        if (fragGameSpeedy.success)
            fragGameSpeedy.jumpFromQuestion();
        else if (!fragGameSpeedy.isDialogSpeedyShow)
            new Handler().postDelayed(this::nextQuest, 100);
    }
}
