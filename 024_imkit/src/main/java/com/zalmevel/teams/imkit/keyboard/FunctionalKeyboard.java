/*
 * A chat input bar that switches between typed text, a press-to-record voice trigger and a
 * function panel holding emoticon pages, a quick photo picker and a plug-in menu grid. The
 * constructor inflates the bar and wires its child views, then registers each panel with the
 * FuncLayout under an integer key. Panels are toggled against the soft-keyboard state tracked by
 * the AutoHeightLayout parent. Emoticon taps are written straight into the message field, while
 * send, media, gallery, reply-cleared and text-changed events go out through the FuncListener. The
 * voiceInputMode flag and the visibility of the send and more buttons are shared state that the
 * text watcher, toggleTextInputMode and the voice-permission callback each update.
 */
package com.zalmevel.teams.imkit.keyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flyco.roundview.RoundTextView;
import com.zalmevel.teams.common.MainHandler;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.keyboard.adpater.EmoticonsAdapter;
import com.zalmevel.teams.imkit.keyboard.adpater.PageSetAdapter;
import com.zalmevel.teams.imkit.keyboard.adpater.TextEmoticonsAdapter;
import com.zalmevel.teams.imkit.keyboard.data.EmoticonEntity;
import com.zalmevel.teams.imkit.keyboard.data.EmoticonPageEntity;
import com.zalmevel.teams.imkit.keyboard.data.EmoticonPageSetEntity;
import com.zalmevel.teams.imkit.keyboard.data.PageSetEntity;
import com.zalmevel.teams.imkit.keyboard.interfaces.EmoticonClickListener;
import com.zalmevel.teams.imkit.keyboard.interfaces.EmoticonDisplayListener;
import com.zalmevel.teams.imkit.keyboard.interfaces.PageViewInstantiateListener;
import com.zalmevel.teams.imkit.keyboard.interfaces.RecordListener;
import com.zalmevel.teams.imkit.keyboard.utils.EmoticonsKeyboardUtils;
import com.zalmevel.teams.imkit.keyboard.utils.imageloader.ImageBase;
import com.zalmevel.teams.imkit.keyboard.utils.imageloader.ImageLoader;
import com.zalmevel.teams.imkit.keyboard.widget.AutoHeightLayout;
import com.zalmevel.teams.imkit.keyboard.widget.EmoticonPageView;
import com.zalmevel.teams.imkit.keyboard.widget.EmoticonsFuncView;
import com.zalmevel.teams.imkit.keyboard.widget.EmoticonsIndicatorView;
import com.zalmevel.teams.imkit.keyboard.widget.EmoticonsToolBarView;
import com.zalmevel.teams.imkit.keyboard.widget.FuncLayout;
import com.zalmevel.teams.imkit.keyboard.widget.MoreMenusGridView;
import com.zalmevel.teams.imkit.keyboard.widget.SimpleVoiceView;
import com.zalmevel.teams.imkit.model.ImageItem;
import com.zalmevel.teams.imkit.utils.PermissionUtils;
import com.zalmevel.teams.imkit.utils.PhotoLoader;
import com.zalmevel.teams.imkit.utils.ReplyView;
import com.zalmevel.teams.imkit.utils.ThemeUtils;
import com.zalmevel.teams.imkit.utils.Utility;
import com.zalmevel.teams.imkit.widget.DetectDelEventEditText;
import com.zalmevel.teams.imkit.widget.MessageEditText;
import com.zalmevel.teams.imkit.widget.QuickSelectPhotoView;
import com.zalmevel.teams.imkit.widget.RecommendPhotoPop;
import com.zalmevel.teams.imlib.WeaverIMClient;
import com.zalmevel.teams.imlib.common.IMUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A single view that acts as the listener for its own buttons, the emoticon pager and toolbar, the
 * edit text's back and delete keys, the function layout and the photo picker, so every event lands
 * in a method of this class.
 */
