/*
 * Builds the right-click menu for a table whose selected rows are maps holding a Titulo under the
 * key "titulo". When every selected title has a positive identifier, the menu offers to open the
 * title screen with those titles. Otherwise it offers an edit dialog, and the titles it returns
 * are written back into the matching rows. Reading the selection also sets each selected row's
 * "alterado" flag, and the write-back step later relies on that flag to find the rows to update.
 */
package mentor.gui.frame.financeiro.renegociacaotitulos.popup;

import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.frame.financeiro.titulo.popup.TituloPopup;
import mentor.gui.frame.fiscal.notafiscalterceiros.EditTituloFrame;
import mentor.gui.model.LinkClass;

public class RenegociacaoTituloPopup extends JPopupMenu implements ActionListener {

    private JMenuItem menuIrTitulo;
    private JMenuItem menuEditTitulo;
    private final TLogger logger = TLogger.get(TituloPopup.class);
    private ContatoTable table;

    @Override
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource().equals(menuIrTitulo)) {
            goToTitulo();
        } else if (ae.getSource().equals(menuEditTitulo)) {
            editToTitulo();
        }
    }

    private void goToTitulo() {
        // Passes the selected titles as the current list to the title screen through
        // MenuDispatcher. As a side effect of getTitulosSelected, the selected rows are also
        // flagged "alterado" here.
        MenuDispatcher.gotToResource(new LinkClass(TituloFrame.class).setCurrentList(getTitulosSelected()).setState(0));
    }

    /**
     * An empty selection returns before the table is stored, leaving a menu with no items. The two
     * checks use opposite results of tituloIsSave, so at most one item appears: "Ir" when all
     * selected titles are saved, "Editar" when at least one is not.
     */
    public RenegociacaoTituloPopup(ContatoTable table) {
        if (!ToolMethods.isWithData(table.getSelectedObjects())) {
            return;
        }
        this.table = table;
        if (MenuDispatcher.canAcess(TituloFrame.class) && tituloIsSave()) {
            menuIrTitulo = new JMenuItem("Ir para o Título");
            menuIrTitulo.addActionListener(this);
            add(menuIrTitulo);
        }
        if (MenuDispatcher.canAcess(TituloFrame.class) && !tituloIsSave()) {
            menuEditTitulo = new JMenuItem("Editar Título");
            menuEditTitulo.addActionListener(this);
            add(menuEditTitulo);
        }
    }

    private void editToTitulo() {
        try {
            // getTitulosSelected flags the selected rows before the dialog opens, and
            // getCastTituloInHashMap needs that flag to find those rows again afterwards.
            List<Titulo> listTitulos = EditTituloFrame.openDialog(getTitulosSelected());
            table.addRows(getCastTituloInHashMap(listTitulos), false);
        } catch (FrameDependenceException ex) {
            ex.printStackTrace();
            logger.error(ex.getCause(), ex);
            DialogsHelper.showInfo("Erro ao Editar Titulo. ", ex.getMessage());
        }
    }

    /**
     * Returns false at the first selected title whose identifier is null or not above zero.
     * Example: identifiers 7 and null give false, so the edit item is shown instead of the
     * navigation item.
     */
    private boolean tituloIsSave() {
        boolean flag = true;
        for (Object o : table.getSelectedObjects()) {
            HashMap hashTitulo = (HashMap) o;
            Titulo t = (Titulo) hashTitulo.get("titulo");
            if (!(t.getIdentificador() != null && t.getIdentificador() > 0)) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    private List<Titulo> getTitulosSelected() {
        List<Titulo> aux = new ArrayList<>();
        for (Object o : table.getSelectedObjects()) {
            HashMap h = (HashMap) o;
            Titulo titulo = ((Titulo) h.get("titulo"));
            h.put("alterado", true);
            aux.add(titulo);
        }
        return aux;
    }

    /**
     * Replaces the "titulo" value in place in the flagged selected rows and returns the table's
     * whole row list, which editToTitulo then hands back to addRows.
     */
    private List getCastTituloInHashMap(List<Titulo> listTitulos) {
        for (Titulo t : listTitulos) {
            for (Object o : table.getSelectedObjects()) {
                HashMap h = (HashMap) o;
                // Rows are matched by parcel number among the selected flagged rows only, taking
                // the first match. Two selected rows with the same parcel number mean the second
                // is never updated.
                if (ToolMethods.isEquals(h.get("alterado"), Boolean.TRUE)
                        && ToolMethods.isEquals(((Titulo) h.get("titulo")).getNumParcTituloEstnota(), t.getNumParcTituloEstnota())) {
                    h.put("titulo", t);
                    break;
                }
            }
        }
        return table.getObjects();
    }
}
