/*
 * Builds RPS service invoices from rental apurations. gerarRPS and gerarRPSSelecionados issue one
 * RPS per pending contract apuração through gerarRPSInternal and then update the parent
 * ApuracaoLocacao, while gerarRPSUnico issues a single RPS for a whole GrupoApuracaoLocacao. Each
 * path fills the Rps from the service's ModeloRPS and the NFSe billing options, resolves the taker
 * unit and ISS type, and attaches one service item. It then calculates taxes, builds titles with
 * representative commissions, sets the approximate-tax text and persists the result. Taxes are
 * calculated before titles and the tax text are built, because both of those read the RPS net NFSe
 * value.
 */
package mentor.service.impl.apuracaolocacao;

import com.touchcomp.basementor.constants.enums.entsaida.EnumConstEntSaida;
import com.touchcomp.basementor.constants.enums.modelorps.EnumConstStatusRPS;
import com.touchcomp.basementor.model.vo.ApuracaoLocacao;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.EnderecoWebServNFSe;
import com.touchcomp.basementor.model.vo.GrupoApuracaoLocacao;
import com.touchcomp.basementor.model.vo.GrupoServicoRPS;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.ItemServicoRPSRPS;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesLocacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RepresentanteContratoComissao;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloRepresentante;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacao.ExceptionParametrizacao;
import com.touchcomp.basementorservice.components.contabil.CompParametrizacaoContabilRps;
import com.touchcomp.basementorservice.components.lancamentocontabil.impl.rps.CompLancamentoRps;
import com.touchcomp.basementorspringcontext.Context;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisRPS;
import mentorcore.utilities.impl.locacao.ApuracaoBuildText;
import mentorcore.utilities.impl.titulos.AuxTitulos;

/**
 * Holds no fields, so every method works only on its arguments and on the shared options read from
 * StaticObjects.
 */
class UtilGerarRPS {

    public UtilGerarRPS() {
    }

    /**
     * Issues an RPS for every contract apuração of the given apuração that has no note, RPS or
     * group yet, then updates the apuração through its DAO. The map returned holds the updated
     * apuração under "apuracao" and, under "apuracoesContrato", only the contract apurações that
     * received an RPS in this call, so an empty list means nothing was pending.
     */
    HashMap gerarRPS(ApuracaoLocacao apuracaoLocacao, OpcoesFaturamentoNFSe opcoesFatNFSe, OpcoesFinanceiras opcoesFinanceiras, OpcoesLocacao opcoesLocacao) throws ExceptionService, ExceptionDatabase, ExceptionGeracaoTitulos, ExceptionCalculoPisCofins {

        HashMap result = new HashMap();
        List<ApuracaoLocacaoContrato> generatedRps = new ArrayList<>();
        // The standard history texts come from the global rental options rather than from the
        // opcoesLocacao argument; they feed the RPS description.
        List<HistoricoPadrao> historicos = StaticObjects.getOpcoesLocacao().getHistorico();
        List apuracoes = apuracaoLocacao.getApuracaoLocacaoContrato();

        gerarRPSInternal(apuracaoLocacao, opcoesFatNFSe, opcoesFinanceiras, opcoesLocacao, historicos, apuracoes, generatedRps);
        // The update runs after every RPS has been linked to its contract apuração; the instance
        // the DAO returns replaces the argument and is the one put in the map.
        apuracaoLocacao = (ApuracaoLocacao) DAOFactory.getInstance().getDAOApuracaoLocacao().update(apuracaoLocacao);

        result.put("apuracao", apuracaoLocacao);
        result.put("apuracoesContrato", generatedRps);

        return result;
    }

    /**
     * Looks up the document situation with code "00" through the situation service; both
     * generators assign it to each new RPS.
     */
    private SituacaoDocumento getSituacaoDocumento() throws ExceptionService {

        CoreRequestContext cq = new CoreRequestContext();

        cq.setAttribute("codigo", "00");

        return (SituacaoDocumento) CoreServiceFactory.getServiceSituacaoDocumento().execute(cq, "getSituacaoDocumento");
    }

