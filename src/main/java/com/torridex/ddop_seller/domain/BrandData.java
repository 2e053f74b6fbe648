/*
 * Brand query result: a totalCount string and a list of BrandList entries.
 */
package com.torridex.ddop_seller.domain;

import java.util.List;

public class BrandData {
    public String totalCount;
    public List<BrandList> list;
}
