package mentor.gui.frame.framework.aboutmentor;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.properties.LocalProperties;

/**
 * Tells the user, once after an update, which version is now installed; it does not hold up the
 * start.
 */
public class ShowStatusAtualizacaoFrame {

    public static void showDialog() {
        String versao = LocalProperties.getInstance().getCodigoVersao();
        String subVersao = LocalProperties.getInstance().getSubCodigoVersao();
        JOptionPane pane = new JOptionPane("O sistema foi atualizado para a versão " + versao + "." + subVersao + ".", JOptionPane.INFORMATION_MESSAGE);
        JDialog dialog = pane.createDialog(MainFrame.getInstance(), "Atualização");
        dialog.setModal(false);
        dialog.setVisible(true);
    }
}
