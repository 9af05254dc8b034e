/*
 * Sends one Email as a MentorRunnable task. The constructor names the task after
 * RelacionamentoPessoaFrame and the message, and run passes the message to ToolSendEmail.
 */
package mentor.gui.frame.marketing.relacionamentopessoa;

import com.touchcomp.basementorexceptions.exceptions.impl.mail.ExceptionEmail;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.email.Email;
import com.touchcomp.basementortools.tools.email.ToolSendEmail;

import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;

public class SendEmailsMarketingRunnable extends MentorRunnable {

    private static TLogger logger = TLogger.get(SendEmailsMarketingRunnable.class);
    private Email email;

    public SendEmailsMarketingRunnable(Email em) {
        // em.toString() is called here, so passing a null em throws before the task is ever
        // created.
        super(RelacionamentoPessoaFrame.class.getCanonicalName() + em.toString(), "Enviando emails do Relacionamento");
        email = em;
    }

    @Override
    public void run() {
        try {
            ToolSendEmail.sendEmailWithException(email);
        } catch (ExceptionEmail ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

}
