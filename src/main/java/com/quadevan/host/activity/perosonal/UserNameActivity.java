/*
 * Edits a user name and returns it to the caller. The reused input layout is retitled and
 * prefilled from the name extra, and the right title button sends the text back as a result.
 */
package com.quadevan.host.activity.perosonal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.host.R;

public class UserNameActivity extends BaseActivity {

	@BindView(R.id.titleBar)
	BaseTitleBar titleBar;
	@BindView(R.id.et_input)
	EditText etInput;
	
	@Override
	protected int findViewByLayout() {
		return R.layout.activity_input_devnum;
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {
		titleBar.setTitle("用户名");
		titleBar.setRightTxt("确定");
		titleBar.setTitleRigthColor(Color.WHITE);
		titleBar.setRightLayoutVisibility2(View.VISIBLE);
		etInput.setHint("请输入用户名");
		setImmerseLayout(titleBar.layout_title,false);
		
		// A prefilled name places the cursor after its last character, so a 5-letter name puts it
		// at position 5.
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			String name = bundle.getString("name","");
			etInput.setText(name);
			if(!TextUtils.isEmpty(name)){
				etInput.setSelection(name.length());
			}
		}
	}

	@Override
	protected void addListener() {
	}

	@OnClick({R.id.btn_title_left,R.id.btn_title_right2})
	public void myClick(View view){
		switch (view.getId()) {
		case R.id.btn_title_left:
			onBackPressed();
			break;
		case R.id.btn_title_right2:
			String name = etInput.getText()+"";
			// Empty input does nothing. Otherwise result code 101 carries the text under name, and
			// the caller has to check for that code.
			if(!TextUtils.isEmpty(name)){
				Intent intent = new Intent();
				intent.putExtra("name",name);
				setResult(101,intent);
				onBackPressed();
			}
			break;
		}
	}
}
