/*
 * Shows a dialog view with the shop's discount code, four selectable options and a free-text
 * field, and posts the user's answer to the server. The constructor inflates the layout and calls
 * onStart, which fills modelRegretList, shows the discount code and its percentage, and wires the
 * copy and send handlers. setClick makes each option toggle through setStyle, which keeps at most
 * one option selected, and sendValues posts the answer through Presenter while the mProgress view
 * shows the request state.
 */
package com.allefen.picopool.Main.Dialogs.RegretDialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mLocalData;
import com.allefen.picopool.Setting.mProgress;
import com.allefen.picopool.Setting.nValue;

import java.util.ArrayList;
import java.util.List;

public class RegretDialog extends RelativeLayout {
    /**
     * Order matters: an option's index here plus one is the answer number sendValues posts.
     */
    List<ModelRegret> modelRegretList = new ArrayList<>(); //نگه داشتن لیست سوالات

    public RegretDialog(Context context) {
        super(context);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.regret_dialog, this, true);
        // Must come after inflate, because onStart looks up the inflated children by id.
        onStart(); //پس از نمایش ویو اجرا می شود

        new Setting().setTypeFace((TextView) findViewById(R.id.txtOffCode)); //تایپ فیس
        new Setting().setTypeFace((TextView) findViewById(R.id.offCode)); //تایپ فیس
        new Setting().setTypeFace((TextView) findViewById(R.id.txtSend)); //تایپ فیس
    }

    public void onStart() {
        mLocalData.setFieldCondition(getContext(), false);
        mAnimation.CycleRollInfinit(findViewById(R.id.imgLight), 2000);
        findViewById(R.id.backBg).setOnClickListener((view -> MainActivity.getGlobal().HideMainDialog())); //بستن دایالوگ

        //پر کردن لیست سوالات
        modelRegretList.add(new ModelRegret(findViewById(R.id.linQues2), findViewById(R.id.txtQues2), (RadioButton) findViewById(R.id.radioButton2), false));
        modelRegretList.add(new ModelRegret(findViewById(R.id.linQues3), findViewById(R.id.txtQues3), (RadioButton) findViewById(R.id.radioButton3), false));
        modelRegretList.add(new ModelRegret(findViewById(R.id.linQues4), findViewById(R.id.txtQues4), (RadioButton) findViewById(R.id.radioButton4), false));
        modelRegretList.add(new ModelRegret(findViewById(R.id.linQues5), findViewById(R.id.txtQues5), (RadioButton) findViewById(R.id.radioButton5), false));

        // Expects the code as two parts joined by a hyphen: ss[0] is shown as the code and ss[1]
        // as the percentage, so a code with no hyphen throws on ss[1].
        String[] ss = nValue.getGlobal().getLoginData().getOffCode().split("-");
        ((TextView) findViewById(R.id.offCode)).setText(ss[0]);
        ((TextView) findViewById(R.id.txtOffCode)).setText("کد تخفیف " + ss[1] + " %");

        // A long press copies the whole label text, including the percentage wording, through the
        // plain-text setText call.
        findViewById(R.id.txtOffCode).setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(((TextView) findViewById(R.id.txtOffCode)).getText());
                Toast.makeText(getContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show();
                return true;
            }
        });

        setClick(); //کلیک ایونت گزینه ها

        // choose ends as the index of the last checked option, or 0 when none is checked. Sending
        // needs either a checked option or a non-empty description; otherwise the question block
        // shakes. Example: only option index 2 checked sends answer 3; nothing checked but text
        // typed sends answer 1.
        findViewById(R.id.txtSend).setOnClickListener((view -> {
            int choose = 0;
            for (int i = 0; i < modelRegretList.size(); i++) {
                if (modelRegretList.get(i).isCheck())
                    choose = i;
            }
            if (!modelRegretList.get(choose).isCheck() && ((EditText) findViewById(R.id.edtDescription)).getText().toString().equals(""))
                mAnimation.Viberation(findViewById(R.id.lingQuestions));
            else
                sendValues(choose + 1, ((EditText) findViewById(R.id.edtDescription)).getText().toString(), nValue.getGlobal().getShopID());
        }));
    }

    /**
     * The row toggles its option's flag and restyles, and the radio button only clicks the row, so
     * both paths share the same toggle.
     */
    private void setClick() {
        for (int i = 0; i < modelRegretList.size(); i++) {
            // A copy of the loop index, so each lambda captures a fixed value for its own option.
            int finalI = i;
            modelRegretList.get(i).getLinParent().setOnClickListener((view) -> {
                modelRegretList.get(finalI).setCheck(!modelRegretList.get(finalI).isCheck());
                setStyle(finalI, modelRegretList.get(finalI).isCheck());
            });
            modelRegretList.get(i).getRadioButton().setOnClickListener(view -> {
                modelRegretList.get(finalI).getLinParent().callOnClick();
            });

            findViewById(R.id.txtSend).setOnClickListener(view -> {
                if (modelRegretList.get(finalI).isCheck()) {
                    sendValues(finalI + 1, ((EditText) findViewById(R.id.edtDescription)).getText().toString(), nValue.getGlobal().getShopID());
                } else {
                    mAnimation.Viberation(findViewById(R.id.lingQuestions));
                }
            });
        }

        // Copies only the code itself, unlike the long press on the label, by putting a ClipData
        // on the activity's clipboard.
        findViewById(R.id.clickCopy).setOnClickListener((view -> {
            ClipboardManager clipboard = (ClipboardManager) MainActivity.getGlobal().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", ((TextView) findViewById(R.id.offCode)).getText().toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), "کد تخفیف کپی شد", Toast.LENGTH_SHORT).show();
        }));
    }

    /**
     * Keeps the options single-choice. When check is true, the chosen option turns green and
     * checked and every other option is reset to white and unchecked. When check is false, only
     * the chosen option is reset. Example: with option 0 selected, tapping option 1 turns it green
     * and option 0 white; tapping option 1 again leaves none selected.
     */
    private void setStyle(int chooseItem, boolean check) {
        for (int i = 0; i < modelRegretList.size(); i++) {
            if (chooseItem == i && check) {
                modelRegretList.get(i).getLinParent().setBackgroundResource(R.drawable.shape_green_);
                modelRegretList.get(i).getRadioButton().setChecked(true);
                ((TextView) modelRegretList.get(i).getTxt()).setTextColor(Color.parseColor("#FFFFFF"));
                modelRegretList.get(i).setCheck(true);
            } else if (check) {
                modelRegretList.get(i).getLinParent().setBackgroundResource(R.drawable.shape_white_2);
                modelRegretList.get(i).getRadioButton().setChecked(false);
                modelRegretList.get(i).setCheck(false);
                ((TextView) modelRegretList.get(i).getTxt()).setTextColor(Color.parseColor("#000000"));
            }

            if (chooseItem == i && !check) {
                modelRegretList.get(i).getLinParent().setBackgroundResource(R.drawable.shape_white_2);
                modelRegretList.get(i).getRadioButton().setChecked(false);
                modelRegretList.get(i).setCheck(false);
                ((TextView) modelRegretList.get(i).getTxt()).setTextColor(Color.parseColor("#000000"));
            }
        }
    }

    /**
     * Puts the progress view into its sending state on the send button, then posts a SendValue
     * body to the shop reportFailed action and parses the reply as ResultGet.
     */
    private void sendValues(int answer, String text, int shopID) {
        ((mProgress) findViewById(R.id.mProgressP)).sendReq(findViewById(R.id.txtSend));
        Presenter.get_global().PostAction(new IView<ResultGet>() {
            @Override
            public void SendRequest() {
                // Presenter calls this to issue the request again; it reruns sendValues with the
                // same captured arguments.
                sendValues(answer, text, shopID);
            }

            @Override
            public void OnSucceed(ResultGet result) {
                ((mProgress) findViewById(R.id.mProgressP)).onSucceed();
                // The dialog closes only when the server reports success; a failed result leaves
                // it open and shows a toast.
                if (result.isSuccess())
                    MainActivity.getGlobal().HideMainDialog();
                else
                    Toast.makeText(getContext(), "اشتباهی رخ داده ، لطفا مجددا امتحان کنید!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void OnError(String errorMsg, int errorCode) {
                ((mProgress) findViewById(R.id.mProgressP)).onError(this);
            }
        }, "shop", "reportFailed", "", new SendValue(answer, text, shopID), ResultGet.class);
    }
}
