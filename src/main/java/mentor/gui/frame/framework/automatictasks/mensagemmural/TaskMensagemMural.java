/*
 * Job named mensagem_mural that runs every 50 seconds. When the logged user has an identifier, it
 * assembles a request context holding that user and the current time.
 */
package mentor.gui.frame.framework.automatictasks.mensagemmural;

import java.util.Date;

import mentor.gui.frame.framework.automatictasks.interfaces.DefaultJob;
import mentor.service.StaticObjects;

import mentorcore.service.CoreRequestContext;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.SimpleScheduleBuilder;

public class TaskMensagemMural extends DefaultJob {

    public TaskMensagemMural() {
        JOB_NAME = "mensagem_mural";
    }

    @Override
    public void execute(JobExecutionContext jec) throws JobExecutionException {
        // A user without an identifier gets no request built.
        if (StaticObjects.getUsuario().getIdentificador() != null) {
            buildRequest();
        }
    }

    @Override
    public SimpleScheduleBuilder getSchedule() {
        return SimpleScheduleBuilder.simpleSchedule().repeatForever().withIntervalInSeconds(50);
    }

    /**
     * Fills a new CoreRequestContext with the user under usuario and the current date under data.
     */
    private CoreRequestContext buildRequest() {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("usuario", StaticObjects.getUsuario());
        request.setAttribute("data", new Date());
        return request;
    }
}
