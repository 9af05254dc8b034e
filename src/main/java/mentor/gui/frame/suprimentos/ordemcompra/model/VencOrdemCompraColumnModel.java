/*
 * Defines three columns for an order's due-date schedule: identifier, date and payment percentage.
 * As in the last-price grid, the percentage column passes a ContatoDoubleTextField(6) as the extra
 * criaColuna argument.
 */
package mentor.gui.frame.suprimentos.ordemcompra.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class VencOrdemCompraColumnModel extends StandardColumnModel {

    /**
     * Logger
     */
    private static final TLogger logger = TLogger.get(VencOrdemCompraColumnModel.class);

    public VencOrdemCompraColumnModel() {
        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Data"));
        addColumn(criaColuna(2, 30, true, "Percentual pagamento", new ContatoDoubleTextField(6)));
    }
}
