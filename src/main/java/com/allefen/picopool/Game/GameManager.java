/*
 * Starts a special game through two chained server calls made by the global Presenter. The first
 * is session/new for the given game id; on success the second is session/getQuestion for the new
 * session. The session and game ids are stored in GameSingleTon between the calls, and the
 * question request reads the session id back from there. The question result opens either
 * FragGlass or FragStartDownload. Server errors make the triggering view clickable again, and an
 * unsuccessful session shows the server's dialog.
 */
package com.allefen.picopool.Game;

import android.content.Context;
import android.view.View;

import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Post.Game.QuestResult;
import com.allefen.picopool.Core.Post.Game.ReqQuest;
import com.allefen.picopool.Core.Post.SessionNew.getNewSessionResult;
import com.allefen.picopool.Core.Post.SessionNew.reqNewSession;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Game.DeathGames.Glass.FragGlass;
import com.allefen.picopool.Game.picGame.FragStartDownload;
import com.allefen.picopool.Game.picGame.GameSingleTon;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.Main.Select.FragSelect;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.mSoundManager;

//این کلاس وظیفش کار کردن روی گرفتن نیو سشن هست
//مثل گلس

public class GameManager {
    Context context;
    public GameManager(Context context) {
        this.context = context;
    }

    /**
     * v is the triggering view: error callbacks make it clickable again, and an unsuccessful
     * session makes it visible again. isGlass picks the next screen, and isGiftHall is stored on
     * the session response.
     */
    public void NewSession(View v, int gameID, boolean isGiftHall, boolean isGlass) {

        // Sends reqNewSession("special", gameID) to session/new and expects a getNewSessionResult
        // back.
        Presenter.get_global().PostAction(new IView<getNewSessionResult>() {
            @Override
            public void OnError(String error, int Code) {
                v.setClickable(true);
            }

            @Override
            public void OnSucceed(getNewSessionResult response) {
                // The session and game ids are stored before isSuccess is checked, so they are
                // written even when the session fails.
                GameSingleTon.getGlobal().setSessionID(response.getSessionID());
                GameSingleTon.getGlobal().setGameID(gameID);
                // isGiftHall is set on the response object because that same object is later
                // passed to the next screen.
                response.setGiftHall(isGiftHall);
                if (response.isSuccess()) {
                    // start picogame
                    Presenter.get_global().PostAction(new IView<QuestResult>() {
                        @Override
                        public void OnError(String error, int Code) {
                            v.setClickable(true);
                        }

                        @Override
                        public void OnSucceed(QuestResult result) {
                            // When the question arrives, the coin sound plays first, and then the
                            // local login data and properties are refreshed from the result.
                            mSoundManager.getGlobal().PlayLoseCoin();

                            new Setting().updateData(result.getLoginData(), result.getProperties());
                            // Glass games open FragGlass. All other games open FragStartDownload
                            // with a fixed colour string, FragSelect as the screen to go back to,
                            // and the result's njf_method flag.
                            if (isGlass) {
                                MainActivity.getGlobal().FinishFragStartFrag(new FragGlass().SetResult(result, response));
                            }
                            else {
                                MainActivity.getGlobal().FinishFragStartFrag(new FragStartDownload()
                                        .SetResult(result, "#343168",response)
                                        .isSpecial()
                                        .SetBackFrag(new FragSelect())
                                        .njf_method(result.isNjf_method())
                                );
                            }

                        }

                        @Override
                        public void SendRequest() {

                        }

                    }, "session", "getQuestion", "", new ReqQuest(GameSingleTon.getGlobal().getSessionID())
                            , QuestResult.class);

                } else {
                    // The server's dialog is shown in a message box built with this manager's
                    // context.
                    v.setVisibility(View.VISIBLE);
                    MainActivity.getGlobal().ShowMessageBox
                            (new RelMessageBox(context)
                                    .CustomDialog(response.getDialog()));
                }
            }

            @Override
            public void SendRequest() {
                // SendRequest on the outer call reruns the whole NewSession with the same
                // arguments. The inner question call's SendRequest is empty.
                GameManager.this.NewSession(v, gameID, isGiftHall, isGlass);
            }

        }, "session", "new", "", new reqNewSession("special", gameID)
                , getNewSessionResult.class);

    }

}
