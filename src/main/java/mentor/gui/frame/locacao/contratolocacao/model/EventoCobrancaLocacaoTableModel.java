/*
 * Adapts a list of EventoCobrancaLocacao rows to a five-column table and handles the table's
 * search button. The billing type is stored as a short code but shown as a label: getValueAt turns
 * 0, 1 and 2 into Diário, Semanal and Mensal and any other code into Ponto Controle, while
 * setValueAt maps the four labels back to 0 to 3. Columns 1 and 4 are read-only and change only
 * through action, which stores the control-point type chosen in a finder and then looks up the
 * last collection for the contract's asset.
 */
package mentor.gui.frame.locacao.contratolocacao.model;

import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.EventoCobrancaLocacao;
import com.touchcomp.basementor.model.vo.TipoPontoControle;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.coleta.ServiceColetaImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

public class EventoCobrancaLocacaoTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static final TLogger logger = TLogger.get(EventoCobrancaLocacaoTableModel.class);

    public EventoCobrancaLocacaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return ContatoButtonColumn.class;
            case 3:
                return Double.class;
            case 4:
                return Integer.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 1:
                return false;
            case 4:
                return false;
            default:
                return true;
        }
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EventoCobrancaLocacao vo = (EventoCobrancaLocacao) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo.getTipoCobrancaLocacao() != null) {
                    // Any code other than 0, 1 or 2, for example 5, shows as Ponto Controle; a
                    // null code leaves the cell empty.
                    if (vo.getTipoCobrancaLocacao().shortValue() == 0) {
                        return "Diário";
                    } else if (vo.getTipoCobrancaLocacao().shortValue() == 1) {
                        return "Semanal";
                    } else if (vo.getTipoCobrancaLocacao().shortValue() == 2) {
                        return "Mensal";
                    } else {
                        return "Ponto Controle";
                    }
                }
                break;
            case 1:
                if (vo.getTipoPontoControle() != null) {
                    return vo.getTipoPontoControle().getDescricao();
                }
                break;
            case 2:
                // This is a fixed caption for the button cell; the row holds no data for it.
                return "Pesquisar";
            case 3:
                return vo.getValor();
            case 4:
                return vo.getValorColeta();
            default:
                break;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        EventoCobrancaLocacao vo = (EventoCobrancaLocacao) getObjects().get(row);
        switch (column) {
            case 0:
                // A label outside the four known ones leaves the stored code unchanged, while null
                // clears it.
                String valor = (String) aValue;
                if (valor == null) {
                    vo.setTipoCobrancaLocacao(null);
                } else if (valor.equals("Diário")) {
                    vo.setTipoCobrancaLocacao((short) 0);
                } else if (valor.equals("Semanal")) {
                    vo.setTipoCobrancaLocacao((short) 1);
                } else if (valor.equals("Mensal")) {
                    vo.setTipoCobrancaLocacao((short) 2);
                } else if (valor.equals("Ponto Controle")) {
                    vo.setTipoCobrancaLocacao((short) 3);
                }
                break;
            case 3:
                // Expects a Double from the editor, matching the column class.
                vo.setValor((Double) aValue);
                break;
        }
    }

    @Override
    public void action(JTable table, int row, int column) {
        EventoCobrancaLocacao vo = (EventoCobrancaLocacao) getObject(row);
        TipoPontoControle tipoPontoControle = (TipoPontoControle) FinderFrame.findOne(DAOFactory.getInstance().getDAOTipoPontoControle());
        if (tipoPontoControle == null) {
            ContatoDialogsHelper.showError("Tipo Ponto de Controle não encontrado!");
        } else {
            vo.setTipoPontoControle(tipoPontoControle);
            Equipamento ativo = vo.getContratoLocacaoBem().getAtivo();
            // With no asset there is nothing to look up, so the last collection value is reset to
            // 0.
            if (ativo == null) {
                vo.setValorColeta(0);
            } else {
                try {
                    ServiceColetaImpl service = Context.get(ServiceColetaImpl.class);
                    Coleta coleta = service.findColetaAnterior(vo.getContratoLocacaoBem().getAtivo(), vo.getTipoPontoControle());
                    // When no earlier collection is found, the previous valorColeta is kept as it
                    // was.
                    if (coleta != null) {
                        vo.setValorColeta(coleta.getValorAcumulado());
                    }
                } catch (Exception ex) {
                    logger.error(ex.getMessage(), ex);
                    ContatoDialogsHelper.showError("Erro ao encontrar valor da última coleta!");
                }
            }
        }
    }
}
