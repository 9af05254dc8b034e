/*
 * Presents ConjuntoTranspVeiculo entries as a read-only eight-column table. Columns 0 to 5 are
 * read from the linked vehicle and the last two from the set entry itself. getValueAt turns the
 * stored short flags for reference and main plate into Booleans. The types and canEdit arrays and
 * getColumnCount are sized for the same eight columns as ProgramacaoViagensVeiculoColumnModel.
 */
package mentor.gui.frame.transportador.programacaoviagens.model;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProgramacaoViagensVeiculoTableModel extends StandardTableModel {

    public ProgramacaoViagensVeiculoTableModel(List objects) {
        super(objects);
    }
    
    
    
    boolean [] canEdit = new boolean[]{
        false, false, false, false, false, false, false, false
    };
    /**
     * The declared class of each column; entries 6 and 7 are Boolean because getValueAt turns the
     * plate flags into true or false.
     */
    Class [] types     = new Class[]{
        Long.class, String.class, String.class, Short.class, Integer.class, Integer.class, Boolean.class, Boolean.class
    };

    @Override
        public boolean isCellEditable(int rowIndex, int columnIndex){
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a ConjuntoTranspVeiculo; columns 0 to 5 go through its getVeiculo, so
        // each of them needs a vehicle to be present.
        ConjuntoTranspVeiculo vo = (ConjuntoTranspVeiculo) getObject(rowIndex);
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
            case 6: 
                // True only when the flag is set and equals EnumConstantsMentorSimNao.SIM.value; a
                // null flag shows as false instead of throwing.
                return vo.getPlacaReferencia()!=null && vo.getPlacaReferencia().shortValue() == EnumConstantsMentorSimNao.SIM.value;
            case 7: 
                return vo.getPlacaPrincipal()!=null && vo.getPlacaPrincipal().shortValue() == EnumConstantsMentorSimNao.SIM.value;
            // Unknown column indices return null.
            default: 
                return null;    
        }
    }

}
