package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.model.vo.Colaborador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.model.LinkClass;

/**
 * Right-click menu of the employee list in the HR maintenance screen: opens the chosen employee in
 * the employee register, when the user may open it.
 */
public class ManutencaoColabPopup extends JPopupMenu implements ActionListener {

    private final Colaborador colaborador;
    private JMenuItem verColaborador;

    public ManutencaoColabPopup(Colaborador colaborador) {
        this.colaborador = colaborador;
        if (MenuDispatcher.canAcess(ColaboradorFrame.class)) {
            verColaborador = new JMenuItem("Ver Colaborador");
            verColaborador.addActionListener(this);
            add(verColaborador);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(verColaborador)) {
            MenuDispatcher.gotToResource(new LinkClass(ColaboradorFrame.class).setCurrentObject(colaborador).setState(0));
        }
    }
}
