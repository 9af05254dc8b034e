/*
 * Splits one employee's payroll movement across the cost centers that employee was allocated to in
 * the period, and turns it into managerial accounting entries. Allocation days are loaded from the
 * database and checked against the month's day count. Any unallocated days go to the movement's
 * own cost center as a final item. For each allocation, every payroll item and the FGTS, INSS and
 * IRRF totals are prorated by days, and the last allocation takes the remainder so the parts add
 * up to the original values. Each entry needs exactly one matching parametrization; otherwise an
 * ExceptionService stops the run before the entries are attached to the movement.
 */
package mentor.service.impl.lancamentoctbgerencial;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumProvisionamentoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.IntegracaoMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemLancGerencialFolha;
import com.touchcomp.basementor.model.vo.ItemMovCentroCustoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.MovimentoCentroCustoColaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.ParametrizacaoContabilizacaoFolha;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.PlanoContaImpostoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.date.ToolDate;

import contatocore.util.ContatoFormatUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.ServiceFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

/**
 * Holds only static methods; gerarLancamentoGerencialIntegracaoMovFolha is the single public one,
 * and the others serve it.
 */
public class UtilLancamentoGerencialMovimentoFolha {

    //REALIZA LANCAMENTOS GERENCIAIS
    public static void gerarLancamentoGerencialIntegracaoMovFolha(MovimentoFolha mov, IntegracaoMovimentoFolha integracaoFolha) throws ExceptionService {
        // Entries are collected in creation order: for each allocation item, one per payroll item,
        // then up to three tax entries.
        List<LancamentoCtbGerencial> lancs = new ArrayList<>();
        // The remainder item for unallocated days is appended to this same list, which makes it
        // the last one processed.
        List itens = getItensAlocacaoFolha(mov);
        TipoCalculo tipoFolha = mov.getAberturaPeriodo().getTipoCalculo();
        TipoColaborador tipoColaborador = mov.getColaborador().getTipoColaborador();
        // h selects the history text: with 1 the text is built from the employee name, the period
        // month and the event or tax name, and any other value uses the configured history
        // descriptions.
        Short h = 1;
        String hh = "";
        Double diasMes = 0d;
        Double diasAlocadoAcumulado = 0d;
        Double totalValorIrrf = 0d;
        Double totalValorInss = 0d;
        Double totalValorFgts = 0d;
        // Running total, per event key, of the prorated values posted for every allocation except
        // the last, used to give the last allocation the exact remainder.
        HashMap hashTotalPagamento = new HashMap<>();
        // Divisor for the day proration, taken from the period's end date through
        // ToolDate.dayFromDate.
        diasMes = Double.valueOf(ToolDate.dayFromDate(mov.getAberturaPeriodo().getDataFinal()));
        //VALIDANDO ALOCACAO FOLHA
        for (Object object : itens) {
            ItemMovCentroCustoColaborador itemCentroCusto = (ItemMovCentroCustoColaborador) object;
            //Alocacao
            diasAlocadoAcumulado += itemCentroCusto.getNrDiasAlocado();
            // The check is cumulative, so the error reports the running total at the first item
            // that overflows; for example, 20 + 15 days against 30 fails on the second item with
            // 35.
            if (diasAlocadoAcumulado > diasMes) {
                throw new ExceptionService("Dias de alocação está maior para o Colaborador: " + mov.getColaborador().toString() + "\nDias Alocado: " + diasAlocadoAcumulado.toString() + " Dias Mes: " + diasMes.toString());
            }
        }
        // Applied only after the check, so with a non-positive day count any positive allocation
        // has already thrown; the 30 then serves as the divisor.
        if (diasMes <= 0d) {
            diasMes = 30d;
        }
        //Verificar se possui algum dia que falta ser alocado no centro de custo padrao do colaborador
        if (diasAlocadoAcumulado < diasMes) {
            MovimentoCentroCustoColaborador movCentroCusto = new MovimentoCentroCustoColaborador(mov.getCentroCusto(), mov.getAberturaPeriodo().getDataInicio());
            ItemMovCentroCustoColaborador item = new ItemMovCentroCustoColaborador(diasMes - diasAlocadoAcumulado, movCentroCusto, mov.getColaborador());
            itens.add(item);
        }
        // The size is taken after the remainder item is added, so the last-item test below matches
        // the true final item.
        Integer tamTotalLista = itens.size();
        Integer contLista = 0;
        //REALIZA LANCAMENTO GERENCIAL MOVIMENTO FOLHA
        for (Object objj : itens) {
            ItemMovCentroCustoColaborador item = (ItemMovCentroCustoColaborador) objj;
            //Alocacao
            Double diasAlocado = item.getNrDiasAlocado();
            // Every entry of this pass, events and taxes alike, is posted on this allocation's
            // cost center.
            CentroCusto centroCusto = item.getMovimentoCentroCusto().getCentroCusto();
            contLista++;
            for (ItemMovimentoFolha itemFolha : mov.getItensMovimentoFolha()) {
                //ParametrizacaoFolha
                TipoCalculoEvento tipoCalculoEvento = itemFolha.getEventoColaborador().getTipoCalculoEvento();
                // Parametrization is looked up by cost center, employee type, payroll type and
                // event calculation type, once for every pair of allocation and payroll item.
                List ret = DAOFactory.getInstance().getDAOParamContabilizacaoFolha().findParamFolha(centroCusto, tipoColaborador, tipoFolha, tipoCalculoEvento);
                // Exactly one match is required: several matches fail with their identifiers
                // listed, and none fails with the search keys.
                if (ret.size() > 1) {
                    String retorno = "EXISTE MAIS DE UMA PARAMETRIZAÇÃO PARA: \n"
                            + "Centro de custo: " + centroCusto.getNome() + "\n"
                            + "Evento : " + tipoCalculoEvento.getEvento().getDescricao() + "\n"
                            + "Tipo de colaborador: " + tipoColaborador.getDescricao() + "\n"
                            + "Tipo de Folha: " + tipoFolha.getDescricao() + "\n"
                            + "Identificadores: ";
                    for (Object obj : ret) {
                        ParametrizacaoContabilizacaoFolha p = (ParametrizacaoContabilizacaoFolha) obj;
                        retorno = retorno + " " + p.getIdentificador().toString() + ";";
                    }
                    throw new ExceptionService(retorno);
                } else if (ret.isEmpty() || ret.size() == 0) {
                    throw new ExceptionService("NÃO EXISTE PARAMETRIZAÇÃO PARA: \n"
                            + "Centro de custo: " + centroCusto.getNome() + "\n"
                            + "Evento : " + tipoCalculoEvento.getEvento().getDescricao() + "\n"
                            + "Tipo de colaborador: " + tipoColaborador.getDescricao() + "\n"
                            + "Tipo de Folha: " + tipoFolha.getDescricao());
                }
                // The single match must have an account plan; its history is read only when h is
                // not 1.
                ParametrizacaoContabilizacaoFolha p = (ParametrizacaoContabilizacaoFolha) ret.get(0);
                if (p.getPlanoContaGerencial() == null) {
                    throw new ExceptionService("NÃO EXISTE PLANO DE CONTA GERENCIAL PARA: \n"
                            + "Centro de custo: " + centroCusto.getNome() + "\n"
                            + "Evento : " + tipoCalculoEvento.getEvento().getDescricao() + "\n"
                            + "Tipo de colaborador: " + tipoColaborador.getDescricao() + "\n"
                            + "Tipo de Folha: " + tipoFolha.getDescricao()
                            + "\nIDENTIFICADOR: " + p.getIdentificador());
                }
                // Discount events post as credit; all other event types post as debit.
                Short tipoLancamento = getTipoLancamento(itemFolha.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento());
                PlanoContaGerencial planoConta = p.getPlanoContaGerencial();
                // Prorated by days and rounded to 2 places; for example, 1000.00 over 30 days with
                // 20 allocated gives 666.67.
                Double valorLancamento = ContatoFormatUtil.arrredondarNumero((itemFolha.getValor() / diasMes) * diasAlocado, 2);
                //Na ultima alocacao, lanca o restante do valor para fechar o total do evento
                if (tamTotalLista == contLista) {
                    valorLancamento =  itemFolha.getValor() - getValorAcumulado(hashTotalPagamento, itemFolha.getEventoColaborador().getTipoCalculoEvento().getEvento());
                } else
                    getAcumulaValorLancamento(itemFolha.getEventoColaborador().getTipoCalculoEvento().getEvento(), hashTotalPagamento, valorLancamento);
                // History text for the event entry, such as the employee name, the end month as
                // MM/yyyy and the event description in upper case.
                if (h.equals((short) 1))
                    hh = mov.getColaborador().getPessoa().getNome() + " "
                            + DateUtil.dateToStr(mov.getAberturaPeriodo().getDataFinal(), "MM/yyyy") + " "
                            + itemFolha.getEventoColaborador().getTipoCalculoEvento().getEvento().getDescricao().toUpperCase();
                else
                    hh = p.getHistorico().getDescricao();
                // Both entry dates come from the integration's period end date, the update
                // timestamp and company come from the integration record, and the entry is flagged
                // SIM as generated.
                LancamentoCtbGerencial lanc
                        = criarLancamentoGerencial(tipoLancamento, valorLancamento, hh, centroCusto, planoConta,
                            integracaoFolha.getAbertura().getDataFinal(),
                            integracaoFolha.getDataAtualizacao(), integracaoFolha.getEmpresa(),
                            EnumConstantsMentorSimNao.SIM.getValue());
                lancs.add(lanc);
            }
            // Tax bases are the 13th-salary, vacation and salary parts summed and rounded to 2
            // places; they don't depend on the allocation item, so each pass computes the same
            // totals.
            Double valorFgts = ContatoFormatUtil.arrredondarNumero(mov.getVrFgts13Sal() + mov.getVrFgtsFerias() + mov.getVrFgtsSalario(), 2);
            Double valorInss = ContatoFormatUtil.arrredondarNumero(mov.getVrInss13Sal() + mov.getVrInssFerias() + mov.getVrInssSalario(), 2);
            Double valorIrrf = ContatoFormatUtil.arrredondarNumero(mov.getVrIrrf13Sal() + mov.getVrIrrfFerias() + mov.getVrIrrfSalario(), 2);
            TipoCalculo tipoCalculo = mov.getAberturaPeriodo().getTipoCalculo();
            // Tax accounts are looked up by the employee's own cost center and the payroll type
            // with tipoImposto 1, not by the allocation's cost center, so every pass asks with the
            // same inputs.
            List aux
                    = (List) ServiceFactory.getServiceIntegracaoMovimentoFolha().execute(CoreRequestContext.newInstance().setAttribute("tipoImposto", (short) 1)
                            .setAttribute("centroCusto", mov.getColaborador().getCentroCusto())
                            .setAttribute("tipoCalculo", tipoCalculo),
                            "findPlanoContaImpostoIrrf");
            // As with event parametrization, exactly one tax configuration must match: none and
            // several both throw.
            if (aux.isEmpty() || aux.size() == 0) {
                throw new ExceptionService("Não existe Parametrização de FGTS/IRRF/INSS para o Centro de custo: " + centroCusto.getNome() + " Tipo de Folha: " + tipoCalculo.getDescricao());
            }
            if (aux.size() > 1) {
                String retorno = "EXISTE MAIS DE UMA PARAMETRIZAÇÃO DE IMPOSTO PARA O Centro de custo: "
                        + centroCusto.getNome() + " Tipo de Folha: " + tipoCalculo.getDescricao() + "\n"
                        + "  IDENTIFICADORES ";
                for (Object obj : aux) {
                    PlanoContaImpostoFolha p = (PlanoContaImpostoFolha) obj;
                    retorno = retorno + " " + p.getIdentificador().toString() + ";";
                }
                throw new ExceptionService(retorno);
            }
            PlanoContaImpostoFolha planoImposto = (PlanoContaImpostoFolha) aux.get(0);
            // A zero FGTS value is skipped without checking its accounts; a positive value with no
            // account plan or history throws from validarPlanoContaImposto.
            if (valorFgts > 0 && validarPlanoContaImposto(planoImposto.getPlanoCGFgtsFolha(), planoImposto.getHistoricoFgtsFolha(), mov.getColaborador().getCentroCusto(), "FGTS")) {
                // Same day proration and last-item remainder as the events, but the running total
                // is one local per tax instead of a map entry.
                Double valorFgtsLancamento = ContatoFormatUtil.arrredondarNumero((valorFgts / diasMes) * diasAlocado, 2);
                if (tamTotalLista == contLista)
                    valorFgtsLancamento = valorFgts - totalValorFgts;
                else
                    totalValorFgts += valorFgtsLancamento;
                if (h.equals((short) 1))
                    hh = " FGTS " + mov.getColaborador().getPessoa().getNome() + " " + DateUtil.dateToStr(mov.getAberturaPeriodo().getDataFinal(), "MM/yyyy");
                else
                    hh = planoImposto.getHistoricoFgtsFolha().getDescricao();
                // FGTS is posted as debit, while INSS and IRRF below are posted as credit.
                LancamentoCtbGerencial l
                        = criarLancamentoGerencial(EnumLancamentoCTBGerencial.DEBITO.getValue(), valorFgtsLancamento, hh, centroCusto,
                            planoImposto.getPlanoCGFgtsFolha(), integracaoFolha.getAbertura().getDataFinal(),
                            integracaoFolha.getDataAtualizacao(), integracaoFolha.getEmpresa(), EnumConstantsMentorSimNao.SIM.getValue());
                lancs.add(l);
            }
            if (valorInss > 0 && validarPlanoContaImposto(planoImposto.getPlanoCGInssFolha(), planoImposto.getHistoricoInssFolha(), mov.getColaborador().getCentroCusto(), "INSS")) {
                Double valorInssLancamento = ContatoFormatUtil.arrredondarNumero((valorInss / diasMes) * diasAlocado, 2);
                if (tamTotalLista == contLista)
                    valorInssLancamento = valorInss - totalValorInss;
                else
                    totalValorInss += valorInssLancamento;
                if (h.equals((short) 1))
                    hh = " INSS " + mov.getColaborador().getPessoa().getNome() + " " + DateUtil.dateToStr(mov.getAberturaPeriodo().getDataFinal(), "MM/yyyy");
                else
                    hh = planoImposto.getHistoricoInssFolha().getDescricao();
                LancamentoCtbGerencial l
                        = criarLancamentoGerencial(EnumLancamentoCTBGerencial.CREDITO.getValue(), valorInssLancamento, hh, centroCusto,
                            planoImposto.getPlanoCGInssFolha(), integracaoFolha.getAbertura().getDataFinal(),
                            integracaoFolha.getDataAtualizacao(), integracaoFolha.getEmpresa(), EnumConstantsMentorSimNao.SIM.getValue());
                lancs.add(l);
            }
            // IRRF follows the INSS pattern: prorated, remainder on the last allocation, posted as
            // credit.
            if (valorIrrf > 0 && validarPlanoContaImposto(planoImposto.getPlanoCGIrrfFolha(), planoImposto.getHistoricoIrrfFolha(), mov.getColaborador().getCentroCusto(), "IRRF")) {
                Double valorIrrfLancamento = ContatoFormatUtil.arrredondarNumero((valorIrrf / diasMes) * diasAlocado, 2);
                if (tamTotalLista == contLista)
                    valorIrrfLancamento = valorIrrf - totalValorIrrf;
                else
                    totalValorIrrf += valorIrrfLancamento;
                if (h.equals((short) 1))
                    hh = " IRRF " + mov.getColaborador().getPessoa().getNome() + " " + DateUtil.dateToStr(mov.getAberturaPeriodo().getDataFinal(), "MM/yyyy");
                else
                    hh = planoImposto.getHistoricoIrrfFolha().getDescricao();
                LancamentoCtbGerencial l
                        = criarLancamentoGerencial(EnumLancamentoCTBGerencial.CREDITO.getValue(), valorIrrfLancamento, hh, centroCusto,
                            planoImposto.getPlanoCGIrrfFolha(), integracaoFolha.getAbertura().getDataFinal(),
                            integracaoFolha.getDataAtualizacao(), integracaoFolha.getEmpresa(), EnumConstantsMentorSimNao.SIM.getValue());
                lancs.add(l);
            }
        }
        // Entries are wrapped and attached to mov only after every allocation has passed all
        // checks, so a thrown error leaves mov's entries as they were.
        mov.setLancsGerenciais(getItemLancamentoGerencial(lancs, mov));
    }

