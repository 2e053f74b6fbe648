/*
 * View contract that receives two string lists, levels and level names, plus a save result string.
 */
package com.torridex.ddop_seller.mvp.view.home;

import com.torridex.ddop_seller.mvp.MvpView;

import java.util.List;

public interface ISetContactsLevelView  extends MvpView{
  void showSaveResult(String content);

  void showContactLevels(List<String> levels,List<String> levelName);
}
