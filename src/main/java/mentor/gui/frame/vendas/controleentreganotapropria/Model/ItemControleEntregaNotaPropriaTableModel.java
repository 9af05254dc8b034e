/*
 * Table model for delivery-control items. Each row is an ItemControleEntregaNotaPropria linked to
 * an own-invoice item, else an NFC-e item, else an order item, checked in that order. On the first
 * read of a row, getValueAt fills its remaining balance by asking the delivery-control service how
 * much of that source item was already delivered. It stores the result in the row object, so later
 * reads skip the service call. setValueAt checks edits to the delivered quantity against that
 * stored balance and parses the typed delivery date-time.
 */
package mentor.gui.frame.vendas.controleentreganotapropria.Model;

import com.touchcomp.basementor.model.vo.ItemControleEntregaNotaPropria;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

public class ItemControleEntregaNotaPropriaTableModel extends StandardTableModel {

    /**
     * Used only by the three balance helpers, to log service failures before they fall back to the
     * full quantity.
     */
    private static final TLogger logger = TLogger.get(ItemControleEntregaNotaPropriaTableModel.class);
    
    public ItemControleEntregaNotaPropriaTableModel(List objects) {
        super(objects);
    }

    /**
     * Types match what getValueAt returns: 0 the product id, 1-3 text, 4-6 quantities, 7 the
     * delivery date. JTable uses these classes to choose default renderers and editors.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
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
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Date.class;
            default:
                return Object.class;
        }
    }

    /**
     * Only the quantity to deliver and the delivery date-time are editable, and setValueAt acts on
     * just these two columns.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {                        
            case 6:
                return true;
            case 7:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemControleEntregaNotaPropria vo = (ItemControleEntregaNotaPropria) getObject(rowIndex);        
        // The balance is computed once per row. A null balance triggers a service call, and the
        // result is stored on the row object so repaints do not call the service again. The source
        // checks follow the same priority as the switch below.
        if(vo.getSaldoEstoqueItem() == null) {
            if(vo.getItemNotaFiscalPropria() != null) {
                vo.setSaldoEstoqueItem(getSaldoEstoqueItemNotaPropria(vo));
            } else if(vo.getNfceItem() != null) {
                vo.setSaldoEstoqueItem(getSaldoEstoqueItemNFCe(vo));
            } else {
                vo.setSaldoEstoqueItem(getSaldoEstoqueItemPedido(vo));
            }
        }
        // Columns 0-4 read the same product fields from whichever source item is set, in the
        // priority own invoice item, then NFC-e item, else order item.
        switch (columnIndex) {
            case 0:
                if(vo.getItemNotaFiscalPropria() != null) {
                    return vo.getItemNotaFiscalPropria().getProduto().getIdentificador();
                } else if(vo.getNfceItem() != null) {
                    return vo.getNfceItem().getProduto().getIdentificador();
                } else {
                    return vo.getItemPedido().getProduto().getIdentificador();
                }                
            case 1:
                if(vo.getItemNotaFiscalPropria() != null) {
                    return vo.getItemNotaFiscalPropria().getProduto().getCodigoAuxiliar();
                } else if(vo.getNfceItem() != null) {
                    return vo.getNfceItem().getProduto().getCodigoAuxiliar();
                } else {
                    return vo.getItemPedido().getProduto().getCodigoAuxiliar();
                }
            case 2:
                if(vo.getItemNotaFiscalPropria() != null) {
                    return vo.getItemNotaFiscalPropria().getProduto().getNome();
                } else if(vo.getNfceItem() != null) {
                    return vo.getNfceItem().getProduto().getNome();
                } else {
                    return vo.getItemPedido().getProduto().getNome();
                }
            case 3:
                if(vo.getItemNotaFiscalPropria() != null) {
                    return vo.getItemNotaFiscalPropria().getProduto().getUnidadeMedida();
                } else if(vo.getNfceItem() != null) {
                    return vo.getNfceItem().getProduto().getUnidadeMedida();
                } else {
                    return vo.getItemPedido().getProduto().getUnidadeMedida();
                }
            // NFC-e items report getQuantidadeComercial, while the other two sources report
            // getQuantidadeTotal. Each balance helper subtracts from the same field shown here.
            case 4:
                if(vo.getItemNotaFiscalPropria() != null) {
                    return vo.getItemNotaFiscalPropria().getQuantidadeTotal();
                } else if(vo.getNfceItem() != null) {
                    return vo.getNfceItem().getQuantidadeComercial();
                } else {
                    return vo.getItemPedido().getQuantidadeTotal();
                }                            
            // Returns the stored balance from the block above. It is not updated when column 6 of
            // this row is edited.
            case 5:
                return vo.getSaldoEstoqueItem();
            case 6:
                return vo.getQuantidadeEntregue();
            case 7:
                return vo.getDataHoraEntrega();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemControleEntregaNotaPropria vo = (ItemControleEntregaNotaPropria) getObject(row);
        switch (column) {            
            case 6:                
                // The cast assumes the editor hands back a Double, and the value is compared with
                // the stored balance.
                Double qtde = (Double) aValue;
                Double saldo = vo.getSaldoEstoqueItem();
                // Item already saved: its delivered quantity counts back toward the available balance
                if(vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                    saldo = saldo + vo.getQuantidadeEntregue();
                }
                // Example: a saved row with a stored balance of 4.0 that already holds 3.0
                // delivered gets a limit of 7.0. Entering 6.0 is stored, while entering 8.0 shows
                // the error and keeps the old quantity. For an unsaved row the limit is just 4.0.
                if(qtde <= saldo) {
                    vo.setQuantidadeEntregue((Double) aValue);
                } else {
                    DialogsHelper.showError("A quantidade informada é maior que a quantidade restante para entrega do Item!");
                }
                break;
            case 7:
                // The value is cast to String, so the editor must return text in the pattern
                // dd/MM/yyyy-HH:mm: day first, with a hyphen before the time.
                vo.setDataHoraEntrega(DateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
                break;
            default:
                break;

        }
                
    }
    
    /**
     * The balance of an own-invoice item is its total quantity minus the quantity the service
     * reports as already delivered. For example, a total of 10 with 6 delivered gives 4. If the
     * service throws ExceptionService, the error is logged and the full total is returned, as if
     * nothing had been delivered.
     */
    private Double getSaldoEstoqueItemNotaPropria(ItemControleEntregaNotaPropria vo) {
        try {
            CoreRequestContext request = new CoreRequestContext();
            // Each helper sends its source item under its own attribute key ("itemNotaPropria",
            // "nfceItem" or "itemPedido"), together with the operation name passed to execute.
            request.setAttribute("itemNotaPropria", vo.getItemNotaFiscalPropria());
            Double qtdeEntregue = (Double) CoreServiceFactory.getServiceControleEntregaNotaPropria().execute(request, "getQtdeEntregueItemNotaPropria");
            return vo.getItemNotaFiscalPropria().getQuantidadeTotal() - qtdeEntregue;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            return vo.getItemNotaFiscalPropria().getQuantidadeTotal();
        }
    } 
    
