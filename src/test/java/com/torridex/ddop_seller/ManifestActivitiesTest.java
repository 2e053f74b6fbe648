/*
 * Opens every activity declared in the manifest under Robolectric, after a real login, and
 * collects each failure instead of stopping at the first. The few screens that need input get the
 * extras their callers put, built in callersExtras; all others get a bare Intent. A second test
 * checks that the launcher Intent names LoginActivity and that its phone, password and login views
 * are shown with hints and the login label.
 */
package com.torridex.ddop_seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.baoyz.pg.PG;
import com.torridex.ddop_seller.activity.MainActivity;
import com.torridex.ddop_seller.activity.commodityactivity.GoodsAttrUpdateActivity;
import com.torridex.ddop_seller.activity.homeactivity.ConfimRecommendActivity;
import com.torridex.ddop_seller.activity.homeactivity.ModifyTagActivity;
import com.torridex.ddop_seller.activity.homeactivity.SetContactsLevelActivity;
import com.torridex.ddop_seller.activity.homeactivity.UpdateSubAccountActivity;
import com.torridex.ddop_seller.activity.loginactivity.LoginActivity;
import com.torridex.ddop_seller.activity.settingactivity.SecurityValidateActivity;
import com.torridex.ddop_seller.domain.AttrListEntity;
import com.torridex.ddop_seller.domain.GoodslistEntity;
import com.torridex.ddop_seller.domain.HandleGoodsAttrsEntity;
import com.torridex.ddop_seller.domain.HandleOtherTagsEntity;
import com.torridex.ddop_seller.domain.HandleSelectBuyerEntity;
import com.torridex.ddop_seller.domain.HandleSelectGoodsEntity;
import com.torridex.ddop_seller.domain.RecommendBuyerModel;
import com.torridex.ddop_seller.domain.SubAccount;
import com.torridex.ddop_seller.im.utils.IMIntentUtils;
import com.torridex.ddop_seller.widget.addresslistview.HnadleSelectContact;
import com.torridex.ddop_seller.widget.addresslistview.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import me.iwf.photopicker.PhotoPagerActivity;
import me.iwf.photopicker.ViewPagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every activity of the manifest opens from the Intent its callers send; the launcher shows login. */
@RunWith(RobolectricTestRunner.class)
public class ManifestActivitiesTest {

    @Test
    public void everyManifestActivityOpensFromItsCallersIntent() throws Exception {
        // Logging in first gives screens that need a session a token to use.
        MainActivity main = TestSupport.loginToMain();
        Map<Class<?>, Bundle> extras = callersExtras(main);
        Context app = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        StringBuilder failed = new StringBuilder();
        for (ActivityInfo info : activities) {
            // A manifest entry that is not an Activity throws here, outside the try, failing the
            // test at once.
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            Intent intent = new Intent(app, type);
            if (extras.containsKey(type)) {
                intent.putExtras(extras.get(type));
            }
            try {
                // setup drives the activity through create, start, resume and becoming visible;
                // idling then runs posted work, so failures from it are caught for this activity
                // too.
                Robolectric.buildActivity(type, intent).setup();
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Throwable e) {
                // Walks to the innermost cause: a RuntimeException wrapping a NullPointerException
                // is reported as the NullPointerException with its top frame.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failed.append('\n').append(info.name).append(": ").append(cause).append(" at ")
                        .append(cause.getStackTrace().length > 0 ? cause.getStackTrace()[0] : "?");
            }
        }
        // Comparing with "" makes the assertion message list every failing activity together.
        assertEquals("", failed.toString());
        // Guards against a passing run that opened almost nothing.
        assertTrue(activities.length > 60);
    }

