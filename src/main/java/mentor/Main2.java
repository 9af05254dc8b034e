/*
 * Starts the desktop client: runs the pre-login setup and then opens the login window. Any
 * exception from either step is caught in one place. There the splash is closed, the error is
 * logged and shown with its full stack trace, and the process exits.
 */
package mentor;

import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;

import mentor.auxmain.AuxMainBeforeLogin;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.loginotimizadonew.LoginOtimizadoFrame;
import mentor.gui.frame.framework.splash.Splash;

import mentorcore.util.ExceptionUtilities;

public class Main2 {

    private static final Date start = new Date();

    private static final TLogger logger = TLogger.get(Main2.class);

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        try {
            AuxMainBeforeLogin.beforeLogin();
            checkLogin();
        } catch (Exception e) {
            // The user-limit message is shown only when the marker text is found in the exception.
            // The generic error dialog and the exit follow in both cases.
            if (ExceptionUtilities.findMessage(e, "NR_USUARIOS_EXCEDIDOS")) {
                DialogsHelper.showError("Número de usuários/conexões excedidos.");
            }
            Splash.finishSplash();
            logger.error(e.getClass(), e);
            DialogsHelper.showBigInfo("Erro ao iniciar a aplicação.\n\n " + ExceptionUtilities.getFullPrintStrack(e));
            // Exits with status 0 even after a failure.
            System.exit(0);
        }
    }

    private static void checkLogin() throws Exception {
        showLoginOtimizado();
    }

    /**
     * Centres the frame on screen and calls checkForStartFullSessionFactory before the frame
     * becomes visible.
     */
    private static void showLoginOtimizado() throws Exception {
        LoginOtimizadoFrame loginOtimizadoFrame = new LoginOtimizadoFrame();
        loginOtimizadoFrame.setLocationRelativeTo(null);
        loginOtimizadoFrame.checkForStartFullSessionFactory();
        loginOtimizadoFrame.setVisible(true);
    }
}
