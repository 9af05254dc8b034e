/*
 * Backs a nine-column Swing table of grade items for a sales return, where only column 8, the
 * quantity to return, can be edited. Each row is a VODocumentoItemGrade. Column 7 shows the
 * remaining balance of the row's source document. One of four getSaldo methods fetches that
 * balance from the devolution service, chosen by the source's type, and keeps it in saldos.
 * setValueAt reuses the same methods to reject a quantity above that balance when
 * validarQuantidade is set, showing an error dialog instead of storing it.
 */
package mentor.gui.frame.fiscal.devolucaovendas1.model;

import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.NFCeItem;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItemGrade;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class VODocumentoDevItemTableModel extends StandardTableModel {

    /**
     * When true, setValueAt checks each new quantity against the source balance before storing it;
     * when false, any Double is stored as typed.
     */
    private boolean validarQuantidade;
    // saldos ja consultados, por grade, para evitar novas consultas ao servico
    private HashMap saldos = new HashMap();
    protected TLogger logger = TLogger.get(getClass());

    /**
     * validarQuantidade is unboxed into the primitive field, so a null argument cannot be accepted
     * here.
     */
    public VODocumentoDevItemTableModel(List objects, Boolean validarQuantidade) {
        super(objects);
        this.validarQuantidade = validarQuantidade;
        saldos = new HashMap();
    }

    /**
     * Columns 5 to 8 are declared Double, so the table edits column 8 as a number and hands
     * setValueAt a Double. Any index outside 0-8 falls back to Object.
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
            return String.class;
        case 5:
            return Double.class;
        case 6:
            return Double.class;
        case 7:
            return Double.class;
        case 8:
            return Double.class;
        }

        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Columns 0 to 2 and 5 read from the parent item; columns 3, 4, 6 and 8 read from the
        // grade row itself.
        VODocumentoItemGrade vo = (VODocumentoItemGrade) this.getObject(rowIndex);
        
        switch (columnIndex) {
            case 0:
                return vo.getParent().getProduto().getIdentificador();
            case 1:
                return vo.getParent().getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getParent().getProduto().getNome();
            case 3: {
                return vo.getGradeCor().getCor().getNome();
            }
            case 4: 
                return vo.getLoteFabricacao();
            case 5:
                return vo.getParent().getValorUnitario();
            case 6:
                return vo.getQuantidade();
            case 7:                
                // The balance depends on the row's source: own invoice, third-party invoice, NFC-e
                // item or order. The first render of a row triggers a service call, and later
                // renders read the cached value. Any other source type shows 0.0.
                if (vo.getSource() instanceof GradeItemNotaFiscalPropria) {
                    GradeItemNotaFiscalPropria gr = (GradeItemNotaFiscalPropria) vo.getSource();
                    return getSaldoNotaPropria(gr);
                } else if (vo.getSource() instanceof GradeItemNotaTerceiros) {
                    GradeItemNotaTerceiros gr = (GradeItemNotaTerceiros) vo.getSource();
                    return getSaldoNotaTerceiros(gr);
                } else if (vo.getSource() instanceof NFCeItem) {
                    NFCeItem gr = (NFCeItem) vo.getSource();
                    return getSaldoNFCe(gr);
                } else if (vo.getSource() instanceof GradeItemPedido) {
                    GradeItemPedido gr = (GradeItemPedido) vo.getSource();
                    return getSaldoPedido(gr);
                }
                return 0.0;
            case 8:                
                return vo.getQuantidadeDevolver();
        }

        return null;
    }

    /**
     * Only the quantity to return is editable, which matches setValueAt acting on column 8 alone.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 8:
                return true;                
        }
        return false;
    }

    /**
     * Must stay equal to the number of cases handled in getColumnClass and getValueAt.
     */
    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        VODocumentoItemGrade vo = (VODocumentoItemGrade) this.getObject(rowIndex);
        // The cast runs before the column check, but only column 8 is editable, and its Double
        // column class makes the editor pass a Double.
        Double qtdeDevolver = (Double) aValue;
        switch (columnIndex) {
            case 8:
                // A rejected value returns early, so the row keeps its previous quantity. A value
                // equal to the balance passes, because only strictly greater values fail.
                if (validarQuantidade) {
                    if (vo.getSource() instanceof GradeItemNotaFiscalPropria) {
                        GradeItemNotaFiscalPropria gr = (GradeItemNotaFiscalPropria) vo.getSource();
                        if (qtdeDevolver > getSaldoNotaPropria(gr)) {
                            DialogsHelper.showError("A quantidade a ser devolvida não pode ser maior que o saldo da nota fiscal de venda!");
                            return;
                        }
                    } 

                    if(vo.getSource() instanceof GradeItemNotaTerceiros){
                        // Third-party rows are rejected only when the value also exceeds balance
                        // times fatorConversao. For example, with balance 10 and factor 12,
                        // entering 50 is kept (50 > 10 but 50 <= 120), while 130 is refused.
                        if (qtdeDevolver > getSaldoNotaTerceiros((GradeItemNotaTerceiros) vo.getSource())) {
                            GradeItemNotaTerceiros gr = (GradeItemNotaTerceiros) vo.getSource();
                            if(qtdeDevolver > getSaldoNotaTerceiros(gr) * gr.getItemNotaTerceiros().getFatorConversao()){
                                DialogsHelper.showError("A quantidade a ser devolvida não pode ser maior que o saldo da nota fiscal de venda!");
                                return;
                            }
                        }
                    }
                    if(vo.getSource() instanceof NFCeItem){
                        NFCeItem gr = (NFCeItem) vo.getSource();
                        if (qtdeDevolver > getSaldoNFCe(gr)) {
                            DialogsHelper.showError("A quantidade a ser devolvida não pode ser maior que o saldo da nota fiscal de venda!");
                            return;
                        }
                    }
                    
                    if (vo.getSource() instanceof GradeItemPedido) {
                        GradeItemPedido gr = (GradeItemPedido) vo.getSource();
                        if (qtdeDevolver > getSaldoPedido(gr)) {
                            DialogsHelper.showError("A quantidade a ser devolvida não pode ser maior que o saldo do pedido!");
                            return;
                        }
                    }
                }
                
                // Reached when validation is off, when the source type has no check, or when the
                // applicable check passed.
                vo.setQuantidadeDevolver(qtdeDevolver);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the cached balance if present; otherwise it asks the devolution service and caches
     * the answer. On ExceptionService it logs, shows a dialog and returns 0.0 without caching, so
     * the next render or edit retries and may show the dialog again. A null answer is stored but
     * still reads as missing, so it is requested again.
     */
    private Double getSaldoNotaPropria(GradeItemNotaFiscalPropria grade) {
        if (saldos.get(grade) != null) {
            return (Double) saldos.get(grade);
        }

        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("gradeItemNotaPropria", grade);
            Double saldo = (Double) CoreServiceFactory.getServiceDevolucaoVendas().execute(r, "findSaldoGradeNotaPropriaDevolucao");
            saldos.put(grade, saldo);
            return saldo;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar o saldo da grade!\n" + ex.getMessage());
        }
        return 0.0;
    }
    
    /**
     * Same steps as getSaldoNotaPropria, with the third-party attribute key and service operation;
     * the result is kept in the same saldos map.
     */
    private Double getSaldoNotaTerceiros(GradeItemNotaTerceiros grade) {
        if (saldos.get(grade) != null) {
            return (Double) saldos.get(grade);
        }

        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("gradeItemNotaTerceiros", grade);
            Double saldo = (Double) CoreServiceFactory.getServiceDevolucaoVendas().execute(r, "findSaldoGradeNotaTerceirosDevolucao");
            saldos.put(grade, saldo);
            return saldo;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar o saldo da grade!\n" + ex.getMessage());
        }
        return 0.0;
    }
    
    /**
     * Same lookup and caching as the other getSaldo methods, keyed by the NFC-e item, with the
     * NFC-e attribute key and service operation.
     */
    private Double getSaldoNFCe(NFCeItem grade) {
        if (saldos.get(grade) != null) {
            return (Double) saldos.get(grade);
        }

        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("gradeItemNFCe", grade);
            Double saldo = (Double) CoreServiceFactory.getServiceDevolucaoVendas().execute(r, "findSaldoGradeNFCeDevolucao");
            saldos.put(grade, saldo);
            return saldo;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar o saldo da grade!\n" + ex.getMessage());
        }
        return 0.0;
    }
    
    /**
     * Same lookup and caching for order grades. A failed call yields 0.0, which in setValueAt
     * makes any positive quantity exceed the balance.
     */
    private Double getSaldoPedido(GradeItemPedido grade) {
        if (saldos.get(grade) != null) {
            return (Double) saldos.get(grade);
        }

        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("gradeItemPedido", grade);
            Double saldo = (Double) CoreServiceFactory.getServiceDevolucaoVendas().execute(r, "findSaldoGradePedidoDevolucao");
            saldos.put(grade, saldo);
            return saldo;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar o saldo da grade!\n" + ex.getMessage());
        }
        return 0.0;
    }
}
