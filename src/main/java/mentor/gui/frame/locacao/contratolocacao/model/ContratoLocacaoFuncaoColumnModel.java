/*
 * Lays out the twelve columns of the contract function table, including a button column at model
 * index 3. That button triggers the cost-center search handled by
 * ContratoLocacaoFuncaoTableModel.action.
 */
package mentor.gui.frame.locacao.contratolocacao.model;

import contato.swing.table.column.ContatoTableColumn;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ContratoLocacaoFuncaoColumnModel extends StandardColumnModel {

    public ContratoLocacaoFuncaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Funcao"));
        addColumn(criaColuna(1, 20, true, "Funcao"));
        addColumn(criaColuna(2, 20, true, "Centro Custo"));
        addColumn(getPesquisarCentroCusto());
        addColumn(criaColuna(4, 20, true, "Descrição"));
        addColumn(criaColuna(5, 10, true, "Data Inicial"));
        addColumn(criaColuna(6, 10, true, "Data Final"));
        addColumn(criaColuna(7, 10, true, "Quantidade"));
        addColumn(criaColuna(8, 10, true, "Valor Unitário"));
        addColumn(criaColuna(9, 10, true, "Valor Custo"));
        addColumn(criaColuna(10, 10, true, "Valor Total"));
        addColumn(criaColuna(11, 10, true, "Ativo"));
    }

    /**
     * Built by hand instead of through criaColuna so it can be a ContatoTableColumn bound to model
     * index 3, with an initial width of 0 and its own header.
     */
    private TableColumn getPesquisarCentroCusto() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(3);
        t.setWidth(0);

        t.setHeaderValue("Pesquisar Centro Custo");
        return t;
    }
}
