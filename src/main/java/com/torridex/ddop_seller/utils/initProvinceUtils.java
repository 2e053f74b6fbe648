/*
 * Keeps a local copy of area data in step with the server and builds a three-level in-memory tree
 * from it. checkAreaVersion fetches the "area.data.version" property and calls
 * requestAreaListByCount unless the stored version matches. That call replaces the stored area
 * rows and saves the version. getAreaTree loads lazily: it reads every row into areaById, then
 * buildAreaTree groups them into areaCache. clearCache empties both, so the next getAreaTree call
 * rebuilds from the database. importCityAssets fills the table from a bundled asset file instead
 * of the network, and versionProperty carries the fetched version from the check to the download
 * step.
 */
package com.torridex.ddop_seller.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.SparseArray;

import com.zennoro.districtpicker.AreaInfoBean;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.GetAreaListByCountApi;
import com.torridex.ddop_seller.api.getSystemPropertyApi;
import com.torridex.ddop_seller.dbmanager.DatabaseManager;
import com.torridex.ddop_seller.domain.PropertyData;
import com.torridex.ddop_seller.domain.PropertyListBean;
import com.torridex.ddop_seller.domain.api_bean.AreaListApiBean;
import com.torridex.ddop_seller.downloader.DownloadManager;
import com.torridex.ddop_seller.downloader.SqlLiteDownloadProvider;
import com.torridex.ddop_seller.entity.SystemPropertyEntity;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 解析省市区数据类
 */

public class initProvinceUtils {

    /**
     * Top-level keys are type "2" areas; each maps type "3" areas to lists of type "4" areas.
     * LinkedHashMap keeps the tree in the order the rows were first met.
     */
    private static final Map<AreaInfoBean, Map<AreaInfoBean, List<AreaInfoBean>>> areaCache = new LinkedHashMap<>();
    /**
     * Id-to-area index filled by loadAreasFromDb; buildAreaTree resolves every parent through it,
     * so it must be filled first.
     */
    private static SparseArray<AreaInfoBean> areaById = new SparseArray<>();

    /**
     * 初始化地址数据
     */
    public static void initAreaData(Context context){
        checkAreaVersion(context);
    }

