/*
 * Renders one purchasable pack inside a store row. The view is inflated from its layout, and
 * onStart fills the icons, prices and quantity from an Item_type_list and picks the gift badge and
 * price-button styling. OnClick hands the same item to the store screen's normal buy dialog.
 * onStart must run before the pack is shown, because the constructor only inflates the layout and
 * sets fonts.
 */
package com.allefen.picopool.Main.Store._setDatas;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Core.Get.Store.Item_type_list;
import com.allefen.picopool.Main.Store._RelStore;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.SplitText;
import com.allefen.picopool.Setting.nValue;

public class RelPacketOfStore extends RelativeLayout {

    /**
     * Takes an AttributeSet because the view is declared in a layout. Inflating with attachToRoot
     * true puts the layout's views directly under this RelativeLayout, so the findViewById calls
     * below find them.
     */
    public RelPacketOfStore(Context context, AttributeSet attrs) {
        super(context,attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_packet_store, this, true);
        new Setting().setTypeFace(this.findViewById(R.id.txtPrice));
        new Setting().setTypeFace(this.findViewById(R.id.txtCoin));
    }

    public void onStart(Item_type_list item) {
        // A high-quality picture flag of 1 loads both icons at their natural size; any other value
        // loads them scaled to 60 by 60.
        if(nValue.getGlobal().getLoginData().getHqPic() == 1 ) {
            Setting.LoadImageWhitoutSize(getContext() , (ImageView) this.findViewById(R.id.imgCoin), item.getIcon());
            Setting.LoadImageWhitoutSize(getContext() , (ImageView) this.findViewById(R.id.quantityImg), item.getqIcon());
        }else {
            Setting.LoadImage(getContext() , (ImageView) this.findViewById(R.id.imgCoin), item.getIcon(),60,60);
            Setting.LoadImage(getContext() , (ImageView) this.findViewById(R.id.quantityImg), item.getqIcon(),60,60);
        }
        ((TextView) this.findViewById(R.id.txtPrice)).setText(""+SplitText.GetOKPrice(""+item.getPrice()));
        ((TextView) this.findViewById(R.id.txtFullPrice)).setText(""+SplitText.GetOKPrice(""+item.getFullPrice()));
        ((TextView) this.findViewById(R.id.txtCoin)).setText(""+item.getQuantity());
        // A gift value of 0 hides the gift badge and gives the border a solid dark fill. Any
        // non-zero value shows the badge and turns both the border and the badge solid purple;
        // equal start and end colours make each gradient a flat colour.
        if(item.getGiftVal() == 0) {
            this.findViewById(R.id.imgGift).setVisibility(View.GONE);
            findViewById(R.id.imgGiftBorder).setBackground(Setting.setBackGradiantFullRad(getContext(),
                    Color.parseColor("#343168"),Color.parseColor("#343168"), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));

        }else {
            this.findViewById(R.id.imgGift).setVisibility(View.VISIBLE);
            findViewById(R.id.imgGiftBorder).setBackground(Setting.setBackGradiantFullRad(getContext(),
                    Color.parseColor("#ae34ae"),Color.parseColor("#ae34ae"), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));
            findViewById(R.id.imgGift).setBackground(Setting.setBackGradiantWithRadiuse(Color.parseColor("#ae34ae")
                    ,Color.parseColor("#ae34ae"),Color.parseColor("#ae34ae"),MainActivity.getGlobal().getResources().getDimension (R.dimen._9sdp)
                ,0,MainActivity.getGlobal().getResources().getDimension (R.dimen._3sdp),0  ));
        }
        // A full price of 0 means there is no crossed-out price, so mode 2 hides it and uses the
        // green button. A full price of 50000, for example, selects mode 3, which shows it beside
        // a red button.
        if(item.getFullPrice() == 0)
            setVisibilitiesAndBG(2);
        else
            setVisibilitiesAndBG(3);
    }

    /**
     * Only 2 and 3 are handled; any other value leaves the visibility and background as they were.
     */
    public void setVisibilitiesAndBG(int full){

        if(full==2) {
            this.findViewById(R.id.relFullPrice).setVisibility(View.GONE);
            this.findViewById(R.id.relBtnPrice).setBackgroundResource(R.drawable.btn_green_store);
        }
        else if(full==3){
            this.findViewById(R.id.relFullPrice).setVisibility(View.VISIBLE);
            this.findViewById(R.id.relBtnPrice).setBackgroundResource(R.drawable.btn_red_store);
        }
    }

    public void OnClick(_RelStore parent , Item_type_list itemType){
            parent.normalItemBuyDialog(itemType, itemType.getName());

    }
}
