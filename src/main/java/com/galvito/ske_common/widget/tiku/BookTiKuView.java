/*
 * Displays one book exercise as an Android compound view and records the user's answer to it.
 * initData fills the chapter name, the shared stem, the question text and one lettered row per
 * non-empty option from the ExerciseItem's BookExercise. The option click listener and the commit
 * button build the selection in mYourAns; a finished answer becomes a BookExercisePractice stored
 * through ExercisePracticeDao, with the question added to or removed from the error collection.
 * refreshAnswers then restyles the rows and shows the correct answer, test centre and explanation.
 * initData must come first, because every other path reads exerciseItem; mock-paper mode and the
 * item's type decide which branches run.
 */
package com.galvito.ske_common.widget.tiku;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvito.ske_common.R;
import com.galvito.ske_common.constants.Constants;
import com.galvito.ske_common.dao.ExercisePracticeDao;
import com.galvito.ske_common.dao.UserInfoDao;
import com.galvito.ske_common.entity.db.BookExercisePractice;
import com.galvito.ske_common.entity.db.UserCollectionError;
import com.galvito.ske_common.entity.tiku.BookExercise;
import com.galvito.ske_common.entity.tiku.ExerciseItem;
import com.galvito.ske_common.widget.textview.HtmlTikuTextView;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.ToastUtils;
import com.pelroria.utillibrary.util.date.TimeUtils;
import com.pelroria.utillibrary.util.res.LayoutUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * One instance is reused per question: initData rebuilds the option rows, and refreshAnswers can
 * be called repeatedly as the practice record on the same item changes.
 */
public class BookTiKuView extends LinearLayout implements View.OnClickListener {

    private TextView mSectionNameView;
    private HtmlTikuTextView mQuestionShareView;

    private HtmlTikuTextView mQuestionTopView;
    private TextView mQuestionTypeTopView;
    private View mQuestionTopLayout;

    private LinearLayout mQuestionOptionLayout;
    private HtmlTikuTextView mQuestionBottomView;
    private TextView mQuestionTypeBottomView;
    private View mQuestionBottomLayout;
    private Button mCommitButton;
    private View mQuestionAnswerContainer;
    private TextView mAnswerHintView;
    private TextView mAnswerValueView;
    private TextView mAnswerYourHintView;
    private TextView mAnswerYourValueView;
    private View mTestingCentreLayout;
    private TextView mTestingCentreValueView;
    private View mParseLayout;
    private HtmlTikuTextView mParseValueView;
    /**
     * Hidden in mock-paper mode by refreshAnswers and shown otherwise.
     */
    private LinearLayout bootomLayout;

    /**
     * 是否是模拟卷 默认 不是的 false
     */
    private boolean isAnalogVolume = false;
    /**
     * Resolved once at construction and reused for every option restyle, so colour changes need no
     * lookups per click.
     */
    private int colorGray;
    private int colorWhite;
    private int colorRed;
    private int colorBlue;

    /**
     * Null until initData runs; refreshAnswers, conformAnswer and both click handlers dereference
     * it.
     */
    private ExerciseItem exerciseItem;
    /**
     * Selected option letters as one string, kept in ascending order for multiple choice (for
     * example "AC"). Only the option click listener changes it; initData does not clear it, so a
     * reused view starts with the previous selection.
     */
    private String mYourAns = "";


    /**
     * Index-aligned with the option rows: entry 0 is letter A, entry 1 is B, and so on.
     */
    private List<OptionItemHolder> mOptionItemHolders;

    public BookTiKuView(Context context) {
        this(context, null);
    }

