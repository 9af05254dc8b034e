/*
 * Builds the visible columns of the training-items table, each tied by model index 0 to 10 to the
 * matching column of ItemTreinamentoTableModel. The four constructor flags can drop the function,
 * occurrence count, realized count and observation columns; the rest always appear. Model indexes
 * are fixed, so hiding a column never shifts which data the remaining columns show.
 */
package mentor.gui.frame.rh.rotinasperiodicas.model;

import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoTableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.controller.FixedLengthDocument;

public class ItemTreinamentoColumnModel extends StandardColumnModel {

    public ItemTreinamentoColumnModel() {
        // With no arguments, all four optional columns are shown.
        this(true, true, true, true);
    }

    public ItemTreinamentoColumnModel(final boolean exibirFuncao, final boolean exibirQtdOcorrencia, final boolean exibirQtdOcRealizada, boolean Observacao) {

        addColumn(criaColuna(0, 20, true, "Pessoa"));
        if (exibirFuncao)
            addColumn(criaColuna(1, 20, true, "Função"));
        addColumn(criaColuna(2, 20, true, "Veículo"));
        addColumn(criaColuna(3, 20, true, "Rotina"));
        if (exibirQtdOcorrencia)
            addColumn(criaColuna(4, 20, true, "Qtd. Ocorrência"));
        if (exibirQtdOcRealizada)
            addColumn(criaColuna(5, 20, true, "Qtd. Oc. Realizada"));
        addColumn(criaColuna(6, 15, true, "Data Realização"));
        addColumn(criaColuna(7, 15, true, "Data Vencimento"));
        if (Observacao){
            // The observation column gets its own text-field editor backed by a
            // FixedLengthDocument of 50.
            addColumn(criaColuna(8, 40, true, "Observação", new ContatoTextField(new FixedLengthDocument(50), null, 50)));
        }
        addColumn(criaColuna(9, 10, true, "Possui Inf. Add"));
        addColumn(getInfoAdd());

    }

    /**
     * Builds the button column for model index 10 by hand, setting only its index, width and
     * header.
     */
    private ContatoTableColumn getInfoAdd() {

        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(10);
        t.setWidth(20);
        t.setHeaderValue("Inf. Adicionais");
        return t;
    }

}
