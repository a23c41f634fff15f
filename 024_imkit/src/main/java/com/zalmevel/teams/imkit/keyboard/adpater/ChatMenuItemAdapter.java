/*
 * Binds MoreMenuItem entries to grid cells, setting each cell's name and icon. Icons built as res
 * URIs are turned into a local drawable and used as the placeholder of a newly built Fresco
 * hierarchy with a white rounded background. Any other URI is handed to FrescoView.setImageURI to
 * load.
 */
package com.zalmevel.teams.imkit.keyboard.adpater;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.keyboard.data.MoreMenuItem;
import com.zalmevel.teams.imkit.widget.FrescoView;

import java.util.List;

public class ChatMenuItemAdapter extends BaseQuickAdapter<MoreMenuItem, BaseViewHolder>
{
    
    public ChatMenuItemAdapter(List<MoreMenuItem> listItems)
    {
        super(R.layout.et_list_item_keyboard_menu, listItems);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, MoreMenuItem item)
    {
        helper.setText(R.id.et_menu_item_name,item.name);
        FrescoView imageView = helper.getView(R.id.et_menu_item_icon);
        Uri icon = item.icon;
        // A null icon, which the return item has, skips all icon setup.
        if(icon != null) {
            if("res".equals(icon.getScheme())) {
                int id = 0;
                try {
                    // MoreMenuItem builds res URIs with an absolute path, so getPath returns a
                    // slash plus the id; for id 42 the path "/42" becomes 42 here.
                    id = Integer.valueOf(icon.getPath().substring(1));
                    Drawable drawable = ContextCompat.getDrawable(mContext, id);
                    imageView.setHierarchy(GenericDraweeHierarchyBuilder.newInstance(mContext.getResources()).
                            setPlaceholderImage(drawable).
                            setBackground(ContextCompat.getDrawable(mContext,R.drawable.et_shape_white_rect_corner))
                            .build());
                } catch (Exception e) {
                    // A non-numeric path or an unknown resource id is only logged, and the cell's
                    // icon is left as it was.
                    e.printStackTrace();
                }
            } else {
                imageView.setImageURI(item.icon);
            }
        }
    }
}
