/*
 * Builds the column layout read by NecessidadeCompraCotTableModel. The first seven columns are
 * always added; columns 7 to 13 are each added only when their flag is true. Model indices stay
 * fixed when optional columns are skipped, so each visible column still reads the same field of
 * the table model.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class NecessidadeCompraCotColumnModel extends StandardColumnModel {

    public NecessidadeCompraCotColumnModel() {
        // The flags, in order, are registration date, need date, type, buyer, cost centre, need
        // group and observation; only observation is hidden here.
        this(true, true, true, true, true, true, false);
    }

    public NecessidadeCompraCotColumnModel(boolean exibirDataCadastro, boolean exibirDataNecessidade,
                                           boolean exibirTipo, boolean exibirComprador, boolean exibirCentroCusto,
                                           boolean exibirGrupoNecessidade, boolean exibirObservacao) {
        addColumn(criaColuna(0, 15, true, "Id."));
        addColumn(criaColuna(1, 15, true, "Id. Atend. Alm."));
        addColumn(criaColuna(2, 170, true, "Id. Prod."));
        addColumn(criaColuna(3, 170, true, "Cód. Auxiliar"));
        addColumn(criaColuna(4, 170, true, "Produto"));
        addColumn(criaColuna(5, 15, true, "Unid. Medida"));
        addColumn(criaColuna(6, 30, true, "Quantidade", new ContatoDoubleTextField(4)));
        // With every flag false the view has seven columns, indices 0 to 6. If only the
        // observation flag were true, an eighth column would appear with model index 13, not 7.
        if (exibirDataCadastro)
            addColumn(criaColuna(7, 35, true, "Data Cadastro"));
        if (exibirDataNecessidade)
            addColumn(criaColuna(8, 40, true, "Data Necessidade"));
        if (exibirTipo)
            addColumn(criaColuna(9, 20, true, "Tipo"));
        if (exibirComprador)
            addColumn(criaColuna(10, 60, true, "Comprador"));
        if (exibirCentroCusto)
            addColumn(criaColuna(11, 30, true, "Centro Custo"));
        if (exibirGrupoNecessidade)
            addColumn(criaColuna(12, 15, true, "Grupo Necessidade"));
        if (exibirObservacao)
            addColumn(criaColuna(13, 60, true, "Observação"));
    }
}
