/*
 * Presents a list of ConjuntoTranspVeiculo entries as a six-column read-only table. Each row reads
 * the linked vehicle's identifier, plate, make/model, axle count, volumetric capacity and weight
 * capacity.
 */
package mentor.gui.frame.transportador.controleentrega.model;

import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class VeiculosControleEntregaTableModel extends StandardTableModel {

    public VeiculosControleEntregaTableModel(List objects) {
        super(objects);
    }

    private boolean[] editable = new boolean[]{false, false, false, false, false, false};

    /**
     * The column classes follow getValueAt's indices: Short for the axle count and Double for both
     * capacities.
     */
    Class[] types = new Class[]{
        Long.class, String.class, String.class, Short.class, Double.class, Double.class
    };

    @Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }

    @Override
	public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
	public int getColumnCount() {
        return 6;
    }

    @Override
	public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row is one list element cast to ConjuntoTranspVeiculo. Every data column reads
        // through getVeiculo(), so an entry with no vehicle fails when any of its cells is read.
        final ConjuntoTranspVeiculo vo = (ConjuntoTranspVeiculo) getObjects().get(rowIndex);
        switch (columnIndex) {

            case 0:
                return vo.getVeiculo().getIdentificador();
            case 1:
                return vo.getVeiculo().getPlaca();
            case 2:
                return vo.getVeiculo().getMarcaModelo();
            case 3:
                return vo.getVeiculo().getNumeroEixos();
            case 4:
                return vo.getVeiculo().getCapVolumetricaTransportada();
            case 5:
                return vo.getVeiculo().getCapPesoTransportada();

            default:
                // Indices outside 0 to 5 return null, but getColumnCount keeps the table inside
                // that range.
                return null;
        }
    }

}
