/*
 * Writes text received by the caller into the local tables. It inserts a row when no row with the
 * same value exists, and updates an existing row otherwise. Both methods open an mDataBase and
 * call createDB first so the target table exists. They report the outcome only through log lines
 * and close the helper afterwards.
 */
package com.allefen.picopool.Core.DB;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

public class UpdateDB {

    public void onUpdatePrivacy(Context mContext, String desc) {
        mDataBase mDataBase = new mDataBase(mContext);
        mDataBase.createDB();

        ContentValues cv = new ContentValues();

        cv.put(mDataBase.ColDesc, desc);
        String table="tbl_privacy";

        // The existence test is on the text itself, so the same text already stored leads to an
        // update and new text leads to an insert. An empty desc falls into the numeric branch of
        // checkIfExists and matches descc = -1. When a match exists, the row rewritten is always
        // id 1, not the matched row.
        if (!mDataBase.checkIfExists(table, mDataBase.ColDesc, desc, -1)) {
            mDataBase.insert(table, cv, new dbResults() {
                @Override
                public void onSuccessed() {
                    Log.i("insert", "insert secccc");

                }

                @Override
                public void onError() {
                    Log.i("insert", "insert failed");
                }
            });
        } else {
            mDataBase.update(table, cv, mDataBase.ColID, "1", new dbResults() {
                @Override
                public void onSuccessed() {
                    Log.i("insert", "update secccc");

                }

                @Override
                public void onError() {
                    Log.i("insert", "update failed");
                }
            });
        }
        mDataBase.close();
    }

    public void onUpdateFaq(Context mContext, String question, String answer, int id, String table) {
        mDataBase mDataBase = new mDataBase(mContext);
        mDataBase.createDB();

        ContentValues cv = new ContentValues();

        cv.put(mDataBase.ColTitle, question);

        cv.put(mDataBase.ColDesc, answer);

        // Maps the caller's label to a table name: "faq" gives tbl_faq, "rule" gives tbl_rules,
        // and any other label gives tbl_mesanger.
        if (table.equals("faq"))
            table = mDataBase.Faq_tbl;
        else if (table.equals("rule"))
            table = mDataBase.Rule_tbl;
        else
            table = mDataBase.Messenger_tbl;

        // Rows are matched by title. On insert the id argument is unused and SQLite assigns a new
        // id. On update, the row whose id equals id is overwritten with both the question and the
        // answer.
        if (!mDataBase.checkIfExists(table, mDataBase.ColTitle, question, -1)) {
            mDataBase.insert(table, cv, new dbResults() {
                @Override
                public void onSuccessed() {
                    Log.i("insert", "insert secccc");

                }

                @Override
                public void onError() {
                    Log.i("insert", "insert failed");
                }
            });
        } else {
            mDataBase.update(table, cv, mDataBase.ColID, String.valueOf(id), new dbResults() {
                @Override
                public void onSuccessed() {
                    Log.i("insert", "update secccc");

                }

                @Override
                public void onError() {
                    Log.i("insert", "update failed");
                }
            });
        }
        mDataBase.close();
    }
}
