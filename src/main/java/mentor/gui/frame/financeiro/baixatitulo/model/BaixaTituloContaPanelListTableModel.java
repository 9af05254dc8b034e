/*
 * Presents one BaixaTitulo per row: columns 1 to 5 come from its Titulo, 6 to 9 from the write-off
 * itself, and 10 to 13 each add several write-off amounts into one figure. No cell can be edited.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import com.touchcomp.basementor.model.vo.BaixaTitulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 *
 * Classe de responsável por trabalhar com a Tabela e definir as regras de vizualição.
 *
 */
public class BaixaTituloContaPanelListTableModel extends StandardTableModel{

    public BaixaTituloContaPanelListTableModel(List objects) {
        super(objects);
    }
    
    /**
     * One entry per column of the column model, 0 to 13; no cell is editable.
     */
    boolean[] canEdit = new boolean [] {
        false, false, false, false, false, false, false, false, false, false, false, false, false, false
    };

    Class[] types = new Class [] {
        Long.class, String.class, Double.class, Date.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 13;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        BaixaTitulo vo = (BaixaTitulo) getObjects().get(rowIndex);
        switch (columnIndex){
            case 1:
                return vo.getTitulo().getIdentificador();
            case 2:
                // Requires the title's person to be set, as the name is read through it.
                return vo.getTitulo().getPessoa().getNome();
            case 3:
                return vo.getTitulo().getValor();
            case 4:
                return vo.getTitulo().getDataVencimento();
            case 5:
                return vo.getTitulo().getValorSaldo();
            case 6:
                return vo.getValor();
            case 7:
                return vo.getVrJuros();
            case 8:
                return vo.getVrMulta();
            case 9:
                return vo.getVrDesconto();
            case 10:
                // Paid and received parts are added, e.g. 10.0 paid and 2.5 received show 12.5.
                return (vo.getVrAtualizacaoMonetariaPaga() + vo.getVrAtualizacaoMonetariaRecebida());
            case 11:
                return (vo.getVrDespBancariaPaga() + vo.getVrDespBancariaRecebida());
            case 12:
                return (vo.getVrDespesaCartorioPaga() + vo.getVrDespesaCartorioRecebida());                     
            case 13:
                // Example: getVrPis 1.0, getVrConfins 2.0, getVrContribSocial 0.5 and getVrIR 1.5
                // show 5.0.
                return (vo.getVrPis() + vo.getVrConfins() + vo.getVrContribSocial() + vo.getVrIR());            
            default:
                return null;
        }
    }
}
