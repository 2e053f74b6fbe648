// Stand-in for the unserved me.iwf.photopicker library: the full-screen viewer the goods screens
// open with "photos" and "current_item"; it works as PhotoPagerActivity does.
package me.iwf.photopicker;

public class ViewPagerActivity extends PhotoPagerActivity {
}
