/*
 * Shows stored error records from the errorInfo table, which it reaches through MyErrorHelper.
 * init opens a writable database, binds an ErrorAdapter to errorList and reads the launching
 * intent. If isFromMain is true it only loads the table; otherwise it first inserts one row built
 * from the ErrorTime and ErrorCode extras. getData appends each row's errorStr to the list and
 * then shows either the list or the notice text. The database is closed in onStop.
 */
package com.aldelio.wifiX785.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aldelio.wifiX785.R;
import com.aldelio.wifiX785.adapter.ErrorAdapter;
import com.aldelio.wifiX785.base.BaseActivity;
import com.aldelio.wifiX785.db.MyErrorHelper;

import java.util.ArrayList;

public class MsgActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = MsgActivity.class.getSimpleName();
    private ImageView image_back;
    private ListView listView;
    private TextView tv_notice;
    private Context context;
    private MyErrorHelper dbHelper;
    private SQLiteDatabase db;
    private ErrorAdapter adapter;
    private ArrayList<String> errorList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        init();


    }

    public void init(){
        // Must run first, because listView is used below by setAdapter.
        initView();
        context = this;
        dbHelper = new MyErrorHelper(context);
        db = dbHelper.getWritableDatabase();
        errorList = new ArrayList<>();
        adapter = new ErrorAdapter(context, errorList);
        listView.setAdapter(adapter);
        Intent intent = getIntent();
        // With no intent or no extras nothing is loaded, and neither the list nor the notice is
        // made visible here.
        if (intent != null){
            Bundle bundle = intent.getExtras();
            if (bundle != null){
                boolean isFromMain = bundle.getBoolean("isFromMain");
                if (isFromMain){
                    getData();
                }else {
                    String errorStrTime = bundle.getString("ErrorTime");
                    String errorStrCode = bundle.getString("ErrorCode");
                    // Both extras must be non-empty; if either is missing, nothing is inserted or
                    // loaded.
                    if (TextUtils.isEmpty(errorStrTime) || TextUtils.isEmpty(errorStrCode))return;
                    // Time and code are joined with "##", so a time T and a code C are stored as
                    // "T##C".
                    String errorStr = errorStrTime+ "##"+errorStrCode;
                    // The value is passed as a bound argument, not concatenated into the SQL text.
                    db.execSQL("insert into errorInfo(errorStr) values(?)",new Object[]{errorStr});
                    getData();
                }
            }
        }
    }

    public void initView(){
        image_back = findViewById(R.id.image_back);
        listView = findViewById(R.id.listView);
        tv_notice = findViewById(R.id.tv_notice);
        image_back.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.image_back:
                finish();
                break;

        }
    }

    public void getData(){
        // Reads every row in table order and appends it to errorList, which is not cleared here.
        Cursor cursor = db.rawQuery("select * from errorInfo", null);
        String errorStr;
        while (cursor.moveToNext()){
            errorStr =  cursor.getString(cursor.getColumnIndex("errorStr"));
            errorList.add(errorStr);
        }
        cursor.close();
        int count = errorList.size();
        // With zero rows the adapter is not notified, and only tv_notice is shown.
        if (count>0){
            adapter.notifyDataSetChanged();
            listView.setVisibility(View.VISIBLE);
        }else {
            tv_notice.setVisibility(View.VISIBLE);
        }
        if (cursor != null){
            cursor.close();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the database that init opened when the activity stops.
        if (db != null){
            db.close();
        }
    }
}
