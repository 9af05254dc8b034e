/*
 * Standalone launcher that puts a ClienteFrame, with a three-entry combo model, into a tab titled
 * "Pessoa" of the main frame and shows it.
 */
package mentor;

import javax.swing.DefaultComboBoxModel;

import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pessoas.cliente.ClienteFrame;

public class Skin {

    public static void main(String[] args) {
        MainFrame m = MainFrame.getInstance();
        
        ClienteFrame p = new ClienteFrame();
        
        DefaultComboBoxModel df = new DefaultComboBoxModel(new String[]{"teste", "teste2", "teste3"});
        p.getCMB().setModel(df);
        m.getTabDesktop().add("Pessoa", p);
        m.setVisible(true);
    }
}
