package app.textstatus.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.android.play.core.review.ReviewInfo;
import com.draverex.wstoolkit.tools.TextStatus.TextStatusMainCategory;

public class TextStatusCategoryReviewListener implements OnCompleteListener<ReviewInfo> {
    public final TextStatusMainCategory category;

    public TextStatusCategoryReviewListener(TextStatusMainCategory activity) {
        this.category = activity;
    }

    @Override
    public void onComplete(Task<ReviewInfo> request) {
        // We can get the ReviewInfo object
        if (request.isSuccessful()) {
            // When isSuccessful() is false, reviewInfo keeps whatever it held before, so code reading it must
            // allow for it being unset.
            category.reviewInfo = request.getResult();
        }
    }
}
