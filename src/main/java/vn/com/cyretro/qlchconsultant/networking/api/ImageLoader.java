/*
 * Builds image-service URLs from the company code, the test flag and the group setting kept in
 * ApiManager and PreferencesCache. It hands them to Glide either to show in an ImageView or to
 * fetch a Bitmap. The display methods differ in how they pick the host, which type they send and
 * whether an extension is added to the id. saveImage and downloadImage fetch the bitmap
 * asynchronously and write it as a JPEG into the public Pictures folder. saveImage then asks the
 * media scanner to index the file, and downloadImage starts a send intent for it. Failures are
 * logged through CommonUtils.logException and never thrown to the caller.
 */
package vn.com.cyretro.qlchconsultant.networking.api;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.networking.ApiManager;

public class ImageLoader {

    /**
     * Uses the passed company code both as the domain and as the CompanyCode query value, and
     * always asks for type 0.
     */
    public static void loadImageByCompany(Context mContext, ImageView imageView, String imageId, String companyCode) {
        try {
            ApiManager.getInstance().isTestCompany();

            String url = ApiManager.buildUrl(companyCode, "api/Image");
            // Example: base URL U, id "42" and company "c1" give
            // "U?id=42&type=0&mode=pad&temp=False&CompanyCode=c1".
            url = String.format(Locale.US, "%s?id=%s&type=%d&mode=pad&temp=False&CompanyCode=%s", url, imageId, 0, companyCode);

            // Glide loads asynchronously, so the method returns at once; img_avatar shows until
            // the bitmap arrives or if it fails.
            Glide.with(mContext)
                    .load(url)
                    .asBitmap()
                    .placeholder(R.drawable.img_avatar)
                    .into(imageView);
        } catch (Exception ex) {
            // Any exception from building the URL or starting Glide is logged, and the view keeps
            // its current content.
            CommonUtils.logException(ex);
        }
    }

