/*
 * Orders HotelInfo objects by their description read as a whole number, lowest first; a
 * description that is not a number makes compare throw.
 */
package com.ElroLia.Hotel.OpenApi.xiecheng.base;

import com.ElroLia.Hotel.model.HotelInfo;

import java.util.Comparator;

public class PriceComparator implements Comparator
{
  @Override
  public int compare(Object lhs, Object rhs)
  {
    return Integer.valueOf(((HotelInfo)lhs).description).intValue() - Integer.valueOf(((HotelInfo)rhs).description).intValue();
  }
}
