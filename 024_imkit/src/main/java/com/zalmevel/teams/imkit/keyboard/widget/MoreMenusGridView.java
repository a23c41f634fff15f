/*
 * Shows menu items as horizontally paged four-column grids, with a row of dots marking the current
 * page. registerChatMenuItem stores every item and opens the top group, NONE. gotoGroup filters
 * the items by groupId, sorts them by order, splits them into pages, rebuilds every page, and
 * resets the dots and the pager to page 0. A tapped item either runs its listener or opens the
 * group named by its itemId, pushing that id on groupIdStack; the return cell on a sub-group's
 * first page goes back to the previous group.
 */
package com.zalmevel.teams.imkit.keyboard.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.keyboard.adpater.ChatMenuItemAdapter;
import com.zalmevel.teams.imkit.keyboard.data.MoreMenuItem;
import com.zalmevel.teams.imkit.keyboard.interfaces.OnMoreMenuClickListener;
import com.zalmevel.teams.imkit.keyboard.utils.EmoticonsKeyboardUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MoreMenusGridView extends LinearLayout {

  /**
   * Every registered item across all groups; gotoGroup filters this list and never changes it.
   */
  private List<MoreMenuItem> mAppBeanList = new ArrayList<>();
  /**
   * Pages of the group on screen, each list passed to that page's ChatMenuItemAdapter; cleared and
   * refilled by getCurrentPageList.
   */
  private List<List<MoreMenuItem>> currentPageList = new ArrayList<>();

  private PagerAdapter mPagerAdapter;


  private LinearLayout indicatorLayout;
  private int mIndicatorIndex = -1;

  public static final int NONE = 0;
  /**
   * Group ids opened so far, with the top group at index 0 and the shown group last.
   */
  private List<Integer> groupIdStack = new ArrayList<>();



  protected LinearLayout.LayoutParams mIndicatorLayoutParams;

  private List<ImageView> mImageViews = new ArrayList<>();
  private Drawable normal,selected;

  public MoreMenusGridView(Context context) {
    this(context,null);
  }

  public MoreMenusGridView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }


  public MoreMenusGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    inflate(context, R.layout.et_view_more_func_menus, this);
    ViewPager menuPagerView = findViewById(R.id.et_menu_pager);
    indicatorLayout = findViewById(R.id.et_indicator_layout);

    normal = getResources().getDrawable(R.drawable.et_ic_indicator_normal);
    selected = getResources().getDrawable(R.drawable.et_ic_indicator_selected);

    mIndicatorLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    mIndicatorLayoutParams.leftMargin = EmoticonsKeyboardUtils.dip2px(context, 4);

    menuPagerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int i) {
        refreshIndicator(i);
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });

    menuPagerView.setAdapter(mPagerAdapter = new PagerAdapter() {
      @Override
      public int getCount() {
        return currentPageList.size();
      }

      @NonNull
      @Override
      public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),4));
        final ChatMenuItemAdapter adapter = new ChatMenuItemAdapter(currentPageList.get(position));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            // Reads the page list at click time; i matches the adapter position because the return
            // cell sits inside the same page list.
            MoreMenuItem item = currentPageList.get(position).get(i);
            if(item.listener != null) {
              item.listener.onMoreMenuClick(adapter, view, i);
            } else {
              // Items without a listener act as folders: their itemId is the groupId of the items
              // they open.
              gotoGroup(item.itemId);
            }
          }
        });

        container.addView(recyclerView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        return recyclerView;
      }

      @Override
      public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
      }

      @Override
      public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
      }
      @Override
      public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page from the current
        // currentPageList.
        return POSITION_NONE;
      }
    });
  }

  private void gotoGroup(int groupId) {
    groupIdStack.add(groupId);
    List<MoreMenuItem> list = new ArrayList<>();
    for (MoreMenuItem menuItem : mAppBeanList) {
      if(menuItem.groupId == groupId) {
        list.add(menuItem);
      }
    }

    Collections.sort(list);
    // groupId NONE means the top level, which gets no return cell.
    getCurrentPageList(list,groupId == NONE);
    mPagerAdapter.notifyDataSetChanged();
    updateIndicatorCount(currentPageList.size());
    ((ViewPager) findViewById(R.id.et_menu_pager)).setCurrentItem(0, false);
  }

  /**
   * Replaces all items and resets navigation to the top group; the pager has no pages until this
   * runs.
   */
  public void registerChatMenuItem(List<MoreMenuItem> items) {
    mAppBeanList.clear();
    mAppBeanList.addAll(items);
    groupIdStack.clear();
    gotoGroup(NONE);
  }



  /**
   * Starts a new page every eighth item, and in a sub-group the first page also gets the return
   * cell at index 0. With 10 items in a sub-group, page 0 holds the return cell and items 0 to 7,
   * and page 1 holds items 8 and 9. An empty list gives no pages and so no return cell.
   */
  private void getCurrentPageList(List<MoreMenuItem> currentPage, boolean isNoneGroup) {
    currentPageList.clear();
    List<MoreMenuItem> pageList = null;
    for (int i = 0; i < currentPage.size(); i++) {
      if(pageList == null || i%8 == 0) {
        pageList = new ArrayList<>();

        if(i == 0 && isNoneGroup == false) {
          pageList.add(MoreMenuItem.getReturnItem(new OnMoreMenuClickListener() {
            @Override
            public void onMoreMenuClick(ChatMenuItemAdapter adapter, View view, int position) {
              backPreviousGroup();
            }
          }));
        }
        currentPageList.add(pageList);
      }
      pageList.add(currentPage.get(i));

    }
  }


  /**
   * List<Integer>.remove with an int argument picks the index overload, so each call drops and
   * returns the last entry: [0, 5, 9] becomes [0] and group 5 opens, which gotoGroup pushes back
   * on the stack.
   */
  private void backPreviousGroup() {
    int size = groupIdStack.size();
    groupIdStack.remove(--size);
    // gotoGroup pushes the previous group again, so take it off the stack
    gotoGroup(groupIdStack.remove(--size));
  }
  

  /**
   * Dots are only ever added: any beyond count are hidden with GONE and reused when a later group
   * has more pages, and a new dot starts as selected only at index 0.
   */
  private void updateIndicatorCount(int count) {
    if(count > mImageViews.size()) {
      for (int i = mImageViews.size(); i < count; i++) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(i == 0 ? selected : normal);
        indicatorLayout.addView(imageView,mIndicatorLayoutParams);
        mImageViews.add(imageView);
      }
    }

    for (int i = 0; i < mImageViews.size(); i++) {
      ImageView imageView = mImageViews.get(i);
      if(i >= count) {
        imageView.setVisibility(GONE);
      } else{
        imageView.setVisibility(VISIBLE);
      }
    }

    // With no pages every dot is hidden and the selection is left where it was.
    if (count > 0) {
      refreshIndicator(0);
    }
  }


  private void refreshIndicator(int indicatorIndex){
    if (mIndicatorIndex == indicatorIndex) {
      return;
    }
    // The range check covers the starting -1 and a saved index past the end of the list;
    // indicatorIndex itself must be a valid dot index.
    if ( -1 < mIndicatorIndex && mIndicatorIndex < mImageViews.size()) {
      ImageView ivCurrent = mImageViews.get(mIndicatorIndex);
      ivCurrent.setImageDrawable(normal);
    }
    ImageView ivIndex = mImageViews.get(indicatorIndex);
    ivIndex.setImageDrawable(selected);
    mIndicatorIndex = indicatorIndex;
  }

}
