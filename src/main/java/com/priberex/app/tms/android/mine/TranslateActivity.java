/*
 * Lets the user type text, translate it with the Youdao online translator, play audio for the
 * result, and have a spoken reading scored by the iFlytek evaluator. Query sends the text
 * asynchronously and posts the outcome to the UI thread through handler, storing the first
 * translation in res. The play and evaluate clicks both read res, so they act on the last
 * successful query. initView creates the synthesizer and the evaluator and wires the listeners,
 * and onDestroy releases the media player and both speech objects. The evaluator's final result is
 * parsed, and its total score is scaled by 20 and shown in a toast.
 */
package com.priberex.app.tms.android.mine;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.utils.FucUtil;
import com.priberex.app.tms.android.xml.XmlResultParser;
import com.youdao.sdk.app.Language;
import com.youdao.sdk.app.LanguageUtils;
import com.youdao.sdk.ydonlinetranslate.Translator;
import com.youdao.sdk.ydtranslate.Translate;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;
import com.youdao.sdk.ydtranslate.TranslateListener;
import com.youdao.sdk.ydtranslate.TranslateParameters;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 翻译界面
 */
public class TranslateActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.personal_data_tv)
    TextView personalDataTv;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.translate_result)
    LinearLayout translateResult;
    @BindView(R.id.translate_play)
    ImageView translatePlay;
    @BindView(R.id.translate_evaluating)
    ImageView translateEvaluate;

    //语音
    private MediaPlayer mediaPlayer;
    /**
     * Base URL for audio files; initMP3 receives it with res appended as the final path segment.
     */
    private String musicBritish = Consts.mBaseUrl + "m/files/seed/dictvoice/";
    // 语音合成对象
    private SpeechSynthesizer mTts;
    // 语音评测对象
    private SpeechEvaluator mIse;
    /**
     * Created while the activity is being constructed on the main thread, so Runnables posted from
     * translator callbacks run where views may be touched.
     */
    private Handler handler = new Handler();
    /**
     * First translation from the last successful query: the reference text for evaluation and the
     * file name for playback. It is null until a query succeeds and is not cleared when the input
     * is emptied.
     */
    private String res;
    // 默认发音人
    private String voicer = "x2_chaoge";
    private String[] mCloudVoicersEntries;
    private String[] mCloudVoicersValue;
    // 引擎类型
    private String mEngineType = "cloud";
    //评测语种
    private String language;
    //评测题型
    private String category;
    //结果等级
    private String result_level;
    //结果分析结果
    private String mLastResult;

    /**
     * Synthesizer settings store, opened in initView; the evaluator settings are read from
     * PREFER_NAME in setParams instead.
     */
    private SharedPreferences mSharedPreferences;
    private static final String PREFER_NAME = "ise_settings";
    private static final int REQUEST_CODE_SETTINGS = 1;

    @Override
    protected void initView() {
        // Turning off horizontal scrolling and allowing unlimited lines makes the input wrap onto
        // as many lines as it needs.
        content.setHorizontallyScrolling(false);
        content.setMaxLines(Integer.MAX_VALUE);
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the input hides the old result panel, but res keeps its previous value.
                if (TextUtils.isEmpty(content.getText().toString())) {
                    translateResult.setVisibility(View.GONE);
                }
            }
        });

        content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Either the IME Done action or an Enter key starts a query; keyEvent is null for
                // plain IME actions, which is why it is checked first.
                if (i == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    Query();
                }

                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        //获取语音合成对象
        mTts = SpeechSynthesizer.createSynthesizer(this, mTtsInitListener);
        mIse = SpeechEvaluator.createEvaluator(this, null);
        mCloudVoicersEntries = getResources().getStringArray(R.array.voicer_cloud_entries);
        mCloudVoicersValue = getResources().getStringArray(R.array.voicer_cloud_values);
        mSharedPreferences = getSharedPreferences("com.iflytek.setting", Activity.MODE_PRIVATE);
        // The activity's own onClick handles play and evaluate taps; these views must already be
        // bound when initView runs.
        translatePlay.setOnClickListener(this);
        translateEvaluate.setOnClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_translate;
    }

    @Override
    protected void initData() {
    }

    //合成监听器
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 播放进度
            SpannableStringBuilder style = new SpannableStringBuilder(res);
            Log.e("TranslateActivity", "beginPos = " + beginPos + "  endPos = " + endPos);
            style.setSpan(new BackgroundColorSpan(Color.RED), beginPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        @Override
        public void onCompleted(SpeechError error) {

        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            // 合成音频数据
            if (21001 == eventType) {
                byte[] buf = obj.getByteArray("buffer");

                Log.e("MscSpeechLog", "buf is =" + buf);
            }
        }
    };

    /**
     * 讯飞语音合成初始化监听。
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d("TranslateActivity", "InitListener init() code = " + code);

        }
    };

    /**
     * 有道翻译查询
     */
    public void Query() {
        // Source and target are both resolved from the same automatic-language name.
        Language langFrom = LanguageUtils.getLangByName("自动");
        Language langTo = LanguageUtils.getLangByName("自动");
        // A translator is built on every call, even when the input turns out to be empty.
        final Translator translator = Translator.getInstance(
                new TranslateParameters.Builder().source("TomasEnglish-master")
                        .from(langFrom).to(langTo)
                        .build());

        // Empty input shows a centered prompt and hides the result panel instead of calling the
        // service.
        if (TextUtils.isEmpty(content.getText().toString())) {
            ToastUtils.show("请输入需要翻译的文本内容");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            translateResult.setVisibility(View.GONE);
        } else {
            //查询，请注意这里是异步调用。
            translator.lookup(content.getText().toString(), "requestId", new TranslateListener() {
                @Override
                public void onResult(final Translate result, String input, String from) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            final List<Translate> lines = new ArrayList<>();
                            lines.add(result);
                            translateResult.setVisibility(View.VISIBLE);
                            // getTranslations must not be empty, because entry 0 is read both for
                            // display and for res.
                            TranslateActivity.this.result.setText(result.getTranslations().get(0));
                            res = result.getTranslations().get(0);
                        }
                    });
                }

                @Override
                public void onError(TranslateErrorCode error, String from) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the panel is hidden and res keeps whatever the last
                            // successful query stored.
                            translateResult.setVisibility(View.GONE);
                            ToastUtils.show("翻译失败");
                        }
                    });
                }

                // The list form of onResult is left empty; only the single-text overload above
                // updates the screen.
                @Override
                public void onResult(List<Translate> result, List<String> input, List<TranslateErrorCode> error, String from) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.translate_evaluating:
                // Evaluation requires non-empty input, but the text that gets scored is res, not
                // the input itself.
                if (TextUtils.isEmpty(content.getText().toString())) {
                    ToastUtils.show("请输入需要翻译的文本内容");
                } else {
                    // mIse is set to null in onDestroy; a null evaluator ends the click without
                    // showing any toast.
                    if (null == mIse) {
                        return;
                    }
                    // 设置参数
                    mLastResult = null;
                    setParams();
                    // res is the reference sentence the reading is scored against; only a return
                    // of 0 goes on to feeding audio.
                    int ret = mIse.startEvaluating(res, null, mEvaluatorListener);
                    if (ret == 0) {

                        // setParams sets audio_source to -1, and audio is pushed in here. The
                        // bytes of isetest.wav are written in one block, then stopEvaluating ends
                        // input. If the file yields no data, nothing is written.
                        byte[] audioData = FucUtil.readAudioFile(this, "isetest.wav");
                        if (null != audioData) {
                            try {
                                Thread thread = new Thread();
                                // sleep is a static method, so this blocks the calling thread for
                                // 100 ms before the audio is written.
                                thread.sleep(100);
                            } catch (InterruptedException e) {
                                Log.d("TranslateActivity", "InterruptedException :" + e);
                            }
                            mIse.writeAudio(audioData, 0, audioData.length);
                            mIse.stopEvaluating();
                        }
                    }
                    // This prompt is shown whether or not the session started.
                    ToastUtils.show("请跟读");
                }
                break;
            case R.id.translate_play:
                // Requests the audio file named by the current translation under musicBritish.
                initMP3(musicBritish + res);
                break;
            default:
                break;
        }
    }

    /**
     * 参数设置
     */
    private void setParam() {
        // 清空参数
        mTts.setParameter("params", null);
        // In cloud mode the voice is set, and speed, pitch and volume come from
        // mSharedPreferences, each defaulting to "50" when unset. Any other engine type switches
        // to local synthesis with an empty voice name.
        if (mEngineType.equals("cloud")) {
            // 根据开发者自己需求设置参数
            mTts.setParameter("engine_type", mEngineType);
            mTts.setParameter("tts_data_notify", "1");
            // 设置在线合成发音人
            mTts.setParameter("voice_name", voicer);
            mTts.setParameter("speed",
                    mSharedPreferences.getString("speed_preference", "50"));
            mTts.setParameter("pitch",
                    mSharedPreferences.getString("pitch_preference", "50"));
            mTts.setParameter("volume",
                    mSharedPreferences.getString("volume_preference", "50"));
        } else {
            mTts.setParameter("engine_type", "local");
            // 本地合成发音人置空
            mTts.setParameter("voice_name", "");
        }

        // 设置播放器音频流类型
        mTts.setParameter("stream_type",
                mSharedPreferences.getString("stream_preference", "3"));
        // 设置播放合成音频时请求音频焦点
        mTts.setParameter("request_audio_focus", "true");

        // 设置音频保存路径，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mTts.setParameter("audio_format", "pcm");
        // Synthesized audio is saved as PCM in msc/tts.pcm on external storage.
        mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory()+"/msc/tts.pcm");
    }

    /**
     * 评测参数设置
     */
    private void setParams() {
        // Every evaluator setting comes from the ise_settings preferences with a fallback: en_us,
        // read_sentence, plain, 5000 and 1800 ms silence limits, and a speech timeout of -1.
        SharedPreferences pref = getSharedPreferences(PREFER_NAME, Activity.MODE_PRIVATE);
        // 设置评测语言
        language = pref.getString("language", "en_us");
        //设置需要评测的题型
        category = pref.getString("category", "read_sentence");
        //设置结果等级
        result_level = pref.getString("result_level", "plain");
        // 设置语音前端点:静音超时时间，单位ms，即用户多长时间不说话则当做超时处理
        String vad_bos = pref.getString("vad_bos", "5000");
        // 设置语音后端点:后端点静音检测时间，单位ms，即用户停止说话多长时间内即认为不再输入，
        // 自动停止录音
        String vad_eos = pref.getString("vad_eos", "1800");
        // 语音输入超时时间，即用户最多可以连续说多长时间；
        String speech_timeout = pref.getString("speech_timeout", "-1");

        // All preference values are read before any is applied; language, category and
        // result_level are also kept in fields.
        mIse.setParameter("language", language);
        //设置评测题型
        mIse.setParameter("category", category);
        //设置结果等级
        mIse.setParameter("result_level", result_level);
        // 设置文本编码格式
        mIse.setParameter("text_encoding", "utf-8");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIse.setParameter("vad_bos", vad_bos);
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
        // 自动停止录音
        mIse.setParameter("vad_eos", vad_eos);
        //设置音频来源
        mIse.setParameter("audio_source", "-1");
        //音频路径
        mIse.setParameter("audio_format", "wav");
        // The evaluation audio is saved as msc/ise.wav under the external storage root.
        String evaluatorPath = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/msc/ise.wav");
        mIse.setParameter("ise_audio_path", evaluatorPath);
        // 设置语音输入超时时间
        mIse.setParameter("speech_timeout", speech_timeout);
    }

    /**
     * 讯飞全文写评测监听
     */
    private EvaluatorListener mEvaluatorListener = new EvaluatorListener() {
        @Override
        public void onResult(EvaluatorResult result, boolean isLast) {
            // Only the final callback is processed; earlier partial results are ignored.
            if (isLast) {
                StringBuilder builder = new StringBuilder();
                builder.append(result.getResultString());
                mLastResult = builder.toString();

                // An empty result string skips scoring, so no toast appears.
                if (!TextUtils.isEmpty(mLastResult)) {
                    XmlResultParser resultParser = new XmlResultParser();
                    String result1 = resultParser.parse(mLastResult).toString();
                    // Skips the three characters of the 总分： marker, and everything after it must
                    // parse as a float. Example: "总分：4.25" gives 4.25 * 20 = 85.0.
                    String substring = result1.substring(result1.indexOf("总分：") + 3);
                    float v = Float.valueOf(substring) * 20;
                    // The ".00" pattern keeps two decimals and no leading zero: 85.0 shows as
                    // "85.00", and 0.02 * 20 = 0.4 shows as ".40".
                    DecimalFormat df = new DecimalFormat(".00");
                    ToastUtils.show(df.format(v));
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                }
            }
        }

        @Override
        public void onError(SpeechError error) {
            // An evaluation error re-enables the evaluate button.
            translateEvaluate.setEnabled(true);
        }

        @Override
        public void onBeginOfSpeech() {
            Log.d("TranslateActivity", "evaluator begin");
        }

        @Override
        public void onEndOfSpeech() {
            Log.d("TranslateActivity", "evaluator stoped");
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            Log.d("TranslateActivity", "返回音频数据：" + data.length);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * 返回按钮点击，关闭页面
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The player is released and nulled, the synthesizer is stopped and destroyed, and the
        // evaluator is cancelled, destroyed and nulled, so a later evaluate tap hits the null
        // check in onClick.
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mTts != null) {
            mTts.stopSpeaking();
            mTts.destroy();
        }
        if (mIse != null) {
            mIse.cancel();
            mIse.destroy();
            mIse = null;
        }
    }

    /**
     * 请求英式发音
     */
    public void initMP3(String url) {
        // Any existing player is stopped and released before a new one is made, so the field holds
        // at most one MediaPlayer.
        if (mediaPlayer != null) {
            // 如果正在播放声音则停止播放
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // 重新创建音频播放器
        mediaPlayer = new MediaPlayer();
        // setDataSource can throw IOException; it is caught and printed, and the new player stays
        // in the field unprepared.
        try {
            // 重置音频播放器
            mediaPlayer.reset();
            // 设置播放音频的路径
            if (url != null) {
                // 设置音频流类型
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // 设置播放路径
                mediaPlayer.setDataSource(url);
                // 异步准备
                mediaPlayer.prepareAsync();
                // 设置准备监听事件
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // 如果音频播放器不为空则执行播放
                        if (mediaPlayer != null) {
                            // Playback starts only once asynchronous preparation finishes, and
                            // only while the field still holds a player.
                            mediaPlayer.start();
                        }
                    }
                });
            }

            mediaPlayer
                    .setOnErrorListener(new MediaPlayer.OnErrorListener() {

                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            // Returning false marks the error as unhandled, so MediaPlayer then
                            // calls the completion listener.
                            return false;
                        }
                    });

            // 设置播放完成事件
            mediaPlayer
                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        // Completion does nothing; the player stays held until the next initMP3
                        // call or onDestroy.
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                        }
                    });

        } catch (IOException e) {
            // 处理异常情况
            e.printStackTrace();
        }
    }
}