    /**
     * Issues one RPS covering all contract apurações of a group, valued at the group total, with
     * the service taken from the group or else from the billing options' default. Unlike the
     * per-contract path, it posts the accounting entry itself through CompLancamentoRps and saves
     * the group with simpleSave instead of calling salvarIntegrarRPS. It returns the saved group
     * carrying its new RPS.
     */
    GrupoApuracaoLocacao gerarRPSUnico(GrupoApuracaoLocacao grupoApuracao, OpcoesFaturamentoNFSe opcoesFatNFSe, OpcoesFinanceiras opcoesFinanceiras, OpcoesLocacao opcoesLocacao) throws ExceptionService, ExceptionDatabase, ExceptionCalculoPisCofins, ExceptionGeracaoTitulos, ExceptionInvalidData {

        ServicoRPS serv = grupoApuracao.getServico();
        List<HistoricoPadrao> historicos = StaticObjects.getOpcoesLocacao().getHistorico();

        if (serv == null) {
            serv = opcoesFatNFSe.getServicoRPSPadrao();
        }

        if (serv == null) {
            throw new ExceptionService("Nenhum Servico informado no contrato ou em opções de faturamento NFSe");
        }

        ModeloRPS modelo = serv.getModeloRPS();
        Rps r = new Rps();
        r.setModoArredondamento(opcoesFatNFSe.getModoArredondamento());
        r.setRegimeEspTributacao(opcoesFatNFSe.getRegimeEspecialTributacaoRPS());
        // Every tax rate is copied from the service's model, so the rates on the RPS do not vary
        // with the taker or the contract.
        r.setAliquotaCofins(modelo.getAliquotaCofins());
        r.setAliquotaContSoc(modelo.getAliquotaCSLL());
        r.setAliquotaInss(modelo.getAliquotaINSS());
        r.setAliquotaIr(modelo.getAliquotaIRRF());
        r.setAliquotaIss(modelo.getAliquotaISS());
        r.setAliquotaOutros(modelo.getAliquotaOutros());
        r.setAliquotaPis(modelo.getAliquotaPis());
        r.setGrupoApuracaoLocacao(grupoApuracao);
        r.setCnae(modelo.getCnae());
        r.setTipoPis(modelo.getTipoPis());
        r.setTipoCofins(modelo.getTipoCofins());
        // Payment conditions and installments come from the group; the payment method is copied
        // only when conditions exist, otherwise it stays unset.
        r.setCondicoesPagamento(grupoApuracao.getCondicoesPagamento());

        if (r.getCondicoesPagamento() != null) {
            r.setMeioPagamento(r.getCondicoesPagamento().getMeioPagamento());
        }

        r.setParcelas(grupoApuracao.getParcelas());
        r.setStatus(EnumConstStatusRPS.RPS_NORMAL.getValue());
        r.setDataCadastro(new Date());
        r.setDataEmissao(grupoApuracao.getDataEmissao());
        // Emission date and time both come from the group's emission date, and the execution date
        // repeats it; there is no fallback to the current date here, unlike the per-contract path.
        r.setHoraEmissao(grupoApuracao.getDataEmissao());
        r.setDataExecucaoServico(r.getDataEmissao());
        r.setDestinatario(grupoApuracao.getCliente().getPessoa());
        // The description is built from the history texts and every contract apuração of the
        // group, using the group's own service even when the default service was chosen above.
        r.setDiscriminacao(ApuracaoBuildText.getDiscriminacaoRPS(historicos, grupoApuracao.getApuracaoLocacaoContrato(), grupoApuracao.getServico()));
        r.setEmail(getEmailAtivo(grupoApuracao.getCliente().getPessoa()));
        r.setEmpresa(grupoApuracao.getEmpresa());

        // Nature code "2" places the service in the client's city; any other code uses the
        // company's city.
        if (modelo.getNaturezaOperacaoRps().getCodigo().equals("2")) {
            r.setCidade(grupoApuracao.getCliente().getPessoa().getEndereco().getCidade());
        } else {
            r.setCidade(r.getEmpresa().getPessoa().getEndereco().getCidade());
        }

        // Checked before the first endpoint is read; only the first configured web service address
        // is used.
        if (opcoesFatNFSe.getEnderecosWebServNFSe().isEmpty()) {
            throw new ExceptionService("Primeiro cadastre um endereço WEBService em opções de faturamento NFSe");
        }

        r.setTipoRps(opcoesFatNFSe.getTipoRPS());
        // The model's nature, set two lines down, replaces this value from the billing options, so
        // the model's value is the one the RPS keeps.
        r.setNaturezaOperacaoRps(opcoesFatNFSe.getNaturezaOperacaoRPS());
        r.setEnderecoWebServ(opcoesFatNFSe.getEnderecosWebServNFSe().get(0));
        r.setEntradaSaida(EnumConstEntSaida.SAIDA.getValue());
        r.setIncidenciaPisCofins(modelo.getIncidenciaPisCofins());
        r.setModeloRps(modelo);
        r.setNaturezaOperacaoRps(serv.getModeloRPS().getNaturezaOperacaoRps());
        r.setSerie(serv.getModeloRPS().getSerie());
        r.setServicoRPS(serv);
        // getTomadorServico throws when the client has no taker record or no billing unit, so the
        // RPS fails early here; the ISS type is resolved only after this unit is set.
        r.setUnidadeTomPrestRPS(getTomadorServico(grupoApuracao.getCliente().getPessoa()));
        r.setTipoIss(getTipoISS(r));

        if (r.getUnidadeTomPrestRPS() != null) {
            r.setCategoriaPessoa(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getCategoriaPessoa());
            r.setClassificacaoPessoas(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getClassificacaoPessoa());
        }

        // Unit value and service value are both the group total, matching the single item created
        // below.
        r.setValorUnitario(grupoApuracao.getValorTotal());
        r.setValorServico(grupoApuracao.getValorTotal());
        r.setSituacaoDocumento(getSituacaoDocumento());
        // The model alone decides whether finance is generated; the per-contract check for
        // existing titles does not apply to groups.
        r.setGerarFinanceiro(modelo.getGerarFinanceiro());
        // The representative list is merged from all contracts of the group by the rental utility
        // before being attached to the RPS.
        getRepresentantesComissao(r, mergeRepresentantesContratos(grupoApuracao.getApuracaoLocacaoContrato()));

        // A single item built from the default service item carries the whole value; unlike the
        // per-contract path, the built item is not checked for null.
        ItemServicoRPSRPS item = CoreUtilityFactory.getUtilityRpsNFSe().buildItem(StaticObjects.getOpcoesFaturamentoNFSE().getItemServicoRPSPadrao());
        item.setValor(r.getValorUnitario());
        item.setRps(r);
        r.setItensRps(Arrays.asList(item));

        // Must run before buildTitulos and setDadosServicoRPS, which both read the net NFSe value
        // of the RPS.
        calcularImpostos(r);

        // A null due date leaves the due date of the titles to the title utility and the financial
        // options.
        buildTitulos(r, opcoesFinanceiras, grupoApuracao.getApuracaoLocacaoContrato(), grupoApuracao.getValorTotal(), opcoesFatNFSe, null, opcoesLocacao);

        try {
            // Accounts are resolved with the logged-in company rather than the group's company,
            // and the entry is posted at once; a parametrization failure is rethrown as
            // ExceptionService.
            CompParametrizacaoContabilRps.DadosContas dados = new CompParametrizacaoContabilRps().getPlanoContasNfPropria(
                r.getModeloRps(), r.getUnidadeTomPrestRPS(), StaticObjects.getLogedEmpresa(), r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getCategoriaPessoa(), StaticObjects.getOpcoesContabeis(), r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getClassificacaoPessoa()
            );

            Context.get(CompLancamentoRps.class).contabilizar(r, dados, StaticObjects.getOpcoesContabeis());

        } catch (ExceptionParametrizacao ex) {
            throw new ExceptionService(ex);
        }

        // The approximate-tax text is built after the accounting step; the group then takes the
        // RPS and is saved.
        setDadosServicoRPS(r);
        grupoApuracao.setRps(r);

        return (GrupoApuracaoLocacao) CoreService.simpleSave(
            CoreDAOFactory.getInstance().getDAOGrupoApuracaoLocacao(),
            grupoApuracao
        );
    }

