/*
 * Table model over a list of VersaoRepositorioBI rows, one per BI repository version, using the
 * same column indexes as VersaoBIColumnModel. getValueAt turns each short flag into a Boolean, and
 * setValueAt writes it back as 0 or 1, changing the row objects in the list in place. Editing the
 * published column also stamps the current date and the logged-in user on that row.
 */
package mentor.gui.frame.businessintelligence.publicarbi.model;

import com.touchcomp.basementor.model.vo.VersaoMentor;
import com.touchcomp.basementor.model.vo.VersaoRepositorioBI;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.service.StaticObjects;

public class VersaoBITableModel extends StandardTableModel {

    boolean buscarBi = false;

    public VersaoBITableModel(List objects) {
        super(objects);
    }

    /**
     * Columns 1, 3, 4, 5 and 7 accept edits. Columns 0, 2, 6 and any other index are read-only.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return true;
            case 4:
                return true;
            case 5:
                return true;
            case 7:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Boolean.class;
            case 3:
                return String.class;
            case 4:
                return Boolean.class;
            case 5:
                return Boolean.class;
            case 6:
                return Object.class;
            case 7:
                return Object.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row is cast to VersaoRepositorioBI, so the list given to the constructor must hold
        // only that type; any other element fails here with ClassCastException.
        final VersaoRepositorioBI h = (VersaoRepositorioBI) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return h.getNumeroVersao();
            case 1:
                return h.getDescricaoAlteracoes();
            case 2:
                // Flags are shorts, and only the value 1 counts as true. Null, 0 or any other
                // number, such as 2, shows as unchecked.
                return (h.getInativo() != null && h.getInativo().shortValue() == 1);
            case 3:
                return h.getMotivoInativo();
            case 4:
                return h.getVersaoBIPadraoCliente() != null && h.getVersaoBIPadraoCliente().shortValue() == 1;
            case 5:
                return h.getPublicado() != null && h.getPublicado().shortValue() == 1;
            case 6:
                return h.getNrAleatorioAcesso();
            case 7:
                return h.getVersaoMinimaSistema();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        VersaoRepositorioBI h = (VersaoRepositorioBI) getObjects().get(row);
        switch (column) {
            case 1:
                h.setDescricaoAlteracoes((String) aValue);
                break;
            case 2:
                // Null or false stores 0 and true stores 1, the reverse of the reading in
                // getValueAt.
                h.setInativo(aValue == null || !(Boolean) aValue ? (short) 0 : (short) 1);
                break;
            case 3:
                h.setMotivoInativo((String) aValue);
                break;
            case 4:
                h.setVersaoBIPadraoCliente(aValue == null || !(Boolean) aValue ? (short) 0 : (short) 1);
                break;
            case 5:
                h.setPublicado(aValue == null || !(Boolean) aValue ? (short) 0 : (short) 1);
                // The date and user are stamped on every edit of this column, whether the box is
                // being checked or unchecked. The user is the one StaticObjects holds at the
                // moment of the edit.
                h.setDataLiberacao(new Date());
                h.setUsuarioLiberacao(StaticObjects.getUsuario());
                break;
            case 7:
                // The cast matches the combo editor of column 7, which lists VersaoMentor objects.
                h.setVersaoMinimaSistema((VersaoMentor) aValue);
                break;
            // Writes to column 0, column 6 or an unknown index are ignored.
            default:
        }
    }
}
