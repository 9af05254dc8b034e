/*
 * Declares three columns for the value types attached to a title: the value type's id, its
 * description and the value entered for it.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import mentor.gui.components.table.StandardColumnModel;

public class TipoValoresTitulosColumnModel extends StandardColumnModel {

    public TipoValoresTitulosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Tipo Valores"));
        addColumn(criaColuna(1, 30, true, "Descrição"));
        addColumn(criaColuna(2, 30, true, "Valor"));
    }
}
