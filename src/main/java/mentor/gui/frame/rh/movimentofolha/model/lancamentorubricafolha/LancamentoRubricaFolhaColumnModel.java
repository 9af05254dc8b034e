/*
 * Defines the five visible columns of the rubric entry grid, each tied by its first argument to
 * the matching column index of the rubric table model.
 */
package mentor.gui.frame.rh.movimentofolha.model.lancamentorubricafolha;

import mentor.gui.components.table.StandardColumnModel;

public class LancamentoRubricaFolhaColumnModel extends StandardColumnModel{

    public LancamentoRubricaFolhaColumnModel(){

        addColumn( criaColuna( 0, 2, false, "Registro" ) );
        addColumn( criaColuna( 1, 60, false, "Colaborador" ) );
        addColumn( criaColuna( 2, 50, false, "Centro de Custo" ) );
        addColumn( criaColuna( 3, 2, false, "Valor/Referencia" ) );
        // Model column 4 (the reprocess flag) gets no column here, so the view jumps from index 3
        // to 5 and the flag is never shown by this column model.
        addColumn( criaColuna( 5, 60, false, "Observação" ) );

    }
}
