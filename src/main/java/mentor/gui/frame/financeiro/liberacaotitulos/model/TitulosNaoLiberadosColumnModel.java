/*
 * Builds the view columns of the unreleased-titles table, matching the ten model columns of
 * TitulosNaoLiberadosTableModel.
 */
package mentor.gui.frame.financeiro.liberacaotitulos.model;

import mentor.gui.components.table.StandardColumnModel;

public class TitulosNaoLiberadosColumnModel extends StandardColumnModel  {

    /**
     * exibirSituacaoTitulo must not be null, because the if unboxes it.
     */
    public TitulosNaoLiberadosColumnModel(Boolean exibirSituacaoTitulo) {
        addColumn(criaColuna(0, 40, true, "Nr. Titulo"));
        addColumn(criaColuna(1, 100, true, "Pessoa"));
        addColumn(criaColuna(2, 40, true, "Vencimento"));
        addColumn(criaColuna(3, 40, true, "Valor"));
        addColumn(criaColuna(4, 40, true, "Saldo"));
        addColumn(criaColuna(5, 35, true, "Num. Nota"));
        addColumn(criaColuna(6, 100, true, "Observacao"));
        addColumn(criaColuna(7, 100, true, "Empresa"));
        if (exibirSituacaoTitulo) {
            addColumn(criaColuna(8, 100, true, "Situação Titulo"));
        }
        // The "Liberar" column keeps model index 9 even when index 8 is left out. The checkbox
        // therefore always reads and writes column 9 of the table model.
        addColumn(criaColuna(9, 20, true, "Liberar"));
    }
    Class[] types = new Class[]{};
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, true};
}
