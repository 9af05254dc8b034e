/*
 * Base class that lets a Quartz job describe its own scheduling. Its job and trigger keys share
 * one name in the mentorTask group, and its attribute map becomes the JobDetail data. Quartz
 * builds a fresh instance from the class for each run, so state reaches execute only through that
 * data map, read back with getAttribute.
 */
package mentor.gui.frame.framework.automatictasks.interfaces;

import com.touchcomp.basementorlogger.TLogger;

import contatocore.util.UtilSecurityTools;

import java.io.IOException;
import java.util.Date;

import mentorcore.tools.DateUtil;

import org.quartz.DisallowConcurrentExecution;
import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobKey;
import org.quartz.SimpleScheduleBuilder;
import org.quartz.TriggerKey;

/**
 * Quartz will not run two executions of the same job key at once, so a slow run delays the next.
 */
@DisallowConcurrentExecution
public abstract class DefaultJob implements Job {

    public String GROUP_NAME = "mentorTask";
    public String JOB_NAME;
    private JobDataMap attributes;
    private static final TLogger logger = TLogger.get(DefaultJob.class);

    public JobKey getJobKey() {
        return new JobKey(getJobName(), GROUP_NAME);
    }

    public TriggerKey getTriggerKey() {
        return new TriggerKey(getJobName(), GROUP_NAME);
    }

    public Object getAttribute(String key, JobExecutionContext context) {
        // Returns null when there is no context or JobDetail, or when the key is absent.
        return (context != null && context.getJobDetail() != null) ? context.getJobDetail().getJobDataMap().get(key) : null;
    }

    public void setAttribute(String key, Object data) {
        getAttributes().put(key, data);
    }

    public JobDataMap getAttributes() {
        if (attributes == null) {
            attributes = new JobDataMap();
        }
        return attributes;
    }

    /**
     * Null makes TaskScheduler build a trigger with no schedule.
     */
    public SimpleScheduleBuilder getSchedule() {
        return null;
    }

    private String getJobName() {
        if (JOB_NAME == null) {
            try {
                // Without a fixed name, an MD5 of the current millisecond timestamp becomes the
                // name. It is cached, so the job and trigger keys built later match. If hashing
                // fails, the name stays null.
                String key = DateUtil.dateToStr(new Date(), "dd-MM-yyyy HH:mm:ss.SSS");
                JOB_NAME = UtilSecurityTools.generateMD5(key);
            } catch (IOException ex) {
                logger.error(ex.getClass(), ex);
            }
        }
        return JOB_NAME;
    }
}
