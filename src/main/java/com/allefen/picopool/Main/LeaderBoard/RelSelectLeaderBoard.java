/*
 * Shows the screen that lists the leaderboards: the constructor inflates it and sends the request,
 * and the presenter answers through OnSucceed or OnError of IView. On success it may open a
 * dialog, fills the coin bars, queues a notification dialog and binds the list into a two-column
 * grid. Back navigation returns to the home view.
 */
package com.allefen.picopool.Main.LeaderBoard;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.LeaderBoard.LeaderV2.LeaderResult;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Main.FragMain;
import com.allefen.picopool.Main.LeaderBoard.AdapterLeader.AdapterLeaderBoard;
import com.allefen.picopool.Main._RelHome;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.mLocalData;
import com.allefen.picopool.Setting.mProgress;
import com.allefen.picopool.Setting.mRelative;
import com.allefen.picopool.Setting.nValue;

public class RelSelectLeaderBoard extends mRelative implements IView<LeaderResult>
{


    mProgress mProgress;
    FragMain main;

    public RelSelectLeaderBoard(Context context, final FragMain main)
    {
        super(context);
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.frag_select_leaderboard,this,true);
        MainActivity.getGlobal().setBackground(Color.parseColor("#F7DC5A"));

        mProgress = findViewById(R.id.mProgressP);
        this.main = main;

        // mProgress must be found before this call, since SendRequest uses it at once.
        SendRequest();



        //set fonts
        new Setting().setTypeFace((TextView)findViewById(R.id.txtSSilverCoin));
        new Setting().setTypeFace((TextView)findViewById(R.id.txtGGoldenCoin));

    }


    @Override
    public void SendRequest()
    {
        // Puts relContent under the progress view while the request runs; the presenter calls back
        // into this view with the LeaderResult for the leaderboard list_V4 action.
        mProgress.sendReq(findViewById(R.id.relContent));
        Presenter.get_global().GetAction(this,"leaderboard","list_V4","",LeaderResult.class);
    }

    @Override
    public void OnSucceed(LeaderResult result)
    {

        mProgress.onSucceed();
        // At most one dialog opens here: the Regret dialog when the local field condition holds,
        // otherwise the no-buy dialog only when nValue's flag is set.
        if (mLocalData.getFieldCondition(getContext())) {
            MainActivity.getGlobal().MainDialog("Regret", main);
        } else {
            if (nValue.getGlobal().isShowDialogNotBuy())
                MainActivity.getGlobal().onBackWithoutBuyDialog(main);
        }


        // coins
        setCoins();
        checkHasDialog();
        // coin bars open the shop
        View.OnClickListener onClickListener = view -> MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop());
        findViewById(R.id.relSilverCoinSettings).setOnClickListener(onClickListener);
        findViewById(R.id.relCoinSettings).setOnClickListener(onClickListener);
        findViewById(R.id.relDCoinStoreSettings).setOnClickListener(onClickListener);

        AdapterLeaderBoard board = new AdapterLeaderBoard(result.getList());
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
        RecyclerView rv = findViewById(R.id.rvLeaderBoards);
        // Clears old child views and makes the list visible before the two-column grid and the new
        // adapter are attached.
        rv.removeAllViews();
        rv.setVisibility(View.VISIBLE);
        rv.setLayoutManager(gridLayoutManager2);
        rv.setAdapter(board);
        board.notifyDataSetChanged();

    }

    @Override
    public void OnError(String str,int code)
    {
        // Failure handling is left to mProgress.onError, which is given this view.
        mProgress.onError(this);
    }
    public void checkHasDialog() {
        // Waits 500 ms before asking Setting for a global notification dialog under the
        // leaderboard key; new Handler() posts to the looper of the calling thread.
        new Handler().postDelayed(() -> new Setting().globalNotifDig(getContext(), "leaderboard"), 500);
    }

    public void setCoins() {

        // Passes null for the three slots this screen has no view for.
        new Setting().setCoinReq(((TextView) findViewById(R.id.txtSSilverCoin)), (TextView) findViewById(R.id.txtGGoldenCoin), null, (ProgressBar) findViewById(R.id.progresSilver), (ProgressBar) findViewById(R.id.progresGolden), null, null, (TextView) findViewById(R.id.txtDiamond), (ProgressBar) findViewById(R.id.progresDiamond));

    }
    @Override
    public void mBackPressed(FragMain main) {
        super.mBackPressed(main);
        // Back replaces this view with the home view and marks Home in the footer.
        main.FinishRelStartRel(new _RelHome(getContext(), main));
        main.getFooter().Home();
    }
}
