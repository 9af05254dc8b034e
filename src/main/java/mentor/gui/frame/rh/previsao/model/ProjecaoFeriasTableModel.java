/*
 * Table model for vacation projections, one ProjecaoFerias per row, where the start date, the days
 * of leave and the abono flag can be edited in place. getValueAt and setValueAt read the same list
 * by row index, so edits go straight into the listed objects. The abono flag is stored as a short
 * and shown as a Boolean checkbox, with 1 meaning checked.
 */
package mentor.gui.frame.rh.previsao.model;

import com.touchcomp.basementor.model.vo.ProjecaoFerias;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class ProjecaoFeriasTableModel extends StandardTableModel {

    public ProjecaoFeriasTableModel(List objects) {
        super(objects);
    }
    /**
     * Columns 3, 4 and 5 are editable, matching the cases handled in setValueAt.
     */
    boolean[] canEdit = new
            boolean[]{false, false, false, true, true, true};
    Class[] types = new Class[]{
        String.class, String.class, java.util.Date.class, java.util.Date.class, Double.class, Boolean.class
    };

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        return this.canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(final int columnIndex) {
        return this.types[columnIndex];
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {

        ProjecaoFerias vo = (ProjecaoFerias) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getNumeroRegistro();
            case 1:
                return vo.getColaborador().getPessoa().getNome();
            case 2:
                return vo.getColaborador().getDataAdmissao();
            case 3:
                return vo.getDataInicio();
            case 4:
                return vo.getDiasGozo();
            case 5:
                // Only the stored value 1 checks the box; 0 or any other value leaves it clear.
                if (vo.getFeriasComAbono().equals((short) 1)) {
                    return true;
                }
                return false;
        }
        return null;

    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ProjecaoFerias vo = (ProjecaoFerias) getObjects().get(row);

        switch (column) {
            case 3:
                // The value is cast to String and parsed by DateUtil.strToDate, so the editor for
                // this column must hand back text.
                vo.setDataInicio(DateUtil.strToDate((String) aValue));
                break;
            case 4:
                vo.setDiasGozo((Double)aValue);
                break;
            case 5:
                // Checked stores 1 and unchecked stores 0, the same encoding getValueAt reads.
                Boolean b = (Boolean)aValue;            
                if(b){
                    vo.setFeriasComAbono((short)1);
                }else{
                    vo.setFeriasComAbono((short)0);
                }
                break;
        }
    }

}
