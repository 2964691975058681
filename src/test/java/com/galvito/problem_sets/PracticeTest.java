/*
 * Tests practice on book 1, with book 1 placed and a user logged in before each test. practice()
 * opens the question pages at a section and waits until the "n/total" counter is filled; page()
 * then finds the pager child that holds a given question. Answers are checked both on screen and
 * in the book_exercise_practice table through records(). Screens that practice starts (answer
 * sheet, book menu) are built from nextStarted's intent, and their result intents are handed back
 * with receiveResult. Pausing the controller is what stores the reading position that
 * QuestionRecordDao reads back.
 */
package com.galvito.problem_sets;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvito.problem_sets.dao.BookMenuDao;
import com.galvito.problem_sets.dao.QuestionRecordDao;
import com.galvito.problem_sets.entity.QuestionRecordInfo;
import com.galvito.ske_common.entity.db.BookExercisePractice;
import com.galvito.ske_common.entity.db.UserCollection;
import com.galvito.ske_common.entity.tiku.ExerciseItem;
import com.galvito.ske_common.ui.extend.multipage.BaseMakeQuestionPageExtend;
import com.galvito.ske_common.widget.tiku.BookTiKuView;
import com.pelroria.commonlibrary.ui.activity.ListModelActivity;
import com.pelroria.commonlibrary.ui.activity.MultiPageModelActivity;
import com.pelroria.ormlibrary.impl.SqlExecutor;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9–12: practice, its answer sheet, its book menu and collecting a question. */
public class PracticeTest extends AppTestCase {

    /**
     * Passed both as the book name and as the title extra.
     */
    private static final String BOOK = "中国历史常识题库";

    @Before
    public void bookAndUser() throws Exception {
        placeBook(1);
        login();
    }

    /** Opens practice at a section with the extras MyBookDetailExtend.openBook passes. */
    private static ActivityController<MultiPageModelActivity> practice(int chapterId, int sectionId, String chapterName) throws Exception {
        ActivityController<MultiPageModelActivity> controller = open(MultiPageModelActivity.class, R.raw.make_question_page,
                "bookId", 1, "chapterId", chapterId, "sectionId", sectionId, "chapterName", chapterName,
                "bookName", BOOK, "TITLENAMEMODEL", BOOK);
        // The counter is null or empty until the section's questions have loaded, so a filled
        // counter marks the load as done.
        waitFor("the questions", () -> text(controller.get(), R.id.switch_value_view) != null
                && !text(controller.get(), R.id.switch_value_view).isEmpty());
        return controller;
    }

