/*
 * Shows the first-launch guide screen and runs its three-stage intro animation. The presenter
 * hides the icon and body on bind, then calls animateIconIn. The end action of that animation
 * settles the icon, and the settle's end action grows the guide body, so each stage starts only
 * when the one before has ended. The go-home button hands control back to the presenter, which
 * leaves setup.
 */
package io.virtualapp.ui.enter.setup;

import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.base.BaseFragment;
import com.base.EmptyModel;

import io.zallerio.virtualapp.R;

public class SetupFragment extends BaseFragment<SetupPresenter, EmptyModel> implements SetupContract.SetupView {
    @BindView(R.id.setup_ic)
    ImageView mIconView;
    @BindView(R.id.btn_go_home)
    Button mGoHomeButton;
    @BindView(R.id.setup_layout_body)
    LinearLayout mGuideBodyLayout;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_setup;
    }

    @Override
    public void initViews() {
        mGoHomeButton.setOnClickListener(GoHomeClickListener.create(this));
    }

    @Override
    public void hideIcon() {
        // Start state for animateIconIn: invisible and at 0.8 scale, so the icon fades in while
        // growing past normal size to 1.2.
        mIconView.setAlpha(0f);
        mIconView.setScaleX(0.8f);
        mIconView.setScaleY(0.8f);
    }

    @Override
    public void hideGuideBody() {
        mGuideBodyLayout.setScaleX(0f);
        mGuideBodyLayout.setScaleY(0f);
    }

    @Override
    public void animateIconIn() {
        mIconView.animate().alpha(1f).scaleX(1.2f).scaleY(1.2f).withEndAction(IconScaleRunnable.create(this)).start();
    }

    final void onGoHomeClicked(View v) {
        presenter.finishSetup();
    }

    final void animateIconSettle() {
        mIconView.animate().scaleX(1f).scaleY(1f).withEndAction(GuideScaleRunnable.create(this));
    }

    final void animateGuideBody() {
        mGuideBodyLayout.animate().scaleX(1f).scaleY(1f).start();
    }

    @Override
    public Pair<SetupPresenter, EmptyModel> createPair() {
        return new Pair<>(new SetupPresenter(), new EmptyModel());
    }
}
