/*
 * Table model with one ItemConsumoPagtoTranspAgregado per row, showing the linked consumption
 * item's consumption identifier, product, supplier unit, odometer, total quantity, unit price,
 * discount and total. Product and supplier-unit cells may hold lazy Hibernate proxies. getValueAt
 * loads them through Service.initialize before calling toString, so these two cells can reach the
 * database while the table paints. Failures there are logged, not rethrown. All eight columns are
 * read-only.
 */
package mentor.gui.frame.transportador.pagtotranspagregado.model;

import com.touchcomp.basementor.model.vo.GradeItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.ItemConsumoPagtoTranspAgregado;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

import org.hibernate.Hibernate;

public class ItemConsPgtoAgregTableModel extends StandardTableModel {

    public ItemConsPgtoAgregTableModel(List objects) {
        super(objects);
    }

    /**
     * All eight columns are read-only; the arrays and getColumnCount must stay at the same length
     * of eight.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false, false, false
    };

    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.String.class, java.lang.String.class, java.lang.Double.class, java.lang.Double.class,
        java.lang.Double.class, java.lang.Double.class, java.lang.Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemConsumoPagtoTranspAgregado vo = (ItemConsumoPagtoTranspAgregado) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {

                return vo.getItemConsumoAtivo().getConsumoAtivo().getIdentificador();
            }
            case 1: {
                // An uninitialized proxy is loaded first so that toString below works on real data
                // rather than on the proxy.
                if (!Hibernate.isInitialized(vo.getItemConsumoAtivo().getProduto())) {
                    try {
                        Service.initialize(DAOFactory.getInstance().getProdutoDAO(), vo.getItemConsumoAtivo().getProduto(), 0);
                    } catch (ExceptionService ex) {
                        // The exception is only logged at SEVERE, and execution continues to
                        // toString on the product as it stands.
                        Logger.getLogger(ItemConsPgtoAgregTableModel.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                return vo.getItemConsumoAtivo().getProduto().toString();
            }
            case 2: {
                if (!Hibernate.isInitialized(vo.getItemConsumoAtivo().getUnidadeFatFornecedor())) {
                    try {
                        // Loads the supplier unit the same way as the product above, through the
                        // DAO passed here.
                        Service.initialize(DAOFactory.getInstance().getProdutoDAO(), vo.getItemConsumoAtivo().getUnidadeFatFornecedor(), 0);
                    } catch (ExceptionService ex) {
                        Logger.getLogger(ItemConsPgtoAgregTableModel.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                // A missing supplier unit leaves the cell empty (null) instead of calling toString
                // on null.
                if (vo.getItemConsumoAtivo().getUnidadeFatFornecedor() != null) {
                    return vo.getItemConsumoAtivo().getUnidadeFatFornecedor().toString();
                }
                return null;
            }

            case 3: {
                // The odometer comes from the parent consumption record, so every item of one
                // consumption shows the same reading.
                return vo.getItemConsumoAtivo().getConsumoAtivo().getHodometro();
            }
            case 4: {
                // Adds the quantity of every grade line; for example, grades of 2.0 and 3.5 give
                // 5.5, and with no grades the cell shows 0.0.
                Double quantTotal = 0.0;
                for (GradeItemConsumoAtivo g : vo.getItemConsumoAtivo().getGradeItemConsumoAtivo()) {
                    quantTotal += g.getQuantidade();
                }
                return quantTotal;
            }
            case 5: {
                return vo.getItemConsumoAtivo().getValorUnitario();
            }
            case 6: {
                return vo.getItemConsumoAtivo().getValorDesconto();
            }
            case 7: {
                return vo.getItemConsumoAtivo().getValorTotal();
            }

        }
        return null;
    }
}
