/*
 * Turns a list of mAnswer into rows. Each new holder gets a fresh row wired to the shared fragment
 * and session. The list is held by reference, so getItemCount follows later changes to it, but
 * this class never calls a notify method itself.
 */
package com.allefen.picopool.Game.picGameSpeedy;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Post.SessionNew.getNewSessionResult;

import java.util.List;

/**
 * Binds the speedy answers. Each row is a RelSpeedyAnswerList_Item that sends its own answer for
 * the question on screen.
 */
public class SAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<mAnswer> answerList;
    private FragGameSpeedy fragGameSpeedy;
    private getNewSessionResult sessionResult;

    public SAnswerAdapter(List<mAnswer> answerList, FragGameSpeedy fragGameSpeedy, getNewSessionResult sessionResult) {
        this.answerList = answerList;
        this.fragGameSpeedy = fragGameSpeedy;
        this.sessionResult = sessionResult;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnswerViewHolder(new RelSpeedyAnswerList_Item(parent.getContext(), fragGameSpeedy, sessionResult));
    }

    /**
     * The position is passed on because onStart compares it with the fragment's position to pick
     * the row to highlight at time-out. A recycled row is rebound and re-registers its click with
     * the new answer.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RelSpeedyAnswerList_Item) holder.itemView).onStart(answerList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return answerList.size();
    }

    public class AnswerViewHolder extends RecyclerView.ViewHolder {

        public AnswerViewHolder(RelSpeedyAnswerList_Item itemView) {
            super(itemView);
        }
    }
}
