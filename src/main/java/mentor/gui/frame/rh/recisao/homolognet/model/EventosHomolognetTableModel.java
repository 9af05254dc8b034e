/*
 * Table model over DeParaEventosHomolognet rows, each linking a payroll event to a Homolognet
 * rubric, percentage, calculation base and fixed discount. getValueAt displays the event's code
 * and description and turns missing values into empty strings. setValueAt stores the editor's
 * selections back on the row object. The button column calls action, which opens
 * BuscarFormulaFrame and stores the chosen formula as the calculation base.
 */
package mentor.gui.frame.rh.recisao.homolognet.model;

import com.touchcomp.basementor.model.vo.DeParaEventosHomolognet;
import com.touchcomp.basementor.model.vo.TabelaDescontoHomolognet;
import com.touchcomp.basementor.model.vo.TabelaRubricaHomolognet;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.rh.recisao.homolognet.BuscarFormulaFrame;

public class EventosHomolognetTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public EventosHomolognetTableModel(List list) {
        super(list);
    }

    /**
     * Indexed by model column; the event code, description and calculation base columns are
     * read-only, and the base is set only through the formula button.
     */
    boolean[] canEdit = new boolean[]{false, false, true, true, false, true, true};
    /**
     * Column 5 is typed as ContatoButtonColumn so the table renders that cell as the formula
     * search button.
     */
    Class[] types = new Class[]{Long.class, String.class, String.class, Double.class, String.class, ContatoButtonColumn.class, String.class};

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    public int getColumnCount() {
        return 6;
    }

    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    /**
     * Code and description are read through tipoCalculoEvento and then evento, so both must be set
     * on every row; column 5 falls through to null.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        DeParaEventosHomolognet vo = (DeParaEventosHomolognet) this.getObject(rowIndex);
        switch (columnIndex) {
            case (0):
                return vo.getTipoCalculoEvento().getEvento().getCodigo();
            case (1):
                return vo.getTipoCalculoEvento().getEvento().getDescricao();
            case (2):
                if (vo.getRubricasHomolognet() != null) {
                    return vo.getRubricasHomolognet().toString();
                } else {
                    return "";
                }
            case (3):
                if (vo.getPercentualEvento() != null) {
                    return vo.getPercentualEvento();
                } else {
                    return "";
                }
            case (4):
                if (vo.getBaseCalculoEvento() != null) {
                    return vo.getBaseCalculoEvento();
                } else {
                    return "";
                }
            case (6):
                if (vo.getDescontosHomolognet() != null) {
                    return vo.getDescontosHomolognet().toString();
                } else {
                    return "";
                }
            default:
                return null;
        }
    }

    /**
     * Column 2 ignores null, so an empty rubric selection keeps the previous rubric, while column
     * 6 stores null and clears the discount. The casts expect the combo items supplied by
     * EventosHomolognetColumnModel.
     */
    public void setValueAt(Object aValue, int row, int column) {
        DeParaEventosHomolognet vo = (DeParaEventosHomolognet) this.getObjects().get(row);
        switch (column) {
            case (2):
                if (aValue != null) {
                    vo.setRubricasHomolognet((TabelaRubricaHomolognet) aValue);
                }
                break;
            case (3):
                vo.setPercentualEvento((Double) aValue);
                break;
            case (4):
                vo.setBaseCalculoEvento((String) aValue);
                break;
            case (6):
                vo.setDescontosHomolognet((TabelaDescontoHomolognet) aValue);
                break;
        }
    }

    /**
     * The chosen formula replaces the calculation base only when it is non-empty, so an empty
     * result leaves the current base as it is.
     */
    public void action(JTable table, int row, int column) {
        DeParaEventosHomolognet vo = (DeParaEventosHomolognet) this.getObject(row);
        String baseCalculo = new BuscarFormulaFrame().showTipoCalculo();
        if (!baseCalculo.isEmpty()) {
            vo.setBaseCalculoEvento(baseCalculo);
        }
    }
}
