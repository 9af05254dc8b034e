/*
 * Backs a read-only table in which each row is a NecessidadeCompra itself, with no wrapping map.
 * The table shows identifier, product name, quantity, the two dates, type label, buyer, requester
 * and observation. Column types come from the columnClass array, indexed by column.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import com.touchcomp.basementor.model.vo.NecessidadeCompra;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NecessidadeCompraTableModel extends StandardTableModel{

    public NecessidadeCompraTableModel(List<NecessidadeCompra> objects) {
        super(objects);
    }
    
    /**
     * The order must match the cases in getValueAt: id, product name, quantity, registration date,
     * need date, type, buyer, requester, observation. A column index of 9 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    private final Class[] columnClass = new Class[]{
            Long.class,
            String.class,
            Double.class,
            Date.class,
            Date.class,
            String.class,
            String.class,
            String.class,
            String.class
        };

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell is ever editable, so no setValueAt override is needed.
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnClass[columnIndex];
    }
    
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NecessidadeCompra vo = (NecessidadeCompra) getObject(rowIndex);
        switch(columnIndex){
            case 0:
                return vo.getIdentificador();
            case 1:
                // The product name is null when gradeCor, its produtoGrade or its produto is
                // missing.
                return ((vo.getGradeCor() != null) && (vo.getGradeCor().getProdutoGrade() != null) && (vo.getGradeCor().getProdutoGrade().getProduto() != null))
                        ? vo.getGradeCor().getProdutoGrade().getProduto().getNome()
                        : null;
            case 2:
                return vo.getQuantidadeNecessidade();
            case 3:
                return vo.getDataCadastro();
            case 4:
                return vo.getDataNecessidade();
            case 5:
                return getTipoNecessidade(vo.getTipoNecessidade());
            case 6:
                // Shows the name of the buyer's person, or null when there is no buyer or the
                // person is absent.
                return (vo.getUsuarioComprador() != null) && (vo.getUsuarioComprador().getUsuarioBasico().getPessoa() != null)
                        ? vo.getUsuarioComprador().getUsuarioBasico().getPessoa().getNome()
                        : null;
            case 7:
                return ((vo.getUsuarioSolicitante() != null) && (vo.getUsuarioSolicitante().getUsuarioBasico().getPessoa() != null))
                        ? vo.getUsuarioSolicitante().getUsuarioBasico().getPessoa().getNome()
                        : null;
            case 8:
                return vo.getObservacao();
            default:
                return null;
        }    
    }
    /**
     * 0 maps to "Normal" and 1 maps to "Urgente", while null and any other code give null.
     */
    private String getTipoNecessidade(Short tipoNecessidade){
        if(tipoNecessidade == null){
            return null;
        }
        if(tipoNecessidade.shortValue() == ((short)0))
            return "Normal";
        else if(tipoNecessidade.shortValue() == ((short)1))
            return "Urgente";
        return null;    
    }
}