public class FunctionalKeyboard extends AutoHeightLayout implements View.OnClickListener,
        EmoticonsFuncView.OnEmoticonsPageViewListener, EmoticonsToolBarView.OnToolBarItemClickListener,
        MessageEditText.OnBackKeyClickListener, FuncLayout.OnFuncChangeListener, EmoticonClickListener, QuickSelectPhotoView.QuickSelectListener, DetectDelEventEditText.DelEventListener {

    /**
     * Host callbacks set through setFuncListener; every call site checks for null first, so with
     * no listener set these events are dropped.
     */
    public interface FuncListener {
        void onSendClick();

        void onGalleryClick();

        void onMediaSend(List<String> paths);

        void onMediaClick(String path, View sendBtn);

        void onReplyTargetClear();

        /**
         * Fired from afterTextChanged on every edit, after the send and more buttons have already
         * been shown or hidden for the new text.
         */
        void onTextInputChanged(Editable editable);
    }

    /**
     * Panel height in dp; each panel-opening path converts it with EmoticonsKeyboardUtils.dip2px
     * before applying it, so it is about 660 pixels if dip2px multiplies by a screen density of 3.
     */
    public static final int APPS_HEIGHT = 220;
    /**
     * Keys for FuncLayout panels; this class registers only 6, 7 and 8 itself, and the other
     * values can be used through the public addFuncView.
     */
    public static final int FUNC_TYPE_VOICE = 1;
    public static final int FUNC_TYPE_IMAGE = 2;
    public static final int FUNC_TYPE_CAMERA = 3;
    public static final int FUNC_TYPE_SHAKE = 9;
    public static final int FUNC_TYPE_EMOTICON = 6;
    public static final int FUNC_TYPE_PLUG = 7;
    public static final int FUNC_TYPE_QUICK_SELECT = 8;
    protected LayoutInflater mInflater;
    protected MessageEditText mMessageInput;
    protected ViewGroup mInputLayout;
    protected RoundTextView mBtnSend;
    protected FuncLayout funcLayout;
    protected EmoticonsFuncView mEmoticonsFuncView;
    protected EmoticonsIndicatorView mEmoticonsIndicatorView;
    protected EmoticonsToolBarView mEmoticonsToolBarView;
    private ReplyView replyView;
    private MoreMenusGridView moreMenusGridView;
    /**
     * Set by onBackKeyClick when the edit text has already handled a back press; dispatchKeyEvent
     * then swallows the next BACK event once and clears it, so one press does not close the panel
     * and then also reach the activity.
     */
    protected boolean mDispatchKeyEventPreImeLock = false;

    /**
     * textInput and voiceInput are shown one at a time, swapped together whenever voiceInputMode
     * changes.
     */
    private View textInput;
    private View voiceInput;
    private ImageView funcVoice;
    private View funcEmoji;
    private View funcMore;
    private SimpleVoiceView voiceView;

    private FuncListener mFuncListener;
    private RecordListener mRecordListener;
    private PhotoLoader mPhotoLoader;

    /**
     * True only after the microphone permission callback has switched to the voice trigger;
     * toggleTextInputMode is the only place that sets it back to false.
     */
    private boolean voiceInputMode;
    protected int colorPrimary;

    /**
     * The order matters: initView looks up views that inflateKeyboardBar has just added, and
     * initFuncView needs the funcLayout that initView found. mPhotoLoader is created first so that
     * checkRecommendPhoto can use it later.
     */
    public FunctionalKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        colorPrimary = ThemeUtils.getPrimaryColor(context);
        mPhotoLoader = new PhotoLoader(context);
        inflateKeyboardBar();
        initView();
        initFuncView();
    }

    /**
     * Subclasses may inflate a different bar layout, but it must keep the ids that initView looks
     * up and casts, or construction fails.
     */
    protected void inflateKeyboardBar() {
        mInflater.inflate(R.layout.et_view_keyboard_xhs, this);
    }

    /**
     * Inflates with a null parent, so each call returns a new detached view tree that the caller
     * then hands to funcLayout.
     */
    protected View inflateFunc() {
        return mInflater.inflate(R.layout.et_view_func_emoticon, null);
    }

    protected void initView() {
        View replyLayout = findViewById(R.id.et_reply_layout);
        // The reply preview starts hidden; its close button removes the reply target and notifies
        // the host through deleteReplyTarget.
        replyView = new ReplyView(mContext, replyLayout);
        replyView.hide();
        replyView.setOnCloseClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteReplyTarget();
            }
        });
        mMessageInput = (MessageEditText) findViewById(R.id.et_message_input);
        mInputLayout = (ViewGroup) findViewById(R.id.et_input_layout);
        mBtnSend = (RoundTextView) findViewById(R.id.et_btn_send);
        mBtnSend.getDelegate().setBackgroundColor(ThemeUtils.getPrimaryColor(getContext()));
        funcLayout = (FuncLayout) findViewById(R.id.et_func_layout);
        textInput = findViewById(R.id.et_input_left);
        voiceInput = findViewById(R.id.et_tv_press_record);
        voiceView = new SimpleVoiceView(mContext);
        // mRecordListener is still null during construction; the real listener reaches voiceView
        // only when setRecordListener is called.
        voiceView.setRecordListener(mRecordListener);
        // Touches on the press-to-record view are what drive voiceView's recording.
        voiceView.setTriggerView(voiceInput);

        funcVoice = (ImageView) findViewById(R.id.et_func_voice);
        funcEmoji = findViewById(R.id.et_func_emoji);
        funcMore = findViewById(R.id.et_func_more);

        funcVoice.setOnClickListener(this);
        funcEmoji.setOnClickListener(this);
        funcMore.setOnClickListener(this);
        mBtnSend.setOnClickListener(this);
        mMessageInput.setOnBackKeyClickListener(this);
        mMessageInput.setDelListener(this);
    }

    /**
     * Swaps the field hint, the send button text and the IME action label together; with anonymity
     * off the hint becomes the et_empty string.
     */
    public void enableAnonymous(boolean enable) {
        mMessageInput.setHint(enable ? R.string.et_anonymous_send : R.string.et_empty);
        mBtnSend.setText(enable ? R.string.et_anonymous_send : R.string.et_send);
        mBtnSend.setImeActionLabel(getContext().getString(enable ? R.string.et_anonymous_send : R.string.et_send), 4);
    }

    public void insertReplyMessage(UIMessage message) {
        // Leaves voice mode first so the text field is visible before the reply preview is filled
        // in and the soft keyboard is opened on it.
        toggleTextInputMode();
        replyView.insertReplyMessage(message.sender, message.messageType, IMUtils.getMessageSummary(message));
        EmoticonsKeyboardUtils.openSoftKeyboard(mMessageInput);
    }

    public void insertRefMessage(UIMessage message) {
        // Same flow as insertReplyMessage, but the preview is filled through ReplyView's reference
        // variant.
        toggleTextInputMode();
        replyView.insertRefMessage(message.sender, message.messageType, IMUtils.getMessageSummary(message));
        EmoticonsKeyboardUtils.openSoftKeyboard(mMessageInput);
    }

    /**
     * initEmoticonFuncView is the step that attaches this view as funcLayout's change listener;
     * initEditView runs last, after all panels exist.
     */
    protected void initFuncView() {
        initSelectPicFuncView();
        initEmoticonFuncView();
        initPlugFuncView();
        initEditView();
    }

    private void initSelectPicFuncView() {
        View keyboardView = inflateFunc();
        // 添加到内容布局中
        funcLayout.addFuncView(FUNC_TYPE_EMOTICON, keyboardView);
        // The photo picker fills its panel and reports back through onPhotoClick, onMediaSelect
        // and onGalleryClick, which this class passes on to the FuncListener.
        QuickSelectPhotoView quickSelectPhotoView = new QuickSelectPhotoView(mContext);
        quickSelectPhotoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        quickSelectPhotoView.setOnPhotoSelectListener(this);
        funcLayout.addFuncView(FUNC_TYPE_QUICK_SELECT, quickSelectPhotoView);
    }

    @Override
    public void onPhotoClick(String path, View sendBtn) {
        if (mFuncListener != null) {
            mFuncListener.onMediaClick(path, sendBtn);
        }
    }

    @Override
    public void onMediaSelect(List<String> paths) {
        if (mFuncListener != null) {
            mFuncListener.onMediaSend(paths);
        }
    }

    @Override
    public void onGalleryClick() {
        if (mFuncListener != null) {
            mFuncListener.onGalleryClick();
        }
    }

    protected void initEmoticonFuncView() {
        View keyboardView = inflateFunc();
        // 添加到内容布局中
        funcLayout.addFuncView(FUNC_TYPE_EMOTICON, keyboardView);

        // These lookups search this view's own hierarchy, so they only find the emoticon widgets
        // once addFuncView has attached the inflated panel under funcLayout.
        mEmoticonsFuncView = (EmoticonsFuncView) findViewById(R.id.et_view_epv);
        mEmoticonsIndicatorView = (EmoticonsIndicatorView) findViewById(R.id.et_view_eiv);
        mEmoticonsToolBarView = (EmoticonsToolBarView) findViewById(R.id.et_view_etv);
        mEmoticonsFuncView.setOnIndicatorListener(this);
        mEmoticonsToolBarView.setOnToolBarItemClickListener(this);
        funcLayout.setOnFuncChangeListener(this);

        initEmoticonAdapter();
    }

    /**
     * Adds two page sets in a fixed order, the image emoticons first and the text kaomoji second.
     * The toolbar then gets one item per set in that same order, so toolbar positions match the
     * sets held by the pager adapter.
     */
    private void initEmoticonAdapter() {
        PageSetAdapter pageSetAdapter = new PageSetAdapter();

        {
            PageSetEntity pageSetEntity = getQqPageSetEntity();
            pageSetAdapter.add(pageSetEntity);
        }
        {
            PageSetEntity pageSetEntity = getKaoMojiPageSetEntity();
            pageSetAdapter.add(pageSetEntity);
        }
        for (PageSetEntity pageSetEntity : pageSetAdapter.getPageSetEntityList()) {
            mEmoticonsToolBarView.addToolItemView(pageSetEntity);
        }
        mEmoticonsFuncView.setAdapter(pageSetAdapter);
    }

    private PageSetEntity getQqPageSetEntity() {
        // Image emoticons in pages of 3 lines by 7 columns, 21 cells each, with the delete-button
        // status set to LAST and a drawable icon for the toolbar.
        PageSetEntity pageSetEntity = new EmoticonPageSetEntity.Builder<EmoticonEntity>()
                .setLine(3)
                .setRow(7)
                .setEmoticonList(DefEteamsEmoticons.getEmoticonEntityList())
                .setIPageViewInstantiateItem(new PageViewInstantiateListener<EmoticonPageEntity>() {
                    @Override
                    public View instantiateItem(ViewGroup container, int position, EmoticonPageEntity pageEntity) {
                        // Each page's grid is built the first time the pager asks for it and is
                        // then cached on the page entity, so later requests return the same view.
                        // If building the adapter throws, the error is printed and the page stays
                        // without an adapter.
                        if (pageEntity.getRootView() == null) {
                            EmoticonPageView pageView = new EmoticonPageView(container.getContext());
                            // getRow() supplies the column count, so with setRow(7) each grid line
                            // holds 7 emoticons.
                            pageView.setNumColumns(pageEntity.getRow());
                            pageEntity.setRootView(pageView);
                            try {
                                EmoticonsAdapter adapter = new EmoticonsAdapter<EmoticonEntity>(getContext(), pageEntity, FunctionalKeyboard.this);
                                adapter.setItemHeightMaxRatio(1.8);
                                // Only this image set gets the display listener, which binds icons
                                // and routes cell clicks to onEmoticonClick.
                                adapter.setOnDisPlayListener(getEmoticonDisplayListener());
                                pageView.getEmoticonsGridView().setAdapter(adapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return pageEntity.getRootView();
                    }
                })
                .setShowDelBtn(EmoticonPageEntity.DelBtnStatus.LAST)
                .setIconUri(ImageBase.Scheme.DRAWABLE.toUri("et_smile"))
                .build();
        return pageSetEntity;
    }

    private PageSetEntity getKaoMojiPageSetEntity() {
        // Text kaomoji in pages of 3 by 3 cells, using TextEmoticonsAdapter with no display
        // listener and no delete-button setting.
        PageSetEntity pageSetEntity = new EmoticonPageSetEntity.Builder<EmoticonEntity>()
                .setLine(3)
                .setRow(3)
                .setEmoticonList(parseKaoMojiData(getContext()))
                .setIPageViewInstantiateItem(new PageViewInstantiateListener<EmoticonPageEntity>() {
                    @Override
                    public View instantiateItem(ViewGroup container, int position, EmoticonPageEntity pageEntity) {
                        if (pageEntity.getRootView() == null) {
                            EmoticonPageView pageView = new EmoticonPageView(getContext());
                            pageView.setNumColumns(pageEntity.getRow());
                            pageEntity.setRootView(pageView);
                            try {
                                EmoticonsAdapter adapter = new TextEmoticonsAdapter(getContext(), pageEntity, FunctionalKeyboard.this);
                                pageView.getEmoticonsGridView().setAdapter(adapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return pageEntity.getRootView();
                    }
                })
                .setIconUri(ImageBase.Scheme.DRAWABLE.toUri("et_icon_charmoji"))
                .build();
        return pageSetEntity;
    }

    /**
     * Reads the bundled asset one line at a time and turns each trimmed line into one entity. For
     * example, a line "  (^_^) " becomes "(^_^)", and a blank line becomes an entity with empty
     * content. On an IOException it prints the error and returns null instead of a partial list.
     * Both readers are closed in the finally block whether or not reading succeeded.
     */
    public static ArrayList<EmoticonEntity> parseKaoMojiData(Context context) {
        ArrayList<EmoticonEntity> textEmotionArray = new ArrayList<>();
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            inputStreamReader = new InputStreamReader(context.getAssets().open("charmoji"));
            bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                EmoticonEntity bean = new EmoticonEntity(line.trim());
                textEmotionArray.add(bean);
            }
            return textEmotionArray;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
        // The delete cell sends a synthetic DEL key down to the edit text, so deletion goes
        // through the field's own key handling instead of editing the text here.
        if (isDelBtn) {
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            mMessageInput.onKeyDown(KeyEvent.KEYCODE_DEL, event);
        } else {
            if (o == null) {
                return;
            }
            // Only action type 1 inserts text; the display listener always passes 1, and any other
            // type is ignored.
            if (actionType == 1) {
                String content = null;
                if (o instanceof EmoticonEntity) {
                    content = ((EmoticonEntity) o).getContent();
                }
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // Inserts at the selection start without replacing a selected range. For example,
                // with "hi" and the cursor at 2, tapping "(^_^)" gives "hi(^_^)".
                int index = mMessageInput.getSelectionStart();
                Editable editable = mMessageInput.getText();
                editable.insert(index, content);
            }
        }
    }

    /**
     * 表情view UI定制化，绑定数据
     */
    public EmoticonDisplayListener getEmoticonDisplayListener() {
        // Builds a new listener per call. Each bound cell gets the shared background, then either
        // the delete icon or its emoticon image loaded from the icon URI. A click calls
        // onEmoticonClick with action type 1.
        return new EmoticonDisplayListener() {
            @Override
            public void onBindView(int position, ViewGroup parent, EmoticonsAdapter.ViewHolder viewHolder, Object object, final boolean isDelBtn) {
                final EmoticonEntity emoticonEntity = (EmoticonEntity) object;
                // A cell with no entity that is not the delete button is left unbound, with no
                // background and no click handler.
                if (emoticonEntity == null && !isDelBtn) {
                    return;
                }

                viewHolder.ly_root.setBackgroundResource(R.drawable.et_bg_emoticon);

                if (isDelBtn) {
                    viewHolder.iv_emoticon.setImageResource(R.drawable.et_icon_emoji_delete);
                } else {
                    try {
                        ImageLoader.getInstance(viewHolder.iv_emoticon.getContext()).displayImage(emoticonEntity.getIconUri(), viewHolder.iv_emoticon);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                viewHolder.rootView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onEmoticonClick(emoticonEntity, 1, isDelBtn);
                    }
                });
            }
        };
    }

    /**
     * 初始化文本输入框
     */
    @SuppressLint("ClickableViewAccessibility")
    protected void initEditView() {
        mMessageInput.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Makes the field focusable again before the touch is handled; returning false
                // lets the edit text go on with its normal cursor placement and keyboard handling.
                if (!mMessageInput.isFocused()) {
                    mMessageInput.setFocusable(true);
                    mMessageInput.setFocusableInTouchMode(true);
                }
                return false;
            }
        });
        mMessageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text present shows send and hides more; empty text does the reverse.
                // toggleTextInputMode applies the same rule when leaving voice mode.
                if (!TextUtils.isEmpty(s)) {
                    funcMore.setVisibility(View.GONE);
                    mBtnSend.setVisibility(View.VISIBLE);
                } else {
                    funcMore.setVisibility(View.VISIBLE);
                    mBtnSend.setVisibility(View.GONE);
                }
                if (mFuncListener != null) {
                    mFuncListener.onTextInputChanged(s);
                }
            }
        });
    }

    /**
     * Enables or disables typing and the three function buttons; the send button is left as it is.
     */
    public void setInputEnable(boolean b) {
        mMessageInput.setEnabled(b);
        funcVoice.setEnabled(b);
        funcEmoji.setEnabled(b);
        funcMore.setEnabled(b);
    }

    public void hide() {
        mInputLayout.setVisibility(View.GONE);
        // Panels are hidden only while the soft keyboard is up; with the keyboard down, an open
        // panel stays as it is while the input row is hidden.
        if (isSoftKeyboardPop()) {
            funcLayout.hideAllFuncView();
        }
    }

    public void show() {
        mInputLayout.setVisibility(View.VISIBLE);
    }

    // 插件入口
    public void initPlugFuncView() {
        // The host fills this menu grid through getMoreMenusGridView; it opens under
        // FUNC_TYPE_PLUG.
        moreMenusGridView = new MoreMenusGridView(getContext());
        funcLayout.addFuncView(FUNC_TYPE_PLUG, moreMenusGridView);
    }

    public void addFuncView(int funcType, View view) {
        funcLayout.addFuncView(funcType, view);
    }

    public MoreMenusGridView getMoreMenusGridView() {
        return moreMenusGridView;
    }

    public void reset() {
        // In full-screen mode the keyboard is closed through the edit text, otherwise through the
        // context; all panels are then hidden in either case.
        if (EmoticonsKeyboardUtils.isFullScreen(Utility.getActivity(mContext))) {
            EmoticonsKeyboardUtils.closeSoftKeyboard(mMessageInput);
        } else {
            EmoticonsKeyboardUtils.closeSoftKeyboard(getContext());
        }
        funcLayout.hideAllFuncView();
    }

    public StateListDrawable getSelector(Drawable normalDraw, Drawable pressedDraw) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // The pressed state must be added before the empty state set, because a StateListDrawable
        // uses the first matching entry and the empty set matches every state.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDraw);
        stateListDrawable.addState(new int[]{}, normalDraw);
        return stateListDrawable;
    }

    /**
     * 显示输入布局
     */
    protected void showText() {
        mInputLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 切换功能键盘
     */
    protected void toggleFuncView(int key) {
        // Makes sure the input row is visible, then lets FuncLayout decide how to toggle the panel
        // given whether the soft keyboard is currently up.
        showText();
        funcLayout.toggleFuncView(key, isSoftKeyboardPop(), mMessageInput);
    }

    public void setFuncListener(FuncListener l) {
        mFuncListener = l;
    }

    public void setRecordListener(RecordListener l) {
        mRecordListener = l;
        voiceView.setRecordListener(l);
    }

    @Override
    public void onFuncChange(int key) {
    }

    protected void setFuncViewHeight(int height) {
        // Casts to LinearLayout.LayoutParams, so funcLayout must sit directly inside a
        // LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) funcLayout.getLayoutParams();
        params.height = height;
        funcLayout.setLayoutParams(params);
    }

    @Override
    public void onSoftKeyboardHeightChanged(int height) {
        // Keeps the panel height in step with the measured soft-keyboard height.
        funcLayout.updateHeight(height);
    }

    @Override
    public void OnSoftPop(int height) {
        super.OnSoftPop(height);
        funcLayout.setVisibility(true);
    }

    @Override
    public void OnSoftClose() {
        super.OnSoftClose();
        // If only the keyboard was showing, closing it resets everything; otherwise the open panel
        // stays and onFuncChange is told its key.
        if (funcLayout.isOnlyShowSoftKeyboard()) {
            reset();
        } else {
            onFuncChange(funcLayout.getCurrentFuncKey());
        }
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener l) {
        funcLayout.addOnKeyBoardListener(l);
    }

    public void removeOnKeyBoardListener(FuncLayout.OnFuncKeyBoardListener l) {
        funcLayout.removeOnKeyBoardListener(l);
    }

    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {
        mEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }

    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playTo(position, pageSetEntity);
    }

    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by identity against the fields found in initView.
        if (v == mBtnSend) {
            if (mFuncListener != null) {
                mFuncListener.onSendClick();
            }
        } else if (v == funcVoice) {
            // In voice mode a tap goes back to text and opens the keyboard; otherwise microphone
            // permission is requested first.
            if (voiceInputMode == true) {
                toggleTextInputModeAndShowKeyboard();
            } else {
                PermissionUtils.permission("android.permission-group.MICROPHONE")
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                // On grant, the bar switches to the voice trigger and shows more
                                // and hides send whatever text is typed, then reset closes the
                                // keyboard and panels. A denial changes nothing.
                                funcVoice.setImageResource(R.drawable.et_ic_func_keyboard);
                                voiceInputMode = true;
                                voiceInput.setVisibility(View.VISIBLE);
                                textInput.setVisibility(View.GONE);
                                funcMore.setVisibility(View.VISIBLE);
                                mBtnSend.setVisibility(View.GONE);
                                reset();
                            }

                            @Override
                            public void onDenied() {

                            }
                        })
                        .request();
            }
        } else if (v == funcEmoji) {
            // Toggles the emoticon panel, leaves voice mode and then fixes the panel height to
            // APPS_HEIGHT.
            toggleFuncView(FUNC_TYPE_EMOTICON);
            toggleTextInputMode();
            setFuncViewHeight(EmoticonsKeyboardUtils.dip2px(getContext(), APPS_HEIGHT));
        } else if (v == funcMore) {
            // The recent-photo check is skipped only when the keyboard is down and the plug panel
            // is already the current key.
            if (mIsSoftKeyboardPop || funcLayout.getCurrentFuncKey() != FUNC_TYPE_PLUG) {
                checkRecommendPhoto();
            }
            toggleFuncView(FUNC_TYPE_PLUG);
            toggleTextInputMode();
            setFuncViewHeight(EmoticonsKeyboardUtils.dip2px(getContext(), APPS_HEIGHT));
        }
    }

    /**
     * Opens the quick photo picker at APPS_HEIGHT; unlike the emoticon and more buttons, it does
     * not leave voice mode.
     */
    public void showQuickSelectPhoto() {
        toggleFuncView(FUNC_TYPE_QUICK_SELECT);
        setFuncViewHeight(EmoticonsKeyboardUtils.dip2px(getContext(), APPS_HEIGHT));
    }

    /**
     * Looks up the latest photo on the IM client's executor, then posts the popup to the main
     * thread. addTime is compared in seconds. For example, at 100000 ms the cutoff is 100 - 15 =
     * 85, so a photo added at 90 is offered and one at 85 is not, because the test is strictly
     * greater.
     */
    private void checkRecommendPhoto() {
        WeaverIMClient.getInstance().getExecutorService().submit(new Runnable() {
            @Override
            public void run() {
                final ImageItem imageItem = mPhotoLoader.getLatestPhoto();
                // 只推荐最近15秒内的照片
                if (imageItem != null && imageItem.addTime > System.currentTimeMillis() / 1000 - 15) {
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showRecommendPhoto(imageItem.path);
                        }
                    });
                }
            }
        });
    }

    private void showRecommendPhoto(final String path) {
        // The popup is anchored to the more button; tapping it sends the single path as a
        // one-element list.
        RecommendPhotoPop.recommendPhoto(getContext(), funcMore, path, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFuncListener != null) {
                    mFuncListener.onMediaSend(Collections.singletonList(path));
                }
            }
        });
    }

    /**
     * Leaves voice mode if needed and then opens the soft keyboard on the message field.
     */
    public void toggleTextInputModeAndShowKeyboard() {
        toggleTextInputMode();
        EmoticonsKeyboardUtils.openSoftKeyboard(mMessageInput);
    }

    private void toggleTextInputMode() {
        // Does nothing outside voice mode. Otherwise it restores the text row and picks send or
        // more from the current text, by the same rule as the text watcher.
        if (voiceInputMode == true) {
            funcVoice.setImageResource(R.drawable.et_ic_func_voice);
            voiceInputMode = false;
            voiceInput.setVisibility(View.GONE);
            textInput.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(mMessageInput.getText())) {
                funcMore.setVisibility(View.VISIBLE);
                mBtnSend.setVisibility(View.GONE);
            } else {
                funcMore.setVisibility(View.GONE);
                mBtnSend.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        // A toolbar tap moves the pager to that set; emoticonSetChanged keeps the toolbar
        // selection in step when the pager changes sets on its own.
        mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);
    }

    @Override
    public void onBackKeyClick() {
        // Closes an open panel and arms the lock so the BACK event that follows is swallowed once.
        if (funcLayout.isShown()) {
            mDispatchKeyEventPreImeLock = true;
            reset();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // The key action is not checked, so the armed lock consumes the next BACK event
                // whether it is a down or an up.
                if (mDispatchKeyEventPreImeLock) {
                    mDispatchKeyEventPreImeLock = false;
                    return true;
                }
                if (funcLayout.isShown()) {
                    reset();
                    return true;
                }
        }
        return super.dispatchKeyEvent(event);
    }

    /********************** 以下为处理全屏输入问题 代码部分 **************************/

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Assumes the context is an Activity; in full-screen mode this view refuses focus
        // requests.
        if (EmoticonsKeyboardUtils.isFullScreen((Activity) getContext())) {
            return false;
        } else {
            return super.requestFocus(direction, previouslyFocusedRect);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // In full-screen mode, focus changes from children are not passed upward.
        if (EmoticonsKeyboardUtils.isFullScreen((Activity) getContext())) {
            return;
        } else {
            super.requestChildFocus(child, focused);
        }
    }

    /**
     * For hosts to forward key events in full-screen mode. BACK closes an open panel and returns
     * true. Any other key down is passed to the edit text when it is set to show soft input on
     * focus, or on older APIs when it is focused. Every other path returns false, so the host
     * still handles the event normally.
     */
    public boolean dispatchKeyEventInFullScreen(KeyEvent event) {
        if (event == null) {
            return false;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (EmoticonsKeyboardUtils.isFullScreen((Activity) getContext()) && funcLayout.isShown()) {
                    reset();
                    return true;
                }
                break;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            boolean isFocused = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                isFocused = mMessageInput.getShowSoftInputOnFocus();
            } else {
                isFocused = mMessageInput.isFocused();
            }

            if (isFocused == false) {
                return false;
            } else {
                mMessageInput.onKeyDown(event.getKeyCode(), event);
            }
        }
        return false;
    }

    // ========== getter ========
    public MessageEditText getMessageInput() {
        return mMessageInput;
    }

    public EmoticonsFuncView getEmoticonsFuncView() {
        return mEmoticonsFuncView;
    }

    public EmoticonsIndicatorView getEmoticonsIndicatorView() {
        return mEmoticonsIndicatorView;
    }

    public EmoticonsToolBarView getEmoticonsToolBarView() {
        return mEmoticonsToolBarView;
    }

    @Override
    public boolean delEvent() {
        // Backspace on an empty field while a reply preview is shown removes the reply and returns
        // true to consume the key; in all other cases the key is left to the edit text.
        if (TextUtils.isEmpty(mMessageInput.getText()) && replyView.isShown()) {
            deleteReplyTarget();
            return true;
        }
        return false;
    }

    /**
     * Used for user-initiated removal: it hides the preview and then tells the host through
     * onReplyTargetClear.
     */
    private void deleteReplyTarget() {
        clearReplyTarget();
        if (mFuncListener != null) {
            mFuncListener.onReplyTargetClear();
        }
    }

    /**
     * Hides the preview without any callback, for when the host clears the reply itself.
     */
    public void clearReplyTarget() {
        replyView.hide();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the voice recorder view's resources when this bar leaves the window.
        voiceView.destroy();
    }
}