    /**
     * Scans the person's e-mails in list order and returns the first whose active flag equals 1; a
     * null flag or any other value is skipped. A person with no active e-mail yields null, leaving
     * the RPS without an e-mail.
     */
    private String getEmailAtivo(Pessoa pessoa) {

        for (EmailPessoa em : pessoa.getComplemento().getEmails()) {
            if (em.getAtivo() != null && em.getAtivo() == 1) {
                return em.getEmail();
            }
        }

        return null;
    }

    private UnidadeFatTomPrestRPS getTomadorServico(Pessoa pessoa) throws ExceptionService, ExceptionDatabase {

        // Looks up the single taker record of the person. A missing record, or one whose
        // billing-unit list is empty, raises ExceptionService with the person's name; otherwise
        // the first billing unit is returned.
        TomadorPrestadorRps tomador = (TomadorPrestadorRps) DAOFactory.getInstance().getDAOTomadorPrestadorRps().findByCriteriaUniqueResult("pessoa", pessoa, 0);

        if (tomador == null) {
            throw new ExceptionService("Nenhum Tomador Prestador RPS encontrado para a pessoa/cliente " + pessoa.getNome());
        }

        if (tomador.getUnidadesFat().isEmpty()) {
            throw new ExceptionService("Tomador Prestador RPS sem unidades de faturamento: " + pessoa.getNome());
        }

        return tomador.getUnidadesFat().get(0);
    }

