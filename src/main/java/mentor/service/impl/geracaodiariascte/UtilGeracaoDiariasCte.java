/*
 * Builds daily-charge (diária) CTe documents and computes the hours and values those charges are
 * based on. For each tomador client returned by the DAO, every pending DiariasCte is turned into a
 * new Cte that copies fiscal data from the diária's source CTe, carries a single freight item
 * worth the diária value and points back to the source as its complementary document. Taxes,
 * fiscal books and observations are then computed on the new Cte. Separately, calcularValorDiaria
 * and calcularValorDiariaComparativo derive billable hours from two pairs of loading and unloading
 * timestamps and price them by the first matching rule of a ModeloDiariasCte. Company, user and
 * billing options are read from StaticObjects.
 */
package mentor.service.impl.geracaodiariascte;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.CTeNFe;
import com.touchcomp.basementor.model.vo.CTeOutros;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteTomDiariasCte;
import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteNf;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.DiariasCte;
import com.touchcomp.basementor.model.vo.ItemClienteTomDiariasCte;
import com.touchcomp.basementor.model.vo.ItemCte;
import com.touchcomp.basementor.model.vo.ItemRegraCalcValorModDiaria;
import com.touchcomp.basementor.model.vo.ModeloDiariasCte;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoCTe;
import com.touchcomp.basementor.model.vo.TipoCTE;
import com.touchcomp.basementor.model.vo.VersaoCTe;
import com.touchcomp.basementorlogger.TLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.cte.UtilCalcImpostosCTe;
import mentor.service.impl.cte.UtilCte;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

public class UtilGeracaoDiariasCte {

    private static final TLogger logger = TLogger.get(UtilGeracaoDiariasCte.class);

    /**
     * Produces one ClienteTomDiariasCte per client that the DAO reports as having diárias in the
     * period for the given operation types; an empty client list yields an empty result. Any
     * ExceptionService from one client's generation stops the whole run.
     */
    List gerarDiariasClienteAutomaticamente(Date dataInicial, Date dataFinal, Date dataEmissao, List tipoOperacao) throws ExceptionService {
        List clientes = DAOFactory.getInstance().getDiariasCteDAO().getClientesDiariasCteParaGeracao(dataInicial, dataFinal, tipoOperacao);
        List result = new ArrayList();
        for (Object obj : clientes) {
            Cliente cliente = (Cliente) obj;
            ClienteTomDiariasCte aux = new ClienteTomDiariasCte();
            aux.setClienteTomador(cliente);
            result.add(gerarDiariasCte(dataInicial, dataFinal, aux, dataEmissao, tipoOperacao));
        }

        return result;
    }

    /**
     * Fills the given wrapper in place and returns that same instance. The total is the sum of
     * each generated CTe's vrPrestacao after tax calculation, not the raw diária values; with no
     * diárias the total is 0 and the item list is empty.
     */
    private ClienteTomDiariasCte gerarDiariasCte(Date dataInicial, Date dataFinal, ClienteTomDiariasCte cliente, Date dataEmissao, List tipoOperacao) throws ExceptionService {

        List diarias = DAOFactory.getInstance().getDiariasCteDAO().getDiariasCteParaGeracao(dataInicial, dataFinal, cliente.getClienteTomador(), tipoOperacao);
        List itens = new ArrayList();
        double valor = 0d;

        for (Object obj : diarias) {
            DiariasCte diaria = (DiariasCte) obj;
            double valorDiaria = diaria.getValorDiaria();

            ItemClienteTomDiariasCte item = new ItemClienteTomDiariasCte();
            item.setDiariasCte(diaria);
            // Each diária yields its own CTe, built from the CTe the diária refers to and priced
            // with the value already stored on the diária.
            item.setCteGerado(getCteDiaria(diaria.getCteCtrc(), valorDiaria, dataEmissao));
            itens.add(item);
            valor += item.getCteGerado().getCteVlrImpostos().getVrPrestacao();
        }

        cliente.setValorTotalDiarias(valor);
        cliente.setItemClienteTomDiariasCte(itens);
        return cliente;
    }

