/*
 * Builds a service invoice (Rps) for freight from an imported NF-e XML note, so that a transport
 * service can be billed from the cargo invoice it carried. gerarRpsFromXMLNFSe is the entry point.
 * It fills defaults from the global NFS-e billing options, resolves the web-service configuration
 * and then the first active RPS model for the taker's city, and copies the model's tax rates. It
 * then prices the freight, resolves or creates the destination person, turns each NF-e product
 * line into cargo info, and adds one service item. Last, it runs the tax calculation, builds
 * titles and takes ledger accounts from the accounting parametrization. The order matters because
 * later steps read fields set by earlier ones: the model before the rates, the value before the
 * item, and the taxes before the titles.
 */
package mentor.service.impl.nfse;

import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoaComplementar;
import com.touchcomp.basementor.model.impl.ImplLogradouro;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.EnderecoWebServNFSe;
import com.touchcomp.basementor.model.vo.ItemProdNFCTeInf;
import com.touchcomp.basementor.model.vo.ItemServicoRPSRPS;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacao.ExceptionParametrizacao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.contabil.CompParametrizacaoContabilRps;
import com.touchcomp.basementorservice.service.impl.endereco.ServiceEnderecoImpl;
import com.touchcomp.basementorservice.service.impl.unidademedida.ServiceUnidadeMedidaImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.cte.UtilCte;
import mentor.utilities.calculofrete.exceptions.CalculoFreteException;

import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisRPS;

import nfe.versao400.model.TNFe;
import nfe.versao400.model.TNfeProc;

import org.nfunk.jep.ParseException;

class UtilGerarRPSXMLNFe {

    private static TLogger logger = TLogger.get(UtilGerarRPSXMLNFe.class);

    /**
     * Resolved from the Spring context when the object is built; getItemProdNFCte uses it to map
     * each product's commercial unit code to a UnidadeMedida.
     */
    private final ServiceUnidadeMedidaImpl serviceUnidadeMedidaImpl = Context.get(ServiceUnidadeMedidaImpl.class);

