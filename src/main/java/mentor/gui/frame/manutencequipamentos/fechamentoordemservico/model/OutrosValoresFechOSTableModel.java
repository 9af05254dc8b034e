/*
 * Adapts a list of OutrosValoresFechOS records to a table of four editable columns: description,
 * execution date, value and observation. getValueAt reads a field from the record at the row's
 * position in the list held by StandardTableModel. setValueAt writes each edit straight back onto
 * that same record, so the list and the table share one set of objects.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import com.touchcomp.basementor.model.vo.OutrosValoresFechOS;

import contatocore.util.ContatoDateUtil;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class OutrosValoresFechOSTableModel extends StandardTableModel {

    public OutrosValoresFechOSTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell of every row is editable, with no restriction by row or column.
        return true;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return String.class;
            }
            case 1: {
                return Date.class;
            }
            case 2: {
                return Double.class;
            }
            case 3: {
                return String.class;
            }
            default: {
                // Column indexes outside 0 to 3 report no class.
                return null;
            }
        }
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row index picks the record at that position in the list, so rows follow the list's
        // order.
        OutrosValoresFechOS vo = (OutrosValoresFechOS) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getDescricao();
            }
            case 1: {
                return vo.getDataExecucao();
            }
            case 2: {
                return vo.getValor();
            }
            case 3: {
                return vo.getObservacao();
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        OutrosValoresFechOS vo = (OutrosValoresFechOS) getObject(row);
        switch (column) {
            case 0: {
                vo.setDescricao((String) aValue);
                break;
            }
            case 1: {
                // The date column takes its edit as text and parses it with the day/month/year
                // pattern, so the value handed in must be a String in that form.
                vo.setDataExecucao(ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy"));
                break;
            }
            case 2: {
                vo.setValor((Double) aValue);
                break;
            }
            case 3: {
                vo.setObservacao((String) aValue);
                break;
            }
            default: {
                // An unknown column throws here, whereas getValueAt answers null for the same
                // index.
                throw new AssertionError();
            }
        }
    }
}
