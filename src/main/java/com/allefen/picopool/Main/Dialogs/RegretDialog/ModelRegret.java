/*
 * Holds one answer option of the regret dialog: its clickable row, its label view, its radio
 * button and a selected flag. RegretDialog builds one per option, flips check from the click
 * handlers, reads it when sending, and keeps it matched to the radio button through setStyle.
 */
package com.allefen.picopool.Main.Dialogs.RegretDialog;

import android.view.View;
import android.widget.RadioButton;

public class ModelRegret {
    View linParent, txt;
    RadioButton radioButton;
    boolean check;

    public ModelRegret(View linParent, View txt, RadioButton radioButton, boolean check) {
        this.linParent = linParent;
        this.txt = txt;
        this.radioButton = radioButton;
        this.check = check;
    }

    public View getLinParent() {
        return linParent;
    }

    public void setLinParent(View linParent) {
        this.linParent = linParent;
    }

    public View getTxt() {
        return txt;
    }

    public void setTxt(View txt) {
        this.txt = txt;
    }

    public RadioButton getRadioButton() {
        return radioButton;
    }

    public void setRadioButton(RadioButton radioButton) {
        this.radioButton = radioButton;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
