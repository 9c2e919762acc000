/*
 * Fills one ad row from an adsV2 item with its texts, prize badge, images, colours and a button
 * that opens the ad's link. All of this work happens in onStart, which the adapter calls on every
 * bind. A recycled view is therefore refilled each time, its click listeners are replaced, and the
 * visibility of each optional row is set again for the new item. The last row also shows social
 * media links taken from the shared page result.
 */
package com.allefen.picopool.Other.Free.Ads;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Core.Get.FreePage.FreePageResult;
import com.allefen.picopool.Core.Get.FreePage.adsV2;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.SplitText;
import com.allefen.picopool.Setting.customButton;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.nValue;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RelAdsItem extends RelativeLayout {
    Context context;

    /**
     * Inflates rel_ads_item into this layout and keeps the context, which the download button
     * later uses to start its activity.
     */
    public RelAdsItem(Context context) {
        super(context);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.rel_ads_item, this, true);
        this.context = context;
    }


    public void onStart(adsV2 item, List<adsV2> itemz, int position, FreePageResult result) {
        new Setting().setTypeFace(findViewById(R.id.txtTitleAds));
        new Setting().setTypeFace(findViewById(R.id.txtAdsName));

        ((TextView) findViewById(R.id.txtTitleAds)).setText(item.getTitle());
        ((TextView) findViewById(R.id.txtAdsName)).setText(item.getName());
        ((customButton) findViewById(R.id.txtFreeCoinDownloadApp)).setText(SplitText.GetOKPrice(String.valueOf(item.getPrizeVal())) + "");
        // A value of 1 loads the prize type image at its own size, and any other value loads it at
        // 50 by 50.
        if (nValue.getGlobal().getLoginData().getHqPic() == 1)
            Setting.LoadImageWhitoutSize(getContext(), findViewById(R.id.imgPrizeType), item.getPrizeType());
        else
            Setting.LoadImage(getContext(), findViewById(R.id.imgPrizeType), item.getPrizeType(), 50, 50);

        ((TextView) findViewById(R.id.txtAdsDesc)).setText(item.getDescription());
        Picasso.with(getContext()).load(item.getImage()).into(((ImageView) findViewById(R.id.imgAd)));
        findViewById(R.id.btnAdsDownload).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            // The action link is parsed as a URI and opened with ACTION_VIEW, so the app that
            // handles that kind of URI receives it.
            final Uri uri = Uri.parse(item.getActionBtn());
            final Intent storeAppIntent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(storeAppIntent);
        });
        // The coin row needs both a prize type and a prize value, and it is hidden if either is
        // empty. The else branch matters because a recycled row may still be visible from an
        // earlier item.
        if (!item.getPrizeType().equals("") && !item.getPrizeVal().equals("")) {
            findViewById(R.id.relCoinDownloadApp).setVisibility(VISIBLE);


        } else
            findViewById(R.id.relCoinDownloadApp).setVisibility(GONE);

        ((TextView) findViewById(R.id.txtAdsDesc)).setTextColor(Color.parseColor(item.getMain_text()));

        ((customButton) findViewById(R.id.btnAdsDownload)).setText(item.getBtnText(), item.getBtn_text());
        ((customButton) findViewById(R.id.btnAdsDownload)).setBtnBackground(Color.parseColor(item.getBtn_back()));


        // Every colour field goes through Color.parseColor, which throws IllegalArgumentException
        // on a string it cannot parse, such as an empty one. backColor2 is passed both as the
        // second colour and as the stroke colour, with the _20sdp dimension as the last argument.
        findViewById(R.id.consAds).setBackground(new Setting().setCustomBackStroke(Color.parseColor(item.getBackColor1()), Color.parseColor(item.getBackColor2()), Color.parseColor(item.getBackColor2()), MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp)));

        // The social media row appears only under the last ad, when both links are set
        if (position == itemz.size() - 1 && !result.getData().getSocialMedaia().getInstagram().equals("") && !result.getData().getSocialMedaia().getTelegram().equals(""))
            findViewById(R.id.relSocialMedia).setVisibility(VISIBLE);
        else
            findViewById(R.id.relSocialMedia).setVisibility(GONE);

        // The social links start their activity through MainActivity.getGlobal() instead of this
        // view's context. Both listeners are set on every bind, even when the row is hidden.
        findViewById(R.id.imgTelegram).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            final Uri uri = Uri.parse(result.getData().getSocialMedaia().getTelegram());
            final Intent storeAppIntent = new Intent(Intent.ACTION_VIEW, uri);
            MainActivity.getGlobal().startActivity(storeAppIntent);
        });
        ((TextView) findViewById(R.id.txtTitleSocialRaygan)).setText(result.getData().getSocialMedaia().getTxtSoicial());

        findViewById(R.id.imgInstagram).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            final Uri uri = Uri.parse(result.getData().getSocialMedaia().getInstagram());
            final Intent storeAppIntent = new Intent(Intent.ACTION_VIEW, uri);
            MainActivity.getGlobal().startActivity(storeAppIntent);
        });


    }
}
