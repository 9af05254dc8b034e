/*
 * Table model over a list of BaixaTitulo rows. Each row's values are read from the write-off, its
 * Titulo and its grupo de baixa. Reads work out the note number, the overdue days after the
 * carteira's tolerance, and a label for the payment form code. Edits on columns 10 to 15 write
 * back to the row object, checking the amount against the title's saldo and capping the
 * observation at 500 characters. Private helpers push a date past weekend and holiday days, or
 * count overdue days without them. Holidays come from a Spring-provided service, and each count is
 * cached in map per BaixaTitulo.
 */
package mentor.gui.frame.financeiro.titulo.movtitulomodel;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.feriado.ServiceFeriadoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.tools.DateUtil;

public class TituloBaixaTableModel extends StandardTableModel {

    /**
     * Holds the result of retiraFimSemanaAndFeriado per BaixaTitulo; as a HashMap it depends on
     * BaixaTitulo's equals and hashCode, and a stored value is returned without recomputing.
     */
    private HashMap map = new HashMap();

    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Every element of the list must be a BaixaTitulo, since getValueAt and setValueAt cast each
     * row to that type.
     */
    public TituloBaixaTableModel(List objects) {
        super(objects);
    }
    /**
     * Only indexes 10 to 15 are editable, matching the cases handled by setValueAt.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false, false, false, false, true, true, true, true, true, true, false};

    /**
     * columnIndex indexes canEdit directly, so an index outside 0 to 16 throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Index 16 is the last entry.
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 16;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return Long.class;
            case 4:
                return Long.class;
            case 5:
                return Date.class;
            case 6:
                return Date.class;
            case 7:
                return Integer.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            case 10:
                return Double.class;
            case 11:
                return Double.class;
            case 12:
                return Double.class;
            case 13:
                return Double.class;
            case 14:
                return Double.class;
            case 15:
                return String.class;
            case 16:
                return Object.class;
        }
        return Object.class;

    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row index maps straight to the same position in the backing list.
        BaixaTitulo vo = (BaixaTitulo) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return getNumeroNota(vo.getTitulo());
            case 1:
                // A title with no identifier shows 0 instead of null in the Long column.
                return (vo.getTitulo().getIdentificador() != null ? vo.getTitulo().getIdentificador() : 0l);
            case 2:
                return vo.getTitulo().getPessoa().getNome();
            case 3:
                // Cases 3, 4, 5, 7 and 16 all go through
                // getGrupoDeBaixaFormas().getGrupoDeBaixa(), so every row needs both of these set.
                return vo.getGrupoDeBaixaFormas().getGrupoDeBaixa().getIdentificador();
            case 4:
                return vo.getGrupoDeBaixaFormas().getGrupoDeBaixa().getEmpresa().getIdentificador();
            case 5:
                return vo.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao();
            case 6:
                return vo.getTitulo().getDataVencimento();
            case 7:
                // The due date is moved forward by the carteira's tolerance days and then compared
                // with the liquidation date. For example, due on the 10th with a tolerance of 3
                // becomes the 13th before the day difference is taken. When a due date exists,
                // both the carteira and its tolerance must be non-null.
                if(vo.getTitulo().getDataVencimento() != null){
                    Date dataVencimento = vo.getTitulo().getDataVencimento();
                    dataVencimento = ToolDate.nextDays(dataVencimento, vo.getTitulo().getCarteiraCobranca().getDiasToleranciaVencimento().shortValue());
                    return ToolDate.diferenceDayBetweenDates(dataVencimento, vo.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao());
                }else{
                    return null;
                }
            case 8:
                return vo.getTitulo().getValor();
            case 9:
                return vo.getTitulo().getValorSaldo();
            case 10:
                return vo.getValor();
            case 11:
                return vo.getVrJuros();
            case 12:
                return vo.getVrDesconto();
            case 13:
                return vo.getVrDespBancariaPaga();
            case 14:
                return vo.getVrDespBancariaRecebida();
            case 15:
                return vo.getObservacao();
            case 16: {
                return getFormaPagamento(vo.getGrupoDeBaixaFormas().getFormaPagamento());
            }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column
    ) {
        BaixaTitulo vo = (BaixaTitulo) getObjects().get(row);
        // Columns outside 10 to 15 fall through the switch, so their edits are ignored.
        switch (column) {
            case 10: {
                // An amount above the title's saldo shows an error and stores 0 rather than the
                // typed value. With a saldo of 100, typing 150 stores 0, while typing exactly 100
                // is accepted. The comparison unboxes aValue, so it must be non-null.
                if ((Double) aValue > vo.getTitulo().getValorSaldo()) {
                    DialogsHelper.showError("O valor da Baixa do Título não pode ser maior que o saldo do título.");
                    vo.setValor(0d);
                } else {
                    vo.setValor((Double) aValue);
                }
                break;
            }

            // Cases 11 to 14 store the typed amounts as they are, with no limit checks.
            case 11:
                vo.setVrJuros((Double) aValue);
                break;
            case 12:
                vo.setVrDesconto((Double) aValue);
                break;
            case 13:
                vo.setVrDespBancariaPaga((Double) aValue);
                break;
            case 14:
                vo.setVrDespBancariaRecebida((Double) aValue);
                break;
            case 15: {
                String va = (String) aValue;
                // Text over 500 characters is cut to its first 500, so 620 characters keeps 500
                // and informs the user; null is stored unchanged.
                if ((va != null) && (va.length() > 500)) {
                    va = va.substring(0, 500);
                    DialogsHelper.showInfo("A observação da baixa deverá possuir até 500 caracteres.");
                }
                vo.setObservacao(va);
                break;
            }
        }
    }

    /**
     * The own-issued note takes priority: if both notes are present, the own note's number is
     * returned. Null is returned when neither holder carries a note.
     */
    private Object getNumeroNota(Titulo t) {
        if (
                ((t.getInfPagamentoNfPropria() == null) || (t.getInfPagamentoNfPropria().getNotaFiscalPropria() == null))
                        && ((t.getInfPagamentoNfTerceiros() == null) || (t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() == null))
                ) {
            return null;
        } else if ((t.getInfPagamentoNfPropria() != null) && (t.getInfPagamentoNfPropria().getNotaFiscalPropria() != null)) {
            return t.getInfPagamentoNfPropria().getNotaFiscalPropria().getNumeroNota();
        } else if ((t.getInfPagamentoNfTerceiros() != null) && (t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null)) {
            return t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getNumeroNota();
        }
        return null;
    }

