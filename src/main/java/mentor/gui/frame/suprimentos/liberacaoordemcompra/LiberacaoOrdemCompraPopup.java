/*
 * Right-click menu for a table whose rows are LiberacaoOrdemCompraItem objects, offering to open
 * the purchase order or its quotation, or to preview the full or simple order report. The
 * constructor adds only the items whose target screen the current user can access and then keeps
 * the table, and actionPerformed routes each click to one of four handlers by comparing the event
 * source with the stored items. Each handler walks the table's selected rows, reaches the
 * OrdemCompra through the item's LiberacaoOrdemCompra, and acts once per row. Rows of any other
 * type would fail the cast in every handler.
 */
package mentor.gui.frame.suprimentos.liberacaoordemcompra;

import com.touchcomp.basementor.model.vo.LiberacaoOrdemCompraItem;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.CotacaoCompraFrame;
import mentor.gui.frame.suprimentos.ordemcompra.OrdemCompraFrame;
import mentor.gui.frame.suprimentos.ordemcompra.listagens.RelatorioIndividualCompletoOrdemCompraFrame;
import mentor.gui.frame.suprimentos.ordemcompra.listagens.RelatorioIndividualOrdemCompraFrame;
import mentor.gui.model.LinkClass;

public class LiberacaoOrdemCompraPopup extends JPopupMenu implements ActionListener {

    /**
     * Each menu item stays null when access to its screen is denied; equals against a null field
     * is false, so a missing item can never be matched in actionPerformed.
     */
    private JMenuItem verOrdemCompra;
    private JMenuItem verCotacaoCompra;
    private JMenuItem visualizarOrdemCompraCompleto;
    private JMenuItem visualizarOrdemCompraSimples;
    /**
     * Table whose current selection supplies the orders each handler acts on; it is read at click
     * time, not when the menu is built.
     */
    private ContatoTable ordens;

    private final TLogger logger = TLogger.get(LiberacaoOrdemCompraPopup.class);

    public LiberacaoOrdemCompraPopup(ContatoTable pedidos) {
        if (MenuDispatcher.canAcess(OrdemCompraFrame.class)) {
            verOrdemCompra = new JMenuItem("Ver Ordem de Compra");
            verOrdemCompra.addActionListener(this);
            add(verOrdemCompra);
        }
        if (MenuDispatcher.canAcess(CotacaoCompraFrame.class)) {
            verCotacaoCompra = new JMenuItem("Ver Cotação de Compra");
            verCotacaoCompra.addActionListener(this);
            add(verCotacaoCompra);
        }
        // The full and simple report items are gated by access to the order screen, as is the
        // first item, not by any report permission.
        if (MenuDispatcher.canAcess(OrdemCompraFrame.class)) {
            this.visualizarOrdemCompraCompleto = new JMenuItem("Visualizar Impressão Ordem de Compra Completo");
            this.visualizarOrdemCompraCompleto.addActionListener(this);
            add(visualizarOrdemCompraCompleto);
        }
        if (MenuDispatcher.canAcess(OrdemCompraFrame.class)) {
            this.visualizarOrdemCompraSimples = new JMenuItem("Visualizar Impressão Ordem de Compra Simples");
            this.visualizarOrdemCompraSimples.addActionListener(this);
            add(visualizarOrdemCompraSimples);
        }
        ordens = pedidos;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Exactly one branch runs per click; a source that is none of the four items is ignored.
        if (e.getSource().equals(verOrdemCompra)) {
            verOrdemCompra();
        } else if (e.getSource().equals(verCotacaoCompra)) {
            verCotacaoCompra();
        } else if (e.getSource().equals(visualizarOrdemCompraCompleto)) {
            visualizarOrdemCompraCompleto();
        } else if (e.getSource().equals(visualizarOrdemCompraSimples)) {
            visualizarOrdemCompraSimples();
        }
    }

    /**
     * Opens the order screen once per selected row, so selecting three rows issues three
     * navigation calls, each with that row's order as the current object and state 0.
     */
    private void verOrdemCompra() {
        for (Object o : ordens.getSelectedObjects()) {
            LiberacaoOrdemCompraItem l = (LiberacaoOrdemCompraItem) o;
            OrdemCompra vo = l.getLiberacaoOrdemCompra().getOrdemCompra();
            MenuDispatcher.gotToResource(new LinkClass(OrdemCompraFrame.class)
                    .setCurrentObject(vo)
                    .setState(0));
        }
    }

    /**
     * Same loop as verOrdemCompra, but it passes the order's quotation to the quotation screen, so
     * the chain from item to release to order must be set for every selected row.
     */
    private void verCotacaoCompra() {
        for (Object o : ordens.getSelectedObjects()) {
            LiberacaoOrdemCompraItem l = (LiberacaoOrdemCompraItem) o;
            OrdemCompra vo = l.getLiberacaoOrdemCompra().getOrdemCompra();
            MenuDispatcher.gotToResource(new LinkClass(CotacaoCompraFrame.class)
                    .setCurrentObject(vo.getCotacaoCompra())
                    .setState(0));
        }
    }

    private void visualizarOrdemCompraCompleto() {
        for (Object o : ordens.getSelectedObjects()) {
            LiberacaoOrdemCompraItem l = (LiberacaoOrdemCompraItem) o;
            OrdemCompra vo = l.getLiberacaoOrdemCompra().getOrdemCompra();
            // The report frame is fetched and shown again for every selected row, and each row
            // adds a panel under the same "Individual Completo" title.
            RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
            relatorio.putPanel("Individual Completo", new RelatorioIndividualCompletoOrdemCompraFrame(vo));
            relatorio.setVisible(true);
        }
    }

    private void visualizarOrdemCompraSimples() {
        for (Object o : ordens.getSelectedObjects()) {
            LiberacaoOrdemCompraItem l = (LiberacaoOrdemCompraItem) o;
            OrdemCompra vo = l.getLiberacaoOrdemCompra().getOrdemCompra();
            // Mirrors visualizarOrdemCompraCompleto, but builds the simple report panel under the
            // "Individual Simples" title.
            RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
            relatorio.putPanel("Individual Simples", new RelatorioIndividualOrdemCompraFrame(vo));
            relatorio.setVisible(true);
        }
    }
}
