/*
 * Adapts a list of ItemParamCreditoLoja objects to a three-column table where every cell is
 * editable. Reads return the row's classification, purchase end date and due date. Writes push the
 * edited value back into the same object. Column indices must stay in step with the column model
 * that builds the combo box and date columns.
 */
package mentor.gui.frame.nfce.paramcreditoloja.model;

import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.ItemParamCreditoLoja;

import contato.swing.ContatoComboBox;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class ItemParamCreditoLojaTableModel extends StandardTableModel {

    public ItemParamCreditoLojaTableModel(List list) {
        super( list );
    }

    @Override
    public Class<?> getColumnClass( int columnIndex ) {
        Class retorno = null;
        switch ( columnIndex ) {
            case 0:
                retorno = ContatoComboBox.class;
                break;
            case 1:
                retorno = Date.class;
                break;
            case 2:
                retorno = Date.class;
                break;
            // Indices outside 0 to 2 fall back to Object.class.
            default:
                retorno = Object.class;
        }
        return retorno;
    }

    @Override
    public Object getValueAt( int rowIndex, int columnIndex ) {
        // The row object is cast without a check, so the list given to the constructor must hold
        // only ItemParamCreditoLoja instances.
        ItemParamCreditoLoja vo = ( ItemParamCreditoLoja ) this.getObject( rowIndex );
        Object retorno = null;

        switch ( columnIndex ) {
            case 0:
                retorno = vo.getClassificacaoClientes();
                break;
            case 1:
                retorno = vo.getDataFinalCompra();
                break;
            case 2:
                // Any other column index leaves the result null.
                retorno = vo.getDataVencimento();
        }
        return retorno;
    }

    @Override
    public void setValueAt( Object aValue, int row, int column ) {

        Object object = getObjects().get( row );

        ItemParamCreditoLoja vo = ( ItemParamCreditoLoja ) object;

        // A null value is ignored in every column, so clearing a cell keeps the previous value
        // instead of storing null.
        switch ( column ) {
            case 0:
                if ( aValue != null ) {
                    vo.setClassificacaoClientes( ( ClassificacaoClientes ) aValue );
                }
                break;
            case 1:
                if ( aValue != null ) {
                    // The editor must hand back a String here, which DateUtil.strToDate parses; a
                    // Date or other object would fail the cast.
                    vo.setDataFinalCompra( DateUtil.strToDate( ( String ) aValue ) );
                }
                break;
            case 2:
                if ( aValue != null ) {
                    vo.setDataVencimento( DateUtil.strToDate( ( String ) aValue ) );
                }
                break;
        }

    }

    @Override
    public boolean isCellEditable( int rowIndex, int columnIndex ) {
        // Every cell in every row accepts edits.
        return true;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }
}
