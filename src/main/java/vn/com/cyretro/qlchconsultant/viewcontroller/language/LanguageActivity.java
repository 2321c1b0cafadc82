/*
 * Lets the user pick the app language from a single-choice list, and restarts the app from the
 * splash screen when asked. initViews fills the list from LanguageManager and checks the row whose
 * key matches the detected language code. Tapping a different language opens a ConfirmDialog:
 * accepting passes the key to CommonUtils.switchLanguage, and cancelling checks the saved
 * language's row again. The activity registers on the default EventBus in onCreate and unregisters
 * in onDestroy. While it is registered, a RestartAppEvent clears the task and opens
 * SplashActivity.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.language;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import java.util.List;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.event.RestartAppEvent;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.dialog.ConfirmDialog;
import vn.com.cyretro.qlchconsultant.viewcontroller.splash.SplashActivity;
import vn.com.cyretro.util_common.LanguageManager;
import vn.com.cyretro.util_common.language.LanguageItem;

public class LanguageActivity extends BaseActivity {
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.lvLanguage) ListView lvLanguage;

  /**
   * Supported languages in list order; a row position in lvLanguage indexes straight into this
   * list.
   */
  private List<LanguageItem> languages;
  private LanguageManager languageManager;

  /**
   * Layout resource that holds the toolbar and lvLanguage views bound above.
   */
  @Override public int getLayoutId() {
    return R.layout.activity_language_list;
  }

  @Override public void initViews() {
    try {
      setSupportActionBar(toolbar);
      if (getSupportActionBar() != null)
        getSupportActionBar().setTitle(R.string.label_setting_language);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);

      languageManager = LanguageManager.getInstance();
      languages = languageManager.getSupportedLanguages();
      // In single-choice mode a tap checks the tapped row at once, before the dialog is answered,
      // which is why onCancel has to restore the earlier check.
      lvLanguage.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
      // ArrayAdapter shows each item's toString() in the item_language layout, so that layout must
      // be a TextView.
      ArrayAdapter<LanguageItem> adapter = new ArrayAdapter<>(this, R.layout.item_language, languages);
      lvLanguage.setAdapter(adapter);
      String languageCode = LanguageManager.getInstance().detectLanguageCode();
      // Marks the current language. Keys compare case-insensitively, so with keys en and vi and a
      // detected code "VI", row 1 is checked; if nothing matches, no row is checked.
      for (int i = 0; i < languages.size(); i++) {
        if (languages.get(i).getKey().equalsIgnoreCase(languageCode)) {
          lvLanguage.setItemChecked(i, true);
          break;
        }
      }
      lvLanguage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          try {
            final String languageKey = languages.get(position).getKey();
            // Tapping the language already in use does nothing and opens no dialog.
            if (languageKey.equalsIgnoreCase(LanguageManager.getInstance().detectLanguageCode())) {
              return;
            }
            ConfirmDialog confirmDialog = new ConfirmDialog(LanguageActivity.this,
             getString(R.string.text_mshopkeeper),
             getString(R.string.confirm_change_language, languages.get(position).getName()),
             getString(R.string.common_btn_accept),
             getString(R.string.common_btn_cancel)
            );

            confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
              @Override public void onAccept(ConfirmDialog dialog) {
                try {
                  // languageKey was captured as final from the tapped row, so the callback uses
                  // the key chosen at tap time.
                  CommonUtils.switchLanguage(LanguageActivity.this, languageKey);
                } catch (Exception e) {
                  CommonUtils.logException(e);
                }
              }

              @Override public void onCancel(ConfirmDialog dialog) {
                try {
                  // Puts the check back on the saved language code's row; if no key matches, the
                  // tapped row stays checked.
                  for (int i = 0; i < languages.size(); i++) {
                    if (languages.get(i).getKey().equalsIgnoreCase(languageManager.getSavedLanguageCode())) {
                      lvLanguage.setItemChecked(i, true);
                      break;
                    }
                  }
                } catch (Exception e) {
                  CommonUtils.logException(e);
                }
              }
            });
            // Not cancelable, so a back press or an outside touch cannot close the dialog without
            // onAccept or onCancel running.
            confirmDialog.setCancelable(false);
            confirmDialog.show();
          } catch (Exception e) {
            CommonUtils.logException(e);
          }
        }
      });
    } catch (Exception e) {
      CommonUtils.logException(e);
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  @Override protected void onDestroy() {
    try {
      // Drops the registration made in onCreate, so the bus no longer delivers events to a
      // destroyed activity.
      EventBus.getDefault().unregister(this);
      super.onDestroy();
    } catch (Exception e) {
      CommonUtils.logException(e);
    }
  }

  //mở lại ứng dụng từ màn hình Splash
  @Subscribe(threadMode = ThreadMode.MainThread) public void onEvent(RestartAppEvent dto) {
    try {
      // setFlags replaces any earlier flags; NEW_TASK with CLEAR_TASK then drops every screen of
      // the old language, so the app starts over from the splash.
      Intent intent = new Intent(this, SplashActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      finish();
      startActivity(intent);
      // Together with FLAG_ACTIVITY_NO_ANIMATION, a zero transition keeps the switch to the splash
      // screen from animating.
      overridePendingTransition(0, 0);
    } catch (Exception e) {
      CommonUtils.logException(e);
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    try {
      switch (item.getItemId()) {
        // The up arrow enabled in initViews closes the screen; any other item returns false,
        // leaving it to other handlers.
        case android.R.id.home: {
          finish();
          return true;
        }
      }
    } catch (Exception e) {
      CommonUtils.logException(e);
    }
    return false;
  }
}
