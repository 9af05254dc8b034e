/*
 * Adapts a list of LeadTimeFornProduto rows to a 15-column Swing table in which no cell is
 * editable. For columns 0 to 3, getValueAt walks from the row through getLeadTimeFornecedor and
 * getUnidadeFatFornecedor to the supplier and its person, address, city and state. For columns 4
 * to 7 it walks through the grade colour to the product, and columns 9 to 14 read the row's own
 * lead-time fields. Column indexes are shared with LeadTimeFornProdColumnModel, which shows every
 * index except 8.
 */
package mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor.model;

import com.touchcomp.basementor.model.vo.LeadTimeFornProduto;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class LeadTimeFornProdTableModel extends StandardTableModel {

    public LeadTimeFornProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // The count includes index 8 even though getValueAt has no case for it, so it must stay
        // one above the highest index, 14.
        return 15;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every column is read-only, so a JTable never routes user edits into setValueAt, and only
        // direct calls reach it.
        switch (columnIndex) {
            default:
                return false;
        }
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // A JTable uses these classes to choose renderers and editors; indexes outside 0 to 14 get
        // null.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                return String.class;
            case 8:
                return Boolean.class;
            case 9:
                return Integer.class;
            case 10:
                return Integer.class;
            case 11:
                return Integer.class;
            case 12:
                return Integer.class;
            case 13:
                return Boolean.class;
            case 14:
                return Date.class;
        }
        return null;

    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast assumes every row is a LeadTimeFornProduto, and each chain below dereferences
        // every link, so a missing supplier, person, address, city or product throws
        // NullPointerException.
        LeadTimeFornProduto vo = (LeadTimeFornProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getLeadTimeFornecedor().getUnidadeFatFornecedor().getFornecedor().getIdentificador();
            case 1:
                return vo.getLeadTimeFornecedor().getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome();
            case 2:
                return vo.getLeadTimeFornecedor().getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getDescricao();
            case 3:
                return vo.getLeadTimeFornecedor().getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getUf().getSigla();
            case 4:
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 5:
                return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 6:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 7:
                return vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
            case 9:
                return vo.getLeadTime();
            case 10:
                return vo.getLeadTimeEmissao();
            case 11:
                return vo.getLeadTimePrevFaturamento();
            case 12:
                return vo.getLeadTimePrevChegada();
            case 13:
                // A null flag reads as false and only the stored value 1 reads as true, so any
                // other number also shows false.
                return (vo.getAquisicaoPreferencial() != null) ? (vo.getAquisicaoPreferencial() == 1) : false;
            case 14:
                return vo.getUltimaEntrada();
        }
        // Reached for column 8 and for any index the switch does not list.
        return null;

    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

        LeadTimeFornProduto vo = (LeadTimeFornProduto) getObject(row);

        switch (column) {
            case 9:
                // The value must be an Integer, and any other type throws ClassCastException.
                vo.setLeadTime((Integer) aValue);
                break;
            case 13:
                // Stores true as 1 and false as 0; a null value throws NullPointerException when
                // it is unboxed.
                vo.setAquisicaoPreferencial((short) (((Boolean) aValue) ? 1 : 0));
                break;
            case 14:
                // The value is taken as a String and converted with DateUtil.strToDate; any other
                // column index is ignored.
                vo.setUltimaEntrada(DateUtil.strToDate((String) aValue));
                break;

        }
    }
}