    /**
     * Creates the titles through the titles utility and points each one back at the RPS, so the
     * RPS-title link exists before buildTitulos attaches commissions.
     */
    private List<Titulo> gerarTitulos(Rps r, OpcoesFinanceiras op, Date dataVencimento, OpcoesLocacao opcoesLocacao) throws ExceptionGeracaoTitulos {

        List<Titulo> titulos = CoreUtilityFactory.getUtilityTitulos().criarTitulos(r, op, dataVencimento, opcoesLocacao);

        for (Titulo t : titulos) {
            t.setRps(r);
        }

        return titulos;
    }

    private void calcularImpostos(Rps r) throws ExceptionCalculoPisCofins {
        CalculosImpFiscaisRPS.calcularImpFiscaisRPS(r);
    }

    private Short getTipoISS(Rps r) {
        // A taker ISS type of 0 or 1 takes precedence over the model. Any other value, or no taker
        // unit, falls back to the model's ISS type. Both generators set the unit before this call.
        if ((r.getUnidadeTomPrestRPS() != null) && (r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getTipoIss() == 0)) {
            return (short) 0;
        }
        if ((r.getUnidadeTomPrestRPS() != null) && (r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getTipoIss() == 1)) {
            return (short) 1;
        }
        return r.getServicoRPS().getModeloRPS().getTipoIss();
    }

    /**
     * Fills the approximate tax burden by applying the service group's federal and municipal rates
     * to the net NFSe value. For a net value of 1000.00 with rates 13.45 and 2.00, it gives 134.50
     * federal and 20.00 municipal. The message shows both amounts with two decimals and the rates
     * as stored.
     */
    private void setDadosServicoRPS(Rps rps) {

        Double valorTotal = rps.getValorLiquidoNfse();
        GrupoServicoRPS grupoServRPS = rps.getServicoRPS().getGrupoServicoRPS();
        String msg;
        DecimalFormat df = new DecimalFormat("#,##0.00");

        Double valorPagoFederal = ((valorTotal / 100) * grupoServRPS.getTaxaFederal());
        Double valorPagoMunicipal = ((valorTotal / 100) * grupoServRPS.getTaxaMunicipal());

        msg = "Tributacao aproximada R$: " + df.format(valorPagoFederal) + " Federal (" + grupoServRPS.getTaxaFederal() + " %)"
            + " e " + df.format(valorPagoMunicipal) + " Municipal (" + grupoServRPS.getTaxaMunicipal() + " %)"
            + " - Fonte: IBPT";

        rps.setDescricaoTributosRps(msg);

        rps.setValorTributacaoFederal(valorPagoFederal);
        rps.setValorTributacaoMunicipal(valorPagoMunicipal);
        rps.setTaxaTributacaoFederal(grupoServRPS.getTaxaFederal());
        rps.setTaxaTributacaoMunicipal(grupoServRPS.getTaxaMunicipal());
        rps.setCodigoTributacaoServ(grupoServRPS.getCodigoTributos());
    }

    /**
     * Links each commission record to the RPS and stores a new list of them on the RPS. The
     * records are the same objects as in the source list, so their RPS reference changes in place;
     * an empty source leaves the RPS with no representatives.
     */
    private void getRepresentantesComissao(Rps rps, List<RepresentanteContratoComissao> representanteComissao) {

        List<RepresentanteContratoComissao> representantes = new ArrayList<>();

        for (RepresentanteContratoComissao reprContrato : representanteComissao) {
            reprContrato.setRPS(rps);
            representantes.add(reprContrato);
        }
        rps.setRepresentantes(representantes);
    }

