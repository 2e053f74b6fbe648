package com.torridex.ddop_seller.domain;

import java.util.List;

/**
 * Groups a list of labelList entries under one labelCategory string.
 */
public class FixedTags {


    public List<labelList> list;
    public String labelCategory;
}
