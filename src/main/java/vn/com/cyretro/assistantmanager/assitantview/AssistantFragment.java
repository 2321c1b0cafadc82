/*
 * Runs a voice-assistant screen as a Fragment. It drives a SpeechPresenter for recognition,
 * watches connectivity through a NetworkReceiver, and shows the exchange as a RecyclerView of
 * Reply rows whose last row may be a waiting placeholder that later callbacks rewrite in place. A
 * ConversationState field, set only by showState, picks the visible panel and gates the reminders
 * that onConnected and onDisconnected post on a shared Handler. Recognition results arrive through
 * showText, showInterimText, showFinalText and showError, which cancel pending timers and stop
 * listening before updating the list or speaking an error sound. onCreateView must run before any
 * callback, since it builds the recognizer, receiver, adapter and views.
 */
package vn.com.cyretro.assistantmanager.assitantview;

import android.Manifest;
import android.app.Activity;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.security.ProviderInstaller;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import vn.com.cyretro.assistantmanager.R;
import vn.com.cyretro.assistantmanager.ConversationType;
import vn.com.cyretro.assistantmanager.assistantservice.ConnectionStatus;
import vn.com.cyretro.assistantmanager.assistantservice.model.ModuleConfig;
import vn.com.cyretro.assistantmanager.assistantservice.Reply;
import vn.com.cyretro.assistantmanager.assistantservice.speech.SpeechController;
import vn.com.cyretro.assistantmanager.common.AppUtils;
import vn.com.cyretro.assistantmanager.common.MediaPlayerHelper;
import vn.com.cyretro.assistantmanager.common.NetworkReceiver;

/**
 * Fragment đóng vai trò làm trợ lý ảo
 */
