/*
 * Builds the column layout for pre-accuracy items, where the three dimension columns can be left
 * out. Model indexes stay fixed, so hiding Largura still leaves Qtd at index 7.
 */
package mentor.gui.frame.estoque.preacuracidadeest.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPreApuracidadeEstColumnModel extends StandardColumnModel {

    public ItemPreApuracidadeEstColumnModel() {
        // The no-argument form shows all three dimension columns.
        this(true, true, true);
    }

    public ItemPreApuracidadeEstColumnModel(Boolean exibirLargura, Boolean exibirAltura, Boolean exibirComprimento) {

        addColumn(criaColuna(0, 20, true, "Grade Cor"));
        addColumn(criaColuna(1, 20, true, "Lote"));
        addColumn(criaColuna(2, 20, true, "Data Fab."));
        addColumn(criaColuna(3, 20, true, "Data Val."));
        if (exibirLargura) {
            addColumn(criaColuna(4, 20, true, "Largura"));
        }
        if (exibirAltura) {
            addColumn(criaColuna(5, 20, true, "Altura"));
        }
        if (exibirComprimento) {
            addColumn(criaColuna(6, 20, true, "Comprimento"));
        }
        // Qtd, Qtd Ref. and Converter are always added, at indexes 7 to 9.
        addColumn(criaColuna(7, 20, true, "Qtd"));
        addColumn(criaColuna(8, 20, true, "Qtd Ref."));
        addColumn(criaColuna(9, 20, true, "Converter"));

    }

}