    /** The practice page that shows the question, once it does. */
    private static View page(Activity practice, String question) throws Exception {
        ViewPager pager = find(practice.getWindow().getDecorView(), ViewPager.class);
        // A one-slot array lets the lambda hand the page out, since a captured local must stay
        // effectively final.
        View[] found = new View[1];
        waitFor(question, () -> {
            // Pages are built at layout, which runs on a frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // A ViewPager keeps neighbouring pages among its children, so the page is found by its
            // text and not by index; a later match overwrites an earlier one.
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (contains(pager.getChildAt(i), question)) {
                    found[0] = pager.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Clicks the option row itself, the given child of the page's question container, and lets
     * queued work run.
     */
    private static void tapOption(View page, int option) {
        ((ViewGroup) page.findViewById(R.id.question_container)).getChildAt(option).performClick();
        idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * The host class is passed in, so the caller states which activity the intent opens.
     */
    private static Activity started(Intent intent, Class<? extends Activity> host) {
        Activity activity = Robolectric.buildActivity(host, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Builds the result the book menu returns for a chosen section, so a test can jump sections
     * without building the menu.
     */
    private static Intent result(int sectionId, int chapterId) {
        return new Intent().putExtra("sectionId", sectionId).putExtra("chapterId", chapterId);
    }

    private static int collectIcon(Activity practice) {
        ImageView icon = practice.findViewById(R.id.right_iv);
        // The drawable's source resource id tells which icon is showing: the collected or the
        // not-collected one.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** The number of practice rows that match. */
    private static int records(String where, String... args) {
        // Only exercise_id is selected, because only the row count matters; the condition text is
        // spliced into the query while its values are bound from args.
        List<BookExercisePractice> rows = SqlExecutor.newInstance().queryList(
                "SELECT exercise_id AS exerciseId FROM book_exercise_practice WHERE " + where, BookExercisePractice.class, args);
        // The collections test below shows queryList giving null when no row matches, so null
        // counts as zero.
        return rows == null ? 0 : rows.size();
    }

    @Test
    public void answeringRecordsItAndTheSheetCountsIt() throws Exception {
        ActivityController<MultiPageModelActivity> controller = practice(101, 1011, "第一章 先秦时期");
        MultiPageModelActivity practice = controller.get();
        // Section 1011 holds three questions and practice opens at the first.
        assertEquals("1/3", text(practice, R.id.switch_value_view));
        tapOption(page(practice, "我国历史上第一个奴隶制王朝是哪一个?"), 1);// B: right
        click(practice, R.id.right_question_view);
        tapOption(page(practice, "甲骨文是哪个朝代的文字?"), 0);// A: wrong
        // Type "1" marks a wrong answer: only the second question's row has it, while the first
        // question's right answer is stored as well.
        assertEquals(1, records("section_id = ? AND type = ?", "1011", "1"));// the wrong one
        click(practice, R.id.right_question_view);
        View multiple = page(practice, "西周实行的制度有哪些?");
        multiple.findViewById(R.id.btn_commit).performClick();
        // Committing with nothing chosen only shows a toast; the row count stays at the two
        // earlier answers.
        assertEquals("请选择答案!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, records("section_id = ?", "1011"));
        tapOption(multiple, 2);
        tapOption(multiple, 0);// A and C: right
        multiple.findViewById(R.id.btn_commit).performClick();
        // C was tapped before A, yet the stored answer is "AC", so the choice is saved in letter
        // order and typed "0" as right.
        assertEquals(1, records("section_id = ? AND exercise_id = ? AND type = ? AND user_answer = ?", "1011", "10113", "0", "AC"));

        click(practice, R.id.answer_sheet_btn);
        Intent open = nextStarted(practice);
        Activity sheet = started(open, ListModelActivity.class);
        // Three questions in total: B and AC right, A on the second question wrong, none left
        // undone.
        assertEquals("共3题", text(sheet, R.id.eacm_tv_total));
        assertEquals("2", text(sheet, R.id.eacm_right_value));
        assertEquals("1", text(sheet, R.id.eacm_err_value));
        assertEquals("0", text(sheet, R.id.eacm_undo_value));

        // A tap on the first question goes back to it; leaving keeps that position for the book.
        GridView grid = find(sheet.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        shadowOf(practice).receiveResult(open, Activity.RESULT_OK, shadowOf(sheet).getResultIntent());
        idle();
        assertEquals("1/3", text(practice, R.id.switch_value_view));
        click(practice, R.id.right_question_view);
        // Pausing is what saves the position; position 1 is the zero-based second question, shown
        // as "2/3" on return.
        controller.pause();
        assertEquals(1, QuestionRecordDao.getInstance().getQuestionRecord(1).getPosition());
        // Reopening practice at the same section resumes at the saved question.
        assertEquals("2/3", text(practice(101, 1011, "第一章 先秦时期").get(), R.id.switch_value_view));
    }

    @Test
    public void aSupersetOfTheRightLettersCountsWrongOnTheSheet() throws Exception {
        MultiPageModelActivity practice = practice(101, 1011, "第一章 先秦时期").get();
        // Two moves forward reach the third question, the multiple-choice one.
        click(practice, R.id.right_question_view);
        click(practice, R.id.right_question_view);
        View multiple = page(practice, "西周实行的制度有哪些?");
        tapOption(multiple, 0);
        tapOption(multiple, 2);
        tapOption(multiple, 3);// ACD, the answer is AC
        multiple.findViewById(R.id.btn_commit).performClick();

        click(practice, R.id.answer_sheet_btn);
        Activity sheet = started(nextStarted(practice), ListModelActivity.class);
        assertEquals("0", text(sheet, R.id.eacm_right_value));
        assertEquals("1", text(sheet, R.id.eacm_err_value));
        GridView grid = find(sheet.getWindow().getDecorView(), GridView.class);
        // Cell 2 is the third question, and its result mark uses the small error image.
        View cell = grid.getAdapter().getView(2, null, grid).findViewById(R.id.gridview_ans_result);
        assertEquals(R.mipmap.exec_ic_ans_small_err, shadowOf(cell.getBackground()).getCreatedFromResId());
    }

    @Test
    public void leavingBeforeTheQuestionsLoadKeepsNoPosition() {
        ActivityController<MultiPageModelActivity> controller = open(MultiPageModelActivity.class, R.raw.make_question_page,
                "bookId", 2, "chapterId", 201, "sectionId", 2011, "bookName", BOOK);// book 2 is not downloaded
        // Pausing before any question has loaded must store no record for book 2.
        controller.pause();
        assertNull(QuestionRecordDao.getInstance().getQuestionRecord(2));
    }

    @Test
    public void nextOverTheLastQuestionMovesToTheNextSection() throws Exception {
        // Section 1012 holds two questions.
        ActivityController<MultiPageModelActivity> controller = practice(101, 1012, "第一章 先秦时期");
        MultiPageModelActivity practice = controller.get();
        click(practice, R.id.right_question_view);
        assertEquals("2/2", text(practice, R.id.switch_value_view));
        // Going past the last question of 1012 loads the first question of the next section, in
        // the next chapter.
        click(practice, R.id.right_question_view);
        page(practice, "秦朝统一六国是在哪一年?");
        assertEquals("1/2", text(practice, R.id.switch_value_view));

        controller.pause();
        // The record follows where practice moved to, section 1021 and its chapter's name, not
        // where it was opened.
        QuestionRecordInfo record = QuestionRecordDao.getInstance().getQuestionRecord(1);
        assertEquals(1021, record.getSectionId());
        assertEquals("第二章 秦汉时期", record.getChapterName());
    }

    @Test
    public void previousAtTheBooksFirstQuestionSaysSo() throws Exception {
        MultiPageModelActivity practice = practice(101, 1011, "第一章 先秦时期").get();
        click(practice, R.id.left_question_view);
        // The toast is awaited, and the counter stays at the first question.
        waitFor("the toast", () -> "已经是第一题了!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1/3", text(practice, R.id.switch_value_view));
    }

    @Test
    public void theBookMenusChoiceReloadsPracticeThere() throws Exception {
        MultiPageModelActivity practice = practice(101, 1011, "第一章 先秦时期").get();
        click(practice, R.id.book_menu_view);
        Intent open = nextStarted(practice);
        FragmentActivity info = (FragmentActivity) started(open, MultiPageModelActivity.class);
        // The info screen holds three fragment pages, and page 0 is the book menu.
        assertEquals(3, info.getSupportFragmentManager().getFragments().size());
        View menu = info.getSupportFragmentManager().getFragments().get(0).getView();
        ExpandableListView list = find(menu, ExpandableListView.class);
        // Two groups, one per chapter; the adapter is set once the menu data has loaded.
        waitFor("the menu", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        View current = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        // Group 0, child 0 is section 1011, the one practice is on, and it is drawn in the
        // highlight colour.
        assertEquals(info.getResources().getColor(R.color.main_blue), ((TextView) current.findViewById(R.id.name)).getCurrentTextColor());

        // Group 1, child 0 is chapter two's first section; choosing it finishes the menu with a
        // result.
        list.getExpandableListAdapter().getChildView(1, 0, false, null, list).findViewById(R.id.book_menu_child_layout).performClick();
        assertTrue(info.isFinishing());
        shadowOf(practice).receiveResult(open, Activity.RESULT_OK, shadowOf(info).getResultIntent());
        page(practice, "秦朝统一六国是在哪一年?");
        assertEquals("1/2", text(practice, R.id.switch_value_view));
    }

    @Test
    public void collectingShowsItCollectedAndASecondTapRemovesIt() throws Exception {
        MultiPageModelActivity practice = practice(101, 1011, "第一章 先秦时期").get();
        click(practice, R.id.book_menu_view);
        Intent menu = nextStarted(practice);
        // A made-up menu result moves practice to section 1012 without building the menu.
        shadowOf(practice).receiveResult(menu, Activity.RESULT_OK, result(1012, 101));
        page(practice, "主持都江堰修建的是谁?");
        assertEquals(R.mipmap.ic_collection_nor, collectIcon(practice));

        // Tapping the right-hand layout toggles the current question's collected state.
        click(practice, R.id.right_layout);
        waitFor("collected", () -> collectIcon(practice) == R.mipmap.ic_collection_sel);
        // Reloaded, the section (not the one practice was opened at) shows the question collected.
        ViewPager pager = find(practice.getWindow().getDecorView(), ViewPager.class);
        // A reload replaces the pager's adapter, so a change in the adapter object's identity
        // signals that the reload is done.
        Object pages = pager.getAdapter();
        shadowOf(practice).receiveResult(menu, Activity.RESULT_OK, result(1012, 101));
        waitFor("the reload", () -> pager.getAdapter() != pages);
        page(practice, "主持都江堰修建的是谁?");
        // After the reload the collected state is read for section 1012, not for 1011 where
        // practice was opened.
        waitFor("the collected state", () -> collectIcon(practice) == R.mipmap.ic_collection_sel);

        click(practice, R.id.right_layout);
        waitFor("removed", () -> collectIcon(practice) == R.mipmap.ic_collection_nor);
        // queryList gives null for an empty table, so null proves the second tap deleted the row.
        assertNull(SqlExecutor.newInstance().queryList("SELECT exercise_id AS exerciseId FROM user_collection", UserCollection.class));
    }

    @Test
    public void clearingTheSheetRemovesTheSectionsRecords() throws Exception {
        MultiPageModelActivity practice = practice(101, 1011, "第一章 先秦时期").get();
        tapOption(page(practice, "我国历史上第一个奴隶制王朝是哪一个?"), 1);
        click(practice, R.id.right_question_view);
        // Moving on without answering the second question leaves only the first question's record.
        assertEquals(1, records("section_id = ?", "1011"));

        click(practice, R.id.answer_sheet_btn);
        Activity sheet = started(nextStarted(practice), ListModelActivity.class);
        click(sheet, R.id.eacm_clear);
        assertEquals("asks first", 1, records("section_id = ?", "1011"));
        // The right-hand dialog button confirms the clearing.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_common_dialog_right_button_view).performClick();
        waitFor("the sheet to close", sheet::isFinishing);
        assertEquals(0, records("section_id = ?", "1011"));
        waitFor("practice back at its first question", () -> "1/3".equals(text(practice, R.id.switch_value_view)));
        // A hidden answer container means the first question shows as unanswered again.
        assertTrue(page(practice, "我国历史上第一个奴隶制王朝是哪一个?").findViewById(R.id.question_answer_container).getVisibility() != View.VISIBLE);
    }

    @Test
    public void theNextSectionIsFoundAcrossChapters() {
        // 1012 is the last section of chapter 101, so the next section is 1021 in the following
        // chapter.
        assertEquals(1021, BookMenuDao.getInstance().getNextQuestion(1, 1012).getSectionId());
    }

    @Test
    public void onAMockPaperASecondSingleChoiceReplacesTheFirst() throws Exception {
        MultiPageModelActivity practice = practice(101, 1011, "第一章 先秦时期").get();
        // The first loaded question item is taken from the page extend and reused on a view
        // outside the pager.
        ExerciseItem item = ((BaseMakeQuestionPageExtend) practice.getBaseExtend()).getExerciseItems().get(0);
        BookTiKuView paper = new BookTiKuView(practice);
        paper.initData("第一章 先秦时期", item);
        // The answer rows are set up before any tap, so the options exist to click.
        paper.refreshAnswers();
        tapOption(paper, 0);
        // A second single-choice tap replaces the first, so the stored answer is "B" and not both
        // letters.
        tapOption(paper, 1);// B, the answer
        assertEquals("B", item.getExercisePractice().getUserAnswer());
    }
}