    /**
     * Generates the titles and attaches to each one the commissions of every contract's
     * representatives, computed by AuxTitulos from a per-title base and the NFSe options'
     * commission base percentage. If no titles are created, the outer loop never runs, so the
     * division by the title count never meets zero, and the RPS gets an empty title list.
     */
    private void buildTitulos(Rps r, OpcoesFinanceiras opcoesFinanceiras, List<ApuracaoLocacaoContrato> apuracoesContrato, Double valorTotalApuracoes, OpcoesFaturamentoNFSe opFatNFSe, Date dataVencimento, OpcoesLocacao opcoesLocacao) throws ExceptionGeracaoTitulos {

        Double percImpostos = getPercentualImpostos(r.getValorLiquidoNfse(), valorTotalApuracoes);

        List<Titulo> titulos = gerarTitulos(r, opcoesFinanceiras, dataVencimento, opcoesLocacao);

        for (Titulo titulo : titulos) {

            List<TituloRepresentante> titulosRepresentantes = new ArrayList<>();

            for (ApuracaoLocacaoContrato apuracaoContrato : apuracoesContrato) {

                // Commission base: contract net value without manual events and taxes, split across the titles
                Double valorContrato = apuracaoContrato.getValorTotalLiquido() - apuracaoContrato.getValorTotalEventosManuais();

                // With percImpostos 10, a net value of 1000 minus 100 in manual events gives 900,
                // then 810 after taxes, and 270 per title when three titles exist.
                valorContrato = valorContrato - ((valorContrato * percImpostos) / 100);
                valorContrato = valorContrato / titulos.size();

                titulosRepresentantes.addAll(AuxTitulos.gerarTitulosRepresentante(apuracaoContrato.getContratoLocacao().getRepresentantesContrato(), titulo, valorContrato, opFatNFSe.getPercBCComissaoRepresentante()));
            }

            titulo.setRepresentantes(titulosRepresentantes);
        }

        r.setTitulos(titulos);
    }

    // Share of the total value withheld as taxes, in percent
    private Double getPercentualImpostos(Double valorLiquidoNfse, Double valorTotal) {

        // Net as a share of the total, then its complement: a net of 850 over a total of 1000
        // gives 85, so 15 is returned. A zero total makes this Double division non-finite instead
        // of throwing.
        Double porcentagem = ((valorLiquidoNfse * 100) / valorTotal);

        return 100 - porcentagem;
    }

    /**
     * Delegates to the rental utility to gather the contracts behind the given apurações.
     */
    public List<ContratoLocacao> mergeContratos(List<ApuracaoLocacaoContrato> apuracoes) {
        return CoreUtilityFactory.getUtilityLocacao().mergeContratos(apuracoes);
    }

    /**
     * Merges the contracts first and then their commission representatives, so representatives are
     * taken from the contracts rather than from each apuração.
     */
    public List<RepresentanteContratoComissao> mergeRepresentantesContratos(List<ApuracaoLocacaoContrato> apuracoes) {
        return CoreUtilityFactory.getUtilityLocacao().mergeRepresentantesContratos(mergeContratos(apuracoes));
    }

