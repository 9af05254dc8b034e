/*
 * Declares the five columns of the items grid: product id, product name, quantity, unit value and
 * total value, tied to model indices 0 to 4. Double text-field editors are set on the three value
 * columns.
 */
package mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * 
 * Define o modelo de colunas da tabela
 */
public class ItensAutorizacaoConsumoAtivoColumnModel extends StandardColumnModel {

    /**
     * 
     * Instancia da tabela padrao
     * 
     */
    public ItensAutorizacaoConsumoAtivoColumnModel() {
        addColumn(criaColuna(0, 30, true, "Id. Produto"));
        addColumn(criaColuna(1, 15, true, "Produto"));
        addColumn(criaColuna(2, 15, true, "Quantidade", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(3, 15, true, "Vlr. Unitário", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(4, 15, true, "Vlr. Total", new ContatoDoubleTextField(6)));
    }
}
