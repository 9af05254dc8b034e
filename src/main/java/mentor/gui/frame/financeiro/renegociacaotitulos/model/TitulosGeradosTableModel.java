/*
 * Adapts the generated titles for a JTable: each row is a HashMap whose "titulo" entry holds the
 * new Titulo and whose "oldTitulos" entry holds the list of titles it replaces. Reads map the
 * Titulo's fields to columns 0 to 9, with placeholder values when a field is null, and edits write
 * straight into that Titulo. Editing the value column also recomputes the commission base and the
 * daily interest. When the company's managerial account plan for renegotiation is configured, it
 * also creates the managerial accounting entry through the lancamentos gerenciais utility.
 */
package mentor.gui.frame.financeiro.renegociacaotitulos.model;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloRepresentante;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

public class TitulosGeradosTableModel extends StandardTableModel{

    public TitulosGeradosTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Short.class;
            case 2:
                return Date.class;
            case 3:
                return Date.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                return String.class;
            case 8:
                return String.class;
            case 9:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The panel shown in the main frame's body is cast to BasePanel; when its state is 0,
        // every cell is locked, whatever the column.
        BasePanel basePanel = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        if (basePanel.getCurrentState() == 0){
            return false;
        }
        // Otherwise only due date, competence date, document type, wallet, observation and value
        // (columns 2, 3, 6, 7, 8 and 9) can be edited; ids, installment and person stay read-only.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return true;
            case 7:
                return true;
            case 8:
                return true;
            case 9:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
    	
    	// Rows are maps, not Titulo objects; the title under the "titulo" key supplies every
    	// column.
    	HashMap map = (HashMap) getObjects().get(rowIndex);
    	Titulo vo = (Titulo) map.get("titulo");
        // Null fields yield placeholders for columns 0 to 9: 0 for ids and installment, 0.00 for
        // value, and an empty string for dates and text.
        switch (columnIndex) {
            case 0:
                if (vo.getIdentificador() != null) {
                    return vo.getIdentificador();
                }
                return 0l;
            case 1:
                if (vo.getNumParcTituloEstnota() != null) {
                    return vo.getNumParcTituloEstnota();
                }
                return 0;
            case 2:
                if (vo.getDataVencimento() != null) {
                    return vo.getDataVencimento();
                }
                return "";
            case 3:
                if (vo.getDataCompetencia() != null) {
                    return vo.getDataCompetencia();
                }
                return "";
            case 4:
                if (vo.getPessoa() != null) {
                    return vo.getPessoa().getIdentificador();
                }
                return 0l;
            case 5:
                if (vo.getPessoa() != null) {
                    return vo.getPessoa().getNome();
                }
                return "";
            case 6:
                // Document type and wallet are shown by name, while their editors store the whole
                // object through setValueAt.
                if (vo.getTipoDoc() != null) {
                    return vo.getTipoDoc().getNome();
                }
                return "";
            case 7:
                if (vo.getCarteiraCobranca() != null) {
                    return vo.getCarteiraCobranca().getNome();
                }
                return "";
            case 8:
                if (vo.getObservacao() != null) {
                    return vo.getObservacao();
                }
                return "";
            case 9:
                if (vo.getValor() != null) {
                    return vo.getValor();
                }
                return 0.00;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
    	
    	HashMap map = (HashMap) getObjects().get(row);
    	Titulo vo = (Titulo) map.get("titulo");
    	// The replaced titles are used only by the value column, to build the managerial entry.
    	List<Titulo> listTitulos = (List<Titulo>) map.get("oldTitulos");
    	
        // A null value leaves the field unchanged in every case; columns not listed here are
        // ignored.
        switch (column) {
            case 2:
                if (aValue != null) {
                    // The edited value is cast to String and parsed with DateUtil.strToDate.
                    vo.setDataVencimento(DateUtil.strToDate((String) aValue));
                }
                break;
            case 3:
                if (aValue != null) {
                    vo.setDataCompetencia(DateUtil.strToDate((String) aValue));
                    // The entry/exit date is kept equal to the competence date.
                    vo.setDataEntradaSaida(vo.getDataCompetencia());
                }
                break;
            case 6:
                if (aValue != null) {
                    vo.setTipoDoc((TipoDoc) aValue);
                }
                break;
            case 7:
                if (aValue != null) {
                    vo.setCarteiraCobranca((CarteiraCobranca) aValue);
                }
                break;
            case 8:
                if (aValue != null) {
                    vo.setObservacao((String) aValue);
                }
                break;
            case 9:
                if (aValue != null) {
                    // Order matters: the commission base and the daily interest are derived from
                    // the value just set, and the managerial entry is built from the updated
                    // title.
                    vo.setValor((Double) aValue);
                    setBcComissao(vo);
                    setVrJurosDiaAndMultaEmbutida(vo);
                    PlanoContaGerencial pcGerencial = getPlanoContaGerencial(StaticObjects.getEmpresaContabil(), vo);
        			// Without an account plan for the title's direction, the new value is still
        			// kept, but no entry is created and the user is told to register the plan.
        			if (pcGerencial == null){
        				DialogsHelper.showError("Primeiro, cadastre o Plano de Contas Gerencial para Renegociação "
        						+ "de Recebimento e Pagamento em Empresa Contabilidade!");
        			}
        			else{
        				CoreUtilityFactory.getUtilityLancamentosGerenciais().criaLancamentoCtbGerencialRenegociacaoTitulos(listTitulos, vo, vo.getRenegociacaoTitulos(), pcGerencial);
        			}
                }
                break;
        }
    }
    
    /**
     * The commission base follows the new value only when the title has exactly one
     * representative; with a null list, none, or several, it is left as is.
     */
    private void setBcComissao(Titulo vo) {
        if (vo.getRepresentantes() != null) {
            if (vo.getRepresentantes().size() == 1) {
                vo.getRepresentantes().get(0).setVrBCComissao(vo.getValor());
            }
        }
    }
    
    private void setVrJurosDiaAndMultaEmbutida(Titulo vo){
        // Daily interest is the monthly rate spread over 30 days: a value of 300.00 at 3% a month
        // gives 300 × 0.03 / 30 = 0.30 a day. A null or non-positive rate sets it to 0.0.
        if (vo.getPercJurosMes() != null && vo.getPercJurosMes() > 0.0){
            Double vrJurosDia = vo.getValor()*(vo.getPercJurosMes() / 100) / 30;
            vo.setVrJurosDia(vrJurosDia);
        } else {
            vo.setVrJurosDia(0.0);
        }
    }
    
    private PlanoContaGerencial getPlanoContaGerencial(EmpresaContabilidade empresaContabilidade, Titulo vo) {
		// A pagRec of 0 selects the payment plan and any other value selects the receipt plan; a
		// null pagRec throws NullPointerException on the equals call.
		if(vo.getPagRec().equals((short)0)){
			return empresaContabilidade.getPcGerRenegociacaoPag();
		} else {
			return empresaContabilidade.getPcGerRenegociacaoRec();
		}
    }

}
