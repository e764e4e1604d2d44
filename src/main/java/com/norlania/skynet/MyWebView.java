/*
 * Builds a view that shows a local HTML page from the app's assets in a WebView, followed by an
 * image close button at top-right gravity that finishes the hosting activity. The constructor does
 * all the work in order: it sets up the button layout, decodes the button image, wires the click,
 * loads the page, then adds both children.
 */
package com.norlania.skynet;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;

public class MyWebView extends LinearLayout
{
    Button clsButton;
    Activity mContext;
    private String urlString;

    public MyWebView(Activity context,String url)
    {
        super(context);

        mContext=context;
        urlString=url;

        // The margins are raw pixels, not dp: 10 px from the right edge and 5 px from the top.
        LayoutParams clsLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        clsLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        clsLayoutParams.rightMargin = 10;
        clsLayoutParams.topMargin = 5;

        clsButton = new Button(context);
        Bitmap bitmap =null;
        // If close.png cannot be opened, the stack trace is printed and bitmap stays null, so the
        // button gets a drawable built from null.
        try {
            InputStream is = context.getResources().getAssets().open("close.png");
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);

        clsButton.setBackgroundDrawable(bitmapDrawable);
        clsButton.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                // Finishes the whole activity passed to the constructor, not just this view.
                mContext.finish();
            }
        });


        WebView webView = new WebView(context);
        webView.loadUrl("file:///android_asset/"+urlString+".html");
        LayoutParams webParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        // The WebView is added before the button, so it comes first in the layout order.
        this.addView(webView, webParams);
        this.addView(clsButton,clsLayoutParams);
    }



}
