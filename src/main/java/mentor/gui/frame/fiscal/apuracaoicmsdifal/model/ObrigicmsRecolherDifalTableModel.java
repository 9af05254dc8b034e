/*
 * Maps ItemObrigIcmsDifalRecolher items to six columns: UF, due date, value, complementary
 * description, Codigo Receita and obligation. Reads return the item's fields. Writes to columns 1
 * to 5 set those fields on the item itself, so the item objects are changed in place.
 */
package mentor.gui.frame.fiscal.apuracaoicmsdifal.model;

import com.touchcomp.basementor.model.vo.CodigoReceitaObrigacaoFiscal;
import com.touchcomp.basementor.model.vo.ItemObrigIcmsDifalRecolher;
import com.touchcomp.basementor.model.vo.ObrigICMSDifalRecolher;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class ObrigicmsRecolherDifalTableModel extends StandardTableModel {

    private TLogger logger = TLogger.get(this.getClass());

    public ObrigicmsRecolherDifalTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column: only column 0, the UF taken from the parent record, is read-only. A
     * column index of 6 or more throws ArrayIndexOutOfBoundsException here and in getColumnClass.
     */
    boolean[] canEdit = new boolean[]{
        false, true, true, true, true, true
    };

    Class[] types = new Class[]{
        String.class, Date.class, Double.class, String.class, ContatoComboBox.class, ContatoComboBox.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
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
    public void setValueAt(Object aValue, int row, int column) {

        ItemObrigIcmsDifalRecolher vo = (ItemObrigIcmsDifalRecolher) getObjects().get(row);

        switch (column) {
            case 1:
                // The value is cast to String and parsed by DateUtil.strToDate, so the editor for
                // this column has to hand over text.
                vo.setDataVencimento(DateUtil.strToDate((String) aValue));
                break;
            case 2:
                vo.setValor((Double) aValue);
                break;
            case 3:
                vo.setDescricaoComp((String) aValue);
                break;
            case 4:
                // The chosen entry's getCodigo is also copied into codigoRecolhimento. Choosing
                // null clears the reference but leaves the earlier codigoRecolhimento as it was.
                vo.setCodigoReceitaObrigacaoFiscal((CodigoReceitaObrigacaoFiscal) aValue);
                if(vo.getCodigoReceitaObrigacaoFiscal()!=null)
                    vo.setCodigoRecolhimento(vo.getCodigoReceitaObrigacaoFiscal().getCodigo());
                break;
            case 5:
                vo.setObriIcmsDifalRecolher((ObrigICMSDifalRecolher) aValue);
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemObrigIcmsDifalRecolher vo = (ItemObrigIcmsDifalRecolher) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // Needs a parent record with a UF; a null link throws NullPointerException.
                return vo.getApuracaoIcmsDifalOrigemDestinoUF().getUf().getSigla();
            case 1:
                return vo.getDataVencimento();
            case 2:
                return vo.getValor();
            case 3:
                return vo.getDescricaoComp();
            case 4:
                return vo.getCodigoReceitaObrigacaoFiscal();
            case 5:
                return vo.getObriIcmsDifalRecolher();
        }
        return null;
    }

}