    /**
     * Always returns an Rps when it returns normally. Only the rounding mode comes from opNFse;
     * every other billing default is read from the global options fetched at the next step. Each
     * checked failure is logged and rethrown as ExceptionService, prefixed with the taker unit's
     * description where the catch adds one.
     */
    Object gerarRpsFromXMLNFSe(XMLNota xmlNota, OpcoesFinanceiras opcoesFin, OpcoesFaturamentoNFSe opNFse) throws ExceptionService {
        try {
            Rps rps = new Rps();
            rps.setModoArredondamento(opNFse.getModoArredondamento());
            OpcoesFaturamentoNFSe op = StaticObjects.getOpcoesFaturamentoNFSE();
            rps.setRegimeEspTributacao(op.getRegimeEspecialTributacaoRPS());
            rps.setEmpresa(StaticObjects.getLogedEmpresa());
            rps.setStatus((short) 0);
            rps.setDataCadastro(new Date());
            rps.setDataEmissao(new Date());
            rps.setHoraEmissao(new Date());
            rps.setDataExecucaoServico(rps.getDataEmissao());
            rps.setCondicoesPagamento(op.getCondicoesPagamento());
            // The payment method is copied only when payment conditions exist, so a missing
            // condition leaves both fields unset.
            if (rps.getCondicoesPagamento() != null) {
                rps.setMeioPagamento(rps.getCondicoesPagamento().getMeioPagamento());
            }
            rps.setNaturezaOperacaoRps(op.getNaturezaOperacaoRPS());
            rps.setTipoRps(op.getTipoRPS());
            rps.setUnidadeTomPrestRPS(xmlNota.getUnidadeFatTomPrest());
            if (rps.getUnidadeTomPrestRPS() != null) {
                rps.setCategoriaPessoa(rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getCategoriaPessoa());
                rps.setClassificacaoPessoas(rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getClassificacaoPessoa());
            }
            // The web-service configuration must be resolved first, because getModeloRPS filters
            // the RPS models by that configuration's city.
            rps.setEnderecoWebServ(getEnderecoWebService(rps.getUnidadeTomPrestRPS().getEndereco().getCidade()));
            rps.setModeloRps(getModeloRPS(rps.getEnderecoWebServ(), rps.getUnidadeTomPrestRPS()));
            if (rps.getModeloRps() != null) {
                rps.setCnae(rps.getModeloRps().getCnae());
                rps.setCodigoTributacaoServ(rps.getModeloRps().getCodigoTributacaoServ());
            }
            rps.setSerie(rps.getModeloRps().getSerie());
            rps.setEntradaSaida(rps.getModeloRps().getEntradaSaida());
            rps.setMovimentaEstoque(rps.getMovimentaEstoque());
            rps.setTipoOperacao(xmlNota.getUnidadeFatTomPrest().getTomadorPrestadorRPS().getTipoOperacao());
            rps.setDiscriminacao("Serviço de transporte prestado neste municipio.");
            rps.setSituacaoDocumento(getSituacaoDocumento());
            // Needs the model set above; it reads every tax type and rate from it.
            setAliquotas(rps);
            // The computed freight becomes both the unit value and the service value. The single
            // item built below copies it as its own value.
            setValorUnitario(rps, xmlNota);
            rps.setDestinatario(getDestinatario(xmlNota));
            getItemProdNFCte(rps, xmlNota);
            // Exactly one service item, built from the default service item in the options;
            // Arrays.asList gives a fixed-size list, so adding items later would throw
            // UnsupportedOperationException.
            ItemServicoRPSRPS item = CoreUtilityFactory.getUtilityRpsNFSe().buildItem(StaticObjects.getOpcoesFaturamentoNFSE().getItemServicoRPSPadrao());
            item.setValor(rps.getValorUnitario());
            item.setRps(rps);
            rps.setItensRps(Arrays.asList(item));

            // Runs only after the rates, the value and the item are in place, since the fiscal
            // calculation works from them.
            CalculosImpFiscaisRPS.calcularImpFiscaisRPS(rps);
            rps.setGerarFinanceiro(rps.getModeloRps().getGerarFinanceiro());
            // Titles are created after the taxes and the gerarFinanceiro flag are set on the Rps.
            rps.setTitulos(criarTitulos(rps, opcoesFin));
            rps.setCidade(rps.getEmpresa().getPessoa().getEndereco().getCidade());

            try {
                // Credit and debit ledger accounts come from the accounting parametrization for
                // this model, taker, company and person category. A parametrization error is
                // wrapped here and then re-wrapped by the outer catch with the taker description.
                CompParametrizacaoContabilRps.DadosContas dados = new CompParametrizacaoContabilRps().getPlanoContasNfPropria(rps.getModeloRps(), rps.getUnidadeTomPrestRPS(), rps.getEmpresa(), rps.getCategoriaPessoa(), StaticObjects.getOpcoesContabeis(), rps.getClassificacaoPessoas());
                rps.setPlanoContaCred(dados.getPlanoContaCred());
                rps.setPlanoContaDeb(dados.getPlanoContaDeb());
            } catch (ExceptionParametrizacao ex) {
                throw new ExceptionService(ex);
            }

            return rps;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar o RPS de " + xmlNota.getUnidadeFatTomPrest().getDescricao() + "\n" + ex.getMessage(), ex);
        } catch (ExceptionGeracaoTitulos ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar os títulos para o RPS de " + xmlNota.getUnidadeFatTomPrest().getDescricao() + "\n" + ex.getMessage(), ex);
        } catch (ExceptionCalculoPisCofins ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * Fetches the document situation whose code is the string "00" through the core situation
     * service.
     */
    private SituacaoDocumento getSituacaoDocumento() throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("codigo", "00");
        return (SituacaoDocumento) CoreServiceFactory.getServiceSituacaoDocumento().execute(cq, "getSituacaoDocumento");
    }

    /**
     * Copies each rate only when the model's type code is in the listed set; otherwise the Rps
     * keeps the rate it already had. For example, tipoINSS 2 copies no INSS rate, while 1 or 3
     * copies aliquotaINSS. The model's type fields are compared without null checks; only
     * tipoAliquotaISS is null-checked.
     */
    private void setAliquotas(Rps rps) {
        ModeloRPS modelo = rps.getModeloRps();
        if (modelo.getTipoPis().equals(new Short("0")) || modelo.getTipoPis().equals(new Short("1"))) {
            rps.setAliquotaPis(modelo.getAliquotaPis());
        }
        if (modelo.getTipoCofins().equals(new Short("0")) || modelo.getTipoCofins().equals(new Short("1"))) {
            rps.setAliquotaCofins(modelo.getAliquotaCofins());
        }
        if (modelo.getTipoINSS().equals((short) 1) || modelo.getTipoINSS().equals((short) 3)) {
            rps.setAliquotaInss(modelo.getAliquotaINSS());
        }
        if (modelo.getTipoIRRF().equals((short) 1)) {
            rps.setAliquotaIr(modelo.getAliquotaIRRF());
        }
        if (modelo.getTipoContSoc().equals((short) 1)) {
            rps.setAliquotaContSoc(modelo.getAliquotaCSLL());
        }
        if (modelo.getTipoOutros().equals((short) 1)) {
            rps.setAliquotaOutros(modelo.getAliquotaOutros());
        }
        // The ISS rate needs both conditions: an ISS type of 0 or 1 and a rate type of exactly 1.
        // A null rate type skips it.
        if (modelo.getTipoIss().equals((short) 0) || modelo.getTipoIss().equals((short) 1)) {
            if (modelo.getTipoAliquotaISS() != null && modelo.getTipoAliquotaISS() == 1) {
                rps.setAliquotaIss(modelo.getAliquotaISS());
            }
        }
        // The ISS type is chosen by getTipoISS and may differ from the model's. PIS and COFINS
        // types are copied from the model as they are.
        rps.setTipoIss(getTipoISS(rps));
        rps.setTipoPis(modelo.getTipoPis());
        rps.setTipoCofins(modelo.getTipoCofins());
    }

    /**
     * The taker's own ISS type overrides the model's only when it is 0 or 1. For example, a taker
     * value of 2 falls through and the model's tipoIss is returned.
     */
    private Short getTipoISS(Rps rps) {
        if (rps.getUnidadeTomPrestRPS() != null && rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getTipoIss() == 0) {
            return (short) 0;
        }
        if (rps.getUnidadeTomPrestRPS() != null && rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getTipoIss() == 1) {
            return (short) 1;
        }
        return rps.getModeloRps().getTipoIss();
    }

    /**
     * The freight formula is parsed with the JEP expression library, so a bad formula in the
     * freight table surfaces as ParseException. Each failure is logged and turned into
     * ExceptionService.
     */
    private void setValorUnitario(Rps rps, XMLNota xmlNota) throws ExceptionService {
        try {
            rps.setValorUnitario(new UtilCalcFreteRPS().calcularValorFreteRPS(rps, xmlNota));
            rps.setValorServico(rps.getValorUnitario());
        } catch (ParseException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Existe um erro na formula de calculo da tabela de frete.\n" + ex.getMessage(), ex);
        } catch (CalculoFreteException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao calcular o valor de frete.\n" + ex.getMessage(), ex);
        }
    }

    /**
     * tipoInscricao is 1 when the taker's municipal registration is non-blank after trimming and 0
     * otherwise. For example, "   " trims to length 0 and yields 0. The query filters by that
     * flag, the configuration's city and the logged company.
     */
    private ModeloRPS getModeloRPS(EnderecoWebServNFSe enderecoWebServ, UnidadeFatTomPrestRPS unidadeFatTomPrestRPS) throws ExceptionService {
        try {
            CoreRequestContext requestContext = CoreRequestContext.newInstance();
            requestContext.setAttribute("tipoInscricao", (unidadeFatTomPrestRPS.getTomadorPrestadorRPS().getPessoa().getComplemento().getInscricaoMunicipal() != null && unidadeFatTomPrestRPS.getTomadorPrestadorRPS().getPessoa().getComplemento().getInscricaoMunicipal().trim().length() != 0) ? (short) 1 : (short) 0);
            requestContext.setAttribute("cidade", enderecoWebServ.getCidade());
            requestContext.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            List found = (List) ServiceFactory.getServiceModeloRPS().execute(requestContext, "findModelosRPSAtivos");
            if (found == null || found.size() <= 0) {
                String excMsg = "Nenhum Modelos de RPS encontrado de acordo: \n";
                excMsg += (unidadeFatTomPrestRPS.getTomadorPrestadorRPS().getPessoa().getComplemento().getInscricaoMunicipal() != null
                        && unidadeFatTomPrestRPS.getTomadorPrestadorRPS().getPessoa().getComplemento().getInscricaoMunicipal().trim().length() != 0) ? "*Inscrito e todos" : "* Não inscrito e todos";
                excMsg += "\n*Cidade " + enderecoWebServ.getCidade().getDescricao();
                excMsg += "\n*Empresa " + StaticObjects.getLogedEmpresa().getPessoa().getNome();
                excMsg += "\n*Ativo";
                throw new ExceptionService(excMsg);
            }
            // Takes the first active model in the order the query returns.
            return (ModeloRPS) found.get(0);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar os Modelos de RPS.");
        }
    }

    /**
     * Linear search through the configured web-service entries; the first whose city equals the
     * given one wins. With no match, the thrown message names the city.
     */
    private EnderecoWebServNFSe getEnderecoWebService(Cidade cidade) throws ExceptionService {
        for (EnderecoWebServNFSe enderecoWebServ : StaticObjects.getOpcoesFaturamentoNFSE().getEnderecosWebServNFSe()) {
            if (enderecoWebServ.getCidade().equals(cidade)) {
                return enderecoWebServ;
            }
        }
        throw new ExceptionService("Nenhuma configuração de RPS para faturamento encontrada para a cidade " + cidade.getDescricao() + ". Verifique as configurações de faturamento de NFSe.");
    }

    /**
     * Reads only the first nfeProc entry of the note. Each det line becomes one ItemProdNFCTeInf,
     * and the quantities are summed into the cargo total. For example, lines with qCom "10.5" and
     * "4" give a total of 14.5. An empty det list leaves an empty list and a total of 0.0.
     */
    private void getItemProdNFCte(Rps rps, XMLNota xmlNota) throws ExceptionService {
        ItemProdNFCTeInf infProd = null;
        List itensProd = new ArrayList<ItemProdNFCTeInf>();
        String codProd;
        String nomeProd;
        String qProd;
        String vProd;
        UnidadeMedida unidadeMedida;
        Double qtdTotal = 0.0;
        TNFe.InfNFe infNFe = xmlNota.getNfeProc().get(0).getNFe().getInfNFe();

        List<TNFe.InfNFe.Det> produtos = infNFe.getDet();

        for (TNFe.InfNFe.Det det : produtos) {
            codProd = det.getProd().getCProd();
            vProd = det.getProd().getVProd();
            nomeProd = det.getProd().getXProd();
            qProd = det.getProd().getQCom();
            // The unit is looked up by the NF-e commercial unit code (uCom).
            unidadeMedida = serviceUnidadeMedidaImpl.getBySigla(det.getProd().getUCom());

            infProd = new ItemProdNFCTeInf();
            // Double.valueOf throws NumberFormatException on non-numeric text. That is a runtime
            // exception and none of this class's catches handle it.
            infProd.setQuantidadeTotal(Double.valueOf(qProd));
            infProd.setValorTotal(Double.valueOf(vProd));
            qtdTotal += infProd.getQuantidadeTotal();
            // The product record is found or saved per taker person, code, name and unit. Its name
            // is then overwritten with the note's current xProd.
            infProd.setItemProdNFCte(UtilCte.findOrSaveItemProdNFCte(rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa(), codProd, nomeProd,
                    unidadeMedida));
            infProd.getItemProdNFCte().setNomeProduto(nomeProd);
            itensProd.add(infProd);
        }
        rps.setItemProdNFCteInf(itensProd);
        rps.setQuantidadeTotalCarga(qtdTotal);
    }

    private Pessoa getDestinatario(XMLNota xmlNota) throws ExceptionService {
        // Looks up the destination CNPJ from the NF-e; when it is not found, a new pessoa is
        // created and saved from the destination data.
        String cnpj = xmlNota.getNfeProc().get(0).getNFe().getInfNFe().getDest().getCNPJ();
        Pessoa pessoa = DAOFactory.getInstance().getPessoaDAO().findPessoaCnpjAtiva(cnpj);
        if (pessoa == null) {
            pessoa = criaPessoa(xmlNota);
        }
        return pessoa;
    }

    /**
     * Builds an active person from the NF-e destination block: the CNPJ, state registration and
     * phone go into the complement, and the address is derived from the CEP. The destination name
     * is used both as the person's name and as the contact name.
     */
    private Pessoa criaPessoa(XMLNota xmlNota) throws ExceptionService {

        Pessoa pessoa = new Pessoa();
        pessoa.setAtivo((short) 1);

        TNFe.InfNFe.Dest dest = xmlNota.getNfeProc().get(0).getNFe().getInfNFe().getDest();
        String cnpj = dest.getCNPJ();
        String cep = dest.getEnderDest().getCEP();
        String inscEst = dest.getIE();
        String fone = dest.getEnderDest().getFone();

        // The complement gets the same active flag as the person, so both start active.
        pessoa.setComplemento(getComplemento(cnpj, inscEst, fone, pessoa.getAtivo()));

        String nr = dest.getEnderDest().getNro();
        String logradouro = dest.getEnderDest().getXLgr();
        String bairro = dest.getEnderDest().getXBairro();

        pessoa.setEndereco(getEndereco(cep, nr, logradouro, bairro));

        String nome = dest.getXNome();
        pessoa.setPessoaContato(nome);
        pessoa.setDataCadastro(new Date());
        pessoa.setNome(nome);

        // The person is saved immediately, and the persisted instance returned by simpleSave is
        // what the Rps receives as destination.
        return (Pessoa) Service.simpleSave(DAOFactory.getInstance().getPessoaDAO(), pessoa);

    }

    /**
     * The person type is derived from the document length by getPessoaFisicaJuridica; the other
     * fields are copied unchanged.
     */
    private Complemento getComplemento(String cnpj, String inscEst, String fone, Short ativo) {

        Complemento complemento = new Complemento();
        complemento.setAtivo(ativo);
        complemento.setCnpj(cnpj);
        complemento.setTipoPessoa(getPessoaFisicaJuridica(cnpj));
        complemento.setInscEst(inscEst);
        complemento.setFone1(fone);

        return complemento;

    }

    /**
     * The city comes from the logradouro found for the CEP under the logged company. When no
     * logradouro is found, an empty Endereco is returned and none of the passed fields are set,
     * the CEP included. Any exception from the lookup becomes ExceptionService.
     */
    private Endereco getEndereco(String cep, String nr, String logradouro, String bairro) throws ExceptionService {

        try {

            Endereco endereco = new Endereco();

            ImplLogradouro implLogradouro = Context.get(ServiceEnderecoImpl.class).getLogroudroByCep(cep, StaticObjects.getLogedEmpresa());

            if (implLogradouro != null) {
                endereco.setCidade(implLogradouro.getCidade());
                endereco.setLogradouro(logradouro);
                endereco.setBairro(bairro);
                endereco.setCep(cep);
                endereco.setNumero(nr);
            }

            return endereco;

        } catch (Exception ex) {
            throw new ExceptionService("Erro ao pesquisar os dados relativos ao endereço.", ex);
        }

    }

    private List<Titulo> criarTitulos(Rps rps, OpcoesFinanceiras op) throws ExceptionGeracaoTitulos {
        // Delegates to the core titles utility with this Rps, the given financial options, null
        // for the third argument and the global rental options.
        return CoreUtilityFactory.getUtilityTitulos().criarTitulos(rps, op, null, StaticObjects.getOpcoesLocacao());
    }

    // 14-digit documents are CNPJ (legal entity); anything else is treated as an individual
    private Short getPessoaFisicaJuridica(String cnpj) {
        // The length is checked after trimming, so " 12345678000199 " counts as 14 and yields
        // JURIDICA. A null, an 11-digit value or an empty string yields FISICA.
        if (cnpj == null || cnpj.trim().length() != 14) {
            return EnumConstTipoPessoaComplementar.FISICA.getEnumId();
        } else {
            return EnumConstTipoPessoaComplementar.JURIDICA.getEnumId();
        }
    }

}
