/*
 * Shows one full image whose url arrives through the fragment arguments. newInstance stores the
 * url, onCreate reads it and onCreateView finds the image view. onActivityCreated then borrows the
 * loader from a HotelImageDetialActicity host and starts the load, so the load only begins once
 * the view exists. onDestroy cancels the view's pending work.
 */
package com.ElroLia.Hotel.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.image.ImageLoader;
import com.ElroLia.Hotel.image.ImageUtils;
import com.ElroLia.Hotel.image.ImageWorker;

public class ImageDetailFragment extends Fragment {
    private static  String extraKey = "extra_image_data";
    private ImageLoader imageLoader;
    private ImageView imageView;
    private String imageUrl;
    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        // The argument key is a fixed name, so onCreate finds it also in a restored process.
        args.putString(extraKey, imageUrl);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Under any other kind of host, no loader is fetched and the image stays empty.
        if (HotelImageDetialActicity.class.isInstance(getActivity())) {
            imageLoader=((HotelImageDetialActicity) getActivity()).getImageLoader();
            // The literal string "null" and the empty string count as missing urls, like Java
            // null.
            if(imageUrl!=null && !imageUrl.equals("null") && !imageUrl.equals("")){
                imageLoader.loadImage(imageUrl, imageView);
            }

        }
        // The host becomes the image's click listener only if it implements OnClickListener and
        // ImageUtils reports that clicks are enabled.
        if (View.OnClickListener.class.isInstance(getActivity()) && ImageUtils.isClickEnabled()) {
            imageView.setOnClickListener((View.OnClickListener) getActivity());
        }
    }

    /**
     * Reads the image url from the arguments; create this fragment through
     * {@link ImageDetailFragment#newInstance(String)}.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageUrl = getArguments() != null ? getArguments().getString(extraKey) : null;

    }

    /**
     * Inflate view and obtain an image view for later use.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        imageView = (ImageView) v.findViewById(R.id.imageView);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (imageView != null) {
            // Cancels this view's pending load and drops its drawable.
            ImageWorker.cancelWork(imageView);
            imageView.setImageDrawable(null);
        }
    }
}
