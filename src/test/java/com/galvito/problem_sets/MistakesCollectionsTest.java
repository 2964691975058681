/*
 * Tests the mistakes book and the collections book under Robolectric. A wrong answer in practice,
 * or a UserCollection row saved directly, fills the counts on the book menu's pages, and tapping a
 * row there opens a practice that holds only those exercise ids. Each test follows the same chain:
 * open a screen, wait for text that arrives asynchronously, take the intent it started from
 * nextStarted and build that activity with started. Where a screen answers with a result, the
 * result intent is handed back with shadowOf(...).receiveResult. Book 1 is placed first, and tests
 * whose data belongs to a user log in before writing it.
 */
package com.galvito.problem_sets;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galvito.ske_common.entity.db.UserCollection;
import com.galvito.ske_common.widget.tiku.BookTiKuView;
import com.pelroria.commonlibrary.ui.activity.ListModelActivity;
import com.pelroria.commonlibrary.ui.activity.MultiPageModelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 13 and 14: the mistakes book, the collections book, their practice and answer sheet. */
public class MistakesCollectionsTest extends AppTestCase {

    /** Waits until the screen shows the text (question texts are set from a worker thread). */
    private static void waitForText(View view, String text) throws Exception {
        // The text doubles as waitFor's label, so a timeout names the text that never appeared.
        waitFor(text, () -> contains(view, text));
    }

    /** A page of the practice's book menu (1 mistakes, 2 collections) once it shows the text. */
    private static View menuPage(int page, String shows) throws Exception {
        // A new info screen is opened on every call, so its counts show the database as it is at
        // that moment; the last test calls this before and after collecting to see both states.
        FragmentActivity menu = open(MultiPageModelActivity.class, R.raw.problem_sets_info, "bookId", 1, "sectionId", 1011).get();
        idle();
        // Reading the fragment's view after idle lets the fragment finish creating it; the index
        // is the page's position among the menu's fragments.
        View view = menu.getSupportFragmentManager().getFragments().get(page).getView();
        waitForText(view, shows);
        return view;
    }

    /** Starts the activity a screen asked for. */
    private static Activity started(Intent intent) throws Exception {
        // The class named in the intent's component is resolved at run time, so whichever activity
        // the screen targeted is built with that same intent and its extras; setup runs it through
        // create, start and resume.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle();
        return activity;
    }

    /** Taps a row of the first list or grid in the tree. */
    private static void tapRow(View root, int row) {
        AbsListView list = find(root, AbsListView.class);
        // Only a ListView counts header rows in item positions, so they are added to reach the
        // row; with one header, row 0 is position 1, and for a GridView row and position match.
        int position = row + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
        // The row view is built fresh from the adapter (no recycled view) so the click carries a
        // real child view, as a touch would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        idle();
    }

    /**
     * Clicks the option_layout inside the given child of the first BookTiKuView's question
     * container; index 0 is option A, 1 is B.
     */
    private static void tapOption(Activity practice, int option) {
        LinearLayout options = find(practice.getWindow().getDecorView(), BookTiKuView.class).findViewById(R.id.question_container);
        options.getChildAt(option).findViewById(R.id.option_layout).performClick();
        idle();
    }

    /**
     * Writes a collection row for book 1 straight to the database, skipping the practice screen,
     * so tests can seed several sections and other accounts at once.
     */
    private static void collect(int userId, int chapterId, int sectionId, int exerciseId) {
        UserCollection collection = new UserCollection();
        collection.setUserId(userId);
        collection.setBookId(1);
        collection.setChapterId(chapterId);
        collection.setSectionId(sectionId);
        collection.setExerciseId(exerciseId);
        collection.save();
    }

    @Test
    public void aWrongAnswerFillsTheMistakesBookAndItsPractice() throws Exception {
        placeBook(1);
        login();
        Activity practice = open(MultiPageModelActivity.class, R.raw.make_question_page,
                "bookId", 1, "bookName", "中国历史常识题库", "chapterName", "第一章 先秦时期", "chapterId", 101, "sectionId", 1011).get();
        waitForText(practice.getWindow().getDecorView(), "我国历史上第一个奴隶制王朝是哪一个?");
        tapOption(practice, 0);// A: wrong, the answer is B

        View mistakes = menuPage(1, "第一节 夏商周");
        // One wrong answer gives a count of exactly one, read through the view's tag rather than
        // an id.
        assertEquals("1", ((TextView) mistakes.findViewWithTag("errorCount")).getText().toString());
        tapRow(mistakes, 0);
        Intent open = nextStarted((Activity) mistakes.getContext());
        // The row hands practice the wrong question's exercise id as a string extra; a single id
        // carries no comma, unlike the "10111,10112" list used further down.
        assertEquals("10111", open.getStringExtra("exerciseIds"));
        Activity mistakPractice = started(open);
        // A counter of "1/1" shows the mistakes practice holds only that one question.
        waitFor("the wrong question", () -> "1/1".equals(text(mistakPractice, R.id.switch_value_view)));
        waitForText(mistakPractice.getWindow().getDecorView(), "我国历史上第一个奴隶制王朝是哪一个?");

        // Answered again, now right: it leaves the mistakes book.
        tapOption(mistakPractice, 1);
        // The mistakes list opened afresh shows its empty message, which proves that the right
        // second answer removed the question from the book.
        Activity list = open(ListModelActivity.class, R.raw.mistak_book, "bookId", 1).get();
        waitForText(list.getWindow().getDecorView(), "还没有错题!");
    }

