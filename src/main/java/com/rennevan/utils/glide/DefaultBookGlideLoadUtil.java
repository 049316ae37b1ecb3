/*
 * Loads a book cover into a DefaultBookImageView with Glide. It shows title and author text over a
 * local icon when the URL is empty or the load fails, and blank text otherwise. Four overloads
 * differ in the lifecycle owner given to Glide. Only the Context overload remembers its target in
 * pendingTargets, keyed by view, and calls clearPending before each new load so a stale request
 * for that view is cancelled first; the other overloads neither record nor clear. The map lives in
 * the shared singleton, so this tracking spans every caller of the Context overload.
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
import com.bumptech.glide.request.transition.Transition;
import com.rennevan.R;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.StringUtils;
import com.rennevan.widget.image.DefaultBookImageView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class DefaultBookGlideLoadUtil {

    private String TAG="ImageLoader";

    /**
     * Keys are held weakly, so a view that is otherwise unreachable drops out; values are weak
     * too, so the map never keeps a target alive by itself.
     */
    private final Map<DefaultBookImageView, WeakReference<SimpleTarget<Drawable>>> pendingTargets = new WeakHashMap<>();

    private static class GlideLoadUtilsHolder {
        private static final DefaultBookGlideLoadUtil INSTANCE = new DefaultBookGlideLoadUtil();
    }

    public static DefaultBookGlideLoadUtil getInstance(){
        return GlideLoadUtilsHolder.INSTANCE;
    }

    /**
     * Removes the entry before clearing, so a reference that was already collected still leaves no
     * entry behind. Clearing goes through the application context, so it does not depend on the
     * lifecycle of the context passed in.
     */
    private void clearPending(Context context, DefaultBookImageView imageView){
        WeakReference<SimpleTarget<Drawable>> ref=pendingTargets.remove(imageView);
        SimpleTarget<Drawable> previous=ref==null?null:ref.get();
        if(previous!=null){
            Glide.with(context.getApplicationContext()).clear(previous);
        }
    }

    public void glideLoad(Context context, String imageUrl, DefaultBookImageView imageView, String recommendPageTitle, String recommandPageAuthor){
        if(context!=null){
            // Runs before the empty-URL check so an earlier request cannot finish later and
            // overwrite the local icon set below.
            clearPending(context,imageView);
            if(MyValidator.isEmpty(imageUrl)){
                imageView.setPageTitleAndAuthorText(recommendPageTitle,recommandPageAuthor);
                // Icons and covers go to the view returned by getImageView, while text goes
                // through setPageTitleAndAuthorText.
                imageView.getImageView().setImageResource(R.drawable.icon_book_local);
                return;
            }
            RequestOptions options=new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.icon_book_error);
            // into returns the target it was given, so this is the anonymous target itself, kept
            // for later cancellation.
            SimpleTarget<Drawable> target=Glide.with(context).load(StringUtils.imgUrlConvert(imageUrl)).apply(options).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // Empty strings blank the title and author text left by a previous fallback.
                    imageView.setPageTitleAndAuthorText("","");
                    imageView.getImageView().setImageDrawable(resource);
                }
                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    imageView.setPageTitleAndAuthorText("","");
                    // Same icon as the placeholder option, set directly because SimpleTarget draws
                    // nothing itself.
                    imageView.getImageView().setImageResource(R.drawable.icon_book_error);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // Failure shows the same text and icon as an empty URL.
                    imageView.setPageTitleAndAuthorText(recommendPageTitle,recommandPageAuthor);
                    imageView.getImageView().setImageResource(R.drawable.icon_book_local);
                }
            });
            // Recorded only after a request starts; an empty URL returns earlier and leaves no
            // entry, since clearPending has already removed it.
            pendingTargets.put(imageView,new WeakReference<>(target));
        }else{
            // A null context only logs; no entry is touched and the view keeps its image.
            Log.i(TAG,"Picture loading failed,context is null");
        }
    }

    /**
     * TargetApi(17) covers isDestroyed, and activity must be non-null. Unlike the Context
     * overload, this path neither calls clearPending nor records its target.
     */
    @TargetApi(17)
    public void glideLoad(Activity activity, String imageUrl, DefaultBookImageView imageView, String recommendPageTitle, String recommandPageAuthor){
        // A destroyed activity only logs, leaving the view unchanged.
        if(!activity.isDestroyed()){
            if(MyValidator.isEmpty(imageUrl)){
                imageView.setPageTitleAndAuthorText(recommendPageTitle,recommandPageAuthor);
                imageView.getImageView().setImageResource(R.drawable.icon_book_local);
                return;
            }
            RequestOptions options=new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.icon_book_error);
            // The request is bound to the activity's lifecycle only; nothing here ties it to the
            // view.
            Glide.with(activity).load(StringUtils.imgUrlConvert(imageUrl)).apply(options).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    imageView.setPageTitleAndAuthorText("","");
                    imageView.getImageView().setImageDrawable(resource);
                }
                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    imageView.setPageTitleAndAuthorText("","");
                    imageView.getImageView().setImageResource(R.drawable.icon_book_error);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    imageView.setPageTitleAndAuthorText(recommendPageTitle,recommandPageAuthor);
                    imageView.getImageView().setImageResource(R.drawable.icon_book_local);
                }
            });
        }else{
            Log.i(TAG,"Picture loading failed,activity is Destroyed");
        }
    }

    /**
     * Requires an attached support Fragment; the request follows that fragment's lifecycle and is
     * not tracked in pendingTargets.
     */
    public void glideLoad(Fragment fragment, String imageUrl, DefaultBookImageView imageView, String recommendPageTitle, String recommandPageAuthor){
        if(fragment!=null&&fragment.getActivity()!=null){
            if(MyValidator.isEmpty(imageUrl)){
                imageView.setPageTitleAndAuthorText(recommendPageTitle,recommandPageAuthor);
                imageView.getImageView().setImageResource(R.drawable.icon_book_local);
                return;
            }
            RequestOptions options=new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.icon_book_error);
            Glide.with(fragment).load(StringUtils.imgUrlConvert(imageUrl)).apply(options).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    imageView.setPageTitleAndAuthorText("","");
                    // Success blanks the text and shows the cover.
                    imageView.getImageView().setImageDrawable(resource);
                }
                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    imageView.setPageTitleAndAuthorText("","");
                    imageView.getImageView().setImageResource(R.drawable.icon_book_error);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    imageView.setPageTitleAndAuthorText(recommendPageTitle,recommandPageAuthor);
                    imageView.getImageView().setImageResource(R.drawable.icon_book_local);
                }
            });
        }else{
            Log.i(TAG,"Picture loading failed,fragment is null");
        }
    }

    /**
     * Same flow for the platform android.app.Fragment, also untracked.
     */
    public void glideLoad(android.app.Fragment fragment, String imageUrl, DefaultBookImageView imageView, String recommendPageTitle, String recommandPageAuthor){
        if(fragment!=null&&fragment.getActivity()!=null){
            if(MyValidator.isEmpty(imageUrl)){
                imageView.setPageTitleAndAuthorText(recommendPageTitle,recommandPageAuthor);
                imageView.getImageView().setImageResource(R.drawable.icon_book_local);
                return;
            }
            RequestOptions options=new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.icon_book_error);
            Glide.with(fragment).load(StringUtils.imgUrlConvert(imageUrl)).apply(options).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    imageView.setPageTitleAndAuthorText("","");
                    imageView.getImageView().setImageDrawable(resource);
                }
                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    imageView.setPageTitleAndAuthorText("","");
                    imageView.getImageView().setImageResource(R.drawable.icon_book_error);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    imageView.setPageTitleAndAuthorText(recommendPageTitle,recommandPageAuthor);
                    imageView.getImageView().setImageResource(R.drawable.icon_book_local);
                }
            });
        }else{
            // A missing or detached fragment only logs.
            Log.i(TAG,"Picture loading failed,android.app.Fragment is null");
        }
    }
}
