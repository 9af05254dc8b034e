/*
 * Every cell is read from the HashMap that makes up a row: the PontoColaborador stored under
 * "PONTO" is fetched, and then its collaborator. The six classes in types line up with the six
 * getValueAt cases. Nothing can be edited. A row without a "PONTO" entry, or whose entry has no
 * collaborator, shows empty in every column.
 */
package mentor.gui.frame.rh.integracoes.leituraponto.model;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.PontoColaborador;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Collaborators whose time-clock file was read. Each row is a map holding the collaborator's
 * PontoColaborador under "PONTO" (and its day rows under "ITENS"): the collaborator's id, name,
 * union, admission date, registration number and work card series.
 */
public class ColaboradorPontoTableModel extends StandardTableModel {

    /**
     * Column classes by index; the Date in slot 3 matches getDataAdmissao in case 3, and
     * getColumnCount must stay equal to this array's length.
     */
    private final Class[] types = new Class[]{Long.class, String.class, String.class, Date.class, String.class, String.class};

    public ColaboradorPontoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row is cast to HashMap, so every object in the list must be a map; a missing "PONTO"
        // key yields null rather than an error.
        PontoColaborador ponto = (PontoColaborador) ((HashMap) getObject(rowIndex)).get("PONTO");
        Colaborador vo = ponto != null ? ponto.getColaborador() : null;
        // This early return blanks the whole row, including the id, whenever there is no
        // collaborator to read.
        if (vo == null) {
            return null;
        }
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // A collaborator without a Pessoa shows an empty name instead of failing.
                return vo.getPessoa() != null ? vo.getPessoa().getNome() : null;
            case 2:
                // The union is turned into text with toString because column 2 is typed String.
                return vo.getSindicato() != null ? vo.getSindicato().toString() : null;
            case 3:
                return vo.getDataAdmissao();
            case 4:
                return vo.getNumeroRegistro();
            case 5:
                return vo.getSerieCarteiraProfissional();
        }
        return null;
    }
}
