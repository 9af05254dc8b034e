/*
 * Defines a two-column table layout of identifier and description, each built by criaColuna with
 * its width and header.
 */
package mentor.gui.frame.pcp.formulacaofases.model;

import mentor.gui.components.table.StandardColumnModel;

public class FormFasesTipoProdSpedColumnModel extends StandardColumnModel {

    public FormFasesTipoProdSpedColumnModel(){
        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 15, true, "Descrição"));
    }
}
