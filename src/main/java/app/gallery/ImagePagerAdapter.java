package app.gallery;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.common.ui.image.ScalableImageSource;
import app.gallery.model.VideoItem;

import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.utils.scalableimageview.ScalableImageView;

import java.util.ArrayList;

// create custom pager adapter for images viewpager
public class ImagePagerAdapter extends PagerAdapter {

    public ArrayList<VideoItem> images;
    public LayoutInflater inflater;

    public ImagePagerAdapter(Context context, ArrayList<VideoItem> images) {
        this.images = images;
        // initialize inflater
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // One page per item in images.
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object created for a page is the inflated view itself, so a page matches only its
        // own view.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // position must be a valid index in images.
        View view = inflater.inflate(R.layout.sliding_imagelayout, container, false);
        // initialize image view
        ScalableImageView imageView = (ScalableImageView) view.findViewById(R.id.getimageview);
        ScalableImageSource imageSource;
        String imagePath;
        // Both branches load the same path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            imagePath = (images.get(position)).path;
            imageSource = ScalableImageSource.fromPath(imagePath);
        } else {
            imagePath = (images.get(position)).path;
            imageSource = ScalableImageSource.fromPath(imagePath);
        }

        imageView.setImage(imageSource);

        // Added at index 0; the removal below takes back the same view.
        container.addView(view, 0);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is always the View returned on creation.
        container.removeView((View) object);
    }

    // always recreate the pages when the data changes
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE is returned for every page, so no page counts as unchanged and removals
        // cannot leave a stale page.
        return POSITION_NONE;
    }

}
