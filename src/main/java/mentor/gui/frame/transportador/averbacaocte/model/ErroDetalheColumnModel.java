/*
 * Defines five columns for error details, indexes 0 to 4: code, sent value, expected value, limit
 * and description. The description gets 40 as its numeric argument, against 5 or 10 for the
 * others.
 */
package mentor.gui.frame.transportador.averbacaocte.model;

import mentor.gui.components.table.StandardColumnModel;

public class ErroDetalheColumnModel extends StandardColumnModel {

    public ErroDetalheColumnModel() {
        addColumn(criaColuna(0, 5, true, "Cód."));
        addColumn(criaColuna(1, 10, true, "Valor Enviado"));
        addColumn(criaColuna(2, 10, true, "Valor Esperado"));
        addColumn(criaColuna(3, 10, true, "Limite"));
        addColumn(criaColuna(4, 40, true, "Descrição"));
    }
}
