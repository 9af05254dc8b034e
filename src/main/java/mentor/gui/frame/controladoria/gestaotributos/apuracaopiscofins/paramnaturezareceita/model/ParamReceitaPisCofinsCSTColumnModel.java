/*
 * Defines the header, model index and widths of the five columns in the CST-to-plan-account
 * parameter table. Indices 0 to 4 match the values ParamReceitaPisCofinsCSTTableModel returns, and
 * the last column is a search button.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.paramnaturezareceita.model;

import contato.swing.table.column.ContatoTableColumn;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ParamReceitaPisCofinsCSTColumnModel extends StandardColumnModel{

    public ParamReceitaPisCofinsCSTColumnModel(){
        addColumn(criaColuna(0, 10, true,"CST"));
        addColumn(criaColuna(1, 30, true,"Descrição"));
        addColumn(criaColuna(2, 10, true,"Codigo Plano Conta"));
        addColumn(criaColuna(3, 30, true,"Descrição"));
        addColumn(getPesquisarPlanoContaColumn());
    }

    /**
     * Column 4 is built by hand as a plain ContatoTableColumn with minimum width 10 and preferred
     * width 30, not through criaColuna.
     */
    private TableColumn getPesquisarPlanoContaColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(4);
        t.setMinWidth(10);
        t.setPreferredWidth(30);
        t.setHeaderValue("Pesquisar PC");
        return t;
    }

}
