/*
 * Builds six columns for production-order rows: routing, phase formulation, start and end dates,
 * quantity and a generate-order column. Each column is created first, the routing and formulation
 * columns then get combo-box editors, and only after that are all six added in index order.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc.model;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.tableeditor.FormulacaoFasesTableCellEditor;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.tableeditor.RoteiroProdSobEncTableCellEditor;

public class ItemPlanejProdOSSobEncColumnModel extends StandardColumnModel {

    public ItemPlanejProdOSSobEncColumnModel() {
    	
        TableColumn c1 = criaColuna(0, 5, true, "Roteiro de Produção");
        TableColumn c3 = criaColuna(1, 5, true, "Formulação Fases");
        TableColumn c4 = criaColuna(2, 5, true, "Data Inicio Prod.");
        TableColumn c5 = criaColuna(3, 5, true, "Data Final Prod.");
        TableColumn c6 = criaColuna(4, 20, true, "Quantidade", new ContatoDoubleTextField( 6 ) );
        TableColumn c7 = criaColuna(5, 20, true, "Gerar OS");
        
        // Editors are attached before addColumn so each column enters the model already
        // configured, and each editor gets its own combo box instance.
        c1.setCellEditor( new RoteiroProdSobEncTableCellEditor( new ContatoComboBox() ) );
        c3.setCellEditor( new FormulacaoFasesTableCellEditor( new ContatoComboBox() ) );
        
        addColumn( c1 );
        addColumn( c3 );
        addColumn( c4 );
        addColumn( c5 );
        addColumn( c6 );
        addColumn( c7 );
    }

}
