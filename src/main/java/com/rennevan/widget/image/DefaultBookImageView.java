/*
 * Shows a book card of a cover image, a title and an author line, all inflated from one layout.
 * The constructor reads title text, colour and size from XML attributes into fields. Once the
 * child views exist, onFinishInflate looks them up and pushes those values onto the title view.
 * The setters write straight to the child views, so they work only after inflation has finished.
 */
package com.rennevan.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennevan.R;

/**
 * 功能: 默认的书图片标题Imageview
 */

public class DefaultBookImageView extends RelativeLayout{

    private TextView mTvName;

    private ImageView mImgCover;

    private TextView mTvAuthor;

    /**
     * These values are held from the constructor until onFinishInflate applies them; authorText
     * has no attribute and starts null.
     */
    private String titleText;
    private int titleTextColor;
    private float titleTextSize;
    private String authorText;

    public DefaultBookImageView(Context context) {
        super(context);
    }

    public DefaultBookImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_default_book_imageview, this, true);
        // Attributes are read by index into the styleable's array, so 0, 1 and 2 must match its
        // declared order; an unset colour falls back to black and an unset size to 8.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DefaultBookImageView);
        titleText = a.getString(0);
        titleTextColor = a.getColor(1, Color.BLACK);
        titleTextSize = a.getDimension(2, 8);
        a.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mTvName = findViewById(R.id.id_tv_widget_default_boook_img_name);
        mImgCover = findViewById(R.id.id_img_widget_default_boook_img);
        mTvAuthor = findViewById(R.id.id_tv_widget_default_boook_img_author);
        /** 获取xml中定义的title_text属性 */
        if (TextUtils.isEmpty(titleText)) {
            titleText = "";
        }
        setPageTitleText(titleText);

        if (TextUtils.isEmpty(authorText)) {
            authorText = "";
        }
        setPageAuthorText(authorText);

        /** 获取xml中定义的title_text_color属性 */
        setPageTitleTextColor(titleTextColor);
        /** 获取xml中定义的title_text_size属性 */
        setPageTitleTextSize(titleTextSize);
    }

    public void setPageTitleText(String text) {
        mTvName.setText(text);
    }

    public void setPageAuthorText(String text) {
        mTvAuthor.setText(text);
    }

    public void setPageTitleAndAuthorText(String titleText, String authorText) {
        mTvName.setText(titleText);
        mTvAuthor.setText(authorText);
    }

    public void setPageTitleTextColor(int color) {
        mTvName.setTextColor(color);
    }

    public void setPageTitleTextSize(float size) {
        //sp
        mTvName.setTextSize(size);
    }

    public ImageView getImageView() {
        return mImgCover;
    }

    /**
     * The listener is attached to the cover image only, not to the whole card.
     */
    public void setOnHeaderClickListener(View.OnClickListener listener) {
        mImgCover.setOnClickListener(listener);
    }
}
