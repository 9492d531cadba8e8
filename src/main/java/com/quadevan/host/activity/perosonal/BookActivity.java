package com.quadevan.host.activity.perosonal;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.quadevan.host.R;
import com.quadevan.host.info.InterfaceData;
import com.quadevan.host.model.PersonalMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录: reads the phone's contacts, uploads them and shows what was uploaded.
 */
public class BookActivity extends BaseActivity {

    private BaseTitleBar titleBar;
    private ListView list;
    private PersonalMode mode = null;
    private List<Map<String, String>> datas = new ArrayList<>();

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_book;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.titleBar);
        list = findViewById(R.id.list);
    }

    @Override
    protected void initData() {
        mode = new PersonalMode(this);
        setImmerseLayout(titleBar.layout_title, false);
        String tel = "";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            titleBar.setTitle(bundle.getString("form", ""));
            tel = bundle.getString("tel", "");
        }
        // Only numbers containing tel are taken; "" takes them all.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.NUMBER + " LIKE ?", new String[]{"%" + tel + "%"}, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Map<String, String> item = new HashMap<>();
                item.put("name", cursor.getString(0));
                item.put("phone", cursor.getString(1));
                datas.add(item);
            }
            cursor.close();
        }
        if (datas.isEmpty()) {
            ToastUtils.showToast("通讯录为空", 100);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneBook", new Gson().toJson(datas));
        mode.sendPost(PersonalMode.DO_UPLOAD_PHONE, InterfaceData.DO_UPLOAD_PHONE, params);
    }

    @Override
    protected void addListener() {
        findViewById(R.id.btn_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object data, int requestCode) {
                if (PersonalMode.DO_UPLOAD_PHONE == requestCode) {
                    HttpResult result = (HttpResult) data;
                    if ("1".equals(result.getState())) {
                        list.setAdapter(new SimpleAdapter(BookActivity.this, datas, R.layout.item_book,
                                new String[]{"name", "phone"}, new int[]{R.id.tv_name, R.id.tv_phone}));
                    }
                    ToastUtils.showToast(result.getMsg(), 100);
                }
            }

            @Override
            public void onError(Exception e, int requestCode) {
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }

            @Override
            public void onNet() {
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });
    }
}
