/*
 * Starts the operating system's calculator program as a separate process, and shows an error
 * dialog when it cannot be started.
 */
package mentor.gui.controller.action;

import java.io.IOException;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.BodyPanel;

public class CalcAction {

    public void calc(BodyPanel bp) {
        try {
            Runtime.getRuntime().exec("calc.exe");
        } catch (IOException ex) {
            DialogsHelper.showError("Não foi possível iniciar a calculadora.");
        }
    }
}
