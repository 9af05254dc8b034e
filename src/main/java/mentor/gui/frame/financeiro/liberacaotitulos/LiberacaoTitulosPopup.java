/*
 * Adds a right-click menu to a table whose rows are maps holding an ItemLiberacaoTitulo under the
 * "LIBERACAO" key. Its single "Ir para" item opens TituloFrame on that item's title. The item is
 * created only when MenuDispatcher.canAcess allows TituloFrame, so without that access the menu
 * stays empty.
 */
package mentor.gui.frame.financeiro.liberacaotitulos;

import com.touchcomp.basementor.model.vo.ItemLiberacaoTitulo;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.model.LinkClass;

public class LiberacaoTitulosPopup
        extends JPopupMenu
        implements ActionListener {

    private JMenuItem irParaTitulo;
    private final TLogger logger = TLogger.get(LiberacaoTitulosPopup.class);
    private ContatoTable tabela;
    private Titulo titulo;

    public LiberacaoTitulosPopup(ContatoTable tabela) {
        if (MenuDispatcher.canAcess(TituloFrame.class)) {
            irParaTitulo = new JMenuItem("Ir para");
            irParaTitulo.addActionListener(this);
            add(irParaTitulo);
        }
        this.tabela = tabela;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // When access was denied, irParaTitulo stays null and no event source can equal it.
        if (e.getSource().equals(irParaTitulo)) {
            irParaTitulo();
        }
    }

    private void irParaTitulo() {
        // A row must be selected, and the selected object is a row map rather than the title
        // itself.
        HashMap map = (HashMap) tabela.getSelectedObject();

        ItemLiberacaoTitulo item = (ItemLiberacaoTitulo) map.get("LIBERACAO");
        // The title is also kept in the titulo field.
        titulo = item.getTitulo();

        MenuDispatcher.gotToResource(new LinkClass(TituloFrame.class).setCurrentObject(titulo).setState(0));
    }
}