    /**
     * Set by checkAreaVersion when the server returns at least one property, and read by
     * requestAreaListByCount to store the version after a download; it stays null if no check has
     * succeeded.
     */
    static PropertyData versionProperty;
    /**
     * 检查版本号,同本地数据库的版本号对比,不相同才更新
     */
    private static void checkAreaVersion(final Context context){
        // Without a token the version check is skipped and the full area request is sent directly.
        String tokenId = ZJSJApplication.getInstance().getTokenId();
        if(!TextUtils.isEmpty(tokenId)){
            ZJSJRequestParams params = new ZJSJRequestParams();
            params.put("propName","area.data.version");
            params.put("tokenId",tokenId);
            getSystemPropertyApi api = new getSystemPropertyApi(params, new HttpListener() {
                @Override
                public void onSuccess(String apiName, String responseStr, int status) {
                    try {
                        JSONObject object = new JSONObject(responseStr);
                        String code = object.optString("code");
                        String errorMessage = object.optString("errorMessage");
                        /**请求成功*/
                        if ("000".equals(code)){
                            PropertyListBean propertyListBean = GsonUtil.fromJson(responseStr, PropertyListBean.class);
                            // An empty property list gives nothing to compare against, so the area
                            // list is downloaded.
                            if (propertyListBean.data.size() > 0){
                                versionProperty = propertyListBean.data.get(0);
                            }else {
                                requestAreaListByCount(context);
                                return;
                            }
                            // A download happens only when no version is stored or the stored one
                            // differs: stored "5" with server "5" does nothing, while server "6"
                            // triggers a download.
                            SystemPropertyEntity sysPropertyEntity = DatabaseManager.getInstance(ZJSJApplication.getInstance()).querySystemProperty("area.data.version");
                            if (sysPropertyEntity != null && !TextUtils.isEmpty(sysPropertyEntity.getPropValue())){
                                LogUtil.debug("数据库中的省市区的版本==",sysPropertyEntity.getPropValue());
                                if (!TextUtils.equals(sysPropertyEntity.getPropValue(),propertyListBean.data.get(0).propValue)){
                                    requestAreaListByCount(context);
                                }
                            }else {
                                requestAreaListByCount(context);
                            }
                        }else {//请求不成功
                            // A non-"000" code still falls back to downloading the area list.
                            requestAreaListByCount(context);
                        }
                    } catch (JSONException e) {
                        // A malformed response is only logged and no download is started.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String apiName, String errorMessage, int status) {
                    // A network failure on the version request also falls back to downloading.
                    requestAreaListByCount(context);
                }
            });
            HttpManager.getInstance().sendSigned(api);
        }else {
            requestAreaListByCount(context);
        }
    }

    /**
     * 对地址数据进行请求操作
     */
    static void requestAreaListByCount(Context context) {

        // The current number of stored area rows is sent with the request as areaCount.
        int count = SqlLiteDownloadProvider.getInstance(DownloadManager.getInstance()).getAreaCount();
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId",ZJSJApplication.getInstance().getTokenId());
        params.put("areaCount",count);
        LogUtil.debug("request data count","count:"+count);
        GetAreaListByCountApi addressListApi = new GetAreaListByCountApi(context,params, new HttpListener() {
            @Override
            public void onSuccess(String apiName, String responseStr, int status) {
                // Only responses tagged with this api name are handled.
                if(TextUtils.equals(apiName,"GetAreaListByCountApi")){
                    AreaListApiBean areaListApiBean = ParseUtils.parse(responseStr,AreaListApiBean.class);
                    if(areaListApiBean.isSuccess){
                        // A flag of "0" leaves the stored rows untouched; any other flag replaces
                        // the whole table.
                        if(!TextUtils.equals("0",areaListApiBean.data.flag)){
                            SqlLiteDownloadProvider downloadDao = SqlLiteDownloadProvider.getInstance(DownloadManager.getInstance());
                            List<AreaInfoBean> areaList = areaListApiBean.data.getList();
                            long start = System.currentTimeMillis();
                            // The table is cleared before inserting so rows from the old data set
                            // do not remain beside the new ones.
                            downloadDao.clearAreas();
                            downloadDao.insertAreas(areaList);
                            //保存版本号
                            SystemPropertyEntity sysPropertyEntity = new SystemPropertyEntity();
                            // Name and value are copied only when the list is non-empty and a
                            // version was fetched; otherwise the entity is saved with its
                            // defaults.
                            if(areaListApiBean.data.getList().size()!=0&&versionProperty!=null){
                                sysPropertyEntity.setPropName(versionProperty.propName);
                                sysPropertyEntity.setPropValue(versionProperty.propValue);
                            }
                            DatabaseManager.getInstance(ZJSJApplication.getInstance()).saveSystemProperty(sysPropertyEntity);
                            LogUtil.debug("update data", "total time:" + (System.currentTimeMillis() - start) + "  total:" + areaList.size());
                        }
                    }else {
                        LogUtil.debug(" areaListApiBean.errorMessage", areaListApiBean.errorMessage);
                    }
                }
            }

            // Failures are ignored, so the previously stored rows stay in use.
            @Override
            public void onFailure(String apiName, String errorMessage, int status) {

            }
        });
        HttpManager.getInstance().sendSigned(addressListApi);
    }

    /**
     * 生成省市区的数据结构
     */

    public static void loadAreasFromDb() {
        List<AreaInfoBean> allAreas = SqlLiteDownloadProvider.getInstance(DownloadManager.getInstance()).queryAreas(null,null,null,null,null,null);
        // Every row is indexed by id before the tree is built, because buildAreaTree looks parents
        // up in areaById.
        for (AreaInfoBean area : allAreas) {
            areaById.put(area.getId(), area);
        }

        buildAreaTree(allAreas);
    }

    /**
     * Single pass with get-or-create at each level, so row order does not matter. For example,
     * rows [district 301 with parent 30, city 30 with parent 3, province 3] create the entries for
     * 3 and 30 while handling 301, and the later rows reuse them. A type "4" row whose city is
     * missing from areaById leaves city null, and the call throws. Rows of other types are
     * skipped.
     */
    public static void buildAreaTree(List<AreaInfoBean> allAreas) {
        for (AreaInfoBean area : allAreas) {
            String areaType = area.getType();
            if (TextUtils.equals("2", areaType)) {
                getOrCreateProvinceMap(area);
            } else if (TextUtils.equals("3", areaType)) {
                AreaInfoBean province = areaById.get(area.getParentId());
                getOrCreateCityList(getOrCreateProvinceMap(province),area);
            } else if (TextUtils.equals("4", areaType)) {
                int cityId = area.getParentId();
                AreaInfoBean city = areaById.get(cityId);
                int provinceId = city.getParentId();
                AreaInfoBean group = areaById.get(provinceId);
                List<AreaInfoBean> siblings = getOrCreateCityList(getOrCreateProvinceMap(group), city);
                // The contains check keeps a district from being added twice when the same rows
                // are processed again; the map keys already de-duplicate provinces and cities.
                if (!siblings.contains(area)) {
                    siblings.add(area);
                }
            }
        }
    }

    /**
     * Returns the city map for a province, creating and registering an empty one on first use.
     */
    private static Map<AreaInfoBean, List<AreaInfoBean>> getOrCreateProvinceMap(
            AreaInfoBean province) {
        Map<AreaInfoBean, List<AreaInfoBean>> cityMap = areaCache
                .get(province);
        if (cityMap == null) {
            cityMap = new LinkedHashMap<>();
            areaCache.put(province, cityMap);
        }
        return cityMap;
    }

    /**
     * Returns the district list for a city within the given map, creating an empty one on first
     * use.
     */
    private static List<AreaInfoBean> getOrCreateCityList(
            Map<AreaInfoBean, List<AreaInfoBean>> cityMap,
            AreaInfoBean cityArea) {
        List<AreaInfoBean> areaList = cityMap.get(cityArea);
        if (areaList == null) {
            areaList = new ArrayList<>();
            cityMap.put(cityArea, areaList);
        }
        return areaList;
    }

    /**
     * Synchronized so two first callers do not both load and double-fill the tree. It returns the
     * live map rather than a copy, and an empty database leaves it empty, so every later call
     * queries again.
     */
    public synchronized static Map<AreaInfoBean, Map<AreaInfoBean, List<AreaInfoBean>>> getAreaTree() {
        if(areaCache.size()==0){
            loadAreasFromDb();
        }
        return areaCache;
    }

    /**
     * Empties the tree and the id index together, so the next getAreaTree call reloads from the
     * database.
     */
    public static void clearCache() {
        areaCache.clear();
        areaById.clear();
    }


    /**
     * Reads the bundled "city.txt" asset, which has the same shape as the network response, and
     * inserts its rows without clearing the table or saving a version. Any exception is only
     * logged, and the stream is closed in finally.
     */
    public static void importCityAssets()  {

        AssetManager am = ZJSJApplication.getInstance().getAssets();
        InputStream is = null;
        try {
            is = am.open("city.txt");
            String json = IOUtils.readString(is);
            if(!TextUtils.isEmpty(json)){
                AreaListApiBean areaListApiBean = ParseUtils.parse(json,AreaListApiBean.class);
                if(areaListApiBean.isSuccess){
                    SqlLiteDownloadProvider downloadDao = SqlLiteDownloadProvider.getInstance(DownloadManager.getInstance());
                    List<AreaInfoBean> areaList = areaListApiBean.data.getList();
                    long start = System.currentTimeMillis();
                    downloadDao.insertAreas(areaList);
                    LogUtil.debug("insert time", "total time:" + (System.currentTimeMillis() - start) + "  total:" + areaList.size());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(is!=null){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