    /**
     * Same as loadImageByCompany, except the company comes from ApiManager and the caller chooses
     * the type.
     */
    public static void loadImage(Context mContext, ImageView imageView, String imageId, int type) {
        try {
            String companycode1 = ApiManager.getInstance().getCompanyCode();

            ApiManager.getInstance().isTestCompany();

            String url = ApiManager.buildUrl(companycode1, "api/Image");
            url = String.format(Locale.US, "%s?id=%s&type=%d&mode=pad&temp=False&CompanyCode=%s", url, imageId, type, companycode1);

            Glide.with(mContext)
                    .load(url)
                    .asBitmap()
                    .placeholder(R.drawable.img_avatar)
                    .into(imageView);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Test companies use the "testapi" host with the group's backend path. Others build an https
     * URL directly from the stored group and ApiManager's sub-domain.
     */
    public static void loadImageWithExtension(Context mContext, ImageView imageView, String imageId, int type, String extension) {
        try {
            String companycode1 = ApiManager.getInstance().getCompanyCode();

            String url = "";

            if (ApiManager.getInstance().isTestCompany()) {
                url = ApiManager.buildUrl("testapi", ApiUrls.getBackendBaseUrl() + "/Image");
            } else {
                // A missing or empty stored group falls back to "g1", as in AccountApi.
                String groupId = PreferencesCache.getInstance().getStringOrNull("PREF_GROUP_ID");
                if (TextUtils.isEmpty(groupId)) {
                    groupId = "g1";
                }
                String s = "api";
                String subDomain = ApiManager.getSubDomain();
                url = String.format(Locale.US, "%s://%s.%s/backend%s/%s", "https", s, subDomain, groupId, "api/Image");
            }

            // Type 4 sends the bare id. Any other type appends the extension, which defaults to
            // ".jpg", so id "abc" with type 2 and a null extension becomes "id=abc.jpg".
            if (type == 4) {
                url = String.format(Locale.US, "%s?id=%s&type=%d&mode=pad&temp=False&CompanyCode=%s", url, imageId, type, companycode1);
            } else {
                if (TextUtils.isEmpty(extension)) {
                    extension = ".jpg";
                }
                url = String.format(Locale.US, "%s?id=%s&type=%d&mode=pad&temp=False&CompanyCode=%s", url, imageId + extension, type, companycode1);
            }


            // A missing image shows ic_no_image here, not the avatar placeholder used by the other
            // loaders.
            Glide.with(mContext)
                    .load(url)
                    .asBitmap()
                    .placeholder(R.drawable.ic_no_image)
                    .into(imageView);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Non-test companies use their own domain with "api/Image", unlike loadImageWithExtension. The
     * id and extension rules are the same.
     */
    public static void saveImage(Context mContext, String imageId, int type, String extension) {
        try {
            String companyCode = ApiManager.getInstance().getCompanyCode();

            String url = "";

            if (ApiManager.getInstance().isTestCompany()) {
                url = ApiManager.buildUrl("testapi", ApiUrls.getBackendBaseUrl() + "/Image");
            } else {
                url = ApiManager.buildUrl(companyCode, "api/Image");
            }

            if (type == 4) {
                url = String.format(Locale.US, "%s?id=%s&type=%d&mode=pad&temp=False&CompanyCode=%s", url, imageId, type, companyCode);
            } else {
                if (TextUtils.isEmpty(extension)) {
                    extension = ".jpg";
                }
                url = String.format(Locale.US, "%s?id=%s&type=%d&mode=pad&temp=False&CompanyCode=%s", url, imageId + extension, type, companyCode);
            }


            // The SimpleTarget runs after the bitmap is decoded, so the file is written only after
            // this method has returned.
            Glide.with(mContext)
                    .load(url)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> cVar) {
                            // The file name always ends in ".jpg" whatever extension was
                            // requested, because the bitmap is re-encoded as JPEG. A file with the
                            // same name is overwritten, since FileOutputStream truncates it.
                            String filename = imageId + ".jpg";
                            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/");
                            boolean success = true;
                            // The directory is created only when missing. If mkdirs fails, nothing
                            // is written and no scan is sent.
                            if (!file.exists()) {
                                success = file.mkdirs();
                            }
                            if (success) {
                                File file1 = new File(file, filename);
                                String _path = file1.getAbsolutePath();
                                FileOutputStream ostream = null;
                                try {
                                    ostream = new FileOutputStream(file1);
                                    // Quality 100 keeps JPEG compression loss to a minimum; PNG
                                    // sources lose their transparency in this step.
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                                    ostream.close();
                                } catch (Exception e) {
                                    CommonUtils.logException(e);
                                } finally {
                                    // Ensures the stream is closed when opening or compressing
                                    // throws before the explicit close is reached.
                                    closeQuietly(ostream);
                                }

                                // Sending the file to the media scanner lets gallery apps list the
                                // new picture.
                                scanMediaFile(_path, mContext);
                            }

                        }
                    });
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Only called by downloadImage once write permission is confirmed. It writes the bitmap as
     * saveImage does, then starts a send intent for the file.
     */
    private static void shareImage(Context mContext, String imageId, String url) {
        Glide.with(mContext)
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> cVar) {
                        String filename = imageId + ".jpg";
                        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/");
                        boolean success = true;
                        if (!file.exists()) {
                            success = file.mkdirs();
                        }
                        if (success) {
                            File file1 = new File(file, filename);
                            FileOutputStream ostream = null;
                            try {
                                ostream = new FileOutputStream(file1);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                                ostream.close();
                            } catch (Exception e) {
                                CommonUtils.logException(e);
                                // Returning here means no share intent is started for a file that
                                // failed to write.
                                return;
                            } finally {
                                closeQuietly(ostream);
                            }

                            Uri photoURI = null;
                            Intent intent = null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("image/*");
                                photoURI = FileProvider.getUriForFile(mContext, "vn.com.cyretro.qlchconsultant.provider", file1);
                            } else {
                                intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("image/*");
                                photoURI = Uri.fromFile(file1);
                            }
                            intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                            // No FLAG_ACTIVITY_NEW_TASK is set, so callers must pass an Activity
                            // context for this start to succeed.
                            mContext.startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Builds the URL as saveImage does, then shares the image only if write-storage permission is
     * already granted. Without the permission nothing is fetched and the caller gets no signal.
     */
    public static void downloadImage(Context mContext, String imageId, int type, String extension) {
        try {
            String companyCode = ApiManager.getInstance().getCompanyCode();

            String url = "";

            if (ApiManager.getInstance().isTestCompany()) {
                url = ApiManager.buildUrl("testapi", ApiUrls.getBackendBaseUrl() + "/Image");
            } else {
                url = ApiManager.buildUrl(companyCode, "api/Image");
            }

            if (type == 4) {
                url = String.format(Locale.US, "%s?id=%s&type=%d&mode=pad&temp=False&CompanyCode=%s", url, imageId, type, companyCode);
            } else {
                if (TextUtils.isEmpty(extension)) {
                    extension = ".jpg";
                }
                url = String.format(Locale.US, "%s?id=%s&type=%d&mode=pad&temp=False&CompanyCode=%s", url, imageId + extension, type, companyCode);
            }

            // Only checks the permission; it never asks the user for it.
            int checkSelfPermission = mContext.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
                shareImage(mContext, imageId, url);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }

    }

    /**
     * The null check covers the case where the FileOutputStream constructor threw. Errors from
     * closing are swallowed so they cannot replace the exception already logged.
     */
    private static void closeQuietly(FileOutputStream stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Broadcasts the file URI to the media scanner; a failure to send it is logged and ignored.
     */
    private static void scanMediaFile(String path, Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(path));
            intent.setData(uri);
            context.sendBroadcast(intent);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }
}
