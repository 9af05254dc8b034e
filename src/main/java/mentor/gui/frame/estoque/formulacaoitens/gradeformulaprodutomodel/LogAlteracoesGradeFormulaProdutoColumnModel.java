/*
 * Sets up five columns for a table of change records: change id, user id, user name, change date
 * and previous status. Only index 3 gets special date-time handling.
 */
package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class LogAlteracoesGradeFormulaProdutoColumnModel extends StandardColumnModel{

    public LogAlteracoesGradeFormulaProdutoColumnModel(){
        
        addColumn( criaColuna(0, 10, true, "Id Alteração"));
        addColumn( criaColuna(1, 10, true, "Id. Usuario"));
        addColumn( criaColuna(2, 10, true, "Usuario"));
        
        addColumn (getColunaData(3, "Data Alteração"));
        addColumn( criaColuna(4, 10, true, "Status Anterior"));
    }
    
   /**
    * Pairs a date-time text field as the editor with ContatoDateTimeRenderer, so the cell is both
    * shown and edited as a date-time.
    */
   private TableColumn getColunaData( int indice, String titulo ) {

        TableColumn t = criaColuna( indice, 5, true, titulo, new ContatoTableDateTimeTextField() );
        t.setCellRenderer( new ContatoDateTimeRenderer() );

        return t;
    }
}
