/*
 * Read-only table model for a list that can mix NotaFiscalPropria and NotaFiscalTerceiros rows.
 * getValueAt checks each row's type and calls that type's getter, because the two types name some
 * fields differently: issue date, entry/exit date, the counterparty and the totals holder.
 * getColumnClass fixes each column's class and getColumnCount reports the seven columns defined by
 * FindTituloNotaColumnModel.
 */
package mentor.gui.frame.financeiro.titulo.findTituloFromNFModel;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class FindTituloNotaTableModel extends StandardTableModel{

    public FindTituloNotaTableModel(List objects) {
        super(objects);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object vo = this.getObject(rowIndex);

        switch(columnIndex){
            case 0: //Identificador
                if (vo instanceof NotaFiscalPropria){
                    return ((NotaFiscalPropria) vo).getIdentificador();
                }else{
                    return ((NotaFiscalTerceiros) vo).getIdentificador();
                }
            case 1:
                if (vo instanceof NotaFiscalPropria){
                    return ((NotaFiscalPropria) vo).getSerie();
                }else if(vo instanceof NotaFiscalTerceiros){
                    return ((NotaFiscalTerceiros) vo).getSerie();
                }
            case 2:
                if (vo instanceof NotaFiscalPropria){
                    return ((NotaFiscalPropria) vo).getNumeroNota();
                }else if(vo instanceof NotaFiscalTerceiros){
                    return ((NotaFiscalTerceiros) vo).getNumeroNota();
                }
            case 3:
                if (vo instanceof NotaFiscalPropria){
                    // Own invoices use getDataEmissaoNota while third-party ones use
                    // getDataEmissao, both displayed as Data Emissão.
                    return ((NotaFiscalPropria) vo).getDataEmissaoNota();
                }else if(vo instanceof NotaFiscalTerceiros){
                    return ((NotaFiscalTerceiros) vo).getDataEmissao();
                }
            case 4:
                if (vo instanceof NotaFiscalPropria){
                    // Own invoices give their entry/exit date; third-party ones give only the
                    // entry date.
                    return ((NotaFiscalPropria) vo).getDataEntradaSaida();
                }else if(vo instanceof NotaFiscalTerceiros){
                    return ((NotaFiscalTerceiros) vo).getDataEntrada();
                }
            case 5:
                if (vo instanceof NotaFiscalPropria){
                    // An own invoice's person is the customer of its invoicing unit, a third-party
                    // invoice's is the supplier; every link in either chain must be non-null.
                    return ((NotaFiscalPropria) vo).getUnidadeFatCliente().getCliente().getPessoa().getNome();
                }else{
                    return ((NotaFiscalTerceiros) vo).getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome();
                }
            case 6:
                if (vo instanceof NotaFiscalPropria){
                    // The total comes from each type's own values holder, ValoresNfPropria or
                    // ValoresNfTerceiros.
                    return ((NotaFiscalPropria) vo).getValoresNfPropria().getValorTotal();
                }else if (vo instanceof NotaFiscalTerceiros){
                    return ((NotaFiscalTerceiros) vo).getValoresNfTerceiros().getValorTotal();
                }
            default:
                return null;
        }
    }

    /**
     * JTable picks default renderers from these classes, so columns 3 and 4 render as dates and
     * column 6 as a number.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Integer.class;
            case 3:
                return Date.class;
            case 4:
                return Date.class;
            case 5:
                return String.class;            
            case 6:
                return Double.class;
            default:
                return Object.class;
        }
    }

    /**
     * Every cell is read-only whatever the row or column.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * Must match the seven columns added by FindTituloNotaColumnModel.
     */
    @Override
    public int getColumnCount() {
        return 7;
    }



}
