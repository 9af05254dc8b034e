/*
 * Backs the cost-composition item grid, with one ItemCompCustoEvtEnc per row; getValueAt reads
 * each row field by field and getColumnClass types the columns. Only rows whose informadoManual
 * equals 1 can be edited, and then only in the reference date, planned value, real value, quantity
 * and description columns. setValueAt writes those five columns back into the row object. The
 * product columns read through gradeCor, produto grade and produto, and fall back to an empty
 * string when gradeCor is absent.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc.model;

import com.touchcomp.basementor.model.vo.ItemCompCustoEvtEnc;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class ItemCompCustoEvtEncTableModel extends StandardTableModel {

    public ItemCompCustoEvtEncTableModel(List objects) {
        super(objects);
    }

    /**
     * Returns 12, matching the indexes 0 to 11 handled by the other methods.
     */
    @Override
    public int getColumnCount() {
        return 12;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Date.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            case 10:
                return Boolean.class;
            case 11:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemCompCustoEvtEnc vo = (ItemCompCustoEvtEnc) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Without a gradeCor, the cell gets an empty String in place of the product id.
                if (vo.getGradeCor() != null) {
                    return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
                }
                return "";
            case 2:
                if (vo.getGradeCor() != null) {
                    return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
                }
                return "";
            case 3:
                if (vo.getGradeCor() != null) {
                    return vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
                }
                return "";
            case 4:
                return vo.getDataReferencia();
            case 5:
                if (vo.getFaseProdutiva() != null) {
                    return vo.getFaseProdutiva().getCelulaProdutiva().getDescricao();
                }
                return "";
            case 6:
                if (vo.getColaborador() != null) {
                    // Joins the collaborator id and the person's name with " - "; for example, id
                    // 15 gives "15 - " followed by the name.
                    return vo.getColaborador().getIdentificador() + " - " + vo.getColaborador().getPessoa().getNome();
                }
                return "";
            case 7:
                return vo.getValorInicial();
            case 8:
                return vo.getValorReal();
            case 9:
                return vo.getQuantidadeRef();
            case 10:
                // A null flag counts as false and only the short value 1 gives true; the null
                // check comes first so a null Short is never unboxed.
                return vo.getInformadoManual() != null && vo.getInformadoManual() == (short) 1;
            case 11:
                return vo.getDescricao();
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        ItemCompCustoEvtEnc vo = (ItemCompCustoEvtEnc) getObject(rowIndex);

        // Editability is decided per row: columns 4, 7, 8, 9 and 11 open only when that row's flag
        // is 1, and every other column stays locked.
        switch (columnIndex) {
            case 4:
                return vo.getInformadoManual() != null && vo.getInformadoManual() == (short) 1;
            case 7:
                return vo.getInformadoManual() != null && vo.getInformadoManual() == (short) 1;
            case 8:
                return vo.getInformadoManual() != null && vo.getInformadoManual() == (short) 1;
            case 9:
                return vo.getInformadoManual() != null && vo.getInformadoManual() == (short) 1;
            case 11:
                return vo.getInformadoManual() != null && vo.getInformadoManual() == (short) 1;
            default:
                return false;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemCompCustoEvtEnc vo = (ItemCompCustoEvtEnc) getObject(row);
        // Column 10 has no case here and isCellEditable never opens it, so the manual flag cannot
        // be changed from the grid.
        switch (column) {
            case 4:
                // The editor for column 4 must hand over a String, which DateUtil.strToDate
                // converts to a Date; any other value type fails the cast.
                vo.setDataReferencia(DateUtil.strToDate((String) aValue));
                break;
            case 7:
                // Columns 7 to 9 cast straight to Double, so their editors must return Double
                // values, which matches the class declared for them.
                vo.setValorInicial((Double) aValue);
                break;
            case 8:
                vo.setValorReal((Double) aValue);
                break;
            case 9:
                vo.setQuantidadeRef((Double) aValue);
                break;
            case 11:
                vo.setDescricao((String) aValue);
                break;
        }
    }

}
