/*
 * Shows a full-screen list of hotel images. The URLs are carried in the fragment's arguments, and
 * onCreate reads them back and sets up an ImageLoader backed by an ImageCache. Each row's getView
 * asks that loader for its image. The loader follows the lifecycle: onPause stops its tasks early
 * and flushes the cache, onResume lets it run again, and onDestroy closes the cache.
 */
package com.ElroLia.Hotel.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.image.ImageCache;
import com.ElroLia.Hotel.image.ImageLoader;
import com.ElroLia.Hotel.model.MapInfo;

import java.util.ArrayList;

/**
 * The image list of HotelListBwActivity: one row per image URL of the "data" list, each a
 * quarter of the screen high. The return button closes the screen.
 */
public class ImageListFragment extends Fragment {
	HotelListBwActivity activity;
	ArrayList<String> imageUrls;
	MapInfo mapInfo;
	ImageLoader imageLoader;

	/** The fragment manager restores this fragment through this constructor; onCreate reads the list from its arguments. */
	public ImageListFragment() {
	}

	public ImageListFragment(HotelListBwActivity activity, ArrayList<String> imageUrls, MapInfo mapInfo) {
		// mapInfo is kept only in this field, not in the arguments, so a fragment recreated
		// through the empty constructor has it null.
		this.mapInfo = mapInfo;
		Bundle args = new Bundle();
		// A missing list shows an empty screen.
		args.putSerializable("data", imageUrls == null ? new ArrayList<String>() : imageUrls);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity is taken from getActivity here, so a restored fragment also gets its host.
		activity = (HotelListBwActivity) getActivity();
		imageUrls = (ArrayList<String>) getArguments().getSerializable("data");
		ImageCache cache = new ImageCache(activity, ConstantUtils.IMG_CACHE_PATH + "/cache");
		cache.setMemoryCachePercent(activity, 0.25f);
		imageLoader = new ImageLoader(activity, 400, true);
		imageLoader.addImageCache(activity.getSupportFragmentManager(), cache);
		imageLoader.setImageFadeIn(false);
		imageLoader.setLoadingImage(R.drawable.default_img);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.image_list, container, false);
		v.findViewById(R.id.return_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				activity.finish();
			}
		});
		ListView listView = (ListView) v.findViewById(R.id.list);
		// Resource id 0 is passed because getView is overridden and inflates its own row, so
		// ArrayAdapter never inflates that resource.
		listView.setAdapter(new ArrayAdapter<String>(activity, 0, imageUrls) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = LayoutInflater.from(activity).inflate(R.layout.hotel_img_item, parent, false);
					// The height is set once, on inflation; recycled rows keep it.
					convertView.findViewById(R.id.layout).getLayoutParams().height = ConstantUtils.ScreenHeight / 4;
				}
				imageLoader.loadImage(getItem(position), (ImageView) convertView.findViewById(R.id.img));
				return convertView;
			}
		});
		return v;
	}

	@Override
	public void onPause() {
		super.onPause();
		imageLoader.setExitTasksEarly(true);
		imageLoader.flushCache();
	}

	@Override
	public void onResume() {
		super.onResume();
		imageLoader.setExitTasksEarly(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		imageLoader.closeCache();
	}
}
