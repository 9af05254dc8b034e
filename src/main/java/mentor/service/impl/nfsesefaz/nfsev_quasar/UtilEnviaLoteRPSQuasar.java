/*
 * Builds an NFS-e lot submission from a LoteRps and its RPS entries, sends it through
 * NFSeRecepcaoLote, stores any returned protocol on the lot and turns the response messages into
 * one text for the caller. enviaLoteRPSQuasar drives the flow. getEnvioLoteRPSEnvioV2 maps the lot
 * header and then each RPS through the small per-section builders. prepareMessageV2 and
 * recepcaoLoteV2 carry out the exchange, and updateDadosLoteRPS saves the protocol. toXLMLoteRps
 * reuses the same builder to produce the XML without sending it, and the class keeps no state
 * besides its logger.
 */
package mentor.service.impl.nfsesefaz.nfsev_quasar;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.EnderecoWebServNFSe;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ClearUtil;

import nfse.exception.NFseException;
import nfse.nfsev_quasar.model.EnviarLoteRpsEnvio;
import nfse.nfsev_quasar.model.ListaMensagemRetorno;
import nfse.nfsev_quasar.model.TcContato;
import nfse.nfsev_quasar.model.TcCpfCnpj;
import nfse.nfsev_quasar.model.TcDadosConstrucaoCivil;
import nfse.nfsev_quasar.model.TcDadosIntermediario;
import nfse.nfsev_quasar.model.TcDadosServico;
import nfse.nfsev_quasar.model.TcDadosTomador;
import nfse.nfsev_quasar.model.TcDeclaracaoPrestacaoServico;
import nfse.nfsev_quasar.model.TcEndereco;
import nfse.nfsev_quasar.model.TcIdentificacaoIntermediario;
import nfse.nfsev_quasar.model.TcIdentificacaoPrestador;
import nfse.nfsev_quasar.model.TcIdentificacaoRps;
import nfse.nfsev_quasar.model.TcIdentificacaoTomador;
import nfse.nfsev_quasar.model.TcInfDeclaracaoPrestacaoServico;
import nfse.nfsev_quasar.model.TcInfRps;
import nfse.nfsev_quasar.model.TcLoteRps;
import nfse.nfsev_quasar.model.TcMensagemRetorno;
import nfse.nfsev_quasar.model.TcValoresDeclaracaoServico;
import nfse.nfsev_quasar.service.NFSeRecepcaoLote;

public class UtilEnviaLoteRPSQuasar {

    private static final TLogger logger = TLogger.get(UtilEnviaLoteRPSQuasar.class);

    /**
     * Returns the exchanged message with msgProcesada filled in, or null when the first RPS has no
     * web-service endpoint. Failures are logged and rethrown as ExceptionNFSE, with a message
     * chosen by the exception type.
     */
    public NFSeRecepcaoLote.EncapsuledMessageRecV2 enviaLoteRPSQuasar(LoteRps lote) throws ExceptionNFSE {
        try {
            // Only the first RPS is checked, and its endpoint supplies the URL and the credentials
            // for the whole lot. An empty RPS list fails here at get(0) and is reported through
            // the last catch.
            if (lote.getRps().get(0).getEnderecoWebServ() == null) {
                return null;
            }
            String url = lote.getRps().get(0).getEnderecoWebServ().getUrlWebService();
            EnviarLoteRpsEnvio envio = getEnvioLoteRPSEnvioV2(lote, lote.getRps().get(0).getEnderecoWebServ());
            NFSeRecepcaoLote recepcao = new NFSeRecepcaoLote();
            // prepareMessageV2 yields the envelope whose XML is printed below. recepcaoLoteV2 then
            // sends it and fills the response into the same object, which is why env is read
            // afterwards.
            NFSeRecepcaoLote.EncapsuledMessageRecV2 env = recepcao.prepareMessageV2(envio, url);
            System.out.println("\n\n");
            System.out.println(env.getXmlSend());
            recepcao.recepcaoLoteV2(env);
            // The protocol is saved before the messages are read, so a returned protocol is stored
            // even when the response also carries messages.
            updateDadosLoteRPS(env, lote);
            ListaMensagemRetorno listaRetorno = env.getToReceive().getListaMensagemRetorno();
            String aux = "";
            if (listaRetorno != null) {
                System.out.println(listaRetorno.getMensagemRetorno());
                // Each message adds "Código: X: Mensagem: Y" and a newline, plus a "Correção: "
                // line only when a correction is given. For example, code E10 with text Erro and
                // no correction gives "Código: E10: Mensagem: Erro\n".
                for (TcMensagemRetorno ts : listaRetorno.getMensagemRetorno()) {
                    aux += ("Código: " + ts.getCodigo() + ": ");
                    aux += ("Mensagem: " + ts.getMensagem() + "\n");
                    aux += (ts.getCorrecao() != null ? ("Correção: " + ts.getCorrecao() + "\n") : "");
                }
            } else {
                System.out.println("Mensagem de retorno null");
            }
            // An empty result, from either a null list or an empty one, is replaced by the success
            // text.
            if (aux.trim().length() == 0) {
                aux = "O processo foi realizado com sucesso, tente imprimir o RPS diretamente no site da prefeitura.";
            }
            env.setMsgProcesada(aux);
            return env;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao pesquisar os registros.\n");
        } catch (JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao tratar as mensagens com o servidor NFSe." + "\n" + ex.getMessage());
        } catch (NFseException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE(ex.getMessage());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao assinar." + "\n" + ex.getMessage());
        }
    }

