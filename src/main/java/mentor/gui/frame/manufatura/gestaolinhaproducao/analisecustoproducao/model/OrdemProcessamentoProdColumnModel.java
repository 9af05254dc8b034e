/*
 * Declares the eight columns of the produced-items table, from Id through the "Tipo Item Sped"
 * header, in the index order 0 to 7 given as each column's first argument, with a decimal editor
 * attached only to the last, processing-order column.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class OrdemProcessamentoProdColumnModel extends StandardColumnModel {

    public OrdemProcessamentoProdColumnModel() {

        // One editor instance is built here and handed only to column 7, while columns 0 to 6 are
        // created without an editor argument.
        ContatoDoubleTextField campoDouble = new ContatoDoubleTextField(6);

        addColumn(criaColuna( 0, 5, true, "Id"));
        addColumn(criaColuna( 1, 10, true, "Código"));
        addColumn(criaColuna( 2, 30, true, "Nome"));
        addColumn(criaColuna( 3, 5, true, "UN"));
        addColumn(criaColuna( 4, 10, true, "Especie"));
        addColumn(criaColuna( 5, 10, true, "subespecie"));
        addColumn(criaColuna( 6, 10, true, "Tipo Item Sped"));
        addColumn(criaColuna( 7, 10, true, "Ordem Processamento", campoDouble));
        
    }

}