    /**
     * Compares the event type with the discount constant through equals, so a null tipoEvento
     * throws NullPointerException.
     */
    private static Short getTipoLancamento(Short tipoEvento) {
        if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue()))
            return EnumLancamentoCTBGerencial.CREDITO.getValue();
        else
            return EnumLancamentoCTBGerencial.DEBITO.getValue();
    }

    /**
     * Builds the entry through the HelperLancamentoCtbGerencial bean from the context. It passes
     * dataCadastro for both date arguments, REALIZADO provisioning and the COMPETENCIA_LIQUIDACAO
     * entry type.
     */
    private static LancamentoCtbGerencial criarLancamentoGerencial(Short tipoLancamento, Double valor, String historico,
            CentroCusto centroCusto, PlanoContaGerencial planoConta, Date dataCadastro, Timestamp dataAtualizacao, Empresa empresa, Short gerado) {
        LancamentoCtbGerencial l = Context.get(HelperLancamentoCtbGerencial.class)
                .newLancamentoCtbGerencial(null, dataCadastro, dataCadastro,
                    tipoLancamento, empresa, gerado, historico, planoConta,
                    EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue(),
                    EnumTipoLancamentoCTBGerencial.COMPETENCIA_LIQUIDACAO.getValue(),
                    centroCusto, valor, null);
        return l;

    }

    /**
     * Never returns false: it returns true when both the account plan and the history are set, and
     * otherwise throws with the tax name and cost center in the message.
     */
    private static boolean validarPlanoContaImposto(PlanoContaGerencial plano, HistoricoPadrao h, CentroCusto centroCusto, String imposto) throws ExceptionService {
        if (plano != null && h != null) {
            return true;
        } else
            throw new ExceptionService("Primeiro, informe as contas de debito,credito e historico do " + imposto + " para o centro: " + centroCusto.getNome());
    }

    /**
     * Loads the employee's allocation items whose allocation period equals the start date of mov's
     * period, with that date bound through setDate.
     */
    private static List getItensAlocacaoFolha(MovimentoFolha mov) {
        String hql
                = " from ItemMovCentroCustoColaborador item "
                + " where  item.colaborador = :colaborador "
                + " and  item.movimentoCentroCusto.periodoAlocacao = :periodoApuracao";
        return CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", mov.getColaborador())
                .setDate("periodoApuracao", mov.getAberturaPeriodo().getDataInicio()).list();
    }

    /**
     * Adds the value to the event's running total, keyed by Evento.getChave(), and starts a new
     * entry on first use.
     */
    private static void getAcumulaValorLancamento(Evento evento, HashMap hash, Double valorLancamento) {
        if (hash.containsKey(evento.getChave())) {
            Double valor = (Double) hash.get(evento.getChave());
            valor += valorLancamento;
            hash.put(evento.getChave(), valor);
        } else {
            hash.put(evento.getChave(), valorLancamento);
        }
    }

    /**
     * Returns 0 when the event was never accumulated, as with a single allocation item, so the
     * last allocation then posts the event's full value.
     */
    private static Double getValorAcumulado(HashMap hashTotalPagamento, Evento evento) {
       if(hashTotalPagamento.containsKey(evento.getChave())){
            return (Double) hashTotalPagamento.get(evento.getChave());
        }
       return 0d;
    }

    /**
     * Wraps each entry with mov into an ItemLancGerencialFolha, keeping the order of lancs; an
     * empty list yields an empty result.
     */
    private static List<ItemLancGerencialFolha> getItemLancamentoGerencial(List<LancamentoCtbGerencial> lancs, MovimentoFolha mov) {
        List itens = new ArrayList();
        for (LancamentoCtbGerencial lancamentoCtbGerencial : lancs) {
            ItemLancGerencialFolha item = new ItemLancGerencialFolha(mov, lancamentoCtbGerencial);
            itens.add(item);
        }
       return itens;
    }
}
