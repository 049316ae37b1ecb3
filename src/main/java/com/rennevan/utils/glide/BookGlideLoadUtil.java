/*
 * Loads a book cover from a URL into a ShadowImageView with Glide, through four overloads that
 * differ only in the lifecycle owner passed to Glide. Each overload first checks that its owner is
 * usable. For an empty URL it shows the title and author with a local icon. Otherwise it starts a
 * disk-cached request whose callbacks switch the view between the loading icon, the loaded cover
 * and the title fallback on failure. The callbacks capture the view and the title and author
 * strings, and the singleton holds no state besides the log tag.
 */
package com.rennevan.utils.glide;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rennevan.R;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.StringUtils;
import com.rennevan.widget.image.ShadowImageView;

public class BookGlideLoadUtil {

    private String TAG="ImageLoader";

    /**
     * The holder class is loaded on the first getInstance call, so the instance is made lazily,
     * and JVM class initialization makes that creation happen once.
     */
    private static class GlideLoadUtilsHolder {
        private static final BookGlideLoadUtil INSTANCE = new BookGlideLoadUtil();
    }

    public static BookGlideLoadUtil getInstance(){
        return GlideLoadUtilsHolder.INSTANCE;
    }

    /**
     * Requests are tied to whatever Context is passed; a null context only logs and leaves the
     * view as it was.
     */
    public void glideLoad(Context context, String imageUrl, ShadowImageView imageView, String recommendPageTitle, String recommandPageAuthor){
        if(context!=null){
            // An empty URL skips Glide entirely and shows the same fallback as a failed load.
            if(MyValidator.isEmpty(imageUrl)){
                imageView.setBookTitle(true,recommendPageTitle,recommandPageAuthor);
                imageView.setImageResource(R.drawable.icon_book_local);
                return;
            }
            // ALL caches both the downloaded original and the resized result on disk. This
            // placeholder matches what onResourceLoading sets, so keep the two in step.
            RequestOptions options=new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.icon_book_error);
            // CustomViewTarget keeps the request on the view itself, so when this request starts
            // Glide cancels an earlier request made into the same view.
            Glide.with(context).load(StringUtils.imgUrlConvert(imageUrl)).apply(options).into(new CustomViewTarget<ShadowImageView, Drawable>(imageView) {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // Turns off the title mode that the failure and empty-URL paths turn on, since
                    // the same view may show another book next.
                    imageView.setBookTitle(false);
                    imageView.setImageDrawable(resource);
                }
                // Sets the icon itself and ignores the passed placeholder, since this target
                // draws nothing on start; without this the view keeps its previous image while
                // loading.
                @Override
                protected void onResourceLoading(@Nullable Drawable placeholder) {
                    imageView.setBookTitle(false);
                    imageView.setImageResource(R.drawable.icon_book_error);
                }

                // Nothing to undo: the next bind sets the view again.
                @Override
                protected void onResourceCleared(@Nullable Drawable placeholder) {
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // Shows the title and author with the local icon, matching the empty-URL case.
                    imageView.setBookTitle(true,recommendPageTitle,recommandPageAuthor);
                    imageView.setImageResource(R.drawable.icon_book_local);
                }
            });
        }else{
            Log.i(TAG,"Picture loading failed,context is null");
        }
    }

    /**
     * TargetApi(17) marks the use of isDestroyed, which exists from API 17; activity must not be
     * null, because it is dereferenced before any check.
     */
    @TargetApi(17)
    public void glideLoad(Activity activity, String imageUrl, ShadowImageView imageView, String recommendPageTitle, String recommandPageAuthor){
        if(!activity.isDestroyed()){
            // Same empty-URL fallback as the Context overload, returning before any request is
            // made.
            if(MyValidator.isEmpty(imageUrl)){
                imageView.setBookTitle(true,recommendPageTitle,recommandPageAuthor);
                imageView.setImageResource(R.drawable.icon_book_local);
                return;
            }
            RequestOptions options=new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.icon_book_error);
            // SimpleTarget holds no view, so the request is bound only to the activity's
            // lifecycle, and nothing here cancels an earlier load into the same view.
            Glide.with(activity).load(StringUtils.imgUrlConvert(imageUrl)).apply(options).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    imageView.setBookTitle(false);
                    imageView.setImageDrawable(resource);
                }
                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    imageView.setBookTitle(false);
                    imageView.setImageResource(R.drawable.icon_book_error);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    imageView.setBookTitle(true,recommendPageTitle,recommandPageAuthor);
                    imageView.setImageResource(R.drawable.icon_book_local);
                }
            });
        }else{
            Log.i(TAG,"Picture loading failed,activity is Destroyed");
        }
    }

    /**
     * Requires the support Fragment to be attached to an activity; otherwise it only logs.
     */
    public void glideLoad(Fragment fragment, String imageUrl, ShadowImageView imageView, String recommendPageTitle, String recommandPageAuthor){
        if(fragment!=null&&fragment.getActivity()!=null){
            if(MyValidator.isEmpty(imageUrl)){
                imageView.setBookTitle(true,recommendPageTitle,recommandPageAuthor);
                imageView.setImageResource(R.drawable.icon_book_local);
                return;
            }
            RequestOptions options=new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.icon_book_error);
            // Glide.with(fragment) ties the request to the fragment, so it pauses and clears with
            // that fragment's lifecycle.
            Glide.with(fragment).load(StringUtils.imgUrlConvert(imageUrl)).apply(options).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    imageView.setBookTitle(false);
                    imageView.setImageDrawable(resource);
                }
                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    imageView.setBookTitle(false);
                    imageView.setImageResource(R.drawable.icon_book_error);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    imageView.setBookTitle(true,recommendPageTitle,recommandPageAuthor);
                    imageView.setImageResource(R.drawable.icon_book_local);
                }
            });
        }else{
            Log.i(TAG,"Picture loading failed,fragment is null");
        }
    }

    /**
     * Same flow for the platform android.app.Fragment, which Glide also accepts for lifecycle
     * binding.
     */
    public void glideLoad(android.app.Fragment fragment, String imageUrl, ShadowImageView imageView, String recommendPageTitle, String recommandPageAuthor){
        if(fragment!=null&&fragment.getActivity()!=null){
            if(MyValidator.isEmpty(imageUrl)){
                imageView.setBookTitle(true,recommendPageTitle,recommandPageAuthor);
                imageView.setImageResource(R.drawable.icon_book_local);
                return;
            }
            RequestOptions options=new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.icon_book_error);
            Glide.with(fragment).load(StringUtils.imgUrlConvert(imageUrl)).apply(options).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // The callbacks are identical to the support-fragment overload: success clears
                    // the title mode and shows the cover.
                    imageView.setBookTitle(false);
                    imageView.setImageDrawable(resource);
                }
                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    imageView.setBookTitle(false);
                    imageView.setImageResource(R.drawable.icon_book_error);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    imageView.setBookTitle(true,recommendPageTitle,recommandPageAuthor);
                    imageView.setImageResource(R.drawable.icon_book_local);
                }
            });
        }else{
            // The view is left untouched when the fragment is missing or detached.
            Log.i(TAG,"Picture loading failed,android.app.Fragment is null");
        }
    }
}
