/*
 * Displays LogItemPedido entries as read-only text rows: formatted log time, previous and current
 * situation descriptions, user name and note. It ignores every edit.
 */
package mentor.gui.frame.vendas.pedidocomerciobar.model;

import com.touchcomp.basementor.model.vo.LogItemPedido;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class ItemPedidoComLogTableModel extends StandardTableModel{

    public ItemPedidoComLogTableModel(List objects) {
        super(objects);
    }

    
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every column returns false, so the grid never opens an editor.
        LogItemPedido vo = (LogItemPedido) getObject(rowIndex);
        switch (columnIndex) {
            default:
                return false;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                // Data is typed String because getValueAt returns the already formatted text, not
                // a Date.
                return String.class; // Data
            case 1:
                return String.class; // Situação Anterior
            case 2:
                return String.class; // Situação Atual
            case 3:
                return String.class; // Usuario
            case 4:
                return String.class; // Observações
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LogItemPedido vo = (LogItemPedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The date is formatted down to minutes; seconds are dropped.
                return DateUtil.dateToStr(vo.getDataLog(), "dd/MM/yyyy HH:mm");
            case 1:
                // A log without a previous situation shows an empty cell instead of failing.
                if (vo.getSituacaoAnterior()!=null){
                    return vo.getSituacaoAnterior().getDescricao();
                }else{
                    return null;
                }
            case 2:
                if (vo.getSituacaoAtual()!=null){
                    return vo.getSituacaoAtual().getDescricao();
                }else{
                    return null;
                }
            case 3:
                // Requires usuario, usuarioBasico and pessoa to be set on every log; a null link
                // throws NullPointerException while the row is drawn.
                return vo.getUsuario().getUsuarioBasico().getPessoa().getNome();
            case 4:
                return vo.getObservacao();
            default:
                return Object.class;
        }
    }

    /**
     * Left empty so any edit is discarded, which matches isCellEditable returning false for all
     * cells.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        
    }
    
}
