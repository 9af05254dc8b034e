/*
 * Declares seven columns, indices 0 to 6, for return entries whose advance titles were not
 * generated: main title number, person, title value and balance, paid value, advance value and a
 * note.
 */
package mentor.gui.frame.cnabnovo.cobranca.model;

import mentor.gui.components.table.StandardColumnModel;

public class RetornoCnabTitulosAntecipadosNaoGeradosColumnModel extends StandardColumnModel {

    public RetornoCnabTitulosAntecipadosNaoGeradosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nr Título Principal")); //0
        addColumn(criaColuna(1, 15, true, "Pessoa")); //1
        addColumn(criaColuna(2, 15, true, "Valor Titulo")); //2
        addColumn(criaColuna(3, 15, true, "Saldo Titulo")); //3
        addColumn(criaColuna(4, 10, true, "Valor Pago")); //4
        addColumn(criaColuna(5, 10, true, "Valor Titulo Antecipado")); //5
        addColumn(criaColuna(6, 10, true, "Observação")); //6
    }
}
