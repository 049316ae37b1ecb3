/*
 * Binds each avatar bean to a cell of the item layout, showing the check mark only for the ticked
 * bean and drawing the bean's image resource.
 */
package com.rennevan.ui.mine.info.avatar;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevan.R;

import java.util.List;

/**
 * class：头像
 */
public class ModifyAvatarAdapter extends BaseQuickAdapter<ModifyAvatarBean, BaseViewHolder> {

    public ModifyAvatarAdapter(@Nullable List<ModifyAvatarBean> data) {
        super(R.layout.activity_mine_info_modify_avatar_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ModifyAvatarBean item) {
        //选中标记
        ImageView idImgCheck = (ImageView) helper.getView(R.id.id_img_check);
        if (item.isChecked()) {
            idImgCheck.setVisibility(View.VISIBLE);
        } else {
            // GONE hides the mark and frees its layout space.
            idImgCheck.setVisibility(View.GONE);
        }
        //头像
        helper.setImageDrawable(R.id.id_img_avatar, ContextCompat.getDrawable(mContext, item.getAvatar()));

    }
}