    /**
     * The lot is updated only when the response has a protocol. A save failure is logged and
     * rethrown, so the send reports an error.
     */
    private void updateDadosLoteRPS(NFSeRecepcaoLote.EncapsuledMessageRecV2 e, LoteRps lote) {
        if (e.getToReceive() != null && e.getToReceive().getProtocolo() != null) {
            try {
                lote.setProtocoloEnvio(e.getToReceive().getProtocolo());
                // The entity returned by simpleSave is kept on the message as auxiliar, so the
                // caller can reach the saved lot.
                e.setAuxiliar(Service.simpleSave(DAOFactory.getInstance().getLoteRpsDAO(), lote));
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                throw new RuntimeException("Protocolo " + e.getToReceive().getProtocolo() + " recebido, mas o lote não foi salvo.\n" + ex.getMessage(), ex);
            }
        }
    }

    /**
     * Builds the whole request: one lot header and then, in list order, one declaration per RPS.
     * It throws ExceptionNFSE when a company has no tax regime or no CNAE can be found, and
     * DatatypeConfigurationException from date building.
     */
    private EnviarLoteRpsEnvio getEnvioLoteRPSEnvioV2(LoteRps lote, EnderecoWebServNFSe enderecoWebServNFSe) throws DatatypeConfigurationException, ExceptionNFSE {
        EnviarLoteRpsEnvio e = new EnviarLoteRpsEnvio();
        e.setSignature(null);
        TcLoteRps t = new TcLoteRps();
        e.setLoteRps(t);
        t.setVersao("2.00");
        // Id and NumeroLote both come from the lot identificador. NumeroLote parses it as a
        // BigInteger, so it must be numeric.
        t.setId(lote.getIdentificador().toString());
        t.setNumeroLote(new BigInteger(lote.getIdentificador().toString()));
        // The lot is identified by the issuing company's document, cleaned through clearString and
        // routed to CPF or CNPJ by getCpfCnpj.
        t.setCpfCnpj(getCpfCnpj(clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj())));
        t.setInscricaoMunicipal(clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        // The count is the list size, which matches the number of declarations added in the loop
        // below.
        t.setQuantidadeRps(lote.getRps().size());
        TcLoteRps.ListaRps lista = new TcLoteRps.ListaRps();
        t.setListaRps(lista);
        for (Rps r : lote.getRps()) {
            TcDeclaracaoPrestacaoServico tc = new TcDeclaracaoPrestacaoServico();
            lista.getRps().add(tc);
            TcInfDeclaracaoPrestacaoServico inf = new TcInfDeclaracaoPrestacaoServico();
            tc.setInfDeclaracaoPrestacaoServico(inf);
            TcInfRps tci = new TcInfRps();
            tci.setIdentificacaoRps(getIdentificacaoRPS(r));
            // The emission date and the competência both use the RPS emission day. Each getDate
            // call reads the clock on its own, so their seconds can differ.
            tci.setDataEmissao(getDate(r.getDataEmissao()));
            tci.setStatus(r.getStatus().byteValue());
            tci.setRpsSubstituido(getRpsSubstituto(r));
            tci.setId(r.getIdentificador().toString());
            inf.setRps(tci);
            // Each declaration takes its Id from its own RPS identificador, with a prefix so it
            // differs from the lote Id and the Rps Id.
            inf.setId("D" + r.getIdentificador().toString());
            inf.setCompetencia(getDate(r.getDataEmissao()));
            inf.setServico(getDadosServico(r));
            inf.setPrestador(getPrestador(r, enderecoWebServNFSe));
            inf.setTomador(getDadosTomador(r));
            inf.setConstrucaoCivil(getConstrucaoCivil(r));
            // A company without the incentive flag is sent with code 2, as getSimNao maps NAO.
            if (r.getEmpresa().getEmpresaDados().getIncentivadorCultural() != null) {
                inf.setIncentivoFiscal(getSimNao(r.getEmpresa().getEmpresaDados().getIncentivadorCultural()));
            } else {
                inf.setIncentivoFiscal(getSimNao(EnumConstantsMentorSimNao.NAO.getValue()));
            }
            // getIntermediarioServico returns null when the RPS has no intermediary, so this
            // section is optional.
            inf.setIntermediario(getIntermediarioServico(r));
            // This check runs before the optante value is computed, because
            // getOptanteSimplesNacional dereferences the regime.
            if (r.getEmpresa().getEmpresaDados().getRegimeTributario() == null) {
                throw new ExceptionNFSE("Primeiro, verifique o regime tributario no cadastro" + " da empresa");
            }
            inf.setOptanteSimplesNacional(getOptanteSimplesNacional(r));
            // The special regime is sent only when the RPS has one, with its codigo turned into a
            // Byte.
            if (r.getRegimeEspTributacao() != null) {
                inf.setRegimeEspecialTributacao(new Byte(r.getRegimeEspTributacao().getCodigo()));
            }
            // Ambiente 1 in the billing options sends producao 1, and any other value sends 2.
            if (ToolMethods.isEquals(StaticObjects.getOpcoesFaturamentoNFSE().getTipoAmbiente(), (short) 1)) {
                inf.setProducao(getSimNao((short) 1));
            } else {
                inf.setProducao(getSimNao((short) 2));
            }
        }
        return e;
    }