    /**
     * Creates, saves and links one RPS per pending contract apuração, appending each processed
     * apuração to generatedRps. Each RPS goes through the NFSe service's salvarIntegrarRPS inside
     * the loop, so an exception for one contract stops the loop after earlier contracts have
     * already gone through that call.
     */
    private void gerarRPSInternal(ApuracaoLocacao apuracaoLocacao, OpcoesFaturamentoNFSe opcoesFatNFSe, OpcoesFinanceiras opcoesFinanceiras, OpcoesLocacao opcoesLocacao, List<HistoricoPadrao> historicos, List<ApuracaoLocacaoContrato> apuracoes, List<ApuracaoLocacaoContrato> generatedRps) throws ExceptionService, ExceptionDatabase, ExceptionCalculoPisCofins, ExceptionGeracaoTitulos {

        for (ApuracaoLocacaoContrato vo : apuracoes) {

            // Only contracts not yet invoiced by note, RPS or group
            if ((vo.getNotaContratoLocacao() == null) && (vo.getRps() == null) && (vo.getGrupoApuracao() == null)) {

                Pessoa pessoaContrato = null;

                // The contract's service wins, and the billing options' default is the fallback;
                // with neither, the whole run stops.
                ServicoRPS serv = vo.getContratoLocacao().getServicoRPS();

                if (serv == null) {
                    serv = opcoesFatNFSe.getServicoRPSPadrao();
                }

                if (serv == null) {
                    throw new ExceptionService("Nenhum Servico informado no contrato ou em opções de faturamento NFSe");
                }

                ModeloRPS modelo = serv.getModeloRPS();
                Rps r = new Rps();
                r.setModoArredondamento(opcoesFatNFSe.getModoArredondamento());
                r.setRegimeEspTributacao(opcoesFatNFSe.getRegimeEspecialTributacaoRPS());
                r.setAliquotaCofins(modelo.getAliquotaCofins());
                r.setAliquotaContSoc(modelo.getAliquotaCSLL());
                r.setAliquotaInss(modelo.getAliquotaINSS());
                r.setAliquotaIr(modelo.getAliquotaIRRF());
                r.setAliquotaIss(modelo.getAliquotaISS());
                r.setAliquotaOutros(modelo.getAliquotaOutros());
                r.setAliquotaPis(modelo.getAliquotaPis());
                r.setTipoPis(modelo.getTipoPis());
                r.setTipoCofins(modelo.getTipoCofins());
                r.setApuracaoContratoLocacao(vo);

                r.setCnae(modelo.getCnae());
                r.setCondicoesPagamento(vo.getContratoLocacao().getCondicoesPagamento());

                if (r.getCondicoesPagamento() != null) {
                    r.setMeioPagamento(r.getCondicoesPagamento().getMeioPagamento());
                }

                r.setParcelas(vo.getContratoLocacao().getParcelas());
                r.setStatus(EnumConstStatusRPS.RPS_NORMAL.getValue());
                r.setDataCadastro(new Date());

                // Falls back to the current date and time when the apuração has no emission date;
                // the execution date then follows whichever emission date was chosen.
                if (vo.getApuracaoLocacao().getDataEmissao() != null) {
                    r.setDataEmissao(vo.getApuracaoLocacao().getDataEmissao());
                    r.setHoraEmissao(vo.getApuracaoLocacao().getDataEmissao());
                } else {
                    r.setDataEmissao(new Date());
                    r.setHoraEmissao(new Date());
                }

                r.setDataExecucaoServico(r.getDataEmissao());

                // The recipient is the contract's client, or its taker when there is no client; a
                // contract with neither aborts the run.
                if (vo.getContratoLocacao().getCliente() != null) {
                    pessoaContrato = vo.getContratoLocacao().getCliente().getPessoa();
                } else if (vo.getContratoLocacao().getTomador() != null) {
                    pessoaContrato = vo.getContratoLocacao().getTomador().getPessoa();
                } else {
                    throw new ExceptionService("O Contrato de Locação deve possui Cliente ou Tomador");
                }

                r.setDestinatario(pessoaContrato);
                // The description covers only this one apuração and uses the resolved service,
                // including the default.
                r.setDiscriminacao(ApuracaoBuildText.getDiscriminacaoRPS(historicos, Arrays.asList(vo), serv));
                r.setEmail(getEmailAtivo(pessoaContrato));
                r.setEmpresa(vo.getApuracaoLocacao().getEmpresa());

                // Same rule as the group path: code "2" uses the recipient's city, any other code
                // the company's.
                if (modelo.getNaturezaOperacaoRps().getCodigo().equals("2")) {
                    r.setCidade(pessoaContrato.getEndereco().getCidade());
                } else {
                    r.setCidade(r.getEmpresa().getPessoa().getEndereco().getCidade());
                }

                if (opcoesFatNFSe.getEnderecosWebServNFSe().isEmpty()) {
                    throw new ExceptionService("Primeiro cadastre um endereço WEBService em opções de faturamento NFSe");
                }

                r.setTipoRps(opcoesFatNFSe.getTipoRPS());
                // As in the group path, the model's nature set two lines down overrides this
                // value.
                r.setNaturezaOperacaoRps(opcoesFatNFSe.getNaturezaOperacaoRPS());
                r.setEnderecoWebServ(opcoesFatNFSe.getEnderecosWebServNFSe().get(0));
                r.setEntradaSaida(EnumConstEntSaida.SAIDA.getValue());
                r.setIncidenciaPisCofins(modelo.getIncidenciaPisCofins());
                r.setModeloRps(modelo);
                r.setNaturezaOperacaoRps(serv.getModeloRPS().getNaturezaOperacaoRps());
                r.setSerie(serv.getModeloRPS().getSerie());
                r.setServicoRPS(serv);
                r.setUnidadeTomPrestRPS(getTomadorServico(pessoaContrato));
                r.setTipoIss(getTipoISS(r));

                if (r.getUnidadeTomPrestRPS() != null) {
                    r.setCategoriaPessoa(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getCategoriaPessoa());
                    r.setClassificacaoPessoas(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getClassificacaoPessoa());
                }

                // The contract apuração's total net value is the RPS value, and it also feeds the
                // single item and the title generation below.
                r.setValorUnitario(vo.getValorTotalLiquido());
                r.setValorServico(vo.getValorTotalLiquido());
                r.setSituacaoDocumento(getSituacaoDocumento());
                // The contract's own representatives are attached directly, with no merge.
                getRepresentantesComissao(r, vo.getContratoLocacao().getRepresentantesContrato());

                ItemServicoRPSRPS item = CoreUtilityFactory.getUtilityRpsNFSe().buildItem(StaticObjects.getOpcoesFaturamentoNFSE().getItemServicoRPSPadrao());

                // Unlike the group path, a missing default service item is reported as
                // ExceptionService.
                if (item == null) {
                    throw new ExceptionService("Nenhum item/serviço RPS encontrado");
                }

                item.setValor(r.getValorUnitario());
                item.setRps(r);
                r.setItensRps(Arrays.asList(item));

                calcularImpostos(r);

                // Only the credit and debit accounts are stored on the RPS, resolved with the
                // apuração's company; this path does not call CompLancamentoRps itself.
                try {
                    CompParametrizacaoContabilRps.DadosContas dados = new CompParametrizacaoContabilRps().getPlanoContasNfPropria(r.getModeloRps(), r.getUnidadeTomPrestRPS(), r.getEmpresa(), r.getCategoriaPessoa(), StaticObjects.getOpcoesContabeis(), r.getClassificacaoPessoas());
                    r.setPlanoContaCred(dados.getPlanoContaCred());
                    r.setPlanoContaDeb(dados.getPlanoContaDeb());
                } catch (ExceptionParametrizacao ex) {
                    throw new ExceptionService(ex);
                }

                // gerarFinanceiro is forced to 0 when the contract apuração already has titles;
                // with a null or empty list, the model's flag is used.
                if ((vo.getTitulos() == null) || (vo.getTitulos().isEmpty())) {
                    r.setGerarFinanceiro(r.getModeloRps().getGerarFinanceiro());
                } else {
                    r.setGerarFinanceiro((short) 0);
                }

                // Titles use the apuração's due date, and the tax percentage is measured against
                // this contract's own net value.
                buildTitulos(r, opcoesFinanceiras, Arrays.asList(vo), vo.getValorTotalLiquido(), opcoesFatNFSe, vo.getApuracaoLocacao().getDataVencimento(), opcoesLocacao);
                setDadosServicoRPS(r);

                CoreRequestContext cq = new CoreRequestContext();
                cq.setAttribute("vo", r);

                // The RPS returned by the service replaces the local one before it is linked to
                // the apuração, so the apuração holds the instance the service returned.
                r = (Rps) ServiceFactory.getServiceNFSE().execute(cq, "salvarIntegrarRPS");
                vo.setRps(r);
                generatedRps.add(vo);
            }
        }
    }

    /**
     * Same processing as gerarRPS, restricted to the caller's selected contract apurações;
     * selected entries already linked to a note, RPS or group are still skipped. Only the updated
     * apuração is returned, without the list of apurações that received an RPS.
     */
    ApuracaoLocacao gerarRPSSelecionados(ApuracaoLocacao apuracaoLocacao, OpcoesFaturamentoNFSe opcoesFatNFSe, OpcoesFinanceiras opcoesFinanceiras, OpcoesLocacao opcoesLocacao, List<ApuracaoLocacaoContrato> apuracoesSelecionadas) throws ExceptionService, ExceptionDatabase, ExceptionGeracaoTitulos, ExceptionCalculoPisCofins {
        List<ApuracaoLocacaoContrato> generatedRps = new ArrayList<>();
        List<HistoricoPadrao> historicos = StaticObjects.getOpcoesLocacao().getHistorico();

        gerarRPSInternal(apuracaoLocacao, opcoesFatNFSe, opcoesFinanceiras, opcoesLocacao, historicos, apuracoesSelecionadas, generatedRps);
        apuracaoLocacao = (ApuracaoLocacao) DAOFactory.getInstance().getDAOApuracaoLocacao().update(apuracaoLocacao);

        return apuracaoLocacao;
    }

}
