/*
 * Shows one BaixaTituloAntecipado per row, taking the title's fields from its Titulo and letting
 * the user type only the amount to apply in column 7. The title's remaining advance balance is
 * fetched from ServiceBaixaTitulo the first time it is read and kept in the saldos map by title
 * id, so later repaints and edits read the cached figure. setValueAt checks a typed amount against
 * that same cached balance before storing it on the row.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import com.touchcomp.basementor.model.vo.BaixaTituloAntecipado;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.impl.baixatitulo.ServiceBaixaTitulo;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 *
 * Classe de responsável por trabalhar com a Tabela e definir as regras de vizualição.
 *
 * TableModel - Camada responsável por definir como a tabela vai trabalhar,
 * determinar qual a a configuração de cada célula da tabela.
 *
 */
public class AntecipadoTableModel extends StandardTableModel {

    public AntecipadoTableModel(List objects) {
        super(objects);
    }
    
    /**
     * Edit flags by model column; only index 7, the amount to apply, is true.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false, false, true};
    /**
     * Cache of balance per title identifier; a null result is stored too, so a failed lookup is
     * not repeated.
     */
    private HashMap saldos = new HashMap<Long, Double>();
    private static final TLogger logger = TLogger.get(AntecipadoTableModel.class);
    
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;            
            case 1:
                return Date.class;            
            case 2:
                return Date.class;            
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
                return Boolean.class;
            default:
                return Object.class;
        }        
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        BaixaTituloAntecipado baixaAntecipado = (BaixaTituloAntecipado) getObjects().get(rowIndex);
        Titulo vo = baixaAntecipado.getTitulo();
        switch (columnIndex){
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataEmissao();
            case 2:
                return vo.getDataVencimento();
            case 3:
                return vo.getPessoa();
            case 4:
                return vo.getObservacao();
            case 5:
                return vo.getValor();
            case 6: {
                return getSaldoTituloAntecipado(vo);
            }
            case 7: {
                return baixaAntecipado.getValor();
            }
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        BaixaTituloAntecipado baixaAntecipado = (BaixaTituloAntecipado) getObjects().get(row);
        Titulo vo = baixaAntecipado.getTitulo();
        switch (column) {
            // Example: cached balance 100.0; typing 150.0 shows an error and leaves the row's
            // amount unchanged, typing 80.0 stores 80.0, and a cleared cell (null) changes
            // nothing.
            case 7: {
                Double saldo = getSaldoTituloAntecipado(vo);
                saldo = saldo == null ? 0.0 : saldo.doubleValue();
                Double valor = (Double) aValue;
                if (valor == null) {
                    break;
                }
                if (valor > saldo) {
                    DialogsHelper.showError("O valor não pode ser maior que o saldo do título!");
                } else {
                    baixaAntecipado.setValor(valor);
                }
                break;
            }
        }
        // Runs for every edit, including rejected ones, so the table repaints with the row's
        // current amount.
        fireTableDataChanged();
    }

    /**
     * Returns the cached balance when the id is present, or 0.0 for a cached null; otherwise it
     * asks the service once, passing pagRec and the person, title, company and company group ids,
     * and caches the answer.
     */
    private double getSaldoTituloAntecipado(Titulo titulo) {
        Double saldo = (Double) saldos.get(titulo.getIdentificador());
        if (saldo != null || saldos.containsKey(titulo.getIdentificador())) {
            return saldo == null ? 0.0 : saldo;
        }
        // The title must have its person, company, company data and company group loaded, since
        // each id is read through them.
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("pagRec", titulo.getPagRec().shortValue());
        request.setAttribute("idPessoa", titulo.getPessoa().getIdentificador());
        request.setAttribute("idTitulo", titulo.getIdentificador());
        request.setAttribute("idEmpresa", titulo.getEmpresa().getIdentificador());
        request.setAttribute("idGrupoEmpresa", titulo.getEmpresa().getEmpresaDados().getGrupoEmpresa().getIdentificador());
        try {
            saldo = (Double) ServiceFactory.getServiceBaixaTitulo().execute(request, ServiceBaixaTitulo.FIND_SALDO_TITULO_ANTECIPADO);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Não foi possível verificar as antecipações para o título " + titulo.getIdentificador());
        }
        saldos.put(titulo.getIdentificador(), saldo);
        return saldo == null ? 0.0 : saldo;
    }

    /**
     * Returns the live map, so changes made to it change what the table shows.
     */
    public HashMap getSaldos() {
        return saldos;
    }

    /**
     * A map without a title's id makes the next read of that title query the service again.
     */
    public void setSaldos(HashMap saldos) {
        this.saldos = saldos;
    }
}
