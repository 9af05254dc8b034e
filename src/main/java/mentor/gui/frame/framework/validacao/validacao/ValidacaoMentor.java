/*
 * Runs the license check for the logged company on its own thread. It looks up the last serial key
 * valid for today and decrypts its expiry time. If there is no key or it has expired, it shows a
 * message and schedules an exit after 15 minutes. If the key expires in under 10 days, it warns.
 * An ExceptionValidation ends the application at once. Any other error is retried every 10
 * minutes, and the application exits after the fourth failure. The static helpers are also used by
 * InserirSerialAutomatico.
 */
package mentor.gui.frame.framework.validacao.validacao;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.SerialSistema;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormessages.MessagesBaseMentor;

import java.time.Duration;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.gui.dialogs.DialogsHelper;

import mentorcore.exceptions.ExceptionEncryptDecrypt;
import mentorcore.exceptions.ExceptionService;
import mentorcore.exceptions.ExceptionValidation;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

public class ValidacaoMentor extends Thread {

    TLogger logger = TLogger.get(ValidacaoMentor.class);

    /**
     * Both fields are fixed at construction and read by validaMentor. A null in either makes the
     * check a no-op.
     */
    final Empresa logada;
    final Usuario user;

    public ValidacaoMentor(Empresa logada, Usuario user) {
        this.logada = logada;
        this.user = user;
    }

    @Override
    public void run() {
        // Counts only unexpected failures. A validation failure exits at once.
        int countErrors = 0;
        while (true) {
            try {
                validaMentor();
                break;
            } catch (ExceptionValidation t) {
                logger.error(t);
                DialogsHelper.showError(t.getMessage());
                System.exit(0);
                break;
            } catch (Throwable t) {
                logger.error(t);
                DialogsHelper.showError(MessagesBaseMentor.getErrorMsg("E.ERP.000014"));
                countErrors++;
                try {
                    sleep(Duration.ofMinutes(10).toMillis());
                } catch (InterruptedException ex) {
                }
                // The count must exceed 3, so the application exits after the wait that follows
                // the fourth failure, roughly 40 minutes after the first. Failures 1 to 3 retry.
                if (countErrors > 3) {
                    DialogsHelper.showInfo(MessagesBaseMentor.getErrorMsg("E.ERP.000015"));
                    System.exit(0);
                }
            }
        }
    }

    private void validaMentor() throws ExceptionValidation {
        if (user == null) {
            return;
        }
        if (user.getIdentificador() == null) {
            return;
        }

        if (logada == null) {
            return;
        }

        // Service and decryption errors become ExceptionValidation, so run treats them as fatal
        // rather than retrying.
        try {
            validarSerials(logada);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionValidation(MessagesBaseMentor.getErrorMsg("E.ERP.000016", new Object[]{ex.getMessage()}));
        } catch (ExceptionEncryptDecrypt ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionValidation(MessagesBaseMentor.getErrorMsg("E.ERP.000016", new Object[]{ex.getMessage()}));
        }
    }

    private void validarSerials(Empresa logada) throws ExceptionValidation, ExceptionEncryptDecrypt, ExceptionService {
        // Today is stripped of its time so the lookup and the expiry comparison work on whole
        // days.
        Date d = DateUtil.dataSemHora(new Date());
        validarSeriais(getSerialSistema(logada, d), logada, d);
    }

    private void validarSeriais(SerialSistema ss, Empresa logada, Date data) throws ExceptionValidation, ExceptionEncryptDecrypt {
        // Without a key, the user is told and the delayed exit starts. The method then returns
        // normally, so run stops looping and the user keeps working until the timer fires.
        if (ss == null) {
            DialogsHelper.showInfo(MessagesBaseMentor.getErrorMsg("E.ERP.000012", new Object[]{logada, logada.getPessoa().getComplemento().getCnpj()}));
            startThreadExit();
            return;
        }
        boolean isValid = false;
        Date last = null;

        Date d = getDataDecifrada(ss.getChave());
        // The key is valid only when its expiry lies strictly after today's midnight. An expiry
        // equal to midnight counts as expired.
        if (d.after(data)) {
            isValid = true;
            last = d;
        }

        if (!isValid) {
            DialogsHelper.showInfo(MessagesBaseMentor.getErrorMsg("E.ERP.000017", new Object[]{logada.getPessoa().getNome(), logada.getPessoa().getComplemento().getCnpj()}));
            startThreadExit();
            return;
        }

        // warn when the key expires in less than 10 days
        int dif = DateUtil.diferenceDayBetweenDates(new Date(), last);
        // For example, a key expiring 5 days from now gives 5 and shows the warning with that
        // count. A key 12 days away shows nothing.
        if (dif < 10) {
            DialogsHelper.showInfo(MessagesBaseMentor.getErrorMsg("E.ERP.000018", new Object[]{dif, logada.getPessoa().getNome(), logada.getPessoa().getComplemento().getCnpj()}));
        }
    }

    // the decrypted key carries the expiry timestamp after the "|"
    public static Date getDataDecifrada(String key) throws ExceptionEncryptDecrypt {
        key = CoreUtilityFactory.getUtilitySecurity().decrypt(key);
        return new Date(Long.parseLong(key.substring(key.indexOf("|") + 1)));
    }

    /**
     * The date goes in as "dataBase" and the company as "empresa", and the "getLastSerial" service
     * operation picks the serial. A null result is handled by both callers as "no key".
     */
    public static SerialSistema getSerialSistema(Empresa emp, Date d) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("dataBase", d);
        cq.setAttribute("empresa", emp);
        return (SerialSistema) CoreServiceFactory.getServiceValidacaoSistema().execute(cq, "getLastSerial");
    }

    // shuts the application down 15 minutes after being started
    private void startThreadExit() {
        // The exit runs on a separate thread, so validarSeriais returns at once. Interrupting that
        // thread logs the interruption and cancels the exit.
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(Duration.ofMinutes(15).toMillis());
                    DialogsHelper.showInfo(MessagesBaseMentor.getErrorMsg("E.ERP.000019"));
                    System.exit(0);
                } catch (InterruptedException ex) {
                    Logger.getLogger(ValidacaoMentor.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }.start();
    }
}