    /**
     * Maps each listed short code to a fixed label, and any code not listed (for example 12) falls
     * through to "Dinheiro". The argument must be non-null because equals is called on it.
     */
    private Object getFormaPagamento(Short formaPagamento) {
        if (formaPagamento.equals((short) 6)) {
            return "Antecipado";
        } else if (formaPagamento.equals((short) 5)) {
            return "Bordero Cobrança";
        } else if (formaPagamento.equals((short) 10)) {
            return "Cartao de Credito";
        } else if (formaPagamento.equals((short) 9)) {
            return "Cartao de Debito";
        } else if (formaPagamento.equals((short) 0)) {
            return "Cheque";
        } else if (formaPagamento.equals((short) 4)) {
            return "Cheque Terceiros";
        } else if (formaPagamento.equals((short) 1)) {
            return "Conta Valor";
        } else if (formaPagamento.equals((short) 2)) {
            return "Devolução";
        } else if (formaPagamento.equals((short) 3)) {
            return "Falta de Pagamento";
        } else if (formaPagamento.equals((short) 8)) {
            return "Renegociacao";
        } else if (formaPagamento.equals((short) 7)) {
            return "Titulo Antecipado";
        } else if (formaPagamento.equals((short) 11)) {
            return "Compensação Titulos";
        } else {
            return "Dinheiro";
        }
    }

    /**
     * Moves the date forward by weekday value. A value of 7 adds two days and a value of 1 adds
     * one. If the result is a holiday for the empresa, it adds one more day and repeats the same
     * weekday adjustment once.
     */
    private Date getDataVencimentoDiasNaoUteis(Date dataVencimento, Empresa empresa) {
        Date data = dataVencimento;
        Integer diaSemana = ToolDate.diaDaSemana(dataVencimento);
        if (diaSemana.equals(7)) {
            data = ToolDate.nextDays(data, 1);
            // Setting diaSemana to 1 makes the next check add the second day without asking
            // ToolDate for the weekday again.
            diaSemana = 1;
        }
        if (diaSemana.equals(1)) {
            data = ToolDate.nextDays(data, 1);
        }
        if (existeFeriado(data, empresa)) {
            data = ToolDate.nextDays(data, 1);
            diaSemana = ToolDate.diaDaSemana(data);

            if (diaSemana.equals(7)) {                
                data = ToolDate.nextDays(data, 1);
                diaSemana = 1;
            }
            if (diaSemana.equals(1)) {                
                data = ToolDate.nextDays(data, 1);
            }
        }
        return data;
    }

    private Boolean existeFeriado(Date data, Empresa empresa) {
        // The holiday service is looked up from the Spring context on each call, so the context
        // must already be started.
        ServiceFeriadoImpl serviceFeriado = ConfApplicationContext.getBean(ServiceFeriadoImpl.class);
        return serviceFeriado.isFeriado(data, empresa);
    }

    /**
     * Returns the cached count for this baixa if there is one. Otherwise it counts the dates from
     * the due date to newDate, both ends included, that are a Saturday, a Sunday or a holiday, and
     * subtracts that from the day difference. For example, Friday to Monday gives a difference of
     * 3 and finds Saturday and Sunday, so it returns 1. The cache key is only the baixa, so a
     * later call with other dates returns the first result.
     */
    private Integer retiraFimSemanaAndFeriado(Date dataVencimento, Date newDate, BaixaTitulo baixa){
        Integer diff = 0;
        Integer diasAtrasoResponse = (Integer) map.get(baixa);
        if(!ToolMethods.isEquals(diasAtrasoResponse, null)){
            return diasAtrasoResponse;
        }
        Integer diasAtraso = DateUtil.diferenceDayBetweenDates(dataVencimento, newDate);
        // A zero difference returns early without being cached, so it is recomputed on every call.
        if(diasAtraso == 0){
            return diasAtraso;
        }
        Date dataAux = null;
        // A negative difference skips the loop, so that value is returned and cached unchanged.
        for (int i=0; i <= diasAtraso; i++){
            dataAux = ToolDate.nextDays(dataVencimento, i);
            // Verifica se é sabado
            if(ToolDate.isSaturday(dataAux)){
                diff++;
            }else if(ToolDate.isSunday(dataAux)){
                diff++;
            }else if (existeFeriado(dataAux, StaticObjects.getLogedEmpresa())) {
                diff++;
            }
        }
        diasAtrasoResponse = diasAtraso - diff;
        map.put(baixa, diasAtrasoResponse);
        return diasAtrasoResponse;
    }
}
