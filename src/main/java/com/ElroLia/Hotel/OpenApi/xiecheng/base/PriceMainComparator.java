/*
 * Orders lists of HotelInfo by the description of each list's first item, read as an int, lowest
 * first.
 */
package com.ElroLia.Hotel.OpenApi.xiecheng.base;

import com.ElroLia.Hotel.model.HotelInfo;

import java.util.ArrayList;
import java.util.Comparator;

public class PriceMainComparator implements Comparator
{
  @Override
  public int compare(Object lhs, Object rhs)
  {
    ArrayList lhsList = (ArrayList)lhs;
    ArrayList rhsList = (ArrayList)rhs;
    // An empty list has no item 0, so get throws.
    return Integer.valueOf(((HotelInfo)lhsList.get(0)).description).intValue() - Integer.valueOf(((HotelInfo)rhsList.get(0)).description).intValue();
  }
}
