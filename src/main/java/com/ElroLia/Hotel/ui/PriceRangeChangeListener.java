/*
 * Listener for the price RangeSeekBar. While the thumbs are dragged, handleValuesChanged stores
 * the raw values and shows a mapped range; on release, handleValuesUp stores minPrice and maxPrice
 * and snaps the thumbs. Values up to 1500 are used as they are, values above 1750 become the
 * open-ended 9999999, and values in between fall to 1500.
 */
package com.ElroLia.Hotel.ui;

import android.util.Log;

import com.ElroLia.Hotel.ToolKit.UI.RangeSeekBar;

class PriceRangeChangeListener implements RangeSeekBar.OnRangeSeekBarChangeListener {
	final PriceAndStarActivity1_2 activity;
	PriceRangeChangeListener(PriceAndStarActivity1_2 activity){
		this.activity=activity;
	}
	@Override
	public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object min, Object max) {
		// The bar must report Integer values, or these casts throw.
		handleValuesChanged(bar, (Integer) min, (Integer) max);
	}
	
	@Override
	public void onRangeSeekBarValuesUp(RangeSeekBar bar, Object min, Object max) {
		handleValuesUp(bar, (Integer) min, (Integer) max);
	}
	public void handleValuesChanged(RangeSeekBar bar, Integer min, Integer max) {
		
		Log.i("rangeseekbar", "User selected new range values: MIN=" + min + ", MAX="
                + max);
			
		// The raw thumb values are kept, and only rangeMin and rangeMax are remapped below.
		activity.selectedMinPrice = min;
		activity.selectedMaxPrice = max; 
		activity.rangeMax = max;
		activity.rangeMin = min;
		
		// A max of 1200 with a min of 300 is shown unchanged as 300 to 1200.
		if(max<=1500){
			
			activity.showPriceRange(activity.rangeMin, activity.rangeMax);
			
		}else if(max>1750){
			
			// A max above 1750 (for example 1800) is shown as the open-ended 9999999.
			activity.rangeMax = 9999999;
			
			if(min<=1500){
				activity.rangeMin = min;
				activity.showPriceRange(activity.rangeMin, activity.rangeMax);
				
			}else if(min>1750){
				activity.rangeMin = 9999999;
				
				activity.showPriceRange(activity.rangeMin, activity.rangeMax);
				
			}else{
				// A min between 1500 and 1750, such as 1600, is shown as 1500.
				activity.rangeMin = 1500;
				activity.showPriceRange(activity.rangeMin, activity.rangeMax);
				
			}
			
		}else{
			
			// A max between 1500 and 1750 is shown as 1500; the min is capped so it never exceeds
			// it, so 1600 to 1700 shows as 1500 to 1500.
			activity.rangeMax = 1500;
			activity.rangeMin = Math.min(min, 1500);
			
			activity.showPriceRange(activity.rangeMin, activity.rangeMax);
			
		}
		
	}
	
	public void handleValuesUp(RangeSeekBar bar, Integer min, Integer max) {

		 
		// On release, values up to 1500 are stored directly, with no thumb movement.
		if(max<=1500){
			
			activity.minPrice = min;
			activity.maxPrice = max;
			
		}else if(max>1750){
			// The max thumb is moved to 2000 to match the open-ended price.
			activity.priceSeekBar.setSelectedMaxValue(2000);
			
			activity.maxPrice = 9999999;
			
			if(min<=1500){
				activity.minPrice = min;
				
			}else if(min>1750){
								
				// Both ends open-ended (for example min 1800, max 1900) give 9999999 for each, and
				// both thumbs sit at 2000.
				activity.minPrice = 9999999;
				
				activity.priceSeekBar.setSelectedMinValue(2000);
				
			}else{
								
				activity.minPrice = 1500;
				
				activity.priceSeekBar.setSelectedMinValue(1500);
				
			}
			
		}else{
			
			activity.maxPrice = 1500;
			activity.minPrice = Math.min(min, 1500);
			// A min of 1600 with a max of 1700 gives 1500 for both, and both thumbs snap to 1500.
			if(min>1500){
				activity.priceSeekBar.setSelectedMinValue(1500);
			}
			
			activity.priceSeekBar.setSelectedMaxValue(1500);
			
		}
	}
}
