/*
 * Sets up the three columns of the last-purchase-price grid: order, date, and a unit-value column
 * built with a ContatoDoubleTextField created with 6.
 */
package mentor.gui.frame.suprimentos.ordemcompra.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class UltimoPrecoCompraColumnModel extends StandardColumnModel {

    public UltimoPrecoCompraColumnModel() {
        addColumn(criaColuna(0, 20, true, "Ordem Compra"));
        addColumn(criaColuna(1, 20, true, "Data"));
        addColumn(criaColuna(2, 30, true, "Vr. Unitário", new ContatoDoubleTextField(6)));
    }
}
