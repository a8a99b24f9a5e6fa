/*
 * Exercises the recruitment screens under Robolectric against the stub server, checking what each
 * list shows and which activity and extras each tap starts. The helpers scroll a RecyclerView row
 * into view and let layout run before reading it, and gather tab labels from a group's children.
 * HrHome's list puts a header at position zero, so its job rows start at one; the other lists
 * start at zero. Server answers are awaited with StubServerRule.idleUntil on an item count. Fixed
 * time is spent only where a scroll itself needs it.
 */
package com.torvanex.jingyeunion.ui.home.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.StubServerRule;
import com.torvanex.jingyeunion.ui.account.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The recruitment screens against the stub server: the latest jobs, systems, departments, post
 * types and my applications.
 */
@RunWith(RobolectricTestRunner.class)
public class HrBrowseTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private static void frames() {
        // Advancing the main looper clock by 100 ms runs the layout and scroll work that is
        // pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The row at position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // scrollToPosition only requests the scroll. A view holder exists only after layout has
        // bound the row, and before frames() runs, findViewHolderForAdapterPosition would return
        // null.
        list.scrollToPosition(position);
        frames();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.title_show)).getText().toString();
    }

    /** The titles of all rows from position first on. */
    private static List<String> titles(RecyclerView list, int first) {
        List<String> titles = new ArrayList<>();
        // Reads the item count on each pass; for HrHome, first is 1 to skip the header.
        for (int i = first; i < list.getAdapter().getItemCount(); i++) {
            titles.add(title(list, i));
        }
        return titles;
    }

    private static List<String> labels(ViewGroup group) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            // Every child is expected to be a TextView; RadioButton tabs are.
            labels.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return labels;
    }

    private static HrHome openHrHome() {
        HrHome activity = Robolectric.buildActivity(HrHome.class).setup().get();
        RecyclerView list = activity.getBinding().recruitmentRv;
        // The header alone makes the count 1, so a count above 1 means the first page of jobs has
        // arrived.
        StubServerRule.idleUntil(() -> list.getAdapter().getItemCount() > 1);
        return activity;
    }

    private static String baseUrl(Activity activity) {
        // Detail URLs are expected to be this resource followed by job?fid= and the job's fid.
        return activity.getString(R.string.server_base_url);
    }

    @Test
    public void latestJobsPageOnScroll() {
        HrHome activity = openHrHome();
        RecyclerView list = activity.getBinding().recruitmentRv;
        // The header, then the first page of ten jobs.
        assertEquals(11, list.getAdapter().getItemCount());
        // Position 1 is the first job, right below the header.
        View first = row(list, 1);
        assertEquals("炼钢工艺工程师", ((TextView) first.findViewById(R.id.title_show)).getText().toString());
        assertEquals("招2人", ((TextView) first.findViewById(R.id.number_people_show)).getText().toString());
        assertEquals("本科及以上", ((TextView) first.findViewById(R.id.xl_condition)).getText().toString());

        // Scrolling to the end and stopping there loads the next page below it.
        list.smoothScrollToPosition(10);
        // Two seconds of looper time let the smooth scroll reach the end and settle, which is what
        // triggers the next page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 13 is the header, ten jobs and the two jobs of the next page.
        StubServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 13);
        assertEquals(Arrays.asList("叉车司机", "数控车工"), titles(list, 11));
        // The first page is still in place, so the next page is appended rather than replacing it.
        assertEquals("炼钢工艺工程师", title(list, 1));
    }

    @Test
    public void systemTabsOpenDepartmentsAndMoreOpensAllSystems() {
        HrHome activity = openHrHome();
        View header = row(activity.getBinding().recruitmentRv, 0);
        ViewGroup tabs = header.findViewById(R.id.system_rg);
        // Five system tabs plus a 更多... tab make six children.
        assertEquals(Arrays.asList("生产系统", "经营系统", "物流系统", "金属回收加工", "机械设备", "更多..."), labels(tabs));

        // Child 1 is the second system; the tab's label is passed on as systemName.
        tabs.getChildAt(1).performClick();
        Intent dept = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeptActivity.class.getName(), dept.getComponent().getClassName());
        assertEquals("经营系统", dept.getStringExtra("systemName"));

        // Child 5 is the 更多... tab.
        tabs.getChildAt(5).performClick();
        assertEquals(AllSystem.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void jobRowOpensItsDetailPage() {
        HrHome activity = openHrHome();
        // Row 4 is the fourth job; its click target is main_ll, not the row itself.
        row(activity.getBinding().recruitmentRv, 4).findViewById(R.id.main_ll).performClick();

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecruitmentDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("201", detail.getStringExtra("fid"));
        assertEquals(baseUrl(activity) + "job?fid=201", detail.getStringExtra("mUrl"));
        assertEquals("销售代表", detail.getStringExtra("shareTitle"));
        // From the job list the detail page is opened with applying allowed.
        assertTrue(detail.getBooleanExtra("iscommit", false));
    }

    @Test
    public void myResumeAndMyApplicationsAskToLogInFirst() throws Exception {
        HrHome activity = openHrHome();
        View header = row(activity.getBinding().recruitmentRv, 0);

        // Logged out, both header entries lead to the login screen instead of their pages.
        header.findViewById(R.id.ll_my_resume).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        header.findViewById(R.id.ll_my_apply).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        StubServerRule.logInSeedUser();
        header.findViewById(R.id.ll_my_resume).performClick();
        Intent resume = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResumeInputActivity.class.getName(), resume.getComponent().getClassName());
        // From here the resume form opens for editing, not for applying to a job.
        assertFalse(resume.getBooleanExtra("isCommit", true));
        header.findViewById(R.id.ll_my_apply).performClick();
        assertEquals(MyAccept.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void allSystemsListOpensASystemsDepartments() {
        AllSystem activity = Robolectric.buildActivity(AllSystem.class).setup().get();
        ViewGroup tabs = activity.getBinding().systemRg;
        // AllSystem shows the same six labels as HrHome's header.
        assertEquals(Arrays.asList("生产系统", "经营系统", "物流系统", "金属回收加工", "机械设备", "更多..."), labels(tabs));

        tabs.getChildAt(3).performClick();
        Intent dept = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeptActivity.class.getName(), dept.getComponent().getClassName());
        assertEquals("金属回收加工", dept.getStringExtra("systemName"));
    }

    @Test
    public void departmentsOfASystemOpenTheirJobList() {
        Intent intent = new Intent().putExtra("systemName", "生产系统");
        DeptActivity activity = Robolectric.buildActivity(DeptActivity.class, intent).setup().get();
        ListView depts = activity.getBinding().deptLv;
        // The departments come from the server, so the test waits for the first of them.
        StubServerRule.idleUntil(() -> depts.getCount() > 0);
        assertEquals("生产系统", activity.getBinding().systemShow.getText().toString());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < depts.getCount(); i++) {
            // getView with no recycled view builds each row on its own, so the names are read
            // without laying out the ListView.
            names.add(((TextView) depts.getAdapter().getView(i, null, depts).findViewById(R.id.dept_show)).getText().toString());
        }
        assertEquals(Arrays.asList("炼钢厂", "轧钢厂", "炼铁厂"), names);

        // Position 1, the second department, is the one whose name goes into depteName.
        depts.performItemClick(depts.getAdapter().getView(1, null, depts), 1, 1);
        Intent jobs = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecruitmentActivity.class.getName(), jobs.getComponent().getClassName());
        assertEquals("生产系统", jobs.getStringExtra("systemName"));
        assertEquals("轧钢厂", jobs.getStringExtra("depteName"));
    }

    @Test
    public void postTypeTabsFilterADepartmentsJobs() {
        Intent intent = new Intent().putExtra("systemName", "经营系统").putExtra("depteName", "销售公司");
        RecruitmentActivity activity = Robolectric.buildActivity(RecruitmentActivity.class, intent).setup().get();
        RecyclerView list = activity.getBinding().recruitmentRv;
        StubServerRule.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("销售公司", activity.getBinding().depteShow.getText().toString());
        ViewGroup tabs = activity.getBinding().postRg;
        assertEquals(Arrays.asList("全部岗位", "业务岗", "管理岗"), labels(tabs));
        // The first tab is checked on open, and the list shows every post type of the department.
        assertTrue(((RadioButton) tabs.getChildAt(0)).isChecked());
        assertEquals(Arrays.asList("销售代表", "销售主管"), titles(list, 0));

        tabs.getChildAt(2).performClick();
        // Choosing the third tab reloads the list; the count dropping to 1 means the filtered
        // answer has been applied.
        StubServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("销售主管"), titles(list, 0));
        assertTrue(((RadioButton) tabs.getChildAt(2)).isChecked());

        row(list, 0).findViewById(R.id.main_ll).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecruitmentDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("203", detail.getStringExtra("fid"));
        assertEquals(baseUrl(activity) + "job?fid=203", detail.getStringExtra("mUrl"));
        assertTrue(detail.getBooleanExtra("iscommit", false));
    }

    @Test
    public void twoTabsTappedBeforeTheirAnswersShowOnlyTheLastTabsJobs() {
        // Set before the activity is built, so it holds for the initial load and for both tab
        // requests.
        StubServerRule.callsInOrder();
        Intent intent = new Intent().putExtra("systemName", "经营系统").putExtra("depteName", "销售公司");
        RecruitmentActivity activity = Robolectric.buildActivity(RecruitmentActivity.class, intent).setup().get();
        // The initial load is answered before any tab is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tabs = activity.getBinding().postRg;
        RecyclerView list = activity.getBinding().recruitmentRv;

        // Both tabs are tapped with no idling between them, so both requests are outstanding
        // together. The list must end up with the last tab's jobs.
        tabs.getChildAt(1).performClick();
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("销售主管"), titles(list, 0));
    }

    @Test
    public void myApplicationsListTheJobsIAppliedFor() throws Exception {
        StubServerRule.logInSeedUser();
        // Applies to job 302 and then job 101 through the resume form's request. An empty file
        // name sends the no-document application type.
        HrSupport.storeResume("张三", "", "", "302");
        HrSupport.storeResume("张三", "", "", "101");

        MyAccept activity = Robolectric.buildActivity(MyAccept.class).setup().get();
        RecyclerView list = activity.getBinding().recruitmentRv;
        StubServerRule.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // The latest application first.
        assertEquals(Arrays.asList("炼钢工艺工程师", "叉车司机"), titles(list, 0));

        // Opened from here the job page offers no second application.
        row(list, 1).findViewById(R.id.main_ll).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecruitmentDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(baseUrl(activity) + "job?fid=302", detail.getStringExtra("mUrl"));
        assertFalse(detail.getBooleanExtra("iscommit", true));
    }
}
