/*
 * Wraps one shared Quartz scheduler as a lazily created singleton that DefaultJob subclasses are
 * handed to. Scheduling turns a job into a JobDetail, keyed by its job key and carrying its
 * attribute map. It pairs that with a trigger keyed by its trigger key and driven by the job's
 * optional schedule. Pause and resume act on the same job key.
 */
package mentor.gui.frame.framework.automatictasks;

import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.frame.framework.automatictasks.interfaces.DefaultJob;

import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;

public class TaskScheduler {

    private final static TLogger logger = TLogger.get(TaskScheduler.class);
    /**
     * Obtained while the singleton is built; a failure here surfaces as the SchedulerException
     * thrown by getInstance.
     */
    private final Scheduler scheduler = StdSchedulerFactory.getDefaultScheduler();
    private static TaskScheduler instance;

    private TaskScheduler() throws SchedulerException {
        // The default scheduler is shared in the process, so another caller may already have
        // started it.
        if (!scheduler.isStarted()) {
            scheduler.start();
        }

    }

    public void resumeJob(DefaultJob job) throws SchedulerException {
        getScheduler().resumeJob(job.getJobKey());
    }

    public void pauseJob(DefaultJob job) throws SchedulerException {
        getScheduler().pauseJob(job.getJobKey());
    }

    public void scheduleJob(DefaultJob job) throws SchedulerException {
        scheduleJobInternal(job);
    }

    public Scheduler getScheduler() throws SchedulerException {
        return scheduler;
    }

    /**
     * Synchronized so concurrent first calls create a single instance.
     */
    public static synchronized TaskScheduler getInstance() throws SchedulerException {
        if (instance == null) {
            instance = new TaskScheduler();
        }
        return instance;
    }

    private synchronized void scheduleJobInternal(DefaultJob job) throws SchedulerException {
        getScheduler().scheduleJob(buildJob(job), buildTrigger(job));
    }

    private JobDetail buildJob(DefaultJob job) {
        return JobBuilder.newJob(job.getClass()).withIdentity(job.getJobKey()).usingJobData(job.getAttributes()).build();
    }

    private Trigger buildTrigger(DefaultJob job) {
        // Without a schedule, Quartz builds a trigger that fires once, right away.
        TriggerBuilder<Trigger> trigger = TriggerBuilder.newTrigger().withIdentity(job.getTriggerKey()).forJob(job.getJobKey());
        if (job.getSchedule() != null) {
            trigger.withSchedule(job.getSchedule());
        }
        return trigger.build();
    }
}
