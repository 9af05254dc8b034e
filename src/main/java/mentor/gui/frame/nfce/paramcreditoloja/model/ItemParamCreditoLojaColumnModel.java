/*
 * Builds the three-column layout for a table of credit parameter items. Column 0 edits a client
 * classification chosen from a combo box, which is filled from the database when the column model
 * is built. Columns 1 and 2 hold the purchase end date and the due date. Model indices 0 to 2
 * match the switch cases of ItemParamCreditoLojaTableModel.
 */
package mentor.gui.frame.nfce.paramcreditoloja.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class ItemParamCreditoLojaColumnModel extends StandardColumnModel{

    private static final TLogger logger = TLogger.get( ItemParamCreditoLojaColumnModel.class );

    public ItemParamCreditoLojaColumnModel(){

        // The order of the addColumn calls sets the visible order, while each column's model index
        // ties it to the getValueAt and setValueAt cases.
        addColumn(getCategoriaPessoaColumn());
        addColumn(criaColuna(1, 50, false, "Data Final Compra"));
        addColumn(criaColuna(2, 50, false, "Data Vencimento"));

    }

    private TableColumn getCategoriaPessoaColumn(){
        ContatoTableColumn column = new ContatoTableColumn();
        column.setModelIndex( 0 );
        column.setMinWidth( 120 );
        column.setPreferredWidth( 120 );
        column.setHeaderValue( "Classificação Clientes" );
        ContatoComboBox comboBox = new ContatoComboBox();
        List classificacoes = null;
        try {
            // The list is fetched once per column model, so classifications added later only
            // appear in a newly built model.
            classificacoes = Service.simpleFindAll( DAOFactory.getInstance().getClassificacaoClientesDAO() );
        } catch ( ExceptionService ex ) {
            logger.error( ex.getClass(), ex );
            DialogsHelper.showError( "Erro ao pesquisar as Classificações de Clientes." );
        }
        // If the lookup fails, the combo stays empty but the column is still returned, so the
        // table can still be shown.
        if ( classificacoes != null ) {
            for ( Object o : classificacoes ) {
                comboBox.addItem( o );
            }
        }
        column.setCellEditor( new DefaultCellEditor( comboBox ) );
        return column;
    }

}
