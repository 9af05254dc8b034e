/*
 * Defines the seven headed columns for the title-value table, from title number through the
 * settled flag.
 */
package mentor.gui.frame.financeiro.titulo.atualizarvalores.model;

import mentor.gui.components.table.StandardColumnModel;

public class AtualizarValoresColumnModel extends StandardColumnModel
{
   
    /**
     * Indexes 0 to 6 line up with AtualizarValoresTableModel.getValueAt, so changing the order
     * here alone would put data under the wrong headings.
     */
    public AtualizarValoresColumnModel() {
        addColumn( criaColuna( 0, 20, true, "Nr. Título" ) );
        addColumn( criaColuna( 1, 15, true, "Data Emissão" ) );
        addColumn( criaColuna( 2, 15, true, "Data Vencimento" ) );
        addColumn( criaColuna( 3, 5, true, "Parcela" ) );
        addColumn( criaColuna( 4, 80, true, "Pessoa" ) );
        addColumn( criaColuna( 5, 10, true, "Valor" ) );
        addColumn( criaColuna( 6, 40, true, "Título Baixado?" ) );
    }
}
