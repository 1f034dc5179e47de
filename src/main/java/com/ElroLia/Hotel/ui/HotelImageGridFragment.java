/*
 * Shows a hotel's images in a grid and opens a detail screen for the tapped image. The image list
 * travels through the fragment arguments under "data". onCreate reads the list back and builds an
 * ImageLoader with an attached cache. Both fields are package-visible because GridImageAdapter and
 * GridScrollListener read them directly. onCreateView wires the adapter and listeners, and the
 * pause, resume and destroy callbacks manage the loader.
 */
package com.ElroLia.Hotel.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.image.ImageCache;
import com.ElroLia.Hotel.image.ImageLoader;

import java.util.ArrayList;

public class HotelImageGridFragment extends Fragment implements AdapterView.OnItemClickListener {
    private GridView gridView;
    private Button returnButton;
    private Context context;
    ArrayList imageUrls;
    ImageLoader imageLoader;
    private static String cacheDir = "images";
    /** The fragment manager restores this fragment through this constructor; onCreate reads the list from its arguments. */
    public HotelImageGridFragment(){
    }
    /**
     * Stores the list in the arguments, so a fragment the framework rebuilds through the
     * no-argument constructor still reads the same list in onCreate.
     */
    public HotelImageGridFragment(ArrayList imageUrls,Context context){
        Bundle args = new Bundle();
        args.putSerializable("data", imageUrls);
        setArguments(args);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=getActivity();
        // Relies on arguments set by the list constructor. A fragment made directly with the
        // no-argument constructor has none, and this call then throws NullPointerException.
        imageUrls=(ArrayList)getArguments().getSerializable("data");

        int width = ConstantUtils.ScreenHeight;
        int height = ConstantUtils.ScreenWidth;

        // cacheDir is static, so this assignment replaces the default for every instance.
        cacheDir=ConstantUtils.IMG_CACHE_PATH+"/cache";

        ImageCache cache = new ImageCache(context, cacheDir);
        cache.setMemoryCachePercent(context,0.25f);
        imageLoader = new ImageLoader(context, 300,true);
        // The cache is attached before onCreateView builds the adapter, because the adapter starts
        // its loads through this loader.
        imageLoader.addImageCache(getActivity().getSupportFragmentManager(), cache);
        imageLoader.setImageFadeIn(false);


    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.hotel_img_grid, container, false);
        returnButton=(Button)v.findViewById(R.id.return_btn);
        returnButton.setOnClickListener(new GridReturnClickListener(this));
        gridView=(GridView)v.findViewById(R.id.grid);
        gridView.setAdapter(new GridImageAdapter(this));
        gridView.setOnItemClickListener(this);
        gridView.setOnScrollListener(new GridScrollListener(this));
        return v;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
       // The loader's cache is closed here, so the loader must not be used after onDestroy.
       imageLoader.closeCache();
    }
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Intent main=new Intent(getActivity(),HotelImageDetialActicity.class);
		// GridImageAdapter uses the position as the item id, so the detail screen gets the index
		// of the tapped image together with the whole list.
		main.putExtra("id", (int)id);
		main.putExtra("urls", imageUrls);
		startActivity(main);
	}
	@Override
		public void onPause() {
		super.onPause();
		// While paused, loader tasks are told to exit early and the cache is flushed. onResume
		// clears the flag so that loads run again.
		imageLoader.setExitTasksEarly(true);
		imageLoader.flushCache();
		}
	@Override
		public void onResume() {
			super.onResume();
			imageLoader.setExitTasksEarly(false);
		}
}
