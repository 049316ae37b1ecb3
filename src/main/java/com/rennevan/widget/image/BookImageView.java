/*
 * Wraps an inflated layout and hands out the image view inside it, looked up by id once inflation
 * finishes. Only the attribute-set constructor inflates the layout, so a view built from a context
 * alone has no child to find and getImageView returns null.
 */
package com.rennevan.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rennevan.R;

public class BookImageView extends RelativeLayout{

    private ImageView mImageView;

    public BookImageView(Context context) {
        super(context);
    }

    public BookImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_book_imageview, this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DefaultBookImageView);
        a.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mImageView = findViewById(R.id.id_img);
    }

    public ImageView getImageView() {
        return mImageView;
    }
}
