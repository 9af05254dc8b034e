/*
 * Job named dias_tutoriais, fired every 30 minutes without end; its execute performs no work.
 */
package mentor.gui.frame.framework.automatictasks.dicastutoriais;

import mentor.gui.frame.framework.automatictasks.interfaces.DefaultJob;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.SimpleScheduleBuilder;

public class TaskDiasTutoriais extends DefaultJob {

    public TaskDiasTutoriais() {
        // A fixed name gives a stable job key, so pause and resume can find this job through a
        // fresh instance.
        JOB_NAME = "dias_tutoriais";
    }

    @Override
    public void execute(JobExecutionContext jec) throws JobExecutionException {
    }

    @Override
    public SimpleScheduleBuilder getSchedule() {
        return SimpleScheduleBuilder.simpleSchedule().repeatForever().withIntervalInMinutes(30);
    }
}
