/*
 * Wires the six views of ModifyTagActivity's layout into its fields on bind and clears them on
 * unbind. bind looks up each id in source through the finder, which requires the view to be
 * present, then casts it to the field's declared type; unbind nulls the same six fields so the
 * activity stops holding references to its views.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.widget.FlowTag.MyExpandableListView;
import com.torridex.ddop_seller.widget.MyListView;

public class ModifyTagActivity$$ViewBinder<T extends ModifyTagActivity> implements butterknife.ButterKnife.ViewBinder<T>{


  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first finds a required view, then casts it to the field type; the quoted text only
    // labels the field in the finder's failure message.
    view = finder.findRequiredView(source, R.id.tv_modify_tags, "field 'mModifyTags'");
    target.modifyTagsView = finder.castView(view, R.id.tv_modify_tags, "field 'mModifyTags'");
    view = finder.findRequiredView(source, R.id.listView_addnew, "field 'mAddNewTags'");
    target.addNewTagsList = finder.castView(view, R.id.listView_addnew, "field 'mAddNewTags'");
    view = finder.findRequiredView(source, R.id.tv_add_bt, "field 'mAddBt'");
    target.addTagButton = finder.castView(view, R.id.tv_add_bt, "field 'mAddBt'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'mContentRoot'");
    target.contentScrollView = finder.castView(view, R.id.scrollview, "field 'mContentRoot'");
    view = finder.findRequiredView(source, R.id.ll_hot_tags, "field 'mLHotTags'");
    target.hotTagsLayout = finder.castView(view, R.id.ll_hot_tags, "field 'mLHotTags'");
    view = finder.findRequiredView(source, R.id.tagsexpandlist, "field 'mListView'");
    target.tagsExpandableList = finder.castView(view, R.id.tagsexpandlist, "field 'mListView'");
  }

  @Override
  public void unbind(T target){

    // Clears exactly the fields that bind assigned, in the same order, and nothing else.
    target.modifyTagsView = null;
    target.addNewTagsList = null;
    target.addTagButton = null;
    target.contentScrollView = null;
    target.hotTagsLayout = null;
    target.tagsExpandableList = null;
  }

}
