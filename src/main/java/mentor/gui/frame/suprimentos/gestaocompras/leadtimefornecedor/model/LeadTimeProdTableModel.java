/*
 * Presents LeadTimeFornProduto rows as an 11-column table of product data and lead times. Lead
 * time, preferred acquisition, last entry and the homologated flag are editable. Editability and
 * column classes come from the arrays editable and columnClass, both indexed by column, so they
 * must keep 11 entries in step with getColumnCount and LeadTimeProdColumnModel. Edits go through
 * setValueAt straight onto the row's LeadTimeFornProduto.
 */
package mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor.model;

import com.touchcomp.basementor.model.vo.LeadTimeFornProduto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class LeadTimeProdTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(LeadTimeProdTableModel.class);
    /**
     * Indexed by column: true only at 4, 8, 9 and 10, the four cases that setValueAt handles.
     */
    private static final Boolean[] editable = {false, false, false, false, true, false, false, false, true, true, true};
    /**
     * Indexed by column; an index of 11 or more throws ArrayIndexOutOfBoundsException here and in
     * isCellEditable.
     */
    private static final Class[] columnClass = {
            Long.class,
            String.class,
            String.class,
            String.class,
            Integer.class,
            Integer.class,
            Integer.class,
            Integer.class,
            Boolean.class,
            Date.class,
            Boolean.class
    };

    public LeadTimeProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 11;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return columnClass[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast assumes every row is a LeadTimeFornProduto, and a missing grade colour, product
        // or unit throws NullPointerException in the chains below.
        LeadTimeFornProduto vo = (LeadTimeFornProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 3:
                return vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
            case 4:
                return vo.getLeadTime();
            case 5:
                return vo.getLeadTimeEmissao();
            case 6:
                return vo.getLeadTimePrevFaturamento();
            case 7:
                return vo.getLeadTimePrevChegada();
            case 8:
                // A null flag reads as false and only the stored value 1 reads as true.
                return (vo.getAquisicaoPreferencial() != null) ? (vo.getAquisicaoPreferencial() == 1) : false;
            case 9:
                return vo.getUltimaEntrada();
            case 10:
                // ToolMethods.isEquals compares the stored short with 1, so the cell shows true
                // only for the value 1.
                return ToolMethods.isEquals(vo.getHomologado(), ((short) 1));
        }
        return null;

    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

        LeadTimeFornProduto vo = (LeadTimeFornProduto) getObject(row);

        switch (column) {
            case 4:
                // The value must be an Integer, and any other type throws ClassCastException.
                vo.setLeadTime((Integer) aValue);
                break;
            case 8: {
                Boolean value = (Boolean) aValue;
                // Both null and false store 0, so clearing the checkbox cannot fail here the way
                // an unchecked unboxing would.
                vo.setAquisicaoPreferencial((short) ((value != null && value) ? 1 : 0));
                break;
            }
            case 9: {
                // The editor's value is cast to String and parsed by DateUtil.strToDate before it
                // is stored.
                Date d = DateUtil.strToDate((String) aValue);
                vo.setUltimaEntrada(d);
                break;
            }
            case 10: {
                Boolean value = (Boolean) aValue;
                // Uses the same null-to-0 rule as column 8 and writes the homologated flag that
                // column 10 reads back.
                vo.setHomologado((short) ((value != null && value) ? 1 : 0));
                break;
            }
        }
    }
}