    /**
     * Public entry point for a single client: wraps the Cliente in a fresh ClienteTomDiariasCte
     * and delegates to the private overload.
     */
    public ClienteTomDiariasCte gerarDiariasCte(Date dataInicial, Date dataFinal, Cliente cliente, Date dataEmissao,
            List tipoOperacao) throws ExceptionService {
        ClienteTomDiariasCte c = new ClienteTomDiariasCte();
        c.setClienteTomador(cliente);
        return gerarDiariasCte(dataInicial, dataFinal, c, dataEmissao, tipoOperacao);
    }

    /**
     * Checked before the try block, so these two messages reach the caller as they are, while any
     * failure inside the try is logged and rethrown with the prefix "Erro ao calcular as diárias."
     * followed by the original message.
     */
    private Cte getCteDiaria(Cte cteCtrc, double valorDiaria, Date dataEmissao) throws ExceptionService {

        if (StaticObjects.getOpcoesFaturamentoTransp().getComponenteFreteDiarias() == null) {
            throw new ExceptionService("Primeiro, informe o componente de frete em opções de faturamento.");
        }

        if (StaticObjects.getOpcoesFaturamentoTransp().getTipoOperacaoDiarias() == null) {
            throw new ExceptionService("Primeiro, informe o tipo de operação em opções de faturamento.");
        }

        try {

            Cte novoCte = new Cte();

            novoCte.setGerarManifestoAut(EnumConstantsMentorSimNao.NAO.value);
            // This CFOP is replaced later by setCfop when the source has a fiscal model; otherwise
            // the copied value stays.
            novoCte.setCfop(cteCtrc.getCfop());
            novoCte.setClienteTomador(cteCtrc.getClienteTomador());
            novoCte.setCnpj(cteCtrc.getCnpj());
            novoCte.setCodUF(cteCtrc.getCodUF());
            novoCte.setDataCadastro(new Date());
            novoCte.setUsuarioCriacao(StaticObjects.getUsuario());
            novoCte.setDataCriacao(DateUtil.toTimestamp(new Date()));
            CTeInfo aux = new CTeInfo();
            // The print format copied here is overwritten by setarPropriedadesOpFaturamento
            // further down.
            aux.setFormatoImpressao(cteCtrc.getCteInfo().getFormatoImpressao());
            novoCte.setCteInfo(aux);
            novoCte.setCteLacres(new ArrayList<>());
            // The NF, NFe and other-document lists are copied entry by entry, so the new CTe owns
            // fresh child objects that point to it instead of sharing the source's children.
            novoCte.setCteNf(getCteNF(cteCtrc.getCteNf(), novoCte));
            novoCte.setCteNfe(getCteNFe(cteCtrc.getCteNfe(), novoCte));
            novoCte.setCteOnu(new ArrayList<>());
            novoCte.setCteOrdemColeta(new ArrayList<>());
            novoCte.setCteOutros(getCteOutros(cteCtrc.getCteOutros(), novoCte));
            novoCte.setCteOrdemColeta(new ArrayList<>());
            // Emission, planned trip and planned delivery dates all take the chosen emission date.
            novoCte.setDataEmissao(dataEmissao);
            novoCte.setDataPrevViagem(dataEmissao);
            novoCte.setDataPrevEntrega(dataEmissao);
            novoCte.setEmissorDocAntCTe(new ArrayList<>());
            novoCte.setEmpresa(cteCtrc.getEmpresa());
            novoCte.setFormaPagtoCte(cteCtrc.getFormaPagtoCte());
            novoCte.setIndicadorLotacao(cteCtrc.getIndicadorLotacao());
            novoCte.setIndicadorRetira(cteCtrc.getIndicadorRetira());
            novoCte.setIndicadorTipoFrete(cteCtrc.getIndicadorTipoFrete());
            // The only freight item of the new CTe, carrying the diária value.
            novoCte.setItemCte(getItemCte(valorDiaria, novoCte));
            novoCte.setLivrosFiscais(new ArrayList<>());
            novoCte.setModeloDocFiscal(cteCtrc.getModeloDocFiscal());
            novoCte.setNaturezaOperacao(cteCtrc.getNaturezaOperacao());
            novoCte.setObservacaoEstNota(new ArrayList<>());
            novoCte.setObservacaoIntFisco(new ArrayList<>());
            novoCte.setRecargasValePedagio(new ArrayList<>());
            novoCte.setRemetenteDestinatario(cteCtrc.getRemetenteDestinatario());
            novoCte.setSerie(cteCtrc.getSerie());
            novoCte.setSituacaoDocumento(cteCtrc.getSituacaoDocumento());
            // The CTe type is looked up by code 1 instead of being copied from the source.
            novoCte.setTipoCte((TipoCTE) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getTipoCteDAO(), "codigo", (short) 1, 0));
            novoCte.setTipoInfCte(cteCtrc.getTipoInfCte());
            novoCte.setTipoOperacaoCte(cteCtrc.getTipoOperacaoCte());
            novoCte.setTipoOperacaoFrete(StaticObjects.getOpcoesFaturamentoTransp().getTipoOperacaoDiarias());

            // OPCOES SOBRE O CTE COM PRIORIDADE PARA EXP E REC
            novoCte.setUnidadeFatTransporteExpedidor(cteCtrc.getUnidadeFatTransporteExpedidor());
            novoCte.setUnidadeFatTransporteRecebedor(cteCtrc.getUnidadeFatTransporteRecebedor());

            // Start city comes from the expedidor unit when there is one, otherwise from the
            // sender's address; the end city below follows the same rule with the recebedor unit
            // and the recipient.
            if (novoCte.getUnidadeFatTransporteExpedidor() != null) {
                novoCte.setCidadeInicio(novoCte.getUnidadeFatTransporteExpedidor().getEndereco().getCidade());
            } else {
                novoCte.setCidadeInicio(novoCte.getRemetenteDestinatario().getPessoaRemetente().getEndereco().getCidade());
            }
            if (novoCte.getUnidadeFatTransporteRecebedor() != null) {
                novoCte.setCidadeFim(novoCte.getUnidadeFatTransporteRecebedor().getEndereco().getCidade());
            } else {
                novoCte.setCidadeFim(novoCte.getRemetenteDestinatario().getPessoaDestinatario().getEndereco().getCidade());
            }
            novoCte.setUnidadeFedFiscal(cteCtrc.getUnidadeFedFiscal());

            // Goods value, volume and weight totals start at zero rather than being copied from
            // the source CTe.
            novoCte.setVrTotalNotas(0d);
            novoCte.setVrTotalVolumesNfes(0d);
            novoCte.setPesoTotalNfes(0d);
            novoCte.setModeloFiscalCte(cteCtrc.getModeloFiscalCte());

            // Only the two ICMS rates are taken from the source; the remaining tax values are left
            // for the calculation step below.
            CteVlrImpostos vlrImpostos = new CteVlrImpostos();
            vlrImpostos.setAliqIcms(cteCtrc.getCteVlrImpostos().getAliqIcms());
            vlrImpostos.setAliqIcmsOutraUf(cteCtrc.getCteVlrImpostos().getAliqIcmsOutraUf());
            novoCte.setCteVlrImpostos(vlrImpostos);
            // Links the new document back to the source CTe it complements.
            novoCte.setCteComplementar(cteCtrc);

            // Back-reference so the tax object and the CTe point at each other.
            vlrImpostos.setCte(novoCte);

            // Regime codes 1 and 2 of the logged company map to tipoTributacao 0; any other code
            // maps to 1.
            if ((StaticObjects.getLogedEmpresa().getEmpresaDados().getRegimeTributario().getCodigo() == 1) || (StaticObjects.getLogedEmpresa().getEmpresaDados().getRegimeTributario().getCodigo() == 2)) {
                vlrImpostos.setTipoTributacao((short) (0));
            } else {
                vlrImpostos.setTipoTributacao((short) (1));
            }

            // These two setters act on novoCte, not on cteCtrc, the source document.
            setCfop(novoCte);
            setUnidadeFedFiscal(novoCte);
            // getVersaoCTe and getPeriodoEmissao throw when the options lack a CTe version or no
            // active emission period exists; inside this try those errors get the calculation
            // prefix.
            novoCte.setVersaoCte(getVersaoCTe());
            novoCte.setCodChaveAcesso(UtilCte.getNrAleatorio());
            novoCte.setPeriodoEmissaoCte(getPeriodoEmissao());

            setarPropriedadesOpFaturamento(novoCte);

            // Runs after the item, the tax object, CFOP and fiscal UF are in place; the fiscal
            // books and the general observation that follow are derived from novoCte after this
            // calculation.
            new UtilCalcImpostosCTe().calcularValoresImpostosIndependenteSit(novoCte);

            novoCte.setLivrosFiscais(UtilCte.getLivroFiscaisResumo(novoCte));
            novoCte.setObservacaoGeral(new UtilCalcImpostosCTe().atualizarObservacoesGerais(StaticObjects.getOpcoesFaturamentoTransp().getObsFaturamento(), novoCte));

            return novoCte;

        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao calcular as diárias.\n" + ex.getMessage());
        }
    }

    /**
     * Takes the CFOP from the CTe's fiscal model when one is set; with no model the CTe keeps
     * whatever CFOP it already has.
     */
    private void setCfop(Cte cte) throws ExceptionService {
        if (cte.getModeloFiscalCte() != null) {
            cte.setCfop(cte.getModeloFiscalCte().getCfop());
        }
    }

    /**
     * The fiscal UF is recomputed from the sender/recipient pair and the issuing company,
     * replacing the one copied from the source.
     */
    private void setUnidadeFedFiscal(final Cte cte) throws ExceptionService {
        cte.setUnidadeFedFiscal(new UtilCte().getUnidadeFiscalCTe(cte.getRemetenteDestinatario(), cte.getEmpresa()));
    }

    /**
     * A null source list would make the loop throw NullPointerException, which getCteDiaria turns
     * into an ExceptionService. Product items of each NF are not copied; each copy starts with an
     * empty list.
     */
    private List<CteNf> getCteNF(final List<CteNf> cteNf, final Cte cte) {

        List<CteNf> lista = new ArrayList<CteNf>();
        for (CteNf nf : cteNf) {
            CteNf novo = new CteNf();

            novo.setCfop(nf.getCfop());
            novo.setDataEmissao(nf.getDataEmissao());
            novo.setItemProdNFCteInf(new ArrayList<>());
            novo.setModeloDocFiscal(nf.getModeloDocFiscal());
            novo.setNrPedido(nf.getNrPedido());
            novo.setNrRomaneio(nf.getNrRomaneio());
            novo.setNumero(nf.getNumero());
            novo.setPeso(nf.getPeso());
            novo.setPesoTotalNf(nf.getPesoTotalNf());
            novo.setPinSuframa(nf.getPinSuframa());
            novo.setQtdTotalNF(nf.getQtdTotalNF());
            novo.setQtdTotalVolumesNf(nf.getQtdTotalVolumesNf());
            novo.setRemetenteRetirada(nf.getRemetenteRetirada());
            novo.setSerie(nf.getSerie());
            novo.setVrBcIcms(nf.getVrBcIcms());
            novo.setVrBcIcmsSt(nf.getVrBcIcmsSt());
            novo.setVrIcms(nf.getVrIcms());
            novo.setVrIcmsSt(nf.getVrIcmsSt());
            novo.setVrProdutos(nf.getVrProdutos());
            novo.setVrTotal(nf.getVrTotal());
            novo.setCte(cte);

            lista.add(novo);

        }
        return lista;
    }

    /**
     * Same per-entry copy for NFe entries: key, number, series, dates, weights, quantities and
     * value are carried over and each copy is attached to the new CTe.
     */
    private List<CTeNFe> getCteNFe(final List<CTeNFe> cteNf, final Cte cte) {

        List<CTeNFe> lista = new ArrayList<CTeNFe>();
        for (CTeNFe nfe : cteNf) {
            CTeNFe novo = new CTeNFe();

            novo.setChaveNFe(nfe.getChaveNFe());
            novo.setDataEmissao(nfe.getDataEmissao());
            novo.setNrNota(nfe.getNrNota());
            novo.setPesoTotalNf(nfe.getPesoTotalNf());
            novo.setPinNFe(nfe.getPinNFe());
            novo.setQtdTotalNF(nfe.getQtdTotalNF());
            novo.setQtdTotalVolumesNf(nfe.getQtdTotalVolumesNf());
            novo.setSerie(nfe.getSerie());
            novo.setValorDocumento(nfe.getValorDocumento());
            novo.setCte(cte);

            lista.add(novo);

        }
        return lista;
    }

    /**
     * Same per-entry copy for other document types, each copy attached to the new CTe.
     */
    private List<CTeOutros> getCteOutros(final List<CTeOutros> cteNf, final Cte cte) {

        List<CTeOutros> lista = new ArrayList<CTeOutros>();
        for (CTeOutros outro : cteNf) {
            CTeOutros novo = new CTeOutros();

            novo.setDataEmissao(outro.getDataEmissao());
            novo.setDescricaoOutros(outro.getDescricaoOutros());
            novo.setNumeroDocumento(outro.getNumeroDocumento());
            novo.setPesoTotalNf(outro.getPesoTotalNf());
            novo.setQtdTotalNF(outro.getQtdTotalNF());
            novo.setQtdTotalVolumesNf(outro.getQtdTotalVolumesNf());
            novo.setTipoDoc(outro.getTipoDoc());
            novo.setCte(cte);
            novo.setValorDocumento(outro.getValorDocumento());

            lista.add(novo);

        }
        return lista;
    }

    /**
     * Builds a one-element item list using the diárias freight component from billing options, so
     * the CTe value base is just valorDiaria; informarManualmente is set to 0.
     */
    private List<ItemCte> getItemCte(double valorDiaria, Cte cte) {
        List<ItemCte> lista = new ArrayList<ItemCte>();
        ItemCte item = new ItemCte();
        item.setComponenteFrete(StaticObjects.getOpcoesFaturamentoTransp().getComponenteFreteDiarias());
        item.setInformarManualmente((short) 0);
        item.setValor(valorDiaria);
        item.setCte(cte);
        lista.add(item);
        return lista;
    }

    /**
     * Any ExceptionService here, including the "not registered" one thrown just below, is logged
     * and replaced by a generic search-error message, so callers see only that message.
     */
    private PeriodoEmissaoCTe getPeriodoEmissao() throws ExceptionService {
        try {
            PeriodoEmissaoCTe periodoEmissaoCTe = getPeriodoEmissaoCteAtivo();
            if (periodoEmissaoCTe == null) {
                throw new ExceptionService("Primeiro, cadastre um Período de Emissão de CTe.");
            }
            return periodoEmissaoCTe;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o periodo de emissão ativo.");
        }

    }

    /**
     * Asks the emission-period service for the active period of the logged company through the
     * operation name "findPeriodoEmissaoCTeAtivo".
     */
    private PeriodoEmissaoCTe getPeriodoEmissaoCteAtivo() throws ExceptionService {
        CoreRequestContext contexto = new CoreRequestContext();
        contexto.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        return (PeriodoEmissaoCTe) ServiceFactory.getServicePeriodoEmissaoCTe().execute(contexto, "findPeriodoEmissaoCTeAtivo");
    }

    /**
     * Format defaults to 1 and is replaced by the configured print type only when the billing
     * options and that field are both present.
     */
    private void setarPropriedadesOpFaturamento(final Cte cte) {
        short formato = 1;
        if (StaticObjects.getOpcoesFaturamentoTransp() != null && StaticObjects.getOpcoesFaturamentoTransp().getTipoImpressao() != null) {
            formato = StaticObjects.getOpcoesFaturamentoTransp().getTipoImpressao();
        }
        cte.getCteInfo().setFormatoImpressao(formato);

    }

    /**
     * Throws when the billing options hold no CTe version.
     */
    private VersaoCTe getVersaoCTe() throws ExceptionService {
        VersaoCTe versaoCte = StaticObjects.getOpcoesFaturamentoTransp().getVersaoCTe();
        if (versaoCte == null) {
            throw new ExceptionService("Primeiro, verifique as versões CTe disponíveis em Opções de Faturamento Transporte.");
        }
        return versaoCte;
    }


    /**
     * Sums the weight capacity of every vehicle in the set; an empty set gives 0. getCapVolumeConj
     * below does the same with volumetric capacity.
     */
    private double getCapPesoConj(List<ConjuntoTranspVeiculo> conjuntoTranspVeiculo) {
        double total = 0d;
        for (ConjuntoTranspVeiculo vo : conjuntoTranspVeiculo) {
            total += vo.getVeiculo().getCapPesoTransportada();
        }
        return total;
    }

    private double getCapVolumeConj(List<ConjuntoTranspVeiculo> conjuntoTranspVeiculo) {
        double total = 0d;
        for (ConjuntoTranspVeiculo vo : conjuntoTranspVeiculo) {
            total += vo.getVeiculo().getCapVolumetricaTransportada();
        }
        return total;
    }


    /**
     * Computes hours first because the value reads the hour fields that calcularHoras fills.
     * Example: 3.5 loading hours plus 2 unloading hours at a rate of 50 gives 275.
     */
    void calcularValorDiaria(DiariasCte diaria) throws ExceptionService {

        calcularHoras(diaria);

        double valorHora = this.getValorHora(diaria.getCteCtrc(), diaria.getModeloDiarias());

        double valor = (diaria.getNumeroHorasCarregamento() + diaria.getNumeroHorasDescarregamento()) * valorHora;
        diaria.setValorDiaria(valor);
        diaria.setValorHora(valorHora);

    }

    /**
     * Walks the rules in list order and takes the first whose valorBase is at least the measured
     * figure. tipoCalculo 2 measures total vehicle weight capacity, 1 total volumetric capacity,
     * and any other value the source CTe's vrPrestacao. Example with weight: vehicles of 10000 and
     * 15000 give 25000; rules with bases 20000 and 30000 select the second. With no matching rule,
     * or an empty rule list, it throws.
     */
    private double getValorHora(Cte cteCtrc, ModeloDiariasCte model) throws ExceptionService {

        ItemRegraCalcValorModDiaria found = null;
        double capPeso;

        for (ItemRegraCalcValorModDiaria regra : model.getItemRegraCalcValor()) {
            if (model.getTipoCalculo() == 2) {// Tipo Peso
                capPeso = this.getCapPesoConj(cteCtrc.getConjuntoTransportador().getConjuntoTranspVeiculo());
                if (capPeso <= regra.getValorBase()) {
                    found = regra;
                    break;
                }
            } else if (model.getTipoCalculo() == 1) {// Tipo Volume
                capPeso = this.getCapVolumeConj(cteCtrc.getConjuntoTransportador().getConjuntoTranspVeiculo());
                if (capPeso <= regra.getValorBase()) {
                    found = regra;
                    break;
                }
            } else if (cteCtrc.getCteVlrImpostos().getVrPrestacao() <= regra.getValorBase()) {
                found = regra;
                break;
            }
        }

        if (found != null) {
            return found.getValorHora();
        }

        throw new ExceptionService("Não foi possível calcular a diária Comparativo para o cte nr " + cteCtrc.getNumero()
                + ".Pois nenhuma das regras informadas satisfaz os dados deste Cte.");
    }

    /**
     * Hours are the timestamp difference in milliseconds divided by 3600000, minus the model's
     * grace period, minus the overnight time when that flag equals 1, floored at 0. Example: 08:00
     * to 14:30 is 6.5 h; a grace of 2 leaves 4.5; an overnight deduction of 1 leaves 3.5. A grace
     * larger than the elapsed time yields 0.
     */
    private void calcularHoras(DiariasCte vo) {

        double aux = 0d;
        aux = (vo.getDataFimCorCarregamento().getTime() - vo.getDataInCorCarregamento().getTime()) / 3600000d;
        aux = aux - vo.getModeloDiarias().getCarencia();
        if (vo.getDescPernoiteCarregamento() != null && vo.getDescPernoiteCarregamento() == 1) {
            aux = aux - vo.getModeloDiarias().getTempoPernoiteCar();
        }
        aux = aux < 0d ? 0d : aux;
        vo.setNumeroHorasCarregamento(aux);

        // Unloading uses its own timestamps and overnight flag but the same grace period as
        // loading.
        aux = (vo.getDataFimCorDescarregamento().getTime() - vo.getDataInCorDescarregamento().getTime()) / 3600000d;
        aux = aux - vo.getModeloDiarias().getCarencia();
        if (vo.getDescPernoiteDescarregamento() != null && vo.getDescPernoiteDescarregamento() == 1) {
            aux = aux - vo.getModeloDiarias().getTempoPernoiteDesc();
        }
        aux = aux < 0d ? 0d : aux;
        vo.setNumeroHorasDescarregamento(aux);

    }

    /**
     * Same pricing as calcularValorDiaria, but with the comparison model and the hours from
     * calcularHorasComparativo, storing the results in the comparison fields.
     */
    void calcularValorDiariaComparativo(DiariasCte diaria) throws ExceptionService {

        calcularHorasComparativo(diaria);

        double valorHoraComparativo = this.getValorHora(diaria.getCteCtrc(), diaria.getModeloDiariasComparativo());

        double valor = (diaria.getNumeroHorasCompCarregamento() + diaria.getNumeroHorasCompDescarreg()) * valorHoraComparativo;
        diaria.setValorDiarioComparativo(valor);
        diaria.setValorHoraComparativo(valorHoraComparativo);

    }

    /**
     * Same arithmetic as calcularHoras, using the "real" loading and unloading timestamps and the
     * comparison model's grace and overnight times. The overnight flags are the same ones that
     * calcularHoras reads.
     */
    private void calcularHorasComparativo(DiariasCte vo) {

        double aux = 0d;
        aux = (vo.getDataFimRealCarregamento().getTime() - vo.getDataInRealCarregamento().getTime()) / 3600000d;
        aux = aux - vo.getModeloDiariasComparativo().getCarencia();
        if (vo.getDescPernoiteCarregamento() != null && vo.getDescPernoiteCarregamento() == 1) {
            aux = aux - vo.getModeloDiariasComparativo().getTempoPernoiteCar();
        }
        aux = aux < 0d ? 0d : aux;
        vo.setNumeroHorasCompCarregamento(aux);

        aux = (vo.getDataFimRealDescarregamento().getTime() - vo.getDataInRealDescarregamento().getTime()) / 3600000d;
        aux = aux - vo.getModeloDiariasComparativo().getCarencia();
        if (vo.getDescPernoiteDescarregamento() != null && vo.getDescPernoiteDescarregamento() == 1) {
            aux = aux - vo.getModeloDiariasComparativo().getTempoPernoiteDesc();
        }
        aux = aux < 0d ? 0d : aux;
        vo.setNumeroHorasCompDescarreg(aux);

    }
}