    @Test
    public void collectedQuestionsFillTheCollectionsBookAndItsPractice() throws Exception {
        placeBook(1);
        int userId = login().getUserId();
        // Two questions of section 1011 and one of section 1012, all in chapter 101.
        collect(userId, 101, 1011, 10111);
        collect(userId, 101, 1011, 10112);
        collect(userId, 101, 1012, 10121);

        // The wait is on the second section's name, so rows for both sections are present before
        // the first is read.
        View collections = menuPage(2, "第二节 春秋战国");
        // Row 0 is section 1011 with its two collected questions; the 1012 row is not counted
        // here.
        assertEquals("2", ((TextView) collections.findViewWithTag("collectionCount")).getText().toString());
        tapRow(collections, 0);
        Activity practice = started(nextStarted((Activity) collections.getContext()));
        // "1/2" means practice loaded only the two questions collected in section 1011.
        waitFor("the collected questions", () -> "1/2".equals(text(practice, R.id.switch_value_view)));
        // A collected question shows its answer and explanation.
        waitForText(practice.getWindow().getDecorView(), "约公元前2070年,禹建立夏朝。");
        // The answer letter is shown without any option having been tapped.
        assertEquals("B", text(practice, R.id.answer_value));

        // On the second question another section is picked: its one question is shown.
        practice.findViewById(R.id.right_question_view).performClick();
        assertEquals("2/2", text(practice, R.id.switch_value_view));
        // The picker and practice are built as separate activities, so the picker's result intent
        // is later passed to practice by hand with receiveResult.
        practice.findViewById(R.id.collection_bottom).performClick();
        Intent pick = nextStarted(practice);
        Activity picker = started(pick);
        waitForText(picker.getWindow().getDecorView(), "第二节 春秋战国");
        // Row 1 of the picker is section 1012, which has one collected question.
        tapRow(picker.getWindow().getDecorView(), 1);
        shadowOf(practice).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitFor("the other section", () -> "1/1".equals(text(practice, R.id.switch_value_view)));
        waitForText(practice.getWindow().getDecorView(), "主持都江堰修建的是谁?");
        // Back from its first question: the previous section with collected questions.
        practice.findViewById(R.id.left_question_view).performClick();
        // Going back from 1012's first question reloads section 1011 and lands on the first of its
        // two questions.
        waitFor("the previous section", () -> "1/2".equals(text(practice, R.id.switch_value_view)));
    }

    @Test
    public void theAnswerSheetsFirstCellJumpsToTheFirstQuestion() throws Exception {
        placeBook(1);
        // Opened straight at the collection-book page with two exercise ids and no login, so
        // nothing is answered yet.
        Activity practice = open(MultiPageModelActivity.class, R.raw.make_collection_book,
                "bookId", 1, "chapterId", 101, "sectionId", 1011, "exerciseIds", "10111,10112").get();
        waitFor("the collected questions", () -> "1/2".equals(text(practice, R.id.switch_value_view)));
        // Moving to the second question first makes the jump back to "1/2" visible.
        practice.findViewById(R.id.right_question_view).performClick();
        practice.findViewById(R.id.answer_sheet_btn).performClick();
        Intent open = nextStarted(practice);
        Activity sheet = started(open);
        assertEquals("第一章 先秦时期", text(sheet, R.id.tv_section_name));
        assertEquals("共2题", text(sheet, R.id.eacm_tv_total));
        // Both questions are still unanswered, so the undone count equals the total.
        assertEquals("2", text(sheet, R.id.eacm_undo_value));
        // Tapping cell 0 sets the sheet's result intent, which practice then receives and uses to
        // jump back.
        tapRow(sheet.getWindow().getDecorView(), 0);
        shadowOf(practice).receiveResult(open, Activity.RESULT_OK, shadowOf(sheet).getResultIntent());
        assertEquals("1/2", text(practice, R.id.switch_value_view));
    }

    @Test
    public void theAnswerSheetCountsASupersetOfTheRightLettersWrongAndShowsTheChapter() throws Exception {
        placeBook(1);
        login();
        // Exercise 10113 is the multiple-choice question, opened alone in the mistakes book.
        Activity practice = open(MultiPageModelActivity.class, R.raw.make_mistak_book,
                "bookId", 1, "chapterId", 101, "sectionId", 1011, "exerciseIds", "10113").get();
        waitForText(practice.getWindow().getDecorView(), "西周实行的制度有哪些?");
        tapOption(practice, 0);
        tapOption(practice, 2);
        tapOption(practice, 3);// ACD, the answer is AC
        // Committing records the multiple-choice answer; the sheet is opened only after that.
        practice.findViewById(R.id.btn_commit).performClick();
        practice.findViewById(R.id.answer_sheet_btn).performClick();
        Activity sheet = started(nextStarted(practice));
        // The section-name field on the sheet shows the chapter's name.
        assertEquals("第一章 先秦时期", text(sheet, R.id.tv_section_name));
        assertEquals("0", text(sheet, R.id.eacm_right_value));
        assertEquals("1", text(sheet, R.id.eacm_err_value));
    }

    @Test
    public void theCollectionsBookCountsOnlyTheUsersQuestionsOfEachSection() throws Exception {
        placeBook(1);
        int userId = login().getUserId();
        collect(userId, 101, 1010, 10101);// a section the book no longer has
        // The page still shows its empty message, so a collected row whose section is not in the
        // book is not counted.
        menuPage(2, "还没有收藏题库!");
        collect(userId, 101, 1011, 10111);
        collect(userId, 101, 1011, 10112);
        collect(userId + 1, 101, 1011, 10113);// another account on this device

        View collections = menuPage(2, "第一节 夏商周");
        // Only this user's two rows in section 1011 count; the row under userId + 1 is left out.
        assertEquals("2", ((TextView) collections.findViewWithTag("collectionCount")).getText().toString());
    }
}
