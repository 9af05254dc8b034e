package mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class GradeItemAutorizacaoConsumoAtivoColumnModel extends StandardColumnModel {
    /***
     * 
     * Constroi uam tabela responsfavel por listar a grade de um Item de registro de Consumo de Ativo
     * 
     */
    public GradeItemAutorizacaoConsumoAtivoColumnModel() {
        // This grid skips model indices 1 to 4, so "Quantidade" is bound to index 5 to match the
        // table model's quantity column.
        addColumn(criaColuna(0,	30, true, "Cor"));
        addColumn(criaColuna(5, 15, true, "Quantidade", new ContatoDoubleTextField(6)));
    }

}
