/*
 * Pager adapter for one-day pages: each page shows the day's date, the time range of the chart, a
 * row of 60 step columns and a summary. ColumnBuilder turns the day's activity events into
 * per-column step counts: events are grouped into runs of the same kind, step-type runs take steps
 * from sub-activities, sport runs from the step counters of location records, and each count is
 * spread over the columns its time span covers. The counts are then divided by the largest one,
 * and the values reach the bars through ColumnBarsBinder once ColumnLayout has built the row.
 */
package com.melnovan.slife.ui.summary;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.melnovan.common.util.DateUtils;
import com.melnovan.slife.R;
import com.melnovan.slife.codes.MotionState;
import com.melnovan.slife.model.Activity2;
import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.model.LocationRecord;
import com.melnovan.slife.storage.dao.DailyReportDao;
import com.melnovan.slife.storage.dao.LocationDao;
import com.melnovan.slife.pager.DayPageSource;
import com.melnovan.slife.pager.PageSource;
import com.melnovan.slife.pager.detail.DayDetail;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MonthColumnAdapter extends SummaryPageAdapter {

    /**
     * Columns per day; the span from startOfDay to endOfDay is split evenly among them.
     */
    private static final int COLUMN_COUNT = 60;

    private ColumnBuilder builder;

    public MonthColumnAdapter(Context context, ViewPager pager) {
        super(context, pager, R.layout.summary_page_month);
        this.builder = new ColumnBuilder(context);
    }

    @Override
    protected PageSource createDataProvider(Context context) {
        return createDataSource(context);
    }

    protected DayPageSource createDataSource(Context context) {
        return new DayPageSource(context);
    }

    @Override
    protected void bindPage(View view, int position) {
        DayPageSource ds = (DayPageSource) this.dataProvider;
        DayDetail data = ds.getPage(position);
        view.setTag(data);

        DailyReport summary = data.getDay();
        Date date = DailyReportDao.parseDate(summary.getDate());
        // build returns null when no events remain after trimming, and bindRange and bindColumns
        // both accept that null.
        ColumnRange range = builder.build(date, data, COLUMN_COUNT);

        bindDate(view, date);
        bindRange(view, range);
        bindColumns(view, range);
        bindSummary(view, summary);
    }

    private void bindDate(View view, Date date) {
        getTitleHolder(view).setDate(date);
    }

    private void bindRange(View view, ColumnRange range) {
        // With no range the header labels keep their previous text.
        if (range != null) {
            getHeaderHolder(view).setStartTime(new Date(range.start)).setEndTime(new Date(range.end));
        }
    }

    private void bindColumns(View view, ColumnRange range) {
        ViewGroup group = (ViewGroup) view.findViewById(R.id.layout_columns);
        // A null array makes ColumnBarsBinder skip binding, so the new columns keep their inflated
        // state.
        float[] data = range == null ? null : range.values;

        ColumnBarsBinder binder = new ColumnBarsBinder(this, data);
        group.setTag(binder);
        createColumnsHolder(group).layoutColumns(R.layout.summary_column_progress_bg, COLUMN_COUNT, binder);

        // The click listener is attached only when a listener exists at bind time;
        // MonthClickListener reads adapter.listener again on each click.
        if (listener != null) {
            group.setOnClickListener(new MonthClickListener(this));
        }
    }

    /**
     * 步数/活动轨迹生成对应的柱状图
     */
    private static class ColumnBuilder {

        private LocationDao repository;

        public ColumnBuilder(Context context) {
            repository = new LocationDao(context);
        }

        public ColumnRange build(Date date, DayDetail data, int columnCount) {
            List<Activity2> events = data.getEvents();
            // trimIdle removes leading and trailing app-exit events from the list returned by
            // getEvents, changing that list in place, before the emptiness check.
            trimIdle(events);
            if (events == null || events.size() == 0) {
                return null;
            }

            // The chart spans the whole day of date, not just the time between the first and last
            // event.
            RangeSpec range = new RangeSpec();
            range.start = DateUtils.startOfDay(date).getTime();
            range.end = DateUtils.endOfDay(date).getTime();
            range.bucketCount = columnCount;

            Bucket[] buckets = buildBuckets(range);
            List<ActivitySegment> segments = groupSegments(events);
            for (ActivitySegment seg : segments) {
                // Each segment type has its own step source; idle segments add nothing.
                switch (seg.type) {
                case ActivitySegment.TYPE_STEP:
                    addDirectSteps(buckets, seg, range);
                    break;

                case ActivitySegment.TYPE_SPORT:
                    addLinkedSteps(buckets, seg, range);
                    break;

                case ActivitySegment.TYPE_IDLE:
                default:
                    break;
                }
            }

            ColumnRange result = new ColumnRange();
            result.start = range.start;
            result.end = range.end;
            normalize(result, buckets);
            return result;
        }

        private Bucket[] buildBuckets(RangeSpec range) {
            return createBuckets(range.start, range.end, range.bucketCount);
        }

        /**
         * 把一天分成数个时段
         * @param min 分割起始时间
         * @param max 分割截至时间
         * @param bucketCount 要分成多少个时段
         */
        private Bucket[] createBuckets(long min, long max, int bucketCount) {
            Bucket[] buckets = new Bucket[bucketCount];
            for (int i = 0; i < buckets.length; i++) {
                buckets[i] = new Bucket();
            }

            // Bucket i starts at min + i*interval/bucketCount in long arithmetic, each bucket ends
            // where the next starts, and the last ends exactly at max; for a 600 ms span and 60
            // buckets, bucket 1 starts at min + 10.
            long interval = max - min;
            buckets[0].level = 0;
            buckets[0].start = min;
            for (int i = 1; i < buckets.length; i++) {
                buckets[0].level = i;
                buckets[i].start = min + i * interval / bucketCount;
                buckets[i - 1].end = buckets[i].start;
            }
            buckets[buckets.length - 1].end = max;
            return buckets;
        }

        /**
         * Merges consecutive events of the same kind into one segment running from the first
         * event's start to the last event's end; a change of kind starts a new segment, so one
         * kind can appear in several segments.
         */
        private List<ActivitySegment> groupSegments(List<Activity2> events) {
            List<ActivitySegment> result = new ArrayList<ActivitySegment>();
            ActivitySegment current = null;
            for (Activity2 item : events) {
                int type;
                // Move types 0 and 6 count as step events, 5 as idle, and every other type as
                // sport.
                switch (item.getMoveType()) {
                case 0:
                case 6:
                    type = ActivitySegment.TYPE_STEP;
                    break;

                case 5:
                    type = ActivitySegment.TYPE_IDLE;
                    break;

                default:
                    type = ActivitySegment.TYPE_SPORT;
                    break;
                }

                if (current == null || type != current.type) {
                    current = new ActivitySegment();
                    current.type = type;
                    current.start = item.getStartTime();
                    result.add(current);
                }
                current.end = item.getEndTime();
                current.records.add(item);
            }
            return result;
        }

        /**
         * Each sub-activity's steps are spread over its own start and end; records without
         * sub-activities add nothing.
         */
        private void addDirectSteps(Bucket[] buckets, ActivitySegment segement, RangeSpec gen) {
            for (Activity2 item : segement.records) {
                List<Activity2> details = item.getSubActivities();
                if (details != null) {
                    for (Activity2 sub : details) {
                        distribute(sub.getStepCount(), sub.getStartTime(), sub.getEndTime(), buckets, gen);
                    }
                }
            }
        }

        private void addLinkedSteps(Bucket[] buckets, ActivitySegment segement, RangeSpec gen) {
            // Location records between the segment's start and end carry a running step counter,
            // and at least two are needed to form a difference.
            List<LocationRecord> records = repository.listBetweenTimes(segement.start, segement.end);
            if (records != null && records.size() > 1) {
                LocationRecord last = records.get(0);
                for (int i = 1, size = records.size(); i < size; i++) {
                    LocationRecord next = records.get(i);
                    // Steps between two records are the counter difference, so counters of 1200
                    // and 1350 give 150 steps spread from the first record's time to the second's.
                    int step = next.getStep() - last.getStep();
                    distribute(step, last.getTime(), next.getTime(), buckets, gen);
                    last = next;
                }
            }
        }

        /**
         * Adds step to the buckets that the interval from start to end covers, split as evenly as
         * whole steps allow.
         */
        private void distribute(int step, long start, long end, Bucket[] buckets, RangeSpec gen) {
            if (step == 0) {
                return;
            }

            int startIndex = bucketIndex(start, gen);
            // A single step cannot be split, so it goes to the start bucket without computing the
            // end index.
            if (step == 1) {
                buckets[startIndex].count += step;
                return;
            }

            int endIndex = bucketIndex(end, gen);
            int count = endIndex - startIndex + 1;
            // Worked example: 10 steps over buckets 3 to 5 give count 3 and fixedStep 3; the
            // leftover 1 starts at index 3 + (3-1)/2 = 4, so the buckets get 3, 4 and 3. The
            // leftover is less than count, so leftIndex never passes endIndex.
            if (count > 1) {
                int fixedStep = step / count;
                for (int i = startIndex; i <= endIndex; i++) {
                    buckets[i].count += fixedStep;
                }

                // 处理多余的步数
                int leftStep = step - fixedStep * count;
                int leftIndex = startIndex + (count - leftStep) / 2;
                while (leftStep > 0) {
                    buckets[leftIndex++].count++;
                    --leftStep;
                }
            } else if (count == 1) {
                buckets[startIndex].count += step;
            }
        }

        private int bucketIndex(long time, RangeSpec r) {
            return indexOf(time, r.start, r.end, r.bucketCount);
        }

        private int indexOf(long time, long min, long max, int bucketCount) {
            // Multiplies before dividing in long arithmetic, then clamps to 0..bucketCount-1, so
            // times before min go to the first bucket and times at or after max to the last; with
            // a span of 86400000 ms and 60 buckets, a time 43200000 ms after min lands in bucket
            // 30.
            int index = (int) (bucketCount * (time - min) / (max - min));
            if (index < 0) {
                index = 0;
            }
            if (index >= bucketCount) {
                index = bucketCount - 1;
            }
            return index;
        }

        /**
         * Divides each count by the largest count, so the busiest column gets 1.0 and one with
         * half its steps gets 0.5.
         */
        private void normalize(ColumnRange r, Bucket[] buckets) {
            float max = 0;
            for (Bucket item : buckets) {
                max = max < item.count ? item.count : max;
            }
            float[] vs = new float[buckets.length];
            for (int i = 0, size = vs.length; i < size; i++) {
                vs[i] = buckets[i].count / max;
            }
            r.values = vs;
        }

        private void trimIdle(List<Activity2> activities) {
            if (activities == null || activities.size() == 0) {
                return;
            }

            // Only the ends are trimmed; app-exit events in the middle stay and are grouped by
            // their move type.
            while (activities.size() > 0 && MotionState.isAppExit(activities.get(0).getMoveType())) {
                activities.remove(0);
            }

            for (int i = activities.size() - 1; i >= 0 && MotionState.isAppExit(activities.get(i).getMoveType()); i--) {
                activities.remove(i);
            }
        }

    }

    private static class TimeSpan {
        public long start;
        public long end;
    }

    /**
     * A run of consecutive events of one type, holding those events and spanning from the first
     * start to the last end.
     */
    private static class ActivitySegment extends TimeSpan {

        public static final int TYPE_IDLE = 0;
        public static final int TYPE_STEP = 1;
        public static final int TYPE_SPORT = 2;

        public int type;

        public List<Activity2> records = new ArrayList<Activity2>();

    }

    private static class RangeSpec extends TimeSpan {
        public int bucketCount;
    }

    /**
     * Result of build: the day's start and end times for the header and one normalized value per
     * column.
     */
    private static class ColumnRange {
        public long start;
        public long end;
        public float[] values;
    }

    /**
     * count accumulates distributed steps; start and end are set by createBuckets.
     */
    private static class Bucket extends TimeSpan {
        public int level;
        public int count = 0;
    }

}
