/*
 * Shows web content in a WebView under a title bar, with a CoolIndicator progress bar that starts
 * when each page starts and completes when it finishes. initView reads the intent extras. It then
 * asks the server for HTML through DeviceMode, or it loads a given URL or inline content. Server
 * replies come back through the listener that addListener sets on mode and end in initWebView.
 * initWebView passes its argument to loadUrl unless the type is "imgtxt", in which case it wraps
 * the argument in a page built by getHtmlData. The back button steps through WebView history
 * before leaving.
 */
package com.quadevan.host.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.ToastUtils;
import com.coolindicator.sdk.CoolIndicator;
import com.quadevan.host.R;
import com.quadevan.host.entity.SysoCodeEntity;
import com.quadevan.host.info.InterfaceData;
import com.quadevan.host.model.DeviceMode;

import java.util.HashMap;

/**
 * webviem显示页面
 */
public class WebInfoActivity extends BaseActivity implements BaseModel.BackDataLisener<HttpResult<String>> {
    /**
     * These three views are required by the binding, so activity_deal must define app_bar,
     * web_view and coolIndic.
     */
    @BindView(R.id.app_bar)
    BaseTitleBar appBar;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.coolIndic)
    CoolIndicator coolIndic;
    /**
     * Requests sent from initView are answered through the listener that addListener sets on this
     * model.
     */
    private DeviceMode mode;

    /**
     * imgtxt:图文详情     url:指定跳转页面
     */
    private String type = "imgtxt";
    /**
     * initView uses codeKey and codeType to pick a server request. An empty codeKey means no
     * request is sent.
     */
    private String codeKey = "";
    /**
     * The page address from the "url" extra. It is used only when codeKey is empty.
     */
    private String url= "";
    private String codeType = "";

    @Override
    @SuppressLint("ResourceAsColor")
    public void initView() {
        mode = new DeviceMode(this);
        // Sets the progress range to 0–100.
        coolIndic.setMax(100);
        setImmerseLayout(appBar.layout_title, false);
        Bundle extras = getIntent().getExtras();
        // With no extras nothing is loaded and the title is never set.
        if (extras != null) {
            codeKey = extras.getString("codeKey", "");
            codeType = extras.getString("codeType", "");
            // typeurl defaults to "imgtxt", so content is wrapped as HTML unless the caller passes
            // another value, as MainActivity does with "url".
            type = extras.getString("typeurl", "imgtxt");
            url = extras.getString("url", "");
            // When no title extra is given, the title is a single space.
            appBar.setTitle(extras.getString("title", " "));
            // Order of precedence: a codeKey with codeType "sys" requests GET_CODE. Any other
            // non-empty codeKey requests GET_DEV_ARTICLEDETAILS, with codeType as articleType.
            // After that comes url, then the "content" extra, which is loaded after an 800 ms
            // delay.
            if (!TextUtils.isEmpty(codeKey)&&"sys".equals(codeType)) {
                HashMap<String, String> postParams = new HashMap<>();
                postParams.put("type", codeType);
                postParams.put("codeKey", codeKey);
                mode.sendGet(DeviceMode.GET_CODE, InterfaceData.GET_SYS_CODE, postParams);
            } else if(!TextUtils.isEmpty(codeKey)){
                HashMap<String, String> postParams = new HashMap<>();
                postParams.put("id", codeKey);
                postParams.put("articleType", codeType);
                mode.sendGet(DeviceMode.GET_DEV_ARTICLEDETAILS, InterfaceData.GET_DEV_ARTICLEDETAILS, postParams);
            } else if (!TextUtils.isEmpty(url)){
                initWebView(url);
            }else{
                // When no "content" extra is present, the built-in placeholder text is shown
                // instead.
                String content = extras.getString("content", "图文详情");
                // new Handler() binds to the current thread's Looper, so the delayed initWebView
                // runs on that same thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initWebView(content);
                    }
                }, 800);
            }
        }
    }


    @Override
    public void addListener() {
        appBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //加载进度条
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The indicator restarts for every page start, including links that are followed
                // inside this WebView.
                coolIndic.start();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Cancelling stops the load, so a page with a certificate error stays blank.
                handler.cancel(); // 证书无效时不继续加载

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                coolIndic.complete();
            }

            /**
             * 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the link itself instead of passing it to
                // another app.
                return false;
            }
        });

        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object data, int requestCode) {
          // GET_DEV_ARTICLEDETAILS and GET_CODE match the requests sent in initView. Returned
          // content that is null, or GET_CODE data that is null, loads nothing. A state other than
          // "1" shows the server message.
          if(DeviceMode.GET_DEV_ARTICLEDETAILS==requestCode){
                    HttpResult httpResult = (HttpResult) data;
                    if("1".equals(httpResult.getState())){
                        String content = (String) httpResult.getData();
                        if(content!=null){
                        initWebView(content);
                        }
                    }else{
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                    }
                }else if(DeviceMode.GET_CODE==requestCode){
                    // The cast is unchecked. It relies on GET_CODE replies carrying a
                    // SysoCodeEntity.
                    HttpResult<SysoCodeEntity>   httpResult = (HttpResult<SysoCodeEntity>) data;
                    if("1".equals(httpResult.getState())){
                        SysoCodeEntity sysoCodeEntity = httpResult.getData();
                        String codeValue = sysoCodeEntity == null ? null : sysoCodeEntity.getCodeValue();
                        if(codeValue!=null){
                            initWebView(codeValue);
                        }
                    }else{
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                    }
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

    private void initWebView(String content) {
        // These settings are applied again on every call, and each call replaces whatever page is
        // showing.
        webView.setScrollContainer(false);
        webView.setScrollbarFadingEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        //启用js
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        // 自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //单列布局，取消缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        // Example: with type "imgtxt", content "<p>Hi</p>" is loaded as the wrapped page from
        // getHtmlData. With "url", content is treated as an address and passed to loadUrl.
        if ("imgtxt".equals(type)) {
            webView.loadDataWithBaseURL("", getHtmlData(content), "text/html", "UTF-8", "");
        } else {
            webView.loadUrl( content);
        }
    }

    private String getHtmlData(String bodyHTML) {
        // The viewport is fixed to the device width with user scaling turned off, and images are
        // capped at 100% width so wide pictures fit. bodyHTML is inserted as it is, with no
        // escaping.
        String head = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head><body style=\"margin: 0; padding: 15\">";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    @Override
    public void onBackPressed() {
        //返回键被覆盖,判断webView能否后退
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy. The null check covers a field that was
        // never bound.
        if (webView != null) {
            webView.destroy();
        }
    }



    /**
     * The activity's own callback for String results. A state of "1" loads the data through
     * initWebView; any other state shows the server message.
     */
    @Override
    public void onSuccess(HttpResult<String> result, int i) {
        if ("1".equals(result.getState())) {
            initWebView(result.getData());
        } else {
            ToastUtils.showToast(result.getMsg(), 100);
        }

    }

    /**
     * Shows the same nonet string as the mode listener's onError.
     */
    @Override
    public void onError(Exception e, int i) {
     ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
    }

    @Override
    public void onNet() {
        ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
    }

    @Override
    protected void initData() {

    }

    @Override
    public int findViewByLayout() {
        // Supplies the layout that must define the three bound views.
        return R.layout.activity_deal;
    }
}
