/*
 * Shows one intro page made of an image and a message, both given as resource IDs. newInstance
 * stores the two IDs in the fragment's arguments under fixed keys. initViews reads them back and
 * puts them on ivIntro and tvMessage, so a fragment the system recreates still shows the same
 * page.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.splash.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseFragment;

public class IntroduceFragment extends BaseFragment {

    @BindView(R.id.ivIntro)
    ImageView ivIntro;

    @BindView(R.id.tvMessage)
    TextView tvMessage;

    /**
     * Both values must be resource IDs. They go into the arguments Bundle rather than fields, so a
     * recreated instance still has them.
     */
    public static IntroduceFragment newInstance(int image,int strResource) {
        Bundle args = new Bundle();
        args.putInt("IMAGE_RESOURCE",image);
        args.putInt("STRING_RESOURCE", strResource);
        IntroduceFragment introduceFragment = new IntroduceFragment();
        introduceFragment.setArguments(args);
        return introduceFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_introduce;
    }

    @Override
    protected void initViews(View v) {
        // A null Bundle or an ID that is not a valid resource throws here. The exception is only
        // logged, which leaves the page blank instead of crashing.
        try {
            Bundle bundle = getArguments();
            int image = bundle.getInt("IMAGE_RESOURCE");
            int strResource = bundle.getInt("STRING_RESOURCE");
            ivIntro.setImageResource(image);
            tvMessage.setText(strResource);
        }catch (Exception ex){
            CommonUtils.logException(ex);
        }

    }
}
