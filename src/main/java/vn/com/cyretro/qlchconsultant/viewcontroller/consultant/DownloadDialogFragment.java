/*
 * Bottom sheet with two actions on one image. The download row calls ImageLoader.saveImage and
 * shows a confirmation toast. The share row calls ImageLoader.downloadImage without a success
 * toast. Both actions first request WRITE_EXTERNAL_STORAGE through RxPermissions, and either
 * branch of the permission result ends by dismissing the sheet. newInstance sets the image fields,
 * and onCreate restores them from the arguments.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.consultant;

import android.Manifest;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.networking.api.ImageLoader;

public class DownloadDialogFragment extends BottomSheetDialogFragment {

    /**
     * These three fields hold the image that both actions act on; the copy kept in the arguments
     * bundle is the one that survives recreation.
     */
    String imageUrl;
    int imageType;
    String imageName;
    /**
     * Values go into the arguments bundle, so a fragment the system rebuilds from saved state
     * restores them in onCreate.
     */
    public static DownloadDialogFragment newInstance(String imageUrl, int imageType, String imageName) {
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", imageUrl);
        bundle.putInt("imageType", imageType);
        bundle.putString("imageName", imageName);
        DownloadDialogFragment fragment = new DownloadDialogFragment();
        fragment.setArguments(bundle);
        // Assigning the fields directly makes them usable before onCreate runs; onCreate then
        // overwrites them with the same values from the bundle.
        fragment.imageUrl = imageUrl;
        fragment.imageType = imageType;
        fragment.imageName = imageName;
        return fragment;
    }

    LinearLayout contentView;

    LinearLayout downloadLayout;
    LinearLayout shareLayout;

    @Override
    public void onCreate(Bundle savedStateInstance) {
        super.onCreate(savedStateInstance);
        Bundle args = getArguments();
        if (args != null) {
            imageUrl = args.getString("imageUrl");
            // If there are no arguments, the fields keep their defaults: null URL and name, and
            // type 0.
            imageType = args.getInt("imageType");
            imageName = args.getString("imageName");
        }
        // setStyle has to run before the dialog is created, which is why it is called here and not
        // in onCreateView.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }
    

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_download, container, false);
        contentView = (LinearLayout) view.findViewById(R.id.viewDownload);
        downloadLayout = (LinearLayout) view.findViewById(R.id.lnDownload);
        shareLayout = (LinearLayout) view.findViewById(R.id.lnShare);
        
        
        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RxPermissions emits a single Boolean for the request, true only when the
                // permission is granted; the Disposable is not kept.
                new RxPermissions(getActivity()).request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                try {
                                    Toast toast;
                                    // When the permission is granted, the image is saved and
                                    // R.string.image_saved is shown; when it is denied, the
                                    // permission message is shown instead.
                                    if (aBoolean) {
                                        ImageLoader.saveImage(getContext(), imageUrl, imageType, imageName);
                                        toast = Toast.makeText(getActivity(), R.string.image_saved, Toast.LENGTH_LONG);
                                    } else {
                                        toast = Toast.makeText(getActivity(), getString(R.string.invite_friend_label_this_feature_need_permission), Toast.LENGTH_LONG);
                                    }
                                    toast.show();
                                    // dismissAllowingStateLoss lets the sheet close even if the
                                    // result arrives after the activity has saved its state, where
                                    // dismiss() would throw.
                                    dismissAllowingStateLoss();
                                } catch (Exception e) {
                                    // If saving or the toast throws, the exception is logged and
                                    // the sheet stays open, because the dismissal comes after them
                                    // in the try block.
                                    CommonUtils.logException(e);
                                }
                            }

                            // Errors from the permission request produce no message and leave the
                            // sheet open.
                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        });
        
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same permission flow as the download row, but a granted permission calls
                // ImageLoader.downloadImage and shows no toast.
                new RxPermissions(getActivity()).request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                try {
                                    if (aBoolean) {
                                        ImageLoader.downloadImage(getContext(),imageUrl, imageType, imageName);
                                    } else {
                                        Toast.makeText(getActivity(), getString(R.string.invite_friend_label_this_feature_need_permission), Toast.LENGTH_LONG).show();
                                    }
                                    dismissAllowingStateLoss();
                                } catch (Exception e) {
                                    CommonUtils.logException(e);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        });
        
        
        return view;
    }
}