    /**
     * Chooses the field by length: exactly 11 characters after trimming goes to CPF, and anything
     * else goes to CNPJ. The untrimmed text is what gets stored, and a null input fails at trim().
     */
    private TcCpfCnpj getCpfCnpj(String cpfCnpj) {
        TcCpfCnpj t = new TcCpfCnpj();
        if (cpfCnpj.trim().length() == 11) {
            t.setCpf(cpfCnpj);
        } else {
            t.setCnpj(cpfCnpj);
        }
        return t;
    }

    private TcIdentificacaoRps getIdentificacaoRPS(Rps r) {
        TcIdentificacaoRps t = new TcIdentificacaoRps();
        // The RPS number is cleaned and then parsed as a BigInteger, so anything non-numeric left
        // after cleaning throws NumberFormatException.
        t.setNumero(new BigInteger(clearString(r.getNumero().toString())));
        t.setSerie(r.getSerie());
        t.setTipo(new Integer(r.getTipoRps().getCodigo()).byteValue());
        return t;
    }

    /**
     * Returns null when the RPS replaces no other, so no replacement block is sent. The replaced
     * entry is identified by its NFS-e number, not its RPS number, together with its series and
     * type.
     */
    private static TcIdentificacaoRps getRpsSubstituto(Rps r) {
        if (r.getRpsSubstituto() != null) {
            TcIdentificacaoRps t = new TcIdentificacaoRps();
            t.setNumero(new BigInteger(r.getRpsSubstituto().getNumeroNFse().toString()));
            t.setSerie(r.getRpsSubstituto().getSerie());
            t.setTipo(new Integer(r.getRpsSubstituto().getTipoRps().getCodigo()).byteValue());
            return t;
        }
        return null;
    }

