/*
 * Popup menu for a ContatoTable that offers a "go to title" item. The item is added only when the
 * user can access TituloFrame. Clicking it sends control through actionPerformed to goToTitulo.
 * That method reads the table's selected object at click time and opens TituloFrame with it when
 * it has an identifier, or explains that unsaved titles cannot be opened.
 */
package mentor.gui.frame.financeiro.titulo.popup;

import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.model.LinkClass;

public class TituloPopup extends JPopupMenu implements ActionListener {

    /**
     * Stays null when the user lacks access; the menu is then empty and no click can match it.
     */
    private JMenuItem menuItem;
    private final TLogger logger = TLogger.get(TituloPopup.class);
    private ContatoTable table;

    @Override
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource().equals(menuItem)) {
            goToTitulo();
        }
    }

    private void goToTitulo() {
        // Assumes the table's selected object is a Titulo; no selection gives null and
        // nothing is opened.
        Titulo titulo =  (Titulo) table.getSelectedObject();
        if (titulo == null) {
            return;
        }
        if(titulo.getIdentificador() != null){
            // The title becomes the frame's current object through LinkClass, and MenuDispatcher
            // opens the resource.
            MenuDispatcher.gotToResource(new LinkClass(TituloFrame.class).setCurrentObject(titulo).setState(0));
        }else{
            DialogsHelper.showInfo("O Título ainda não foi salvo, por isso não foi possível ir ao recurso.");
        }
    }

    /**
     * The table is only stored here; its selection is read later, when the item is clicked.
     */
    public TituloPopup(ContatoTable table) {

        if (MenuDispatcher.canAcess(TituloFrame.class)) {
            menuItem = new JMenuItem("Ir para o Título");
            menuItem.addActionListener(this);
            add(menuItem);
        }
        
        this.table = table;

    }

}
