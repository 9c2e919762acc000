/*
 * Loads rows from the local SQLite database into lists the caller supplies: question/answer pairs
 * from the FAQ or messenger table, and title/text pairs from the rules table. Each method opens a
 * new mDataBase and runs createDB so the table exists before the select. It then walks the cursor
 * from the first row until it is past the last, and closes the cursor and the helper at the end.
 */
package com.allefen.picopool.Core.DB;

import android.content.Context;
import android.database.Cursor;

import com.allefen.picopool.Core.Get.FAQ.faq;
import com.allefen.picopool.Core.Get.Rule.rule;

import java.util.List;

public class DataBaseAccess {
    /**
     * Appends to list rather than replacing its contents. A mode of 1 reads tbl_faq, and any other
     * value, such as 0 or 2, reads tbl_mesanger.
     */
    public void setFaqsList(Context context, List<faq>list, int mode) {

       mDataBase mDataBase = new mDataBase(context);
       mDataBase.createDB();
        String quary;
        Cursor cursor;
        if (mode==1) {
            quary = "select * from " + mDataBase.Faq_tbl;
            cursor = mDataBase.ReadFromDB(quary);
        }else {
            quary = "select * from " + mDataBase.Messenger_tbl;
            cursor = mDataBase.ReadFromDB(quary);
        }
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            while (!cursor.isAfterLast()){
                faq item=new faq();
                // Column 0 is the id, so 1 and 2 are the title and descc columns, in the order the
                // create statements declare them.
                item.setQuestion(cursor.getString(1));
                item.setAnswer(cursor.getString(2));
                list.add(item);
                cursor.moveToNext();
            }
        }
        cursor.close();
        mDataBase.close();;
    }

    public void setPrivacy(Context mContext, List<rule> rules) {
        mDataBase dataBase = new mDataBase(mContext);
        dataBase.createDB();
        String quary;
        Cursor cursor;

            quary = "select * from " + mDataBase.Rule_tbl;
            cursor = dataBase.ReadFromDB(quary);

        // Uses the same cursor walk as setFaqsList, so an empty tbl_rules leaves rules unchanged.
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            while (!cursor.isAfterLast()) {
                rule item = new rule();
                item.setTitle(cursor.getString(1));
                item.setText(cursor.getString(2));
                rules.add(item);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
    }
}
