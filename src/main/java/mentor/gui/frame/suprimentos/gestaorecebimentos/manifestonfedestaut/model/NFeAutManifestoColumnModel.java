/*
 * Defines the columns of a table of received invoices to be manifested. Six columns are built
 * through criaColuna. A seventh column, at model index 6, gets a combo-box cell editor whose
 * options are every manifest event type loaded from the database when the model is constructed.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.manifestonfedestaut.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;

import java.util.Collection;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class NFeAutManifestoColumnModel extends StandardColumnModel {

    private static TLogger logger = TLogger.get( NFeAutManifestoColumnModel.class );

    public NFeAutManifestoColumnModel() {
        addColumn( criaColuna( 0, 5, true, "Numero" ) );
        addColumn( criaColuna( 1, 10, true, "Data Emissao" ) );
        addColumn( criaColuna( 2, 5, true, "Emitente" ) );
        addColumn( criaColuna( 3, 5, true, "CNPJ" ) );
        addColumn( criaColuna( 4, 25, true, "Status" ) );
        addColumn( criaColuna( 5, 25, true, "Manifestar" ) );
        addColumn( criaColunaCombo( 6, "Manifestar" ) );
    }

    /**
     * Unlike criaColuna, this sets only the model index and header, and it attaches a combo-box
     * editor.
     */
    private TableColumn criaColunaCombo( int index, String headerValue ) {

        TableColumn column = new TableColumn( index );
        column.setHeaderValue( headerValue );

        ContatoComboBox comboBox = new ContatoComboBox();
        // The option list is built once, here, so event types added later do not appear until a
        // new column model is created.
        DefaultComboBoxModel comboBoxModel = new DefaultComboBoxModel<>( getSituacaoManifesto() );
        comboBox.setModel( comboBoxModel );

        column.setCellEditor( new DefaultCellEditor( comboBox ) );

        return column;
    }

    private Object[] getSituacaoManifesto() {
        try {
            Collection lista = (Collection) Service.simpleFindAll( DAOFactory.getInstance().getDAOTipoEventoManifestoNFe() );
            return ( lista.toArray() );
        } catch ( ExceptionService ex ) {
            ex.printStackTrace();
            logger.error( ex.getClass(), ex );
            DialogsHelper.showError( "Erro ao pesquisar as situações do manifesto." );
            return new Object[0];
        }
    }
}