public class AssistantFragment extends Fragment implements SpeechController.SpeechListener,
        AssistantView, NetworkReceiver.NetworkStateListener, ViewState {

    /**
     * Inflated layout from onCreateView; getView is overridden to return it, so initViews can look
     * up children while onCreateView is still running.
     */
    private View rootView;

    /** cờ đánh dấu đã lắng nghe dứt câu người dùng nói chưa **/
    private boolean questionPending;

    /**
     * Connectivity receiver, non-null from its registration in onCreateView until onDestroyView
     * unregisters it and clears the field.
     */
    private NetworkReceiver connectivityReceiver;
    /**
     * Static, so it is shared by every instance; onCreateView reads its gender to configure the
     * recognizer.
     */
    private static ModuleConfig moduleConfig;

    public TextView welcomeText;
    public TextView suggestionText, suggestionText2;
    /**
     * Microphone control wired to voiceRecordListener; onNetworkLost hides it and retryConnection
     * shows it again.
     */
    private VoiceView voiceView;

    public View questionSuggestionView;
    private View greetingView;
    public View noNetworkView;

    /**
     * Wrapper for the greeting, suggestion and no-network panels; showState makes it visible for
     * every state except CONVERSATION.
     */
    public View containerView;

    private RecyclerView conversationList;
    /**
     * All later reads and edits of the rows go through adapter.getItems(), and the last row is the
     * one the placeholder logic inspects.
     */
    private ConversationAdapter adapter;
    private List<Reply> messages;

    private AppBarLayout appBar;
    private ImageView expandButton;
    private ImageView collapseButton;
    private View retryButton;

    /** chiều cao màn hình **/
    private int screenHeight;
    /**
     * Recreated in each onCreateView with this fragment as both constructor argument and callback.
     */
    private SpeechPresenter speechRecognizer;
    /**
     * Told about an expansion 100 ms after the collapsed app bar is tapped; may be null, which the
     * caller checks.
     */
    private ExpandListener listener;
    /** trạng thái hội thoại **/
    private ConversationState state;



    /** Player nói **/
    private MediaPlayer mediaPlayer;

    /**
     * Suggestion clips in playback order; showSuggestions passes the list's size when creating
     * each player, which becomes that player's position once it is added.
     */
    private ArrayList<MediaPlayer> audioPlayers = new ArrayList<>();

    /**
     * One Handler for both delayed runnables, so every cancel site can remove them with
     * removeCallbacks on the same instance.
     */
    private Handler handler = new Handler();
    /**
     * handle khi dừng lắng nghe câu nói của user (CASE:  "SHOW_QUESTION_SUGGESTION")
     */
    private Runnable questionSuggestionRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                Log.d("test", "*** mQuestionSuggestionRunnable ***");
                // Setting questionPending makes every later startRecognition arm the 5-second stop
                // timer.
                questionPending = true;
                // Removes the waiting placeholder, then stops mic and recognizer, then switches to
                // the suggestion panel.
                removeLastWaitingMessage();
                stopListening();
                showState(ConversationState.SHOW_QUESTION_SUGGESTION);
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    };

    /**
     * handle khi không lắng nghe được câu trả lời
     */
    private Runnable stopListenerRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                Log.d("test", "*** mStopVoiceListenerRunnable ***");
                removeLastWaitingMessage();
                stopListening();
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    };

    private VoiceView.RecordListener voiceRecordListener = new VoiceView.RecordListener() {
        @Override
        public void onRecordStart() {
            try {
                // Stops and releases any suggestion clips first so they do not keep playing while
                // the user records.
                releaseAudioPlayers();
                showState(ConversationState.CONVERSATION);
                removeLastWaitingMessage();
                // After these two calls exactly one USER_WAITING_ANSWER row ends the list before
                // recognition starts.
                addWaitingMessage(ConversationType.USER_WAITING_ANSWER);
                startRecognition();
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }

        @Override
        public void onRecordStop() {
            // Removes the placeholder and stops player and recognizer, but leaves the visible
            // state as it is.
            try {
                removeLastWaitingMessage();
                resetSpeech();
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    };

    /**
     * Used by showError: once the error sound finishes, playback and recognition are reset.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            resetSpeech();
        }
    };

    /**
     * Throws NullPointerException for a null config, so neither the static field nor the arguments
     * are ever set to null here.
     */
    public static AssistantFragment newInstance(ModuleConfig config) {
        if (config == null) {
            throw new NullPointerException("ModuleConfig is null");
        }
        Bundle args = new Bundle();
        args.putSerializable("KEY_MODULE_CONFIG", config);
        AssistantFragment fragment = new AssistantFragment();
        fragment.setArguments(args);
        // The config goes into a static field and into the arguments Bundle. The latest
        // newInstance call decides the config for getModuleConfig; a fragment restored after the
        // process was killed reads it back from its arguments.
        moduleConfig = config;
        return fragment;
    }

    /**
     * Asks Google Play services to update the security provider; a repairable failure shows Play
     * services' error dialog with request code 0, an unavailable one is only logged.
     */
    private void installSecurityProvider(Activity activity) {
        try {
            ProviderInstaller.installIfNeeded(activity);
        } catch (GooglePlayServicesRepairableException e) {
            GooglePlayServicesUtil.getErrorDialog(e.getConnectionStatusCode(), activity, 0).show();
        } catch (GooglePlayServicesNotAvailableException e) {
            Log.e("SecurityException", "Google Play Services not available.");
        }
    }

    /**
     * thêm dòng chờ vào cuối hội thoại, thể hiện đang ở trạng thái nghe nói
     */
    private void addWaitingMessage(ConversationType type) {
        // status stays -1 for any other type, giving a row that removeLastWaitingMessage will not
        // treat as waiting.
        int status = -1;
        if (type == ConversationType.USER_WAITING_ANSWER) {
            status = ConversationType.USER_WAITING_ANSWER.getValue();
        } else if (type == ConversationType.ASSISTANT_WAITING_ANSWER) {
            status = ConversationType.ASSISTANT_WAITING_ANSWER.getValue();
        }
        // Keeps at most one waiting row at the end: for example [USER_WAITING_ANSWER] called with
        // ASSISTANT_WAITING_ANSWER becomes [ASSISTANT_WAITING_ANSWER], not two placeholders.
        removeLastWaitingMessage();
        Reply reply = new Reply();
        reply.setMessage("");
        reply.setStatus(status);
        adapter.getItems().add(reply);
        // Index of the new row; with two rows before the add it is 2, and the list scrolls there
        // so the placeholder is visible.
        final int index = adapter.getItems().size() - 1;
        adapter.notifyItemInserted(index);
        conversationList.scrollToPosition(index);
    }

    private void showState(ConversationState state) {
        // Hides all five views first, then shows only the ones for the requested state;
        // CONVERSATION shows just the list, leaving containerView hidden.
        greetingView.setVisibility(View.GONE);
        noNetworkView.setVisibility(View.GONE);
        questionSuggestionView.setVisibility(View.GONE);
        conversationList.setVisibility(View.GONE);
        containerView.setVisibility(View.GONE);

        switch (state) {
            case GREETING:
                containerView.setVisibility(View.VISIBLE);
                greetingView.setVisibility(View.VISIBLE);
                break;

            case SHOW_QUESTION_SUGGESTION:
                containerView.setVisibility(View.VISIBLE);
                questionSuggestionView.setVisibility(View.VISIBLE);
                break;

            case CONVERSATION:
                conversationList.setVisibility(View.VISIBLE);
                break;

            case DISCONNECT:
                containerView.setVisibility(View.VISIBLE);
                noNetworkView.setVisibility(View.VISIBLE);
                break;
        }

        // Recording the state lets onConnected, onDisconnected and showText branch on what is on
        // screen.
        this.state = state;
    }

    /**
     * Sets the list's bottom padding: the base margin when true, or the margin plus two fifths of
     * the screen height when false; a 1920 px screen adds 768 px. The collapse button is shown
     * only in the true case.
     */
    private void setExpandedLayout(boolean isExpanded) {
        if (isExpanded) {
            collapseButton.setVisibility(View.VISIBLE);
            conversationList.setPadding(0, 0, 0,
                    getResources().getDimensionPixelSize(R.dimen.margin_bottom_expand));
        } else {
            collapseButton.setVisibility(View.INVISIBLE);
            conversationList
                    .setPadding(
                            0,
                            0,
                            0,
                            getResources().getDimensionPixelSize(R.dimen.margin_bottom_expand)
                                    + (2 * screenHeight / 5));
        }
    }

    /**
     * Returns the static config, which is null until newInstance or onCreateView sets it.
     */
    public static ModuleConfig getModuleConfig() {
        return moduleConfig;
    }

    /**
     * Acts only while the greeting is shown: opens the mic and, after 8000 ms without results,
     * switches to the suggestion panel; showText, showInterimText, showError, onNetworkLost and
     * onDestroy cancel that timer.
     */
    @Override
    public void onConnected() {
        Log.i("AssistantLog", "onConnect");
        try{
            if (state == ConversationState.GREETING) {
                startListening();
                // schedule show suggestion
                handler.postDelayed(questionSuggestionRunnable, 8000);
            }
        } catch (Exception e){
            AppUtils.logException(e);
        }
    }

    /**
     * Posts the same 8-second suggestion timer as onConnected, but without starting to listen.
     */
    @Override
    public void onDisconnected() {
        Log.i("AssistantLog", "onDisconect");
        try {
            if (state == ConversationState.GREETING) {
                handler.postDelayed(questionSuggestionRunnable, 8000);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Does nothing; leaving the DISCONNECT panel happens only through the retry button and
     * retryConnection.
     */
    @Override
    public void onNetworkAvailable() {}

    @Override
    public void onNetworkLost() {
        try {
            // Cancels the suggestion timer first so it cannot later replace the DISCONNECT panel,
            // then hides the mic, drops the placeholder and stops listening.
            handler.removeCallbacks(questionSuggestionRunnable);
            voiceView.setVisibility(View.GONE);
            removeLastWaitingMessage();
            stopListening();
            showState(ConversationState.DISCONNECT);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Starts the mic animation and recognition; through startRecognition each call can arm the
     * 5-second stop timer.
     */
    private void startListening() {
        Log.d("test", "*** startVoiceView ***");
        voiceView.start();
        startRecognition();
    }

    private void stopListening() {
        voiceView.stop();
        resetSpeech();
    }

    /**
     * Arms the 5000 ms stop timer only once questionPending is set, which happens when the
     * suggestion timer fires or a result or error arrives; the first session after onCreateView
     * has no such timer.
     */
    private void scheduleStopListening() {
        if (questionPending) {
            handler.postDelayed(stopListenerRunnable, 5000);
        }
    }

    private void startRecognition() {
        speechRecognizer.startRecognizing();
        scheduleStopListening();
    }

    /**
     * ngừng player và bộ nhận dạng giọng nói
     */
    private void resetSpeech() {
        // Releases only the speaking player in mediaPlayer before resetting and stopping the
        // recognizer; audioPlayers is left alone.
        releasePlayer();
        speechRecognizer.reset();
        speechRecognizer.stopRecognizing();
    }

    /**
     * remove khung view chữ mô tả câu hỏi (VD: xin chào, bạn nói...)
     */
    private void removeLastWaitingMessage() {
        try {
            // Only the final row is checked, so a waiting row elsewhere stays;
            // notifyDataSetChanged redraws the whole list.
            if (adapter.getItems().size() > 0) {
                Reply lasttItem = adapter.getItems().get(
                        adapter.getItems().size() - 1);
                if (lasttItem != null
                        && (lasttItem.getStatus() == ConversationType.USER_WAITING_ANSWER
                        .getValue() || lasttItem.getStatus() == ConversationType.ASSISTANT_WAITING_ANSWER
                        .getValue())) {
                    adapter.getItems().remove(lasttItem);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void releasePlayer() {
        try {
            if (mediaPlayer != null) {
                // isPlaying can throw when the player is in an invalid state; that is logged and
                // treated as not playing, so release still runs and the field is set to null.
                boolean isPlaying = false;
                try {
                    isPlaying = mediaPlayer.isPlaying();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
                if (isPlaying) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void retryConnection() {
        // Returns silently while AppUtils reports no connection, leaving the DISCONNECT panel up;
        // otherwise it restores the mic and list and starts listening with a fresh placeholder.
        if (!AppUtils.isNetworkConnected(getContext()))
            return;
        voiceView.setVisibility(View.VISIBLE);
        showState(ConversationState.CONVERSATION);
        startListening();
        addWaitingMessage(ConversationType.USER_WAITING_ANSWER);
    }

    /**
     * Plays a raw resource once, replacing any earlier speaking player; on completion the caller's
     * listener runs first and the player is released afterwards.
     */
    public void speak(final int textResId, final MediaPlayer.OnCompletionListener listener) {
        try {
            Log.d("test", "*** Assistant Speak ***");
            releasePlayer();
            mediaPlayer = MediaPlayer.create(getActivity(), textResId);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer
                        .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                try {
                                    Log.d("test",
                                            "*** Assistant Speak Completed***");
                                    if (listener != null) {
                                        listener.onCompletion(mp);
                                    }
                                    if (mp != null) {
                                        mp.release();
                                    }
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                            }
                        });
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * hiển thị câu trả lời của user lên màn hình
     * @param text câu trả lời của người dùng
     */
    @Override
    public void showText(final String text) {
        Log.d("test", "setUserSpeech= " + text);
        // Everything below touches views, so it runs on the UI thread through the attached
        // activity.
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    // A sentence arriving while the greeting is shown switches to the list and
                    // adds a USER_WAITING_ANSWER row for the text to fill.
                    if (state == ConversationState.GREETING) {
                        showState(ConversationState.CONVERSATION);
                        addWaitingMessage(ConversationType.USER_WAITING_ANSWER);
                    }
                    // cancel reminder
                    questionPending = true;
                    handler.removeCallbacks(questionSuggestionRunnable);
                    handler.removeCallbacks(stopListenerRunnable);
                    // end unfinished speech
                    releasePlayer();
                    speechRecognizer.stopRecognizing();
                    stopListening();
                    // handle sentence
                    final int index = adapter.getItems().size() - 1;
                    Reply message = adapter.getItem(index);
                    message.setMessage(StringUtils.capitalize(text));
                    // The status must change before addWaitingMessage runs, otherwise its
                    // removeLastWaitingMessage would delete this row as a waiting placeholder.
                    message.setStatus(ConversationType.USER_ANSWER.getValue());
                    adapter.notifyItemChanged(index);
                    // change last message to assistant waiting
                    addWaitingMessage(ConversationType.ASSISTANT_WAITING_ANSWER);
                    // update ui
                    if (state != ConversationState.CONVERSATION) {
                        showState(ConversationState.CONVERSATION);
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        });
    }

    /**
     *
     * cập nhật suggest của user
     */
    @Override
    public void showInterimText(String text) {
        // Partial results do not touch the list; each one restarts the 5-second stop timer, so
        // listening stops only after 5 s without new partial text.
        try {
            Log.d("test", "text= " + text);
            questionPending = true;
            // cancel reminder
            handler.removeCallbacks(questionSuggestionRunnable);
            handler.removeCallbacks(stopListenerRunnable);
            scheduleStopListening();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * hiển thị câu trả lời của trợ lý ảo lên màn hình
     * @param text câu trả lời của trợ lý ảo
     */
    public void showAssistantAnswer(final String text) {
        // Runs on the UI thread and rewrites the last row only when it is the assistant
        // placeholder.
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // update message
                final int index = adapter.getItems().size() - 1;
                // Only an ASSISTANT_WAITING_ANSWER row appended by showText is rewritten as the
                // assistant's answer; no new row is added. Without that row the answer is dropped.
                if (index < 0 || adapter.getItems().get(index) == null
                        || adapter.getItems().get(index).getStatus()
                        != ConversationType.ASSISTANT_WAITING_ANSWER.getValue()) {
                    return;
                }
                Reply message = adapter.getItems().get(index);
                message.setMessage(StringUtils.capitalize(text));
                message.setStatus(ConversationType.ASSISTANT_ANSWER.getValue());
                adapter.notifyItemChanged(index);
                // update ui
                conversationList.scrollToPosition(index);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // questionPending starts false each time the view is built, so the first listening session
        // has no 5-second stop timer.
        questionPending = false;
        rootView = inflater.inflate(R.layout.fragment_assistant, container,
                false);

        // Speech
        if (speechRecognizer != null) speechRecognizer.destroy();
        // Any recognizer from an earlier view is destroyed before this one is created.
        speechRecognizer = new SpeechPresenter(getActivity(), this);
        speechRecognizer.setCallback(this);
        // moduleConfig must be non-null after this line, because its gender configures the
        // recognizer.
        if (moduleConfig == null) moduleConfig = (ModuleConfig) getArguments().getSerializable("KEY_MODULE_CONFIG");
        speechRecognizer.setGender(moduleConfig.gender);
        // Network state
        connectivityReceiver = new NetworkReceiver();
        // The fragment subscribes to onNetworkAvailable and onNetworkLost before the receiver is
        // registered.
        connectivityReceiver.addListener(this);
        // Registered here and unregistered in onDestroyView.
        getActivity().registerReceiver(connectivityReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        installSecurityProvider(getActivity());
        // initViews must run before showState, which changes the visibility of the views it looks
        // up.
        initViews();
        requestVoiceInput();

        // update UI
        showState(ConversationState.GREETING);

        return rootView;
    }

    protected void initViews() {
        // Calls getView, which returns rootView, so these lookups work before onCreateView
        // returns.
        appBar = getView().findViewById(R.id.app_bar);
        greetingView = getView().findViewById(R.id.viewGreeting);
        questionSuggestionView = getView().findViewById(R.id.viewQuestionSuggestion);
        noNetworkView = getView().findViewById(R.id.viewNoNetwork);
        containerView = getView().findViewById(R.id.viewContainer);

        expandButton = getView().findViewById(R.id.ivExpand);
        collapseButton = getView().findViewById(R.id.ivCollapse);

        welcomeText = getView().findViewById(R.id.tvWelcome);
        suggestionText = getView().findViewById(R.id.tvSuggestion);
        suggestionText2 = getView().findViewById(R.id.tvSuggestion2);

        retryButton = getView().findViewById(R.id.frRetryButton);

        conversationList = getView().findViewById(R.id.rcvAssistantConversion);
        LinearLayoutManager lnManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        conversationList.setLayoutManager(lnManager);

        adapter = new ConversationAdapter(getContext());
        messages = new ArrayList<>();
        adapter.setItems(messages);
        conversationList.setAdapter(adapter);

        // halfHeight holds two fifths of the screen height: a 1920 px display gives 768 px, used
        // both as the app bar's height and as extra bottom padding for the list.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        final int halfHeight = 2 * screenHeight / 5;

        conversationList.setPadding(0, 0, 0,
                getResources().getDimensionPixelSize(R.dimen.margin_bottom_expand) + halfHeight);

        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
        layoutParams.height = halfHeight;
        appBar.setLayoutParams(layoutParams);

        // listen click on collapsed appBar
        appBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)
                            appBar.getLayoutParams();
                    // Tapping the collapsed bar grows it to the screen height minus the min_height
                    // dimension, then expands it with animation.
                    layoutParams.height = screenHeight - getResources().getDimensionPixelSize(R.dimen.min_height);
                    appBar.setLayoutParams(layoutParams);
                    appBar.setExpanded(true, true);
                    // notify listener after a short delay
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (listener != null) {
                                    listener.onExpand();
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }
                    }, 100);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        });
        // listen expand state of appBar for both layouts
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                try {
                    // controlling fading effect
                    if (verticalOffset == 0) {
                        if (halfHeight < appBarLayout.getHeight()) {
                            float targetAlpha = (float) halfHeight / (float) appBarLayout.getHeight() / 2;
                            conversationList.setAlpha(targetAlpha);
                            containerView.setAlpha(targetAlpha);
                            voiceView.setAlpha(targetAlpha / 4);
                        }
                        // update layout
                        setExpandedLayout(false);
                    } else {
                        // update layout
                        setExpandedLayout(true);
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
                Log.d("verticalOffset", "verticalOffset = " + verticalOffset
                        + " appBarHeight = " + halfHeight
                        + " h = " + appBarLayout.getHeight());
            }
        });

        // Each button also sets the list padding directly, without waiting for the offset
        // listener.
        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    appBar.setExpanded(false, true);
                    setExpandedLayout(false);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        });

        collapseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    appBar.setExpanded(true, true);
                    setExpandedLayout(true);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    retryConnection();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        });

        // The record listener connects the mic control's start and stop to the recognizer.
        voiceView = getView().findViewById(R.id.voiceView);
        voiceView.setOnRecordListener(voiceRecordListener);
    }

    /**
     * These three lifecycle overrides only call through to the superclass.
     */
    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Unregisters the receiver and clears the field, so onDestroy's null check skips a second
     * unregister.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (connectivityReceiver != null) {
                connectivityReceiver.removeListener(this);
                getActivity().unregisterReceiver(connectivityReceiver);
                connectivityReceiver = null;
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels both timers so neither runs after destruction, then destroys the recognizer and
        // releases the suggestion players.
        handler.removeCallbacks(questionSuggestionRunnable);
        handler.removeCallbacks(stopListenerRunnable);
        try {
            if (connectivityReceiver != null) {
                connectivityReceiver.removeListener(this);
                getActivity().unregisterReceiver(connectivityReceiver);
            }

            speechRecognizer.destroy();
            speechRecognizer.stopRecognizing();

            releaseAudioPlayers();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /** hiển thị câu trả lời cuối cùng của trợ lý ảo
     *
     * @param text câu trả lời
     * @see AssistantFragment#showAssistantAnswer(String)
     */
    @Override
    public void showFinalText(final String text) {
        // Delegates to showAssistantAnswer; exceptions thrown while posting to the UI thread are
        // printed.
        try{
            showAssistantAnswer(text);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /** xin quyền sử dụng tính năng nói của app **/
    protected void requestVoiceInput() {
        // Initialises the recognizer only if RECORD_AUDIO is already granted; otherwise
        // checkRecordPermission starts a permission request.
        if (this.checkRecordPermission()) {
            speechRecognizer.initialize();
        }
    }

    /** kiểm tra quyền record của app **/
    public boolean checkRecordPermission() {
        // Requests RECORD_AUDIO with request code 1 when missing and returns false at once, since
        // the user's answer arrives asynchronously.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            return false;
        }
    }

    /** giải phóng tài nguyên player **/
    public void releaseAudioPlayers() {
        // Applies the same stop, reset and release steps as releasePlayer to each clip, then
        // empties the list so the next batch's indexes start at 0 again.
        try {
            if (audioPlayers != null && !audioPlayers.isEmpty()) {
                for (MediaPlayer ap : audioPlayers) {
                    if (ap != null) {
                        boolean isPlaying = false;
                        try {
                            isPlaying = ap.isPlaying();
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                        if (isPlaying) {
                            ap.stop();
                            ap.reset();
                        }
                        ap.release();
                    }
                }
                audioPlayers.clear();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void showSuggestions(final List<String> text) {
        try {
            releaseAudioPlayers();
            // Blank strings and clips MediaPlayerHelper could not create are skipped, so positions
            // stay dense: texts "a", "", "b" give players at 0 and 1.
            for (int i = 0; i < text.size(); i++) {
                String s = text.get(i);
                if (TextUtils.isEmpty(s))
                    continue;
                MediaPlayer player = MediaPlayerHelper.playAudio(getContext(), s, audioPlayers.size(), playbackListener);
                if (player == null)
                    continue;
                audioPlayers.add(player);
            }
            // Only the first player starts when prepared; the others are prepared too and started
            // one by one by playbackListener.
            final MediaPlayer firstPlayer = audioPlayers.get(0);
            firstPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    firstPlayer.start();
                }
            });
            for (MediaPlayer player: audioPlayers) {
                player.prepareAsync();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * callback khi dừng nói
     *
     * @param index là vị trí câu nói dưới danh sách các câu nói mô tả của app
     */
    MediaPlayerHelper.CompletionListener playbackListener = new MediaPlayerHelper.CompletionListener() {
        // With three clips, completing 0 starts 1 and completing 1 starts 2; completing 2 releases
        // all, reopens the mic and adds a fresh user placeholder.
        @Override
        public void onComplete(int index) {
            try {
                Log.d("test", "play index= " + index);
                if (index < audioPlayers.size() - 1) {
                    // lấy ra câu tiếp theo nếu trong danh sách nhiều hơn 1 câu
                    audioPlayers.get(index + 1).start();
                } else {
                    // reset list nếu là câu cuối cùng trong list
                    releaseAudioPlayers();
                    Log.d("test", "listen again");
                    startListening();
                    addWaitingMessage(ConversationType.USER_WAITING_ANSWER);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    };

    /**
     * dừng hội thoại khi có lỗi và phát âm thanh báo lỗi tương ứng
     *
     * @param status trạng thái lỗi
     */
    @Override
    public void showError(ConnectionStatus status) {
        // Ends the turn like a final result does: cancels timers, clears the placeholder, stops
        // audio and recognition, then speaks say_no_connect for NO_CONNECT or say_error for any
        // other status; UNEXPECTED_ERROR stays silent.
        try {
            Log.d("test", "*** Error ***");
            questionPending = true;
            // cancel reminder
            handler.removeCallbacks(questionSuggestionRunnable);
            handler.removeCallbacks(stopListenerRunnable);
            // end unfinished speech
            removeLastWaitingMessage();
            releasePlayer();
            speechRecognizer.stopRecognizing();
            stopListening();
            // corresponding sound
            if (status != ConnectionStatus.UNEXPECTED_ERROR) {
                int errorSoundResId;
                // completionListener resets speech once the error sound finishes.
                MediaPlayer.OnCompletionListener listener = completionListener;
                switch (status) {
                    case NO_CONNECT:
                        errorSoundResId = R.raw.say_no_connect;
                        break;
                    default:
                        errorSoundResId = R.raw.say_error;
                        break;
                }
                speak(errorSoundResId, listener);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void setExpandListener(ExpandListener listener) {
        this.listener = listener;
    }

    /**
     * chạy callback trên UI thread
     */
    @Override
    public void setErrorCallback(final ErrorCallback callback) {
        // Invokes the callback once on the UI thread with this fragment; it is not stored.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onError(AssistantFragment.this);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        });
    }

    /**
     * Returns the inflated rootView even during onCreateView, where the framework's own view is
     * not yet set; initViews depends on this.
     */
    @Override
    public View getView() {
        return rootView;
    }

    /**
     * States accepted by showState; each maps to one set of visible panels.
     */
    private enum ConversationState {
        GREETING,
        SHOW_QUESTION_SUGGESTION,
        CONVERSATION,
        DISCONNECT
    }

    /**
     * Implemented by the host to react when the app bar is tapped open.
     */
    public interface ExpandListener {
        void onExpand();
    }
}