    @Test
    public void launcherOpensTheLoginForm() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());

        LoginActivity login = TestSupport.start(LoginActivity.class, launch);

        assertFalse(login.isFinishing());
        for (int id : new int[] {R.id.edit1, R.id.edit2, R.id.login}) {
            assertTrue(login.findViewById(id).isShown());
        }
        assertTrue(((TextView) login.findViewById(R.id.edit1)).getHint().length() > 0);
        assertTrue(((TextView) login.findViewById(R.id.edit2)).getHint().length() > 0);
        assertEquals(login.getString(R.string.lbl_login), ((TextView) login.findViewById(R.id.login)).getText().toString());
    }

    /** The extras that callers put, for the activities that cannot open without them. */
    private static Map<Class<?>, Bundle> callersExtras(Activity from) throws Exception {
        String pic = "http://127.0.0.1:" + TestSupport.BACKEND.port() + "/pic/shop_front.png";
        Map<Class<?>, Bundle> extras = new HashMap<>();

        GoodslistEntity goods = new GoodslistEntity();
        goods.setGoodsNo("G1001");
        goods.setGoodsName("韩版宽松纯棉T恤");
        goods.setImgUrl(pic);
        HandleSelectGoodsEntity selectGoods = new HandleSelectGoodsEntity();
        selectGoods.setSelectGoods(new ArrayList<>(Collections.singletonList(goods)));
        RecommendBuyerModel buyer = new RecommendBuyerModel();
        buyer.setMemberNo("B20001");
        buyer.setNickName("小美服饰");
        HandleSelectBuyerEntity selectBuyer = new HandleSelectBuyerEntity();
        selectBuyer.setSelectBuyer(new ArrayList<>(Collections.singletonList(buyer)));
        Bundle confirm = new Bundle();
        // PG.convertParcelable wraps the plain entity as a Parcelable so it fits in the Bundle.
        confirm.putParcelable("selectgoods", PG.convertParcelable(selectGoods));
        confirm.putParcelable("selectbuyer", PG.convertParcelable(selectBuyer));
        confirm.putInt("status", 0);
        extras.put(ConfimRecommendActivity.class, confirm);

        AttrListEntity attr = new AttrListEntity();
        attr.id = 1;
        attr.attrName = "面料";
        attr.attrValText = "纯棉";
        HandleGoodsAttrsEntity attrs = new HandleGoodsAttrsEntity();
        attrs.setSelectGoods(new ArrayList<>(Collections.singletonList(attr)));
        Bundle attrsUpdate = new Bundle();
        attrsUpdate.putString("goodsNo", "G1001");
        attrsUpdate.putParcelable("AttarList", PG.convertParcelable(attrs));
        extras.put(GoodsAttrUpdateActivity.class, attrsUpdate);

        HandleOtherTagsEntity tags = new HandleOtherTagsEntity();
        tags.setSelectBuyer(new ArrayList<>());
        Bundle modifyTags = new Bundle();
        modifyTags.putParcelable("userTags", PG.convertParcelable(tags));
        extras.put(ModifyTagActivity.class, modifyTags);

        SortModel contact = new SortModel();
        contact.setName("陈美");
        contact.setPhoneNumber("13900000001");
        HnadleSelectContact contacts = new HnadleSelectContact();
        contacts.setSelectList(new ArrayList<>(Collections.singletonList(contact)));
        Bundle level = new Bundle();
        // Put without PG, since putParcelable takes a Parcelable and this type already is one.
        level.putParcelable("SelectList", contacts);
        extras.put(SetContactsLevelActivity.class, level);

        SubAccount account = new SubAccount();
        account.id = "1";
        account.merchantAccount = "13800138001";
        account.nickName = "小王";
        account.enableFlag = "0";
        Bundle update = new Bundle();
        update.putParcelable("Account", PG.createParcelable(account));
        extras.put(UpdateSubAccountActivity.class, update);

        Bundle validate = new Bundle();
        validate.putString("type", "15");
        extras.put(SecurityValidateActivity.class, validate);

        // Taken from the app's own chat Intent builder, so the extras match what it sends; the
        // main activity serves as the context.
        extras.put(com.torridex.ddop_seller.activity.im.ChatActivity.class, IMIntentUtils.createChatIntent(
                IMIntentUtils.buildChatStartJson("13900000001_0", "小美服饰", "B20001"), from).getExtras());

        Bundle photos = new Bundle();
        photos.putStringArrayList("photos", new ArrayList<>(Collections.singletonList(pic)));
        photos.putInt("current_item", 0);
        // One bundle serves both photo screens: a single photo, shown first.
        extras.put(PhotoPagerActivity.class, photos);
        extras.put(ViewPagerActivity.class, photos);
        return extras;
    }
}
