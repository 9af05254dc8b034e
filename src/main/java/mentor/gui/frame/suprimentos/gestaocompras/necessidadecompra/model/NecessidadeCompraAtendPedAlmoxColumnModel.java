/*
 * Defines an eight-column layout: product identifier, auxiliary code, product name, cost centre
 * identifier and name, quantity, registration date and need date. Only the quantity column gets a
 * double text-field editor. The product and cost centre columns are the widest, at 170.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class NecessidadeCompraAtendPedAlmoxColumnModel extends StandardColumnModel {

    public NecessidadeCompraAtendPedAlmoxColumnModel() {
        addColumn(criaColuna(0, 15, true, "Id. Produto"));
        addColumn(criaColuna(1, 15, true, "Cód. Auxiliar Produto"));
        addColumn(criaColuna(2, 170, true, "Produto"));
        addColumn(criaColuna(3, 170, true, "Id. Centro Custo"));
        addColumn(criaColuna(4, 170, true, "Centro Custo"));
        addColumn(criaColuna(5, 30, true, "Quantidade", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(6, 35, true, "Data Cadastro"));
        addColumn(criaColuna(7, 40, true, "Data Necessidade"));
    }
}
