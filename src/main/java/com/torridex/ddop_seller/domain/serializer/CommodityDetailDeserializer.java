/*
 * Gson deserializer that builds a SkuInfoBean from a JSON object. It reads skuNo, skuStock and
 * price as text, whichever JSON primitive type the server used.
 */
package com.torridex.ddop_seller.domain.serializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.torridex.ddop_seller.domain.SkuInfoBean;

import java.lang.reflect.Type;

/**
 * 商品详情中 SKU 信息的解析：库存和价格无论服务器给的是数字还是字符串都按文本读取
 */
public class CommodityDetailDeserializer implements JsonDeserializer<SkuInfoBean> {

    @Override
    public SkuInfoBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // Throws IllegalStateException if the element is not an object, for example an array.
        JsonObject obj = json.getAsJsonObject();
        SkuInfoBean sku = new SkuInfoBean();
        sku.setSkuNo(text(obj, "skuNo"));
        sku.setSkuStock(text(obj, "skuStock"));
        sku.setPrice(text(obj, "price"));
        return sku;
    }

    private static String text(JsonObject obj, String name) {
        JsonElement e = obj.get(name);
        // An absent field and JSON null both give null, while a number such as 5 gives "5".
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