    public BookTiKuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookTiKuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run before setListener, because mCommitButton is only found during
        // inflation; the holder list exists before any initData call can use it.
        initView();
        initColor();
        setListener();
        mOptionItemHolders = new ArrayList<>();

    }

    private void initColor() {
        colorGray = getResources().getColor(R.color.gray_big);
        colorWhite = getResources().getColor(R.color.white);
        colorRed = getResources().getColor(R.color.red);
        colorBlue = getResources().getColor(R.color.blue);
    }

    private void initView() {
        // Inflates into this LinearLayout, so every findViewById below searches the inflated
        // children.
        LayoutUtils.inflate(getContext(), R.layout.view_tiku_exercises, this);
        mSectionNameView = findViewById(R.id.section_name);
        mQuestionShareView = findViewById(R.id.question_share);
        mQuestionTopView = findViewById(R.id.question_name_top);
        mQuestionTypeTopView = findViewById(R.id.question_type_top);
        mQuestionTopLayout = findViewById(R.id.layout_question_top);
        mQuestionOptionLayout = findViewById(R.id.question_container);
        mQuestionBottomView = findViewById(R.id.question_name_bottom);
        mQuestionTypeBottomView = findViewById(R.id.question_type_bottom);
        mQuestionBottomLayout = findViewById(R.id.layout_question_bottom);
        mCommitButton = findViewById(R.id.btn_commit);
        mQuestionAnswerContainer = findViewById(R.id.question_answer_container);
        mAnswerValueView = findViewById(R.id.answer_value);
        mAnswerHintView = findViewById(R.id.answer_hint);
        mAnswerYourValueView = findViewById(R.id.answer_your_value);
        mAnswerYourHintView = findViewById(R.id.your_answer_hint);
        mTestingCentreLayout = findViewById(R.id.testing_centre_layout);
        mTestingCentreValueView = findViewById(R.id.testing_centre_value);
        mParseLayout = findViewById(R.id.parse_layout);
        mParseValueView = findViewById(R.id.parse_value);
        bootomLayout = findViewById(R.id.bootom_layout);
    }


    private void setListener() {
        mCommitButton.setOnClickListener(this);
    }

    /**
     * Entry point for mock papers: the chapter name is written onto the item itself before the
     * normal initData runs.
     */
    public void initData(String chapterName, ExerciseItem exerciseItem) {
        // No method here sets this back to false, so later single-argument initData calls on the
        // same view stay in mock-paper mode.
        isAnalogVolume = true;

        exerciseItem.setChapterName(chapterName);
        initData(exerciseItem);
    }

    public void initData(ExerciseItem exerciseItem) {
        this.exerciseItem = exerciseItem;

        String chapterName = exerciseItem.getChapterName();
        // Falls back to a one-character label when the item has no chapter name; the name is
        // parsed as HTML.
        mSectionNameView.setText(Html.fromHtml(chapterName == null ? "章" : chapterName));
        BookExercise bookExercise = exerciseItem.getBookExercise();
        // The shared stem is shown only when the exercise has one, otherwise its view takes no
        // space.
        if (EmptyUtils.isEmpty(bookExercise.getQuestionShare())) {
            mQuestionShareView.setVisibility(View.GONE);
        } else {
            mQuestionShareView.setVisibility(View.VISIBLE);
            mQuestionShareView.setHtmlText(bookExercise.getQuestionShare());
        }

        // Type 5 is the only value that moves the stem below the options; every other type puts it
        // above and hides the bottom block, and vice versa.
        if (bookExercise.getType() != 5) {
            //题干在上
            if (bookExercise.getOptionType() == Constants.QUETION_OPTION_TYPE_DOUBLE) {
                //多选
                mQuestionTypeTopView.setText(R.string.exam_ans_double);
                // The commit button only appears for multiple choice, since a single-choice tap is
                // judged immediately by the option listener. Option types matching neither
                // constant leave the label and button as they were.
                mCommitButton.setVisibility(View.VISIBLE);
            } else if (bookExercise.getOptionType() == Constants.QUETION_OPTION_TYPE_SINGLE) {
                //单选
                mQuestionTypeTopView.setText(R.string.exam_ans_single);
                mCommitButton.setVisibility(View.GONE);
            }
            mQuestionTopView.setHtmlText(bookExercise.getQuestion());
            mQuestionBottomLayout.setVisibility(View.GONE);
        } else {
            //题干在下
            if (bookExercise.getOptionType() == Constants.QUETION_OPTION_TYPE_DOUBLE) {
                //多选
                mQuestionTypeBottomView.setText(R.string.exam_ans_double);
                mCommitButton.setVisibility(View.VISIBLE);
            } else if (bookExercise.getOptionType() == Constants.QUETION_OPTION_TYPE_SINGLE) {
                //单选
                mQuestionTypeBottomView.setText(R.string.exam_ans_single);
                mCommitButton.setVisibility(View.GONE);
            }
            mQuestionBottomView.setHtmlText(bookExercise.getQuestion());
            mQuestionTopLayout.setVisibility(View.GONE);
        }

        // Both are cleared together so the holder list stays index-aligned with the freshly
        // inflated rows.
        mQuestionOptionLayout.removeAllViews();
        mOptionItemHolders.clear();
        // Empty options are skipped, so letters follow list position: if optionB is empty,
        // optionC's text is shown under letter B.
        ArrayList<String> optionList = buildOptionsList(bookExercise);

        for (int i = 0; i < optionList.size(); i++) {
            View optionView = LayoutUtils.inflate(getContext(), R.layout.item_question_option);
            LinearLayout optionLayout = optionView.findViewById(R.id.option_layout);
            TextView optionValue = optionView.findViewById(R.id.option);
            HtmlTikuTextView optionContent = optionView.findViewById(R.id.option_content);
            OptionItemHolder optionItemHolder = new OptionItemHolder();
            optionItemHolder.setOption(optionValue);
            optionItemHolder.setOptionContent(optionContent);
            optionItemHolder.setOptionLayout(optionLayout);
            mOptionItemHolders.add(optionItemHolder);
            // Letter from position, for example i = 2 gives 'A' + 2 = 'C', turned into the String
            // "C".
            String value = (char) ('A' + i) + "";
            optionValue.setText(value);
            // The tag, not the displayed text, is what refreshAnswers and the click listener
            // compare against answer strings with contains.
            optionValue.setTag(value);
            optionContent.setHtmlText(optionList.get(i));
            mQuestionOptionLayout.addView(optionView);
        }

    }


    /**
     * 刷新答案
     */
    public void refreshAnswers() {
        BookExercise bookExercise = exerciseItem.getBookExercise();
        String answer = bookExercise.getAnswer();//提供的答案
        // refreshAnswers works from three inputs: the correct answer, the stored user answer (null
        // when no practice record exists) and the view's mode flags.
        int optionType = bookExercise.getOptionType();
        BookExercisePractice examPractice = exerciseItem.getExercisePractice();
        String yourAnswer = examPractice == null ? null : examPractice.getUserAnswer();//你的答案
        // A multiple-choice question with no stored answer still needs the commit button; in mock
        // papers it also stays after answering so the answer can be changed.
        if (optionType == Constants.QUETION_OPTION_TYPE_DOUBLE && yourAnswer == null) {
            //多选
            mCommitButton.setVisibility(VISIBLE);
        } else {
            mCommitButton.setVisibility(GONE);
            //有答案 且 为模拟试卷 但是是 多选 还显示提交按钮
            if (EmptyUtils.isNotEmpty(yourAnswer) && isAnalogVolume && optionType == Constants.QUETION_OPTION_TYPE_DOUBLE) {
                mCommitButton.setVisibility(VISIBLE);
            }
        }

        // Favourites mode only reveals the correct options and answer, hides the user's answer and
        // returns early, so the bottom layout and analysis overrides below never run for it.
        if (exerciseItem.getType() == Constants.ETYPE_FAVO) {

            for (int i = 0; i < mOptionItemHolders.size(); i++) {
                try {
                    TextView optionValue = mOptionItemHolders.get(i).getOption();
                    // The option letter is looked for anywhere in the answer string, so "A"
                    // matches answer "AC". Any exception is swallowed per row so the remaining
                    // rows are still styled.
                    if (answer.contains(optionValue.getTag().toString())) {
                        optionValue.setTextColor(colorWhite);
                        optionValue.setBackgroundResource(R.mipmap.exec_ic_que_item_right);
                    } else {
                        optionValue.setTextColor(colorGray);
                        optionValue.setBackgroundResource(R.mipmap.exec_ic_que_item_nor);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            mQuestionAnswerContainer.setVisibility(VISIBLE);
            mAnswerValueView.setText(answer);
            mAnswerYourHintView.setVisibility(GONE);
            mAnswerYourValueView.setVisibility(GONE);
            mParseValueView.setVisibility(VISIBLE);

            if (EmptyUtils.isNotEmpty(bookExercise.getTesting_centre())) {
                mTestingCentreValueView.setText(Html.fromHtml(bookExercise.getTesting_centre()));
            } else {
                mTestingCentreLayout.setVisibility(GONE);
            }

            if (TextUtils.isEmpty(bookExercise.getExplan())) {
                mParseValueView.setText("暂无解析");
            } else {
                mParseValueView.setHtmlText(bookExercise.getExplan());
            }
            return;
        }

        for (int i = 0; i < mOptionItemHolders.size(); i++) {
            try {
                OptionItemHolder holder = mOptionItemHolders.get(i);
                TextView optionValue = holder.getOption();
                LinearLayout optionLayout = holder.getOptionLayout();
                String tag = optionValue.getTag().toString();
                // Four cases follow: answered outside a mock paper (locked and graded), answered
                // in a mock paper (rows left as they are and still clickable), unanswered in
                // analysis mode (locked, correct rows marked) and unanswered otherwise (clickable,
                // styled from mYourAns).
                if (yourAnswer != null) {
                    //已经做过
                    if (!isAnalogVolume) {
                        //不是模拟卷
                        optionLayout.setOnClickListener(null);
                        // Correct letters win over the user's own: a letter in both answers shows
                        // the right marker, and only the user's wrong letters get the wrong
                        // marker.
                        if (answer.contains(tag)) {
                            //标准答案
                            optionValue.setTextColor(colorWhite);
                            optionValue.setBackgroundResource(R.mipmap.exec_ic_que_item_right);
                        } else if (yourAnswer.contains(tag)) {

                            optionValue.setTextColor(colorWhite);
                            optionValue.setBackgroundResource(R.mipmap.exec_ic_que_item_wrong);

                        } else {

                            optionValue.setTextColor(colorGray);
                            optionValue.setBackgroundResource(R.mipmap.exec_ic_que_item_nor);
                        }
                    }
                } else {
                    //没有做过
                    if (exerciseItem.getType() == Constants.ETYPE_ANALYSIS) {
                        // Analysis mode removes the click handler and marks only the correct rows;
                        // the other rows keep whatever styling they already had.
                        optionLayout.setOnClickListener(null);
                        if (answer.contains(tag)) {

                            optionValue.setTextColor(colorWhite);
                            optionValue.setBackgroundResource(R.mipmap.exec_ic_que_item_right);
                        }
                    } else {
                        // Re-attached on every refresh so unanswered rows respond to taps; styling
                        // mirrors the current selection, so a rebuild keeps the user's picks
                        // visible.
                        optionLayout.setOnClickListener(clickListener);
                        if (mYourAns.contains(tag)) {

                            optionValue.setTextColor(colorWhite);
                            optionValue.setBackgroundResource(R.mipmap.exec_ic_que_item_right);
                        } else {

                            optionValue.setTextColor(colorGray);
                            optionValue.setBackgroundResource(R.mipmap.exec_ic_que_item_nor);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Without a stored answer the answer block and explanation stay hidden unless analysis
        // mode wants them shown up front.
        if (yourAnswer == null) {
            mQuestionAnswerContainer.setVisibility(View.GONE);
            mParseLayout.setVisibility(View.GONE);

            //没做过时直接给出答案
            if (exerciseItem.getType() == Constants.ETYPE_ANALYSIS) {
                mQuestionAnswerContainer.setVisibility(VISIBLE);//答案解析显示
                mParseLayout.setVisibility(View.VISIBLE);

                mAnswerValueView.setText(answer);
                // In analysis mode the "your answer" field repeats the correct answer in blue,
                // because the user has not answered.
                mAnswerYourValueView.setText(answer);
                mAnswerYourValueView.setTextColor(colorBlue);
                if (!TextUtils.isEmpty(bookExercise.getTesting_centre())) {
                    mTestingCentreValueView.setText(Html.fromHtml(bookExercise.getTesting_centre()));
                } else {
                    // The test-centre layout is only hidden here, never made visible again by this
                    // class.
                    mTestingCentreLayout.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(bookExercise.getExplan())) {
                    mParseValueView.setText("暂无解析");
                } else {
                    mParseValueView.setHtmlText(bookExercise.getExplan());
                }
            }


        } else {

            mQuestionAnswerContainer.setVisibility(View.VISIBLE);
            mParseLayout.setVisibility(View.VISIBLE);

            mAnswerValueView.setText(answer);
            // The user's answer shows blue when answerIsRight accepts it and red otherwise, for
            // example "CA" against "AC" is blue.
            mAnswerYourValueView.setText(yourAnswer);

            if (answerIsRight(answer, yourAnswer)) {
                mAnswerYourValueView.setTextColor(colorBlue);
            } else {
                mAnswerYourValueView.setTextColor(colorRed);
            }
            if (!TextUtils.isEmpty(bookExercise.getTesting_centre())) {
                mTestingCentreValueView.setText(Html.fromHtml(bookExercise.getTesting_centre()));
            } else {
                mTestingCentreLayout.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(bookExercise.getExplan())) {
                mParseValueView.setText("暂无解析");
            } else {
                mParseValueView.setHtmlText(bookExercise.getExplan());
            }
        }
        // Mock papers hide the bottom layout; other modes show it.
        bootomLayout.setVisibility(isAnalogVolume ? GONE : VISIBLE);

        // Applied last so analysis mode always hides the commit button, overriding the choice made
        // at the top of this method.
        if (exerciseItem.getType() == Constants.ETYPE_ANALYSIS) {
            mCommitButton.setVisibility(View.GONE);
        }
    }

    /**
     * 选择题确定答案的提交
     */
    private void conformAnswer() {
        // Called only from the commit button with a non-empty mYourAns, so buildExercisePractice
        // returns a record here. Both branches store the practice; they differ only in whether the
        // question is saved to or removed from the error collection.
        BookExercise bookExercise = exerciseItem.getBookExercise();

        if (answerIsRight(bookExercise.getAnswer(), mYourAns)) {

            exerciseItem.setExercisePractice(buildExercisePractice(exerciseItem.getType(), bookExercise, mYourAns));
            ExercisePracticeDao.insertExerPractice(exerciseItem.getExercisePractice());
            ExercisePracticeDao.removeCollectionError(buildCollectionError(bookExercise));
        } else {
            exerciseItem.setExercisePractice(buildExercisePractice(exerciseItem.getType(), bookExercise, mYourAns));
            ExercisePracticeDao.insertExerPractice(exerciseItem.getExercisePractice());
            ExercisePracticeDao.saveCollectionError(buildCollectionError(bookExercise));
        }
        // Refreshing after the record is attached makes refreshAnswers take its answered branches.
        refreshAnswers();

    }

    /**
     * 构建用户练习
     *
     * @param type        练习类型
     * @param bookExercise 当前题目
     * @param yourAns     用户答案
     */
    private BookExercisePractice buildExercisePractice(int type, BookExercise bookExercise, String yourAns) {
        // An empty answer yields no record, and the callers then store null.
        if (TextUtils.isEmpty(yourAns)) {
            return null;
        }
        BookExercisePractice practice = new BookExercisePractice();
        // Exercise, error and favourite types get serials 0, -1 and -2; any other type keeps the
        // serial's default value.
        switch (type) {
            case Constants.ETYPE_EXEC:
                practice.setSerial(0);
                break;
            case Constants.ETYPE_ERROR:
                practice.setSerial(-1);
                break;
            case Constants.ETYPE_FAVO:
                practice.setSerial(-2);
                break;
        }
        // The current user's id comes from the UserInfoDao singleton, which must already hold user
        // info.
        practice.setUserId(UserInfoDao.getInstance().getUserInfo().getUserId());
        practice.setBookId(bookExercise.getBookId());
        practice.setChapterId(bookExercise.getChapterId());
        practice.setSectionId(bookExercise.getSectionId());
        practice.setExerciseId(bookExercise.getExerciseId());
        practice.setStatus(0);
        practice.setUserAnswer(yourAns);
        practice.setCtime(TimeUtils.getNowTimeMills());
        //答对为 0，否则为 1
        if (bookExercise.getAnswer().length() == yourAns.length()) {
            // Same test as answerIsRight: equal length and every user letter present in the
            // answer. "BA" against "AB" counts 2 of 2 and is right; "AD" stops at 'D' with 1 of 2
            // and is an error.
            char[] chars = yourAns.toCharArray();
            int result = 0;
            for (int j = 0; j < chars.length; j++) {
                boolean contains = bookExercise.getAnswer().contains(String.valueOf(chars[j]));
                if (contains) {
                    result++;
                } else {
                    break;
                }
            }
            if (result == chars.length) {
                practice.setType(Constants.ANSWER_TYPE_RIGHT);
            } else {
                practice.setType(Constants.ANSWER_TYPE_ERR);
            }
        } else {
            practice.setType(Constants.ANSWER_TYPE_ERR);
        }
        return practice;
    }


    /**
     * 构建错题本数据
     */
    private UserCollectionError buildCollectionError(BookExercise bookExercise) {
        // Identifies the question by user, book, chapter, section and exercise id, the same keys
        // used for the practice record, and is passed to either save or remove in the error
        // collection.
        UserCollectionError error = new UserCollectionError();
        error.setUserId(UserInfoDao.getInstance().getUserInfo().getUserId());
        error.setBookId(bookExercise.getBookId());
        error.setChapterId(bookExercise.getChapterId());
        error.setSectionId(bookExercise.getSectionId());
        error.setExerciseId(bookExercise.getExerciseId());
        error.setIsDel(Constants.COLLECT_ISDEL_NO);
        error.setCtime(TimeUtils.getNowTimeMills());
        return error;
    }


    /**
     * 判断答案是否为正确
     *
     * @param answer  正确答案
     * @param yourAnswer 你的答案
     */
    public static boolean answerIsRight(String answer, String yourAnswer) {
        // An empty correct answer can never be matched.
        if (TextUtils.isEmpty(answer)) {
            return false;
        }

        boolean answerIsRight = false;
        int ansrightlenght = 0;
        // Order is ignored but length must match: "AC" vs "CA" counts 2 and returns true, "AB" vs
        // "AC" breaks at 'C' with count 1 and returns false, and "A" vs "AC" fails the length
        // check at once.
        if (answer.length() == yourAnswer.length()) {
            char[] cha = yourAnswer.toCharArray();
            for (int j = 0; j < cha.length; j++) {
                boolean contains = answer.contains(String.valueOf(cha[j]));
                if (contains) {
                    ansrightlenght++;
                } else {
                    break;
                }
            }
            answerIsRight = ansrightlenght == cha.length;
        }
        return answerIsRight;
    }


    /**
     * Collects at most twelve options, A through L, in fixed order, dropping empty or null ones;
     * the list position sets the letter initData shows.
     */
    private ArrayList<String> buildOptionsList(BookExercise bookExercise) {
        ArrayList<String> optionList = new ArrayList<>();
        if (!TextUtils.isEmpty(bookExercise.getOptionA())) {
            optionList.add(bookExercise.getOptionA());
        }

        if (!TextUtils.isEmpty(bookExercise.getOptionB())) {
            optionList.add(bookExercise.getOptionB());
        }

        if (!TextUtils.isEmpty(bookExercise.getOptionC())) {
            optionList.add(bookExercise.getOptionC());
        }

        if (!TextUtils.isEmpty(bookExercise.getOptionD())) {
            optionList.add(bookExercise.getOptionD());
        }


        if (!TextUtils.isEmpty(bookExercise.getOptionE())) {
            optionList.add(bookExercise.getOptionE());
        }

        if (!TextUtils.isEmpty(bookExercise.getOptionF())) {
            optionList.add(bookExercise.getOptionF());
        }

        if (!TextUtils.isEmpty(bookExercise.getOptionG())) {
            optionList.add(bookExercise.getOptionG());
        }


        if (!TextUtils.isEmpty(bookExercise.getOptionH())) {
            optionList.add(bookExercise.getOptionH());
        }

        if (!TextUtils.isEmpty(bookExercise.getOptionI())) {
            optionList.add(bookExercise.getOptionI());
        }

        if (!TextUtils.isEmpty(bookExercise.getOptionJ())) {
            optionList.add(bookExercise.getOptionJ());
        }


        if (!TextUtils.isEmpty(bookExercise.getOptionK())) {
            optionList.add(bookExercise.getOptionK());
        }

        if (!TextUtils.isEmpty(bookExercise.getOptionL())) {
            optionList.add(bookExercise.getOptionL());
        }
        return optionList;
    }

    @Override
    public void onClick(View v) {
        // Only the commit button is registered with this handler; option rows use clickListener
        // instead.
        if (v.getId() == R.id.btn_commit) {
            // An empty selection only shows a toast; nothing is stored.
            if (!TextUtils.isEmpty(mYourAns)) {
                conformAnswer();
                // The first mock-paper commit only relabels the button; later commits find that
                // label already set and also confirm the change with a toast.
                if (isAnalogVolume) {
                    //模拟卷提交后可再次修改答案
                    if ("修改答案".equals(mCommitButton.getText().toString())) {
                        ToastUtils.showShortToast(getContext(), "修改成功!");
                    }
                    mCommitButton.setText("修改答案");
                }
                // Copies the submitted selection onto the exercise after it has been recorded.
                exerciseItem.getBookExercise().setYourAnswer(mYourAns);
            } else {
                ToastUtils.showLongToast(getContext(), "请选择答案!");
            }
        }
    }

    /**
     * Holds the three views of one inflated option row so refreshAnswers and the listeners can
     * restyle rows without searching the layout again.
     */
    private class OptionItemHolder {
        private TextView option;
        private HtmlTikuTextView optionContent;
        private LinearLayout optionLayout;

        public LinearLayout getOptionLayout() {
            return optionLayout;
        }

        public void setOptionLayout(LinearLayout optionLayout) {
            this.optionLayout = optionLayout;
        }

        public TextView getOption() {
            return option;
        }

        public void setOption(TextView option) {
            this.option = option;
        }

        public HtmlTikuTextView getOptionContent() {
            return optionContent;
        }

        public void setOptionContent(HtmlTikuTextView optionContent) {
            this.optionContent = optionContent;
        }
    }

    /**
     * Handles taps on option rows; refreshAnswers attaches it only to rows of an unanswered,
     * non-analysis question.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BookExercise bookExercise = exerciseItem.getBookExercise();//模型层
            String answer = bookExercise.getAnswer();//答案

            try {
                // v is the tapped row layout, so this finds that row's letter view, whose tag is
                // the option letter.
                TextView tv_option = v.findViewById(R.id.option);
                String tag = (String) tv_option.getTag();//ABCD

                // Tapping an already selected letter removes it for multiple choice and does
                // nothing for single choice; either way the method ends without recording
                // anything.
                if (mYourAns.contains(tag)) {
                    //处理 点击答案已经被选择时
                    if (bookExercise.getOptionType() == Constants.QUETION_OPTION_TYPE_DOUBLE) {
                        //多选---取消选择
                        tv_option.setTextColor(colorGray);
                        tv_option.setBackgroundResource(R.mipmap.exec_ic_que_item_nor);

                        // Removing the letter keeps the remaining letters in order, for example
                        // "ABC" minus "B" gives "AC".
                        mYourAns = mYourAns.replace(tag, "");
                    }
                    LogUtil.d(mYourAns);
                    return;
                }

                // Multiple choice appends and then sorts, keeping the selection in ascending letter
                // order: "C" plus a tap on "A" gives "CA", stored as "AC". Single choice replaces it.
                mYourAns = bookExercise.getOptionType() == Constants.QUETION_OPTION_TYPE_DOUBLE ? mYourAns + tag : tag;
                char[] chars = mYourAns.toCharArray();
                Arrays.sort(chars);
                mYourAns = String.valueOf(chars);

                // Multiple choice always returns below after highlighting and waits for the commit
                // button, so the recording step further down runs only for single-choice taps.
                LogUtil.d(mYourAns);

                /**
                 * 根据不同的题型给出不同的反应
                 */
                if (isAnalogVolume) {
                    //模拟卷
                    if (bookExercise.getOptionType() == Constants.QUETION_OPTION_TYPE_DOUBLE) {
                        //多选---直接选中
                        tv_option.setTextColor(colorWhite);
                        tv_option.setBackgroundResource(R.mipmap.exec_ic_que_item_right);
                        return;
                    } else {
                        //单选---先将所有选项置灰 再选中这个
                        for (OptionItemHolder holder : mOptionItemHolders) {
                            // Single choice in a mock paper clears every row before highlighting
                            // the tapped one, since the new letter replaced the old selection.
                            TextView tv = holder.getOption();
                            tv.setTextColor(colorGray);
                            tv.setBackgroundResource(R.mipmap.exec_ic_que_item_nor);
                        }
                        //高亮点击的答案
                        tv_option.setTextColor(colorWhite);
                        tv_option.setBackgroundResource(R.mipmap.exec_ic_que_item_right);
                    }
                } else {
                    //非模拟卷
                    if (bookExercise.getOptionType() == Constants.QUETION_OPTION_TYPE_DOUBLE) {
                        //多选---只选中，等待提交
                        tv_option.setTextColor(colorWhite);
                        tv_option.setBackgroundResource(R.mipmap.exec_ic_que_item_right);
                        return;
                    }
                }
                //记录做题结果
                if (!answer.contains(tag)) {
                    //判断错误
                    exerciseItem.setExercisePractice(buildExercisePractice(exerciseItem.getType(), exerciseItem.getBookExercise(), mYourAns));
                    // A tapped letter absent from the answer is judged wrong at once: the record
                    // is stored, the question saved to the error collection and the view
                    // refreshed.
                    ExercisePracticeDao.insertExerPractice(exerciseItem.getExercisePractice());
                    ExercisePracticeDao.saveCollectionError(buildCollectionError(exerciseItem.getBookExercise()));
                    refreshAnswers();
                } else {
                    //包含了答案则变成正确--有可能只是选择了部分的正确答案
                    if (answer.length() == mYourAns.length()) {
                        //判断长度是否相等答案是否位同一个
                        exerciseItem.setExercisePractice(buildExercisePractice(exerciseItem.getType(), exerciseItem.getBookExercise(), mYourAns));
                        // An equal-length match counts as a complete correct answer; the question
                        // is removed from the error collection.
                        ExercisePracticeDao.insertExerPractice(exerciseItem.getExercisePractice());
                        ExercisePracticeDao.removeCollectionError(buildCollectionError(exerciseItem.getBookExercise()));
                        refreshAnswers();
                    } else {
                        // Reached when the answer has more letters than the selection, for example
                        // answer "AB" and a single tap on "A": the row is only highlighted and
                        // nothing is stored.
                        tv_option.setTextColor(colorWhite);
                        tv_option.setBackgroundResource(R.mipmap.exec_ic_que_item_right);
                    }
                }

                // Reached only on the single-choice path, whichever branch recorded or highlighted
                // the pick.
                bookExercise.setYourAnswer(mYourAns);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    private void requestCheckerrorContribute(int pos) {
    }

}