    private TcDadosServico getDadosServico(Rps r) throws ExceptionNFSE {
        TcDadosServico t = new TcDadosServico();
        t.setValores(getValores(r));
        t.setIssRetido(getIssRetido(r));
        // The retention responsible is set only when tipoIss is SIM: 2 for an RPS flagged as a
        // construction work, 1 otherwise. When tipoIss is not SIM the field stays unset.
        if (ToolMethods.isEquals(r.getTipoIss(), EnumConstantsMentorSimNao.SIM.getValue())) {
            if (ToolMethods.isNotNull(r.getIsObra()) && ToolMethods.isEquals(r.getIsObra(), EnumConstantsMentorSimNao.SIM.getValue())) {
                t.setResponsavelRetencao((byte) 2);
            } else {
                t.setResponsavelRetencao((byte) 1);
            }
        }
        // The service item is sent only when the group's code holds data.
        if (r.getServicoRPS().getGrupoServicoRPS().getCodigoServico() != null
                && ToolMethods.isStrWithData(r.getServicoRPS().getGrupoServicoRPS().getCodigoServico())) {
            t.setItemListaServico(r.getServicoRPS().getGrupoServicoRPS().getCodigoServico());
        }
        // The CNAE comes from the RPS first and from the company second. With neither, the
        // exception stops the whole lot, not just this RPS.
        if (r.getCnae() != null) {
            t.setCodigoCnae(new Integer(r.getCnae().getCodigo()));
        } else if (r.getEmpresa().getEmpresaDados().getCnae() != null) {
            t.setCodigoCnae(new Integer(r.getEmpresa().getEmpresaDados().getCnae().getCodigo()));
        } else {
            throw new ExceptionNFSE("Primeiro, informe o CNAE para empresa logada.");
        }
        // The description and the tax text are joined with ". " only when the tax text is present.
        t.setDiscriminacao(r.getDiscriminacao() + (r.getDescricaoTributosRps() != null ? ". " + r.getDescricaoTributosRps() : ""));
        // The municipality code and the incidence municipality are built from the same UF and city
        // IBGE codes of the RPS city, so both always name that city.
        t.setCodigoMunicipio(new Integer(r.getCidade().getUf().getCodIbge() + r.getCidade().getCodIbge()));
        t.setCodigoPais(r.getCidade().getUf().getPais().getCodIbge());
        // Exigibilidade falls back to 1 when the RPS has none.
        Short exigibilidadeISS = 1;
        if (r.getExigibilidadeISS() != null) {
            t.setExigibilidadeISS(r.getExigibilidadeISS().byteValue());
        } else {
            t.setExigibilidadeISS(exigibilidadeISS.byteValue());
        }
        t.setMunicipioIncidencia((new Integer(r.getCidade().getUf().getCodIbge() + r.getCidade().getCodIbge())));
        return t;
    }

    /**
     * Every amount and the rate are rounded to two decimals. PIS and COFINS come from the RPS ST
     * fields, and CSLL comes from valorContSoc.
     */
    private TcValoresDeclaracaoServico getValores(Rps r) {
        TcValoresDeclaracaoServico t = new TcValoresDeclaracaoServico();
        t.setValorServicos(ToolFormatter.arrredondarNumero(r.getValorServico(), 2));
        t.setValorDeducoes(ToolFormatter.arrredondarNumero(r.getValorDeducoes(), 2));
        t.setValorPis(ToolFormatter.arrredondarNumero(r.getValorPisST(), 2));
        t.setValorCofins(ToolFormatter.arrredondarNumero(r.getValorCofinsST(), 2));
        t.setValorInss(ToolFormatter.arrredondarNumero(r.getValorInss(), 2));
        t.setValorIr(ToolFormatter.arrredondarNumero(r.getValorIr(), 2));
        t.setValorCsll(ToolFormatter.arrredondarNumero(r.getValorContSoc(), 2));
        t.setOutrasRetencoes(ToolFormatter.arrredondarNumero(r.getValorOutros(), 2));
        // With tipoIss SIM the ISS value is the retained amount, otherwise the regular ISS amount,
        // which keeps it consistent with issRetido.
        if (ToolMethods.isEquals(r.getTipoIss(), EnumConstantsMentorSimNao.SIM.getValue())) {
            t.setValorIss(ToolFormatter.arrredondarNumero(r.getValorIssRetido(), 2));
        } else {
            t.setValorIss(ToolFormatter.arrredondarNumero(r.getValorIss(), 2));
        }
        t.setAliquota(ToolFormatter.arrredondarNumero(r.getAliquotaIss(), 2));
        t.setDescontoIncondicionado(ToolFormatter.arrredondarNumero(r.getValorDescontoIncondicionado(), 2));
        t.setDescontoCondicionado(ToolFormatter.arrredondarNumero(r.getValorDescontoCondicionado(), 2));
        return t;
    }

