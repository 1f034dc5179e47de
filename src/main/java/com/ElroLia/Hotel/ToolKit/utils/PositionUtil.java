/*
 * Computes the great-circle distance in meters between two latitude and longitude points given in
 * degrees, using the haversine formula on a sphere of equatorial radius.
 */
package com.ElroLia.Hotel.ToolKit.utils;

public class PositionUtil {
	private static final double EARTH_RADIUS = 6378137;//赤道半径(单位m) 
	
	public static double gps2m(double pos_lat_a, double pos_lng_a, double pos_lat_b, double pos_lng_b) { 
		double d = 0; 
		double radLat1 = (pos_lat_a * Math.PI / 180.0); 
		double radLat2 = (pos_lat_b * Math.PI / 180.0); 
		double a = radLat1 - radLat2; 
		double b = (pos_lng_a - pos_lng_b) * Math.PI / 180.0; 
		d = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2))); 
		d = d * EARTH_RADIUS; 
		// Rounds to four decimal places, so 123.456789 becomes 123.4568.
		d = Math.round(d * 10000) / 10000.0;
		return d; 
	}

}
