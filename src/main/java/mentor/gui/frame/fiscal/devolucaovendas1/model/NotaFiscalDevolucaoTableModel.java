/*
 * Read-only table model for origin documents of a return, where each row is a map that may hold an
 * own invoice, a third-party invoice, an NFCe or an order under the keys "NOTA_PROPRIA",
 * "NOTA_TERCEIROS", "NFCE" and "PEDIDO". For most columns the own invoice is checked first, then
 * NFCe, then order, and the third-party invoice is the fallback. A row holding none of the first
 * three is read as a third-party invoice, so "NOTA_TERCEIROS" must then be set. No column can be
 * edited.
 */
package mentor.gui.frame.fiscal.devolucaovendas1.model;

import com.touchcomp.basementor.model.vo.NFCe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pedido;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NotaFiscalDevolucaoTableModel extends StandardTableModel {

    public NotaFiscalDevolucaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch(columnIndex) {
            case 0: return String.class;
            case 1: return Integer.class;
            case 2: return String.class;
            case 3: return Date.class;
            case 4: return Date.class;
            case 5: return String.class;
            case 6: return String.class;
            default: return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        @SuppressWarnings("unchecked")
		HashMap<String, Object> h = (HashMap) getObject(rowIndex);
        NotaFiscalPropria nota = (NotaFiscalPropria) h.get("NOTA_PROPRIA");
        NotaFiscalTerceiros notaTerceiros = (NotaFiscalTerceiros) h.get("NOTA_TERCEIROS");
        NFCe nfce = (NFCe) h.get("NFCE");
        Pedido pedido = (Pedido) h.get("PEDIDO");
        switch(columnIndex) {
            case 0: 
                // Precedence example: a row with both "NOTA_PROPRIA" and "NFCE" is shown as "NF
                // Propria" and takes all its columns from the own invoice.
                if (nota != null) {
                    return "NF Propria";
                } else if (nfce != null){
                    return "NFCe";
                } else if (pedido != null){
                    return "Pedido";
                } else {
                    return "NF Terceiros";
                }
            case 1: 
                if (nota != null) {
                    return nota.getNumeroNota();
                } else if (nfce != null){
                    // The NFCe number is reduced to an int so the column matches its Integer
                    // class.
                    return nfce.getNumero().intValue();
                } else if (pedido != null){
                    return pedido.getIdentificador();
                } else {
                    return notaTerceiros.getNumeroNota();
                }
            case 2: 
                if (nota != null) {
                    return nota.getSerie();
                } else if (nfce != null){
                    return nfce.getSerie();
                } else if (pedido != null){
                    // Orders have no series, so an empty string is shown.
                    return "";
                } else {
                    return notaTerceiros.getSerie();
                }
            case 3: 
                if (nota != null) {
                    return nota.getDataEmissaoNota();
                } else if (nfce != null){
                    return nfce.getDataEmissao();
                } else if (pedido != null){
                    return pedido.getDataEmissao();
                } else {
                    return notaTerceiros.getDataEmissao();
                }
            case 4: 
                if (nota != null) {
                    return nota.getDataEntradaSaida();
                } else if (nfce != null){
                    // Each kind has its own second date: planned exit for NFCe, expected billing
                    // date for orders, entry date for third-party invoices.
                    return nfce.getDataPrevSaida();
                } else if (pedido != null){
                    return pedido.getDataPrevisaoFat();
                } else {
                    return notaTerceiros.getDataEntrada();
                }
            case 5: 
                if (nota != null) {
                    return nota.getUnidadeFatCliente().getCliente().getPessoa().getNome();
                } else if (pedido != null){
                    return pedido.getUnidadeFatCliente().getCliente().getPessoa().getNome();
                } else if (nfce != null){
                    // An NFCe may have no client billing unit, and then the name is left empty.
                    if (nfce.getUnidadeFatCliente() != null) {
                        return nfce.getUnidadeFatCliente().getCliente().getPessoa().getNome();
                    } else {
                        return "";
                    }
                } else {
                    return notaTerceiros.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome();
                }
            case 6: 
                if (nota != null) {
                    // Shown as code, space, hyphen, space, description.
                    return nota.getModeloDocFiscal().getCodigo() + " - " + nota.getModeloDocFiscal().getDescricao();
                } else if (nfce != null){
                    return nfce.getModeloDocFiscal().getCodigo() + " - " + nfce.getModeloDocFiscal().getDescricao();
                } else if (pedido != null){
                    // An order has no fiscal model of its own, so the one from its nature of
                    // operation is shown.
                    return pedido.getNaturezaOperacao().getModeloDocFiscal().getCodigo() + " - " + pedido.getNaturezaOperacao().getModeloDocFiscal().getDescricao();
                } else {
                    return notaTerceiros.getModeloDocFiscal().getCodigo() + " - " + notaTerceiros.getModeloDocFiscal().getDescricao();
                }
            default: return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every branch of this chain returns false, and so does the fall-through, so no cell in
        // any column can be edited.
        if(columnIndex == 0) {
            return false;
        }
        else {
            if(columnIndex == 1) {
                return false;
            }
            else {
                if(columnIndex == 2) {
                    return false;
                }
                else {
                    if(columnIndex == 3) {
                        return false;
                    }
                    else {
                        if(columnIndex == 4) {
                            return false;
                        }
                        else {
                            if(columnIndex == 5) {
                                return false;
                            }
                            else {
                                if(columnIndex == 6) {
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
        }     
        return false;
    }

    @Override
    public int getColumnCount() {
        // Must match the seven columns built in NotaFiscalDevolucaoColumnModel.
        return 7;
    }


    
}