    /**
     * Same calculation for an NFC-e item, using its commercial quantity and the
     * getQtdeEntregueItemNfce operation. On service failure it logs the error and returns the full
     * commercial quantity.
     */
    private Double getSaldoEstoqueItemNFCe(ItemControleEntregaNotaPropria vo) {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("nfceItem", vo.getNfceItem());
            Double qtdeEntregue = (Double) CoreServiceFactory.getServiceControleEntregaNotaPropria().execute(request, "getQtdeEntregueItemNfce");
            return vo.getNfceItem().getQuantidadeComercial() - qtdeEntregue;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            return vo.getNfceItem().getQuantidadeComercial();
        }
    }
    
    /**
     * Same calculation for an order item, using getQtdeEntregueItemPedido. On service failure the
     * fallback is the order item's full total.
     */
    private Double getSaldoEstoqueItemPedido(ItemControleEntregaNotaPropria vo) {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("itemPedido", vo.getItemPedido());
            Double qtdeEntregue = (Double) CoreServiceFactory.getServiceControleEntregaNotaPropria().execute(request, "getQtdeEntregueItemPedido");
            return vo.getItemPedido().getQuantidadeTotal() - qtdeEntregue;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            return vo.getItemPedido().getQuantidadeTotal();
        }
    } 

    
}
