/*
 * Builds the four balance columns, in display order: previous balance, debits, credits and final
 * balance.
 */
package mentor.gui.frame.contabilidadefinanceira.planoconta.planocontamodel;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class SaldoColunModel extends StandardColumnModel {

    public SaldoColunModel(){
        TableColumn colunaSaldoAnterior;
        TableColumn colunaDebitos;
        TableColumn colunaCreditos;
        TableColumn colunaSaldoFinal;
        
        // Numbering starts at 1 rather than 0, with the four columns taking numbers 1 to 4, and
        // each column is added right after it is created, so the order of the calls sets the
        // display order.
        colunaSaldoAnterior = criaColuna(1, 15, false, "Saldo Anterior");
        addColumn(colunaSaldoAnterior);
        
        
        colunaDebitos = criaColuna(2, 15, false, "Débitos");
        addColumn(colunaDebitos);

        colunaCreditos = criaColuna(3, 15, false, "Créditos");
        addColumn(colunaCreditos);

        colunaSaldoFinal = criaColuna(4, 15, false, "Saldo Final");
        addColumn(colunaSaldoFinal);
    }


}
