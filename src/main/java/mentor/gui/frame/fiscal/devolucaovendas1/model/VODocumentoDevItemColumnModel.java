/*
 * Nine-column layout for the items of a return document, from product id and auxiliary code to the
 * quantity to return, with the product name widest at 30. All columns are built with true as the
 * third argument, unlike the other column models here.
 */
package mentor.gui.frame.fiscal.devolucaovendas1.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class VODocumentoDevItemColumnModel extends StandardColumnModel {

    public VODocumentoDevItemColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 10, true, "Cod. Aux."));
        addColumn(criaColuna(2, 30, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "Grade"));
        addColumn(criaColuna(4, 10, true, "Lote Fab."));
        // Columns 5 to 8 are numeric and get a ContatoDoubleTextField editor built with the same
        // argument of 6; the text columns use criaColuna's default.
        addColumn(criaColuna(5, 10, true, "Vr. Unitario", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(6, 10, true, "Qtde", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(7, 10, true, "Saldo", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(8, 10, true, "Qtde Devolver", new ContatoDoubleTextField(6)));
    }
    
}
