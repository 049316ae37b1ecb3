/*
 * Attaches a ChoiceAdapter.ViewHolderModule1 to the views inside one inflated module-one item, and
 * later releases them. The constructor finds each field's view by resource id using Butter Knife's
 * Utils.findRequiredViewAsType and stores it on the holder; that call fails if the view is missing
 * or has another class. unbind clears the holder's fields and then this binder's own reference, so
 * only the first call does any work and later calls throw. When a Robust ChangeQuickRedirect is
 * installed and PatchProxy accepts the call, unbind passes its work to PatchProxy instead.
 */
package com.rennevan.ui.find.tab.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.image.DefaultBookImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * ButterKnife.bind finds this class by the holder's binary class name plus the _ViewBinding
 * suffix, which is why the name contains the dollar sign. Renaming the holder or this class
 * without the other breaks that lookup.
 */
public class ChoiceAdapter$ViewHolderModule1_ViewBinding implements Unbinder {
    /**
     * Static hook shared by all instances. While it is null, unbind always runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The holder being bound. The constructor sets it and unbind nulls it, and that null is how a
     * repeated unbind is detected.
     */
    private ChoiceAdapter.ViewHolderModule1 target;

    /**
     * Must run on the UI thread. source is the item's root view and each lookup searches it for
     * one id. The quoted field name only labels the error raised when a view is absent or has the
     * wrong class.
     */
    @UiThread
    public ChoiceAdapter$ViewHolderModule1_ViewBinding(ChoiceAdapter.ViewHolderModule1 target, View source) {
        this.target = target;
        target.idTvLikeTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_like_title, "field 'idTvLikeTitle'", TextView.class);
        target.idImgLikeCover = Utils.findRequiredViewAsType(source, R.id.id_img_like_cover, "field 'idImgLikeCover'", DefaultBookImageView.class);
        target.idTvLikeName = Utils.findRequiredViewAsType(source, R.id.id_tv_like_name, "field 'idTvLikeName'", TextView.class);
        target.idTvLikeData = Utils.findRequiredViewAsType(source, R.id.id_tv_like_data, "field 'idTvLikeData'", TextView.class);
        target.idTvLikeSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_like_summary, "field 'idTvLikeSummary'", TextView.class);
        target.idLlLike = Utils.findRequiredViewAsType(source, R.id.id_ll_like, "field 'idLlLike'", LinearLayout.class);
        target.idTvFriendTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_friend_title, "field 'idTvFriendTitle'", TextView.class);
        target.idImgFriendCover = Utils.findRequiredViewAsType(source, R.id.id_img_friend_cover, "field 'idImgFriendCover'", DefaultBookImageView.class);
        target.idTvFriendName = Utils.findRequiredViewAsType(source, R.id.id_tv_friend_name, "field 'idTvFriendName'", TextView.class);
        target.idTvFriendData = Utils.findRequiredViewAsType(source, R.id.id_tv_friend_data, "field 'idTvFriendData'", TextView.class);
        target.idTvFriendSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_friend_summary, "field 'idTvFriendSummary'", TextView.class);
        target.idLlFriend = Utils.findRequiredViewAsType(source, R.id.id_ll_friend, "field 'idLlFriend'", LinearLayout.class);
        target.idTvRankTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_rank_title, "field 'idTvRankTitle'", TextView.class);
        target.idLlRank = Utils.findRequiredViewAsType(source, R.id.id_ll_rank, "field 'idLlRank'", LinearLayout.class);
        // This is a RecyclerView nested inside the item. The adapter later gives it its own grid
        // layout manager and adapter on each bind.
        target.idRvRank = Utils.findRequiredViewAsType(source, R.id.id_rv_rank, "field 'idRvRank'", RecyclerView.class);
        target.idTvHotTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_hot_title, "field 'idTvHotTitle'", TextView.class);
        target.idImgHotCover = Utils.findRequiredViewAsType(source, R.id.id_img_hot_cover, "field 'idImgHotCover'", DefaultBookImageView.class);
        target.idTvHotName = Utils.findRequiredViewAsType(source, R.id.id_tv_hot_name, "field 'idTvHotName'", TextView.class);
        target.idTvHotData = Utils.findRequiredViewAsType(source, R.id.id_tv_hot_data, "field 'idTvHotData'", TextView.class);
        target.idTvHotSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_hot_summary, "field 'idTvHotSummary'", TextView.class);
        target.idLlHot = Utils.findRequiredViewAsType(source, R.id.id_ll_hot, "field 'idLlHot'", LinearLayout.class);
    }

    /**
     * Drops the view references so the holder no longer pins the item's views. CallSuper asks any
     * overriding class to call this version as well.
     */
    @Override
    @CallSuper
    public void unbind() {
        // If a redirect is present and PatchProxy accepts the call, the patched code runs and the
        // clearing below is skipped entirely.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1747, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1747, new Class[0], Void.TYPE);
            return;
        }
        ChoiceAdapter.ViewHolderModule1 target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // This binder's reference is cleared before the fields, so the binder counts as unbound
        // from this point on.
        this.target = null;
        target.idTvLikeTitle = null;
        target.idImgLikeCover = null;
        target.idTvLikeName = null;
        target.idTvLikeData = null;
        target.idTvLikeSummary = null;
        target.idLlLike = null;
        target.idTvFriendTitle = null;
        target.idImgFriendCover = null;
        target.idTvFriendName = null;
        target.idTvFriendData = null;
        target.idTvFriendSummary = null;
        target.idLlFriend = null;
        target.idTvRankTitle = null;
        target.idLlRank = null;
        target.idRvRank = null;
        target.idTvHotTitle = null;
        target.idImgHotCover = null;
        target.idTvHotName = null;
        target.idTvHotData = null;
        target.idTvHotSummary = null;
        target.idLlHot = null;
    }
}
