/*
 * Shows a list of HashMap rows as a three-column table. Each row holds a Colaborador under
 * "COLABORADOR", a TipoCalculoEvento under "OCORRENCIA" and a Double under "REFERENCIA". The first
 * two columns are read-only text taken from the objects in the row. The third column is editable,
 * and edits are written back into the same map.
 */
package mentor.gui.frame.rh.integracoes.leituraponto.model;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ResumoLancamentoPontoTableModel extends StandardTableModel {

    public ResumoLancamentoPontoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }
    /**
     * Indexed by column, so only column 2 (REFERENCIA) accepts edits.
     */
    boolean[] canEdit = new boolean[]{false, false, true};
    /**
     * Declaring column 2 as Double lets JTable's default number editor hand a Double to
     * setValueAt, which getValueAt later casts back.
     */
    Class[] types = new Class[]{String.class, String.class, Double.class};

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a HashMap. Columns 0 and 1 follow nested getters, so a row missing its
        // Colaborador/pessoa or TipoCalculoEvento/evento fails here.
        HashMap vo = (HashMap) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                Colaborador colaborador = (Colaborador) vo.get("COLABORADOR");
                return colaborador.getPessoa().getNome();
            }
            case 1: {
                TipoCalculoEvento ocorrencia = (TipoCalculoEvento) vo.get("OCORRENCIA");
                return ocorrencia.getEvento().getDescricao();
            }
            case 2: {
                Double referencia = (Double) vo.get("REFERENCIA");
                return referencia;
            }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Edits to any column other than 2 are ignored, and the edited value is stored unchanged
        // in the row map.
        HashMap vo = (HashMap) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 2: {
                vo.put("REFERENCIA", aValue);
                break;
            }
        }
    }
}
