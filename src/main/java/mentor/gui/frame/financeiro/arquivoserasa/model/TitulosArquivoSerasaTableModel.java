/*
 * Read-only table model over TituloArquivoSerasa rows, each of which may point to a settlement
 * (baixa), a title log or a title directly. getValueAt first picks the source title in that order
 * of priority. Columns 0–6 read from the log's item data when a log exists but has no title, and
 * read from the picked title otherwise. Column 7 is a payment date that comes only from the
 * settlement.
 */
package mentor.gui.frame.financeiro.arquivoserasa.model;

import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloArquivoSerasa;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TitulosArquivoSerasaTableModel extends StandardTableModel {
    
    public TitulosArquivoSerasaTableModel(List objects){
        super(objects);
    }
    
    /**
     * Indexed directly by column, so both arrays must keep eight entries to match getColumnCount
     * and the column model.
     */
    private boolean[] editable = new boolean[]{false, false, false, false, false, false, false, false};
    Class[] types = new Class[]{String.class, String.class, Date.class, Long.class, Date.class, Double.class, Date.class, Date.class};
    
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }
    
    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }
    
    public int getColumnCount() {
        return 8;
    }
    
    public Object getValueAt(int rowIndex, int columnIndex) {
        
        TituloArquivoSerasa vo = (TituloArquivoSerasa) getObjects().get(rowIndex);
        
        // Priority is the settlement's title, then the log's title, then the row's own title. With
        // no settlement and a log whose title is null, t is null, but columns 0–6 then take the
        // log-item branch and never touch t.
        Titulo t = ((vo.getBaixaTitulo() != null) ? vo.getBaixaTitulo().getTitulo() : (vo.getLogTitulos() != null ? vo.getLogTitulos().getTitulo() : vo.getTitulo()));
        
        switch (columnIndex) {
            case 0:
                // This test, repeated in each of cases 0–6, sends rows whose log has no title to
                // the log's item data for person and amounts.
                if ((vo.getLogTitulos() != null) && (vo.getLogTitulos().getTitulo() == null)) {
                    return vo.getLogTitulos().getItemLogDadosTitulo().getPessoa().getNome();
                } else {
                    return t.getPessoa().getNome();
                }
                
            case 1:
                if ((vo.getLogTitulos() != null) && (vo.getLogTitulos().getTitulo() == null)) {
                    return vo.getLogTitulos().getItemLogDadosTitulo().getPessoa().getComplemento().getCnpj();
                } else {
                    return t.getPessoa().getComplemento().getCnpj();
                }
                
            case 2:
                if ((vo.getLogTitulos() != null) && (vo.getLogTitulos().getTitulo() == null)) {
                    return vo.getLogTitulos().getItemLogDadosTitulo().getPessoa().getDataInicioRelacionamento();
                } else {
                    return t.getPessoa().getDataInicioRelacionamento();
                }
            case 3:
                if ((vo.getLogTitulos() != null) && (vo.getLogTitulos().getTitulo() == null)) {
                    // In the log branch the title column shows the item's title number; otherwise
                    // it shows the title's identifier.
                    return vo.getLogTitulos().getItemLogDadosTitulo().getNumeroTitulo();
                } else {
                    return t.getIdentificador();
                }             
            case 4:
                if ((vo.getLogTitulos() != null) && (vo.getLogTitulos().getTitulo() == null)) {
                    return vo.getLogTitulos().getItemLogDadosTitulo().getDataEmissao();
                } else {
                    return t.getDataEmissao();
                }
            case 5:
                if ((vo.getLogTitulos() != null) && (vo.getLogTitulos().getTitulo() == null)) {
                    return vo.getLogTitulos().getItemLogDadosTitulo().getValor();
                } else {
                    return t.getValor();
                }
            case 6:
                if ((vo.getLogTitulos() != null) && (vo.getLogTitulos().getTitulo() == null)) {
                    return vo.getLogTitulos().getItemLogDadosTitulo().getDataVencimento();
                } else {
                    return t.getDataVencimento();
                }
            case 7:
                // Rows without a settlement have no payment date, even when they carry a log or a
                // title.
                if (vo.getBaixaTitulo() != null){
                    // When the collection portfolio has a tolerance above zero, the liquidation
                    // date is moved back by that many days; for example, liquidation on the 10th
                    // with a tolerance of 3 shows the 7th. A null or zero tolerance returns the
                    // liquidation date unchanged.
                    if ((vo.getBaixaTitulo().getTitulo().getCarteiraCobranca().getDiasToleranciaVencimento() != null) && (vo.getBaixaTitulo().getTitulo().getCarteiraCobranca().getDiasToleranciaVencimento() > 0)) {
                        return ToolDate.previousDays(vo.getBaixaTitulo().getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao(), vo.getBaixaTitulo().getTitulo().getCarteiraCobranca().getDiasToleranciaVencimento());
                    } else {
                         return vo.getBaixaTitulo().getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao();
                    }
                } else {
                    return null;
                }
        }
        // Any column index outside 0–7 yields null.
        return null;
    }
}
