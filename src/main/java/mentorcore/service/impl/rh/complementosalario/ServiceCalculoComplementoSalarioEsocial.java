package mentorcore.service.impl.rh.complementosalario;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.FolhaComplementarPeriodo;
import com.touchcomp.basementor.model.vo.FolhaComplementarPeriodoItem;
import com.touchcomp.basementor.model.vo.ItemComplementoSalarioEvento;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.PagamentoFolhaCompColaborador;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import com.touchcomp.basementor.model.vo.TabelaIRRF;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.rh.ImpostoFolha;

/**
 * Salary complement (dissídio) over past payrolls: the event values it applies to, the INSS and
 * IRRF already paid in each month, and the tax on the complement.
 */
public class ServiceCalculoComplementoSalarioEsocial extends CoreService {

    /**
     * One row per payroll item of the collaborators ("colaboradores", their complement payments)
     * in the months from "periodoInicial" to "periodoFinal" whose event is one of "eventos": the
     * payment (PAGAMENTO), the month (PERIODO, its first day), the item value (VALOR), the event
     * (TP_EVENTO) and the IRRF dependants of the sheet (NR_DEP_IRRF). Only monthly payrolls, and
     * the 13th salary too when "chcFolhaDec" is 1.
     */
    public List<HashMap> calcularComplementoSalarialESocial(CoreRequestContext request) throws ExceptionService {
        Date inicio = request.getAttribute("periodoInicial");
        Date fim = request.getAttribute("periodoFinal");
        List<PagamentoFolhaCompColaborador> pagamentos = request.getAttribute("colaboradores");
        List<ItemComplementoSalarioEvento> eventos = request.getAttribute("eventos");
        Short folhaDec = request.getAttribute("chcFolhaDec");
        Set<TipoCalculoEvento> tipos = new HashSet<>();
        for (ItemComplementoSalarioEvento e : eventos) {
            tipos.add(e.getTipoCalculo());
        }
        List<Short> folhas = new ArrayList<>();
        folhas.add(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue());
        if (folhaDec != null && folhaDec == 1) {
            folhas.add(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        }
        List<HashMap> linhas = new ArrayList<>();
        for (PagamentoFolhaCompColaborador pag : pagamentos) {
            List<MovimentoFolha> movimentos = CoreBdUtil.getInstance().getSession().createQuery("from MovimentoFolha m"
                    + " where m.colaborador = :colaborador and m.aberturaPeriodo.dataInicio between :inicio and :fim"
                    + " and m.aberturaPeriodo.tipoCalculo.tipoFolha in (:folhas) order by m.aberturaPeriodo.dataInicio")
                    .setParameter("colaborador", pag.getColaborador())
                    .setParameter("inicio", inicio)
                    .setParameter("fim", fim)
                    .setParameterList("folhas", folhas)
                    .list();
            for (MovimentoFolha m : movimentos) {
                for (ItemMovimentoFolha i : m.getItensMovimentoFolha()) {
                    TipoCalculoEvento tipo = i.getEventoColaborador() != null ? i.getEventoColaborador().getTipoCalculoEvento() : null;
                    if (tipo == null || !tipos.contains(tipo) || i.getValor() == null || i.getValor() == 0.0) {
                        continue;
                    }
                    HashMap h = new HashMap();
                    h.put("PAGAMENTO", pag);
                    h.put("VALOR", i.getValor());
                    h.put("PERIODO", primeiroDia(m.getAberturaPeriodo().getDataInicio()));
                    h.put("NR_DEP_IRRF", m.getNrDepIrrf() != null ? m.getNrDepIrrf().shortValue() : (short) 0);
                    h.put("TP_EVENTO", tipo);
                    linhas.add(h);
                }
            }
        }
        return linhas;
    }

    /**
     * The bases and amounts of INSS and IRRF of the payroll of the collaborator ("colaborador") in
     * the month of "periodoApuracao": BC_INSS, VLR_INSS, BC_IRRF, VLR_IRRF and the same of the
     * 13th salary (…_DEC); null when they had no payroll that month. The IRRF base is the INSS
     * base less the INSS withheld.
     */
    public HashMap findBasesValoresInssIrrf(CoreRequestContext request) throws ExceptionService {
        Colaborador colaborador = request.getAttribute("colaborador");
        Date periodo = request.getAttribute("periodoApuracao");
        Calendar c = Calendar.getInstance();
        c.setTime(primeiroDia(periodo));
        Date inicio = c.getTime();
        c.add(Calendar.MONTH, 1);
        c.add(Calendar.MILLISECOND, -1);
        List<MovimentoFolha> movimentos = CoreBdUtil.getInstance().getSession().createQuery("from MovimentoFolha m"
                + " where m.colaborador = :colaborador and m.aberturaPeriodo.dataInicio between :inicio and :fim")
                .setParameter("colaborador", colaborador)
                .setParameter("inicio", inicio)
                .setParameter("fim", c.getTime())
                .list();
        if (movimentos.isEmpty()) {
            return null;
        }
        double bcInss = 0, vlrInss = 0, vlrIrrf = 0, bcInssDec = 0, vlrInssDec = 0, vlrIrrfDec = 0;
        for (MovimentoFolha m : movimentos) {
            bcInss += v(m.getBcInssSalario()) + v(m.getBcInssFerias());
            vlrInss += v(m.getVrInssSalario()) + v(m.getVrInssFerias());
            vlrIrrf += v(m.getVrIrrfSalario()) + v(m.getVrIrrfFerias());
            bcInssDec += v(m.getBcInss13Sal());
            vlrInssDec += v(m.getVrInss13Sal());
            vlrIrrfDec += v(m.getVrIrrf13Sal());
        }
        HashMap h = new HashMap();
        h.put("BC_INSS", bcInss);
        h.put("VLR_INSS", vlrInss);
        h.put("BC_IRRF", bcInss - vlrInss);
        h.put("VLR_IRRF", vlrIrrf);
        h.put("BC_INSS_DEC", bcInssDec);
        h.put("VLR_INSS_DEC", vlrInssDec);
        h.put("BC_IRRF_DEC", bcInssDec - vlrInssDec);
        h.put("VLR_IRRF_DEC", vlrIrrfDec);
        return h;
    }

    /**
     * Works out, for each period of the complement payments ("list"), the INSS of the month's base
     * with the complement (by the table of that month) less the INSS already paid, the IRRF of the
     * complement by the table at "dataPagamento", and the totals and net value; 13th salary
     * events go to the 13th bases. Returns the same payments.
     */
    public List<PagamentoFolhaCompColaborador> calcularImpostoComplementar(CoreRequestContext request) throws ExceptionService {
        List<PagamentoFolhaCompColaborador> pagamentos = request.getAttribute("list");
        Date dataPagamento = request.getAttribute("dataPagamento");
        if (dataPagamento == null) {
            throw new ExceptionService("Informe a Data de Pagamento.");
        }
        TabelaIRRF tabelaIrrf = ImpostoFolha.tabelaIrrf(dataPagamento);
        double deducaoDependente = tabelaIrrf.getVrDeducaoPorDependente() != null ? tabelaIrrf.getVrDeducaoPorDependente() : 0.0;
        for (PagamentoFolhaCompColaborador pag : pagamentos) {
            for (FolhaComplementarPeriodo f : pag.getFolhaComplementares()) {
                TabelaINSS tabelaInss = ImpostoFolha.tabelaInss(f.getPeriodo());
                double compInss = 0, compInssDec = 0, compIrrf = 0, compIrrfDec = 0, proventos = 0;
                for (FolhaComplementarPeriodoItem i : f.getFolhaComplementarPeriodoItem()) {
                    double valor = v(i.getValorComplemento());
                    proventos += valor;
                    TipoCalculoEvento t = i.getTipoCalculoEvento();
                    boolean dec = t.getTipoCalculo() != null
                            && EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue().equals(t.getTipoCalculo().getTipoFolha());
                    if (t.getIncidenciaInss() != null && t.getIncidenciaInss() != 0) {
                        if (dec) {
                            compInssDec += valor;
                        } else {
                            compInss += valor;
                        }
                    }
                    if (t.getIncidenciaIrrf() != null && t.getIncidenciaIrrf() != 0) {
                        if (dec) {
                            compIrrfDec += valor;
                        } else {
                            compIrrf += valor;
                        }
                    }
                }
                f.setBaseInss(ImpostoFolha.arredondar(v(f.getBaseInssAnterior()) + compInss));
                f.setVrInss(Math.max(ImpostoFolha.inss(tabelaInss, f.getBaseInss()) - v(f.getVrInssAnterior()), 0.0));
                f.setBaseInssDec(ImpostoFolha.arredondar(v(f.getBaseInssDecAnterior()) + compInssDec));
                f.setVrInssDec(Math.max(ImpostoFolha.inss(tabelaInss, f.getBaseInssDec()) - v(f.getVrInssdecAnterior()), 0.0));
                double dependentes = (f.getNrDepIrrf() != null ? f.getNrDepIrrf() : 0) * deducaoDependente;
                f.setBaseIrrf(ImpostoFolha.arredondar(Math.max(compIrrf - f.getVrInss() - dependentes, 0.0)));
                f.setVrIrrf(ImpostoFolha.irrf(tabelaIrrf, f.getBaseIrrf()));
                f.setBaseIrrfDec(ImpostoFolha.arredondar(Math.max(compIrrfDec - f.getVrInssDec() - dependentes, 0.0)));
                f.setVrIrrfDec(ImpostoFolha.irrf(tabelaIrrf, f.getBaseIrrfDec()));
                f.setBaseFgts(ImpostoFolha.arredondar(compInss + compInssDec));
                f.setVrFgts(ImpostoFolha.arredondar(f.getBaseFgts() * 0.08));
                f.setTotalProventos(ImpostoFolha.arredondar(proventos));
                f.setTotalDescontos(ImpostoFolha.arredondar(f.getVrInss() + f.getVrInssDec() + f.getVrIrrf() + f.getVrIrrfDec()));
                f.setVlrLiquido(ImpostoFolha.arredondar(f.getTotalProventos() - f.getTotalDescontos()));
            }
        }
        return pagamentos;
    }

    private static Date primeiroDia(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private static double v(Double d) {
        return d != null ? d : 0.0;
    }
}
