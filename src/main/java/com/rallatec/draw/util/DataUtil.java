package com.rallatec.draw.util;

import com.rallatec.draw.core.IDrawItem;
import com.rallatec.draw.entity.ItemBaseData;
import com.rallatec.draw.entity.SerializeData;

import java.util.ArrayList;
import java.util.List;

/**
 * 元素数据与序列化数据之间的转换。
 */
public class DataUtil {

    /**
     * One SerializeData per item, in the given order.
     */
    public static List<SerializeData> getItems(List<IDrawItem> items) {
        List<SerializeData> list = new ArrayList<>();
        for (IDrawItem item : items) {
            list.add(SerializeData.create(item.getItemData()));
        }
        return list;
    }

    /**
     * One ItemBaseData per serialized view, in the given order. A null list gives an empty one.
     */
    public static List<ItemBaseData> getViews(List<SerializeData> views) {
        List<ItemBaseData> list = new ArrayList<>();
        if (views != null) {
            for (SerializeData data : views) {
                list.add(ItemBaseData.create(data));
            }
        }
        return list;
    }
}
