package app.velnovo.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.android.play.core.review.ReviewInfo;
import com.draverex.wstoolkit.tools.VelnoVo.MainVelnoVo;

public class RepeaterReviewListener implements OnCompleteListener<ReviewInfo> {
    public final MainVelnoVo repeater;

    public RepeaterReviewListener(MainVelnoVo activity) {
        this.repeater = activity;
    }

    @Override
    public void onComplete(Task<ReviewInfo> request) {
        // We can get the ReviewInfo object
        if (request.isSuccessful()) {
            // When isSuccessful() is false, reviewInfo keeps its previous value, so readers must allow for it
            // being unset.
            repeater.reviewInfo = request.getResult();
        }
    }
}
