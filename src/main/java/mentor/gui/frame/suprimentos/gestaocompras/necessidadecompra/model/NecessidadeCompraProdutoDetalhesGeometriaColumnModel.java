/*
 * Sets up six numeric columns: quantity, reference quantity, and the length, height, width and
 * volume dimensions. Each column gets its own ContatoDoubleTextField, built with 6 for the two
 * quantity fields and with 4 for the four dimension fields.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class NecessidadeCompraProdutoDetalhesGeometriaColumnModel extends StandardColumnModel {

    public NecessidadeCompraProdutoDetalhesGeometriaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Quantidade", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(1, 10, true, "Qtd. Referência", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(2, 10, true, "Comprimento", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(3, 10, true, "Altura", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(4, 10, true, "Largura", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(5, 10, true, "Volume", new ContatoDoubleTextField(4)));
    }
}
