/*
 * Read-only table model for collection remittance items, filling the eight columns of
 * RemessaCnabCobrancaColumnModel. Each row is a HashMap holding an ItemRemessaCnabCobranca under
 * the key "item". Most values come from that item's bordero entry's title; two columns prefer the
 * item's bill when one exists.
 */
package mentor.gui.frame.cnabnovo.cobranca.model;

import com.touchcomp.basementor.model.vo.ItemRemessaCnabCobranca;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class RemessaCnabCobrancaTableModel extends StandardTableModel {

    private TLogger logger = TLogger.get(this.getClass());

    public RemessaCnabCobrancaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        // Row contract: the map must hold the item under "item"; a missing key leaves vo null and
        // every column then throws.
        HashMap itemMap = (HashMap) this.getObject(rowIndex);
        ItemRemessaCnabCobranca vo = (ItemRemessaCnabCobranca) itemMap.get("item");
        switch (columnIndex) {
            case 0: {
                return vo.getItemBordero().getTitulo().getIdentificador();
            }
            case 1: {
                return vo.getItemBordero().getTitulo().getDataEmissao();
            }
            case 2: {
                return vo.getItemBordero().getTitulo().getDataVencimento();
            }
            // Our number comes only from the bill; without one a single space is shown rather than
            // an empty string.
            case 3: {
                if (vo.getBoleto() != null) {
                    return vo.getBoleto().getNumeroTituloInst().toString();
                }
                return " ";
            }
            case 4: {
                // The bill amount wins over the title value, so with no bill and a title value of
                // 200.0 the cell shows 200.0.
                if (vo.getBoleto() != null) {
                    return vo.getBoleto().getValorBoleto();
                }
                return vo.getItemBordero().getTitulo().getValor();
            }
            case 5: {
                return vo.getItemBordero().getTitulo().getValorSaldo();
            }
            case 6: {
                return vo.getItemBordero().getTitulo().getPessoa().getNome();
            }
            case 7: {
                // With no CNAB configuration the last case leaves the switch and the method
                // returns null.
                if (vo.getItemBordero().getTitulo().getConfiguracaoCnab() != null) {
                    return vo.getItemBordero().getTitulo().getConfiguracaoCnab().toString();
                }

            }
        }

        return null;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {

        // Indices outside 0 to 7 return null rather than Object.class.
        switch (columnIndex) {
            case 0: {
                return Long.class;
            }
            case 1: {
                return Date.class;
            }
            case 2: {
                return Date.class;
            }
            case 3: {
                return String.class;
            }
            case 4: {
                return Double.class;
            }
            case 5: {
                return Double.class;
            }
            case 6: {
                return String.class;
            }
            case 7: {
                return String.class;
            }
        }
        return null;
    }
}
