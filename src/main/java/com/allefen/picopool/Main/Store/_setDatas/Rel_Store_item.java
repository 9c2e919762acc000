/*
 * Builds one store row holding a header, a title, an optional banner and three pack views. The
 * constructor inflates the layout and starts two repeating light animations. onStart runs on every
 * bind: it tints the header, sets the title, fills the three RelPacketOfStore children and wires
 * their clicks to the store screen's buy dialogs. checkHasMobile shows a message box whose button
 * closes it and opens the phone sign-up fragment.
 */
package com.allefen.picopool.Main.Store._setDatas;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Core.Get.Store.Item_type_list;
import com.allefen.picopool.Core.Get.Store.storeBnnerItems;
import com.allefen.picopool.Core.Get.Store.store_item;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.Main.Store._RelStore;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Start.FragGetMobile;

public class Rel_Store_item extends RelativeLayout {
    ImageView img;
    public Rel_Store_item(Context context ,_RelStore parent , StoreAdapter Adapter) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_store, this, true);
        new Setting().setTypeFace(this.findViewById(R.id.txtTitle));
        mAnimation.myFadeOutRepeat1(findViewById(R.id.store_light_a),0,1000);
        mAnimation.myFadeOutRepeat2(findViewById(R.id.store_light_b),0,1000);
    }

    public void onStart(store_item item, storeBnnerItems bnnerItemss , int position , _RelStore parent ){
        // The banner shows only on position 0 and only when banner data exists; every other row
        // hides the banner card. The wood image is hidden in both branches.
        if(bnnerItemss !=null && position == 0) {
            this.findViewById(R.id.imgWood).setVisibility(View.GONE);
            this.findViewById(R.id.cardBanner).setVisibility(View.VISIBLE);
            Setting.LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.imgBanner) , bnnerItemss.getUrl());
        }else {
            this.findViewById(R.id.cardBanner).setVisibility(View.GONE);
            this.findViewById(R.id.imgWood).setVisibility(View.GONE);
        }
        // The img field is not set at this point; setHeaderColor looks up the header image itself.
        setHeaderColor( img ,item.getBg());
        ((TextView) this.findViewById(R.id.txtTitle)).setText(item.getTitle());
        // Reads indexes 0 to 2, so the row's item list needs at least three entries, or get throws
        // IndexOutOfBoundsException.
        RelPacketOfStore first = findViewById(R.id.firstPacket);
        first.onStart(item.getItems().get(0));
        RelPacketOfStore second = findViewById(R.id.secondPacket);
        second.onStart(item.getItems().get(1));
        RelPacketOfStore thired = findViewById(R.id.thirdPacket);
        thired.onStart(item.getItems().get(2));

        this.findViewById(R.id.firstPacket).setOnClickListener(view -> {
            first.OnClick(parent , item.getItems().get(0));
        });
        this.findViewById(R.id.secondPacket).setOnClickListener(view -> {
            second.OnClick(parent , item.getItems().get(1));
        });
        this.findViewById(R.id.thirdPacket).setOnClickListener(view -> {
            thired.OnClick(parent , item.getItems().get(2));
        });

        // This click reads bnnerItemss, but it can only fire while the card is visible. The card
        // is visible only at position 0 with non-null banner data.
        this.findViewById(R.id.cardBanner).setOnClickListener(view -> {
                    parent.bannerBuyDialog(bnnerItemss,bnnerItemss.getName());
        });
    }

    /**
     * Matches the colour string exactly and case-sensitively. #F1C42B gives the gold tint and
     * #E5E5E5 gives silver; anything else, such as #f1c42b in lower case, falls back to the dark
     * purple tint. The img argument is replaced by the header view, so callers may pass null.
     */
    public void setHeaderColor(ImageView img , String color){

        int c;
        if (color.equals("#F1C42B")){
            c=R.color.storeGold;
        }else if (color.equals("#E5E5E5")){
            c=R.color.storSilver;
        }else {
            c=R.color.spDarkPerpuleBg;
        }
        img = findViewById(R.id.imgHeader);
        Setting.setIconTinitColor(getContext(),img,c);
    }

    public void checkHasMobile(){
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListener("برای خرید از فروشگاه ابتدا ثبت نام کنید.",R.drawable.info,
            "بریم ثبت نام!",true, (v) -> {
                MainActivity.getGlobal().HideMessageBox();
                MainActivity.getGlobal().FinishFragStartFrag(new FragGetMobile());
            }
        ));
    }
}