    /**
     * Returns 1 when tipoIss is SIM and 2 for any other value.
     */
    private Byte getIssRetido(Rps r) {
        if (ToolMethods.isEquals(r.getTipoIss(), EnumConstantsMentorSimNao.SIM.getValue())) {
            return getSimNao(EnumConstantsMentorSimNao.SIM.getValue());
        }
        return getSimNao(EnumConstantsMentorSimNao.NAO.getValue());
    }

    /**
     * Repeats the company identity used in the lot header, so header and declarations name the
     * same provider.
     */
    private TcIdentificacaoPrestador getPrestador(Rps r, EnderecoWebServNFSe enderecoWebServNFSe) {
        TcIdentificacaoPrestador t = new TcIdentificacaoPrestador();
        t.setCpfCnpj(getCpfCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj())));
        t.setInscricaoMunicipal(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        // The login goes into fraseSecreta and senha into senha, and only when both hold data.
        // Otherwise neither is sent.
        if (ToolMethods.isStrWithData(enderecoWebServNFSe.getLogin())
                && ToolMethods.isStrWithData(enderecoWebServNFSe.getSenha())) {
            t.setFraseSecreta(enderecoWebServNFSe.getLogin());
            t.setSenha(enderecoWebServNFSe.getSenha());
        }
        return t;
    }

    private TcDadosTomador getDadosTomador(Rps r) {
        TcDadosTomador t = new TcDadosTomador();
        t.setIdentificacaoTomador(getIndentificacaoTomador(r));
        t.setRazaoSocial(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getNome());
        t.setEndereco(getEndereco(r));
        t.setContato(getContato(r));
        return t;
    }

    private TcIdentificacaoTomador getIndentificacaoTomador(Rps r) {
        TcIdentificacaoTomador t = new TcIdentificacaoTomador();
        // The tomador's document is required and cleaned. The inscrição municipal is added only
        // when present.
        t.setCpfCnpj(getCpfCnpj(clearString(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getCnpj())));
        if (ToolMethods.isStrWithData(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getInscricaoMunicipal())) {
            t.setInscricaoMunicipal(clearString(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getInscricaoMunicipal()));
        }
        return t;
    }

    /**
     * Optional address parts are set only when they hold data. The city, its UF and its country
     * are required, because their codes are read without checks.
     */
    private TcEndereco getEndereco(Rps r) {
        TcEndereco t = new TcEndereco();
        Endereco e = r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco();
        if (ToolMethods.isStrWithData(e.getLogradouro())) {
            t.setEndereco(e.getLogradouro());
        }
        if (ToolMethods.isStrWithData(e.getNumero())) {
            t.setNumero(e.getNumero());
        }
        if (ToolMethods.isStrWithData(e.getComplemento())) {
            t.setComplemento(e.getComplemento());
        }
        if (ToolMethods.isStrWithData(e.getBairro())) {
            t.setBairro(e.getBairro());
        }
        t.setCodigoMunicipio(new Integer(e.getCidade().getUf().getCodIbge() + e.getCidade().getCodIbge()));
        t.setUf(e.getCidade().getUf().getSigla());
        t.setCodigoPais(new Integer(e.getCidade().getUf().getPais().getCodIbge()));
        // The CEP is cleaned only when present.
        if (ToolMethods.isStrWithData(e.getCep())) {
            t.setCep(clearString(e.getCep()));
        }
        return t;
    }

    /**
     * Returns null when neither the tomador's fone1 nor the RPS email holds data, so no empty
     * contact is attached. The email is read from the RPS, not from the person.
     */
    private TcContato getContato(Rps r) {
        boolean found = false;
        TcContato t = new TcContato();
        if (ToolMethods.isStrWithData(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1())) {
            t.setTelefone(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1());
            found = true;
        }
        if (ToolMethods.isStrWithData(r.getEmail())) {
            t.setEmail(r.getEmail());
            found = true;
        }
        if (!found) {
            return null;
        }
        return t;
    }

    /**
     * Returns a block only for an RPS flagged as a construction work with SIM, copying the work
     * code and ART as they are. Otherwise it returns null.
     */
    private TcDadosConstrucaoCivil getConstrucaoCivil(Rps r) {
        if (r.getIsObra() != null && ToolMethods.isEquals(r.getIsObra(), EnumConstantsMentorSimNao.SIM.getValue())) {
            TcDadosConstrucaoCivil t = new TcDadosConstrucaoCivil();
            t.setCodigoObra(r.getCodigoObra());
            t.setArt(r.getArtObra());
            return t;
        }
        return null;
    }

    /**
     * Regime code 1 or 2 returns 1, and any other code returns 2. The caller has already rejected
     * a missing regime.
     */
    private Byte getOptanteSimplesNacional(Rps r) {
        if (ToolMethods.isEquals(r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo(), 1) || ToolMethods.isEquals(r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo(), 2)) {
            return getSimNao(EnumConstantsMentorSimNao.SIM.getValue());
        }
        return getSimNao(EnumConstantsMentorSimNao.NAO.getValue());
    }

    /**
     * Returns null when there is no intermediary. Otherwise the document and inscrição are cleaned
     * the same way as the provider's, and the name comes from the intermediary person.
     */
    private TcDadosIntermediario getIntermediarioServico(Rps r) {
        if (r.getIntermediario() != null) {
            TcDadosIntermediario t = new TcDadosIntermediario();
            TcIdentificacaoIntermediario ti = new TcIdentificacaoIntermediario();
            ti.setCpfCnpj(getCpfCnpj(clearString(r.getIntermediario().getComplemento().getCnpj())));
            ti.setInscricaoMunicipal(clearString(r.getIntermediario().getComplemento().getInscricaoMunicipal()));
            t.setIdentificacaoIntermediario(ti);
            t.setRazaoSocial(r.getIntermediario().getNome());
            return t;
        }
        return null;
    }

    private String clearString(String texto) {
        // Every document, registration and CEP value passes through ClearUtil.refinaAll here
        // before it is sent.
        return ClearUtil.refinaAll(texto);
    }

    // Uses the given date with the current time of day
    private static XMLGregorianCalendar getDate(Date data) throws DatatypeConfigurationException {
        Date currentDate = new Date();
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(currentDate);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(data);

        XMLGregorianCalendar xmlCal = DatatypeFactory.newInstance().newXMLGregorianCalendar(date);
        xmlCal.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        xmlCal.setMinute(calendar.get(Calendar.MINUTE));
        xmlCal.setSecond(calendar.get(Calendar.SECOND));
        xmlCal.toXMLFormat();
        return xmlCal;
    }

    /**
     * Maps to the wire flag: 1 for SIM, 2 for any other value or for null.
     */
    private byte getSimNao(Short byteValue) {
        if ((byteValue != null) && (ToolMethods.isEquals(byteValue, EnumConstantsMentorSimNao.SIM.getValue()))) {
            return 1;
        }

        return 2;
    }

    /**
     * Builds the same request as the send path and only serializes it, with no sending and no
     * saving. The endpoint is read from the first RPS, and each checked exception is logged and
     * rethrown as ExceptionNFSE.
     */
    String toXLMLoteRps(LoteRps lote) throws ExceptionNFSE {
        try {
            EnviarLoteRpsEnvio envio = getEnvioLoteRPSEnvioV2(lote, lote.getRps().get(0).getEnderecoWebServ());
            NFSeRecepcaoLote recepcao = new NFSeRecepcaoLote();
            return recepcao.toXLMLoteRps(envio);
        } catch (JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao gerar o XML.\n");
        } catch (DatatypeConfigurationException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao gerar a Data no tipo exigido.\n");
        } catch (ExceptionNFSE ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE(ex.getMessage());
        }
    }
}
