/*
 * Read-only table model whose rows are CupomFiscalNota objects. Every cell is drawn from the
 * linked coupon and its nested cupom record, and the row is initialized through the DAO before
 * each read. No cell is editable, and edits are ignored.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import com.touchcomp.basementor.model.vo.CupomFiscalNota;

import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class CPFiscalTableModel extends StandardTableModel {

    public CPFiscalTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Long.class;
            case 5:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CupomFiscalNota vo = (CupomFiscalNota) getObject(rowIndex);
        // Runs on every cell request, so a row painted in six columns triggers six initialize
        // calls. The getters below reach the coupon and its nested cupom only after this call.
        initializeCupom(vo);
        switch (columnIndex) {
            case 0:
                return vo.getCupomFiscal().getIdentificador();
            case 1:
                return vo.getCupomFiscal().getCupom().getDataEmissao();
            case 2:
                return vo.getCupomFiscal().getCpfCliente();
            case 3:
                return vo.getCupomFiscal().getNomeCliente();
            case 4:
                return vo.getCupomFiscal().getCupom().getNrCOO();
            case 5:
                return vo.getCupomFiscal().getValorTotal();
        }
        return null;
    }

    /**
     * Does nothing. Together with isCellEditable returning false, no table path changes a row.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }

    /**
     * A service failure is only logged at SEVERE through java.util.logging. getValueAt then
     * continues with the object as it is.
     */
    private void initializeCupom(CupomFiscalNota vo) {
        try {
            Service.initialize(DAOFactory.getInstance().getCupomFiscalNotaDAO(), vo, 1);
        } catch (ExceptionService ex) {
            Logger.getLogger(CPFiscalTableModel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

}
