/*
 * Feeds a read-only table of ProgramacaoViagens rows, one per object in the list passed to the
 * constructor. Each of the ten columns is read from the trip itself, its CTe or its transport set.
 * The canEdit and types arrays, getColumnCount and the switch in getValueAt must all keep the same
 * ten-column order.
 */
package mentor.gui.frame.transportador.pedidostransportes.model;

import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;
import com.touchcomp.basementor.model.vo.ProgramacaoViagens;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PedidosTransportesProgramacaoViagensTableModel extends StandardTableModel {

    public PedidosTransportesProgramacaoViagensTableModel(List objects) {
        super(objects);
    }
    /**
     * Every entry is false, so no cell can be edited.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false, false, false, false};
    /**
     * Column classes by index; the Date and Double entries let the table choose matching renderers
     * for those columns.
     */
    Class[] types = new Class[]{Long.class, Long.class, Date.class, Date.class, String.class, String.class, Double.class, Double.class, Double.class, Double.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ProgramacaoViagens vo = (ProgramacaoViagens) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // A trip without a CTe shows an empty cell instead of failing.
                if (vo.getCte() != null) {
                    return vo.getCte().getIdentificador();
                }
                return null;
            case 2:
                return vo.getDataViagem();
            case 3:
                return vo.getPrevisaoEntrega();
            case 4:
                // Expects the transport set, its driver and the driver's person to be present; no
                // null check is made on this chain.
                return vo.getConjuntoTransportador().getMotorista().getPessoa().getNome();
            case 5:
                String placas = "";
                // Joins the plates with " - " only between items, so plates ABC1 and XYZ2 give
                // "ABC1 - XYZ2", and a set with no vehicles gives an empty string.
                for(ConjuntoTranspVeiculo c: vo.getConjuntoTransportador().getConjuntoTranspVeiculo()){
                    if(placas.length() > 0){
                        placas += " - "+c.getVeiculo().getPlaca();
                    }else{
                        placas += c.getVeiculo().getPlaca();
                    }
                }
                return placas;
            case 6:
                return vo.getCapacidade();
            case 7:
                return vo.getQuantidade();
            case 8:
                return vo.getValorFrete();
            case 9:
                return vo.getValorTotal();
        }
        // Reached only for an index outside 0 to 9.
        return null;
    }
}
