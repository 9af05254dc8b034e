/*
 * Defines the seven columns of the BaixaBem grid, matching indices 0 to 6 of
 * ComponenteBemBaixaTableModel. Index 4 is a button column built by getConnectButton instead of
 * criaColuna.
 */
package mentor.gui.frame.patrimonio.baixabem.model;

import contato.swing.table.column.ContatoTableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ComponenteBemBaixaColumnModel extends StandardColumnModel {

    public ComponenteBemBaixaColumnModel() {

        addColumn(criaColuna(0, 15, false, "Id. Baixa"));
        addColumn(criaColuna(1, 65, false, "Bem"));
        addColumn(criaColuna(2, 20, false, "Id. Item NF"));
        addColumn(criaColuna(3, 50, false, "Item Nota Fiscal"));
        addColumn(getConnectButton());
        addColumn(criaColuna(5, 30, false, "Percentual Baixa"));
        addColumn(criaColuna(6, 30, false, "Valor Depreciacao Total"));

    }

    /**
     * Gets a width of 180, and an empty header because the cell itself carries the button text.
     */
    private ContatoTableColumn getConnectButton() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(4);
        t.setWidth(180);
        t.setResizable(true);
        t.setHeaderValue("");
        return t;
    }
}
