/*
 * Converts a stored LoteRps and its Rps records into a JAXB EnviarLoteRpsEnvio request and sends
 * it to the NFS-e web service whose endpoint comes from the lot's first RPS. enviaLoteRPS
 * initializes Service, builds the request through getEnvioLoteRPSEnvio and its per-section
 * helpers, sends it with NFSeRecepcaoLote, stores any returned protocol on the lot, and joins the
 * return messages into one text. toXLMLoteRps reuses the same builder to produce the XML without
 * sending or saving anything. A validation failure while building aborts the whole lot, and every
 * checked failure leaving either public entry point surfaces as ExceptionNFSE.
 */
package mentor.service.impl.nfsesefaz.nfsev_ginfes;

import com.touchcomp.basementor.constants.enums.modelorps.EnumConstStatusRPS;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoFormatUtil;

import java.math.BigInteger;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ClearUtil;

import nfse.exception.NFseException;
import nfse.nfsev_ginfes.model.EnviarLoteRpsEnvio;
import nfse.nfsev_ginfes.model.ListaMensagemRetorno;
import nfse.nfsev_ginfes.model.TcContato;
import nfse.nfsev_ginfes.model.TcCpfCnpj;
import nfse.nfsev_ginfes.model.TcDadosConstrucaoCivil;
import nfse.nfsev_ginfes.model.TcDadosServico;
import nfse.nfsev_ginfes.model.TcDadosTomador;
import nfse.nfsev_ginfes.model.TcEndereco;
import nfse.nfsev_ginfes.model.TcIdentificacaoIntermediarioServico;
import nfse.nfsev_ginfes.model.TcIdentificacaoPrestador;
import nfse.nfsev_ginfes.model.TcIdentificacaoRps;
import nfse.nfsev_ginfes.model.TcIdentificacaoTomador;
import nfse.nfsev_ginfes.model.TcInfRps;
import nfse.nfsev_ginfes.model.TcLoteRps;
import nfse.nfsev_ginfes.model.TcMensagemRetorno;
import nfse.nfsev_ginfes.model.TcRps;
import nfse.nfsev_ginfes.model.TcValores;
import nfse.nfsev_ginfes.service.NFSeRecepcaoLote;

/**
 * Package-private helper whose instances hold no mutable state, so the same instance can build or
 * send several lots in turn.
 */
class UtilEnviaLoteRPS {

    /**
     * The values 1 and 2 are the same codes getSimNao returns for yes and no.
     */
    private final short SIM = 1;
    private final short NAO = 2;
    /**
     * One static logger is shared by all instances; updateDadosLoteRPS logs through
     * java.util.logging instead.
     */
    private static TLogger logger = TLogger.get(UtilEnviaLoteRPS.class);

    /**
     * Returns null when the first RPS has no web-service endpoint; otherwise returns the exchanged
     * message with the processed text set. An empty RPS list makes get(0) throw
     * IndexOutOfBoundsException, which none of the catch blocks handle.
     */
    public NFSeRecepcaoLote.EncapsuledMessageRec enviaLoteRPS(final LoteRps lote) throws ExceptionNFSE {
        try {
            // The whole lot is sent to the endpoint of its first RPS, so the endpoints of the
            // other RPS are not consulted.
            Service.initialize(BaseDAO.GENERIC_DAO, lote.getRps().get(0).getEnderecoWebServ(), 1);
            if (lote.getRps().get(0).getEnderecoWebServ() == null) {
                return null;
            }
            String url = lote.getRps().get(0).getEnderecoWebServ().getUrlWebService();
            EnviarLoteRpsEnvio e = this.getEnvioLoteRPSEnvio(lote);
            NFSeRecepcaoLote n = new NFSeRecepcaoLote();
            // prepareMessage wraps the request for the given URL, and recepcaoLote performs the
            // call, leaving the reply readable through getToReceive.
            NFSeRecepcaoLote.EncapsuledMessageRec env = n.prepareMessage(e, url);
            n.recepcaoLote(env);
            // The protocol is saved before the return messages are read, so a reply that carries
            // both a protocol and error messages still updates the lot.
            updateDadosLoteRPS(env, lote);
            ListaMensagemRetorno l = env.getToReceive().getListaMensagemRetorno();
            String aux = "";
            if (l != null) {
                // Each return message adds code, message and correction; for example code E10
                // gives "Código: E10: Mensagem: ...", a line break, then "Correção: ..." and
                // another line break.
                for (TcMensagemRetorno ts : l.getMensagemRetorno()) {
                    aux += "Código: " + ts.getCodigo() + ": ";
                    aux += "Mensagem: " + ts.getMensagem() + "\n";
                    aux += "Correção: " + ts.getCorrecao() + "\n";
                }
            }
            // A reply with no messages, or a null message list, is reported with the fixed success
            // text instead of an empty string.
            if (aux.trim().length() == 0) {
                aux = "O processo foi realizado com sucesso, tente imprimir o RPS diretamente no site da prefeitura.";
            }
            env.setMsgProcesada(aux);
            return env;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao pesquisar os registros.\n");
        } catch (RemoteException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao comunicar com o servidor NFSe.\n" + ex.getMessage());
        } catch (MalformedURLException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("URL inválida.\n" + ex.getMessage());
        } catch (JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao tratar as mensagens com o servidor NFSe.\n" + ex.getMessage());
        } catch (NFseException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE(ex.getMessage());
        } catch (DatatypeConfigurationException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("URL inválida.\n" + ex.getMessage());
        }
    }

    /**
     * Delegates the whole build to the static V3 builder in UtilEnviaLoteRPSGinfes.
     */
    private EnviarLoteRpsEnvio getEnvioLoteRPSEnvioV3(final LoteRps lote) throws DatatypeConfigurationException, ExceptionNFSE {
        return UtilEnviaLoteRPSGinfes.getEnvioLoteRPSEnvioV3(lote);
    }

    /**
     * Fills the lot header from the issuing company, then appends one TcRps per Rps in the lot's
     * list order. A missing tax regime or a non-normal status on any RPS throws ExceptionNFSE and
     * discards the lot.
     */
    private EnviarLoteRpsEnvio getEnvioLoteRPSEnvio(final LoteRps lote) throws DatatypeConfigurationException, ExceptionNFSE {
        EnviarLoteRpsEnvio e = new EnviarLoteRpsEnvio();
        TcLoteRps t = new TcLoteRps();
        e.setLoteRps(t);

        t.setCnpj(clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj()));
        t.setInscricaoMunicipal(clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        // The identifier is parsed through its toString, so it must be an integer value or
        // BigInteger throws NumberFormatException.
        t.setNumeroLote(new BigInteger(lote.getIdentificador().toString()));
        t.setQuantidadeRps(lote.getRps().size());
        // The lot Id joins "Lote", the cleaned CNPJ, the cleaned municipal registration and the
        // identifier passed through completaZerosEsquerda with width 12.
        t.setId("Lote" + clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj())
                + clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal())
                + ContatoFormatUtil.completaZerosEsquerda(clearString(lote.getIdentificador().toString()), 12));
        TcLoteRps.ListaRps lista = new TcLoteRps.ListaRps();
        t.setListaRps(lista);
        // Each TcRps is added to the list before being filled; the list holds the same object, so
        // the later setters still reach the request.
        for (Rps r : lote.getRps()) {
            TcRps tc = new TcRps();
            lista.getRps().add(tc);
            TcInfRps inf = new TcInfRps();
            tc.setInfRps(inf);
            inf.setConstrucaoCivil(this.getConstrucaoCivil(r));
            inf.setDataEmissao(getDate(r.getDataEmissao()));
            inf.setIdentificacaoRps(getIdentificacaoRPS(r));
            // The Id reads serie, numero and tipo back from the identification set on the line
            // above, so getIdentificacaoRPS must run first or getIdentificacaoRps returns null
            // here.
            inf.setId("Rps" + ContatoFormatUtil.completaZerosEsquerda(inf.getIdentificacaoRps().getSerie(), 5)
                    + ContatoFormatUtil.completaZerosEsquerda(clearString(inf.getIdentificacaoRps().getNumero().toString()), 15)
                    + inf.getIdentificacaoRps().getTipo());
            // A null incentive flag is sent as the no code, because getSimNao maps 0 to 2.
            if (r.getEmpresa().getEmpresaDados().getIncentivadorCultural() != null) {
                inf.setIncentivadorCultural(getSimNao(r.getEmpresa().getEmpresaDados().getIncentivadorCultural()));
            } else {
                inf.setIncentivadorCultural(getSimNao((short) 0));
            }
            inf.setIntermediarioServico(getIntermediarioServico(r));
            inf.setNaturezaOperacao(new Byte(r.getNaturezaOperacaoRps().getCodigo()));
            // Checked per RPS, so one company record without a tax regime stops the whole lot
            // before the request is sent.
            if (r.getEmpresa().getEmpresaDados().getRegimeTributario() == null) {
                throw new ExceptionNFSE("Primeiro, verifique o regime tributario no cadastro da empresa");
            }
            // Regime codes 1 and 2 are sent as optant (1); any other code is sent as 2.
            if ((r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo() == 1) || (r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo() == 2)) {
                inf.setOptanteSimplesNacional(getSimNao((short) 1));
            } else {
                inf.setOptanteSimplesNacional(getSimNao((short) 0));
            }
            inf.setPrestador(getPrestador(r));
            // Left unset when the RPS has no special regime, so the element is absent rather than
            // carrying a default.
            if (r.getRegimeEspTributacao() != null) {
                inf.setRegimeEspecialTributacao(r.getRegimeEspTributacao().getCodigo());
            }
            inf.setRpsSubstituido(getRpsSubstituto(r));
            inf.setServico(getDadosServico(r));
            inf.setStatus(r.getStatus().byteValue());
            // The status is set and then checked, so any value other than RPS_NORMAL aborts the
            // lot after most of this RPS has already been built.
            if (r.getStatus().shortValue() != EnumConstStatusRPS.RPS_NORMAL.getValue()) {
                throw new ExceptionNFSE("Status do RPS deve ser normal ou seja igual a 1.");
            }
            inf.setTomador(getDadosTomador(r));
        }
        return e;
    }

    /**
     * Every document number, registration, CEP and RPS number goes through ClearUtil.refinaAll
     * before being sent or parsed; the parameter name says cnpj but it serves all of them.
     */
    private String clearString(final String cnpj) {
        return ClearUtil.refinaAll(cnpj);
    }

    /**
     * The date is converted through a GregorianCalendar in the JVM's default time zone, so the XML
     * value carries that zone's offset; a new DatatypeFactory is created on every call.
     */
    private XMLGregorianCalendar getDate(final Date dataEmissao) throws DatatypeConfigurationException {
        GregorianCalendar gcal = new GregorianCalendar();
        gcal.setTime(dataEmissao);
        XMLGregorianCalendar xgcal = DatatypeFactory.newInstance().newXMLGregorianCalendar(gcal);

        return xgcal;
    }

    /**
     * Returns null when the RPS has no intermediary, which leaves that element out of the request.
     */
    private TcIdentificacaoIntermediarioServico getIntermediarioServico(final Rps r) {
        if (r.getIntermediario() != null) {
            TcIdentificacaoIntermediarioServico t = new TcIdentificacaoIntermediarioServico();
            String cpfCnpj = clearString(r.getIntermediario().getComplemento().getCnpj());
            TcCpfCnpj c = new TcCpfCnpj();
            // Exactly 11 characters after cleaning is treated as a CPF; any other length, 14
            // included, is sent as a CNPJ.
            if (cpfCnpj.length() == 11) {
                c.setCpf(cpfCnpj);
            } else {
                c.setCnpj(cpfCnpj);
            }
            t.setCpfCnpj(c);
            t.setInscricaoMunicipal(clearString(r.getIntermediario().getComplemento().getInscricaoMunicipal()));
            t.setRazaoSocial(r.getIntermediario().getNome());
            return t;
        } else {
            return null;
        }
    }

    /**
     * Only isObra equal to 1 produces construction data; null or any other value returns null and
     * omits the section.
     */
    private TcDadosConstrucaoCivil getConstrucaoCivil(final Rps r) {
        if ((r.getIsObra() == null) || (r.getIsObra().shortValue() != 1)) {
            return null;
        }
        TcDadosConstrucaoCivil t = new TcDadosConstrucaoCivil();
        t.setArt(r.getArtObra());
        t.setCodigoObra(r.getCodigoObra());
        return t;
    }

    private TcIdentificacaoRps getIdentificacaoRPS(final Rps r) {
        TcIdentificacaoRps t = new TcIdentificacaoRps();
        // The RPS number is cleaned before parsing, since BigInteger rejects any non-digit
        // character.
        t.setNumero(new BigInteger(clearString(r.getNumero().toString())));
        t.setSerie(r.getSerie());
        t.setTipo(new Integer(r.getTipoRps().getCodigo()).byteValue());
        return t;
    }

    private TcIdentificacaoPrestador getPrestador(final Rps r) {
        TcIdentificacaoPrestador t = new TcIdentificacaoPrestador();
        t.setCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj()));
        t.setInscricaoMunicipal(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        return t;
    }

    /**
     * A replaced RPS is identified by the substitute record's NFS-e number together with its serie
     * and type; without a substitute nothing is sent.
     */
    private TcIdentificacaoRps getRpsSubstituto(final Rps r) {
        if (r.getRpsSubstituto() == null) {
            return null;
        }
        TcIdentificacaoRps t = new TcIdentificacaoRps();
        t.setNumero(new BigInteger(r.getRpsSubstituto().getNumeroNFse().toString()));
        t.setSerie(r.getRpsSubstituto().getSerie());
        t.setTipo(new Integer(r.getRpsSubstituto().getTipoRps().getCodigo()).byteValue());
        return t;
    }

    private TcDadosServico getDadosServico(final Rps r) {
        TcDadosServico t = new TcDadosServico();
        // The CNAE is sent only when the company has one and the RPS model carries one; the code
        // comes from the model.
        if (r.getEmpresa().getEmpresaDados().getCnae() != null && r.getModeloRps().getCnae() != null) {
            t.setCodigoCnae(new Integer(clearString(r.getModeloRps().getCnae().getCodigo())));
        }
        // The municipality is the issuing company's own city, built from its state and city IBGE
        // codes; getEndereco builds the same kind of code for the buyer's city.
        t.setCodigoMunicipio(new Integer(r.getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge() + r.getEmpresa().getPessoa().getEndereco().getCidade().getCodIbge()));
        t.setItemListaServico(ToolString.substituiCaractereEspecial(r.getServicoRPS().getGrupoServicoRPS().getCodigoServico()));
        // When a tax description exists it follows the text after ". ", so "Consultoria" and
        // "Tributos 10%" become "Consultoria. Tributos 10%".
        t.setDiscriminacao(r.getDescricaoTributosRps() != null ? r.getDiscriminacao() + ". " + r.getDescricaoTributosRps() : r.getDiscriminacao());
        t.setCodigoTributacaoMunicipio(r.getServicoRPS().getGrupoServicoRPS().getCodigoTributos());
        t.setValores(getValores(r));
        return t;
    }

    private TcValores getValores(final Rps r) {
        TcValores t = new TcValores();
        // The ISS rate is stored as a percentage and sent as a fraction with four decimals: 5
        // becomes 0.05 and 2.5 becomes 0.025.
        t.setAliquota(ToolFormatter.arrredondarNumero(r.getAliquotaIss() / 100.0d, 4));
        t.setBaseCalculo(ToolFormatter.arrredondarNumero(r.getValorBaseCalculo(), 2));
        t.setDescontoCondicionado(ToolFormatter.arrredondarNumero(r.getValorDescontoCondicionado(), 2));
        t.setDescontoIncondicionado(ToolFormatter.arrredondarNumero(r.getValorDescontoIncondicionado(), 2));
        // Type 1 means withheld ISS: the withheld amount is sent and ValorIss is zero. Any other
        // type sends ValorIss and a zero withheld amount, so exactly one of the two fields carries
        // the tax.
        if (r.getTipoIss().shortValue() == 1) {
            t.setIssRetido(getSimNao((short) 1));
            t.setValorIssRetido(ToolFormatter.arrredondarNumero(r.getValorIssRetido(), 2));
            t.setValorIss(ToolFormatter.arrredondarNumero(0.0d, 2));
        } else {
            t.setIssRetido(getSimNao((short) 0));
            t.setValorIss(ToolFormatter.arrredondarNumero(r.getValorIss(), 2));
            t.setValorIssRetido(ToolFormatter.arrredondarNumero(0.0d, 2));
        }
        t.setOutrasRetencoes(ToolFormatter.arrredondarNumero(r.getValorOutros(), 2));
        // COFINS and PIS come from the ST value fields, and CSLL from the social contribution
        // field.
        t.setValorCofins(ToolFormatter.arrredondarNumero(r.getValorCofinsST(), 2));
        t.setValorCsll(ToolFormatter.arrredondarNumero(r.getValorContSoc(), 2));
        t.setValorDeducoes(ToolFormatter.arrredondarNumero(r.getValorDeducoes(), 2));
        t.setValorInss(ToolFormatter.arrredondarNumero(r.getValorInss(), 2));
        t.setValorIr(ToolFormatter.arrredondarNumero(r.getValorIr(), 2));
        t.setValorLiquidoNfse(ToolFormatter.arrredondarNumero(r.getValorLiquidoNfse(), 2));
        t.setValorPis(ToolFormatter.arrredondarNumero(r.getValorPisST(), 2));
        t.setValorServicos(ToolFormatter.arrredondarNumero(r.getValorServico(), 2));
        return t;
    }

    private TcDadosTomador getDadosTomador(final Rps r) {
        TcDadosTomador t = new TcDadosTomador();
        t.setContato(getContato(r));
        t.setEndereco(getEndereco(r));
        t.setIdentificacaoTomador(getIndentificacaoTomador(r));
        t.setRazaoSocial(ToolString.substituiCaractereEspecial(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getNome()));
        return t;
    }

    private TcContato getContato(final Rps r) {
        TcContato t = new TcContato();
        // The e-mail is sent only when the buyer has at least one registered address, but the
        // value sent is the RPS's own e-mail field.
        if ((r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getEmails() != null)
                && (r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getEmails().size() > 0)) {
            t.setEmail(r.getEmail());
        }
        t.setTelefone(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1());
        return t;
    }

    /**
     * Uses the address of the buyer unit; each optional text field is filled only when non-blank,
     * so blank values stay null and are omitted.
     */
    private TcEndereco getEndereco(final Rps r) {
        TcEndereco t = new TcEndereco();
        Endereco e = r.getUnidadeTomPrestRPS().getEndereco();
        if ((e.getBairro() != null) && (e.getBairro().trim().length() > 0)) {
            t.setBairro(ToolString.substituiCaractereEspecial(e.getBairro()));
        }
        if ((e.getCep() != null) && (e.getCep().trim().length() > 0)) {
            // The CEP is cleaned and parsed as Integer, so a CEP left with non-digits after
            // cleaning throws NumberFormatException.
            t.setCep(new Integer(clearString(e.getCep())));
        }
        t.setCodigoMunicipio(new Integer(e.getCidade().getUf().getCodIbge() + e.getCidade().getCodIbge()));
        if ((e.getComplemento() != null) && (e.getComplemento().trim().length() > 0)) {
            t.setComplemento(ToolString.substituiCaractereEspecial(e.getComplemento()));
        }
        if ((e.getLogradouro() != null) && (e.getLogradouro().trim().length() > 0)) {
            t.setEndereco(ToolString.substituiCaractereEspecial(e.getLogradouro()));
        }
        if ((e.getNumero() != null) && (e.getNumero().trim().length() > 0)) {
            t.setNumero(e.getNumero());
        }
        t.setUf(e.getCidade().getUf().getSigla());
        return t;
    }

    /**
     * Applies the same 11-character CPF rule as the intermediary to the buyer's document.
     */
    private TcIdentificacaoTomador getIndentificacaoTomador(final Rps r) {
        TcIdentificacaoTomador t = new TcIdentificacaoTomador();
        String cpfCnpj = clearString(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getCnpj());
        TcCpfCnpj c = new TcCpfCnpj();
        if (cpfCnpj.length() == 11) {
            c.setCpf(cpfCnpj);
        } else {
            c.setCnpj(cpfCnpj);
        }
        t.setCpfCnpj(c);
        t.setInscricaoMunicipal(clearString(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getInscricaoMunicipal()));
        return t;
    }

    /**
     * Only 1 maps to 1; null, 0, 2 and every other value map to 2.
     */
    private byte getSimNao(final Short byteValue) {
        if ((byteValue != null) && (byteValue.shortValue() == 1)) {
            return 1;
        }
        return 2;
    }

    /**
     * Acts only when the reply has a protocol: the protocol is written to the lot, the lot is
     * saved, and the saved object is kept in the message's auxiliary slot. Without a protocol the
     * lot is left untouched.
     */
    private void updateDadosLoteRPS(NFSeRecepcaoLote.EncapsuledMessageRec e, LoteRps lote) throws ExceptionNFSE {
        if ((e.getToReceive() != null) && (e.getToReceive().getProtocolo() != null)) {
            try {
                lote.setProtocoloEnvio(e.getToReceive().getProtocolo());
                e.setAuxiliar(Service.simpleSave(DAOFactory.getInstance().getLoteRpsDAO(), lote));
            } catch (ExceptionService ex) {
                Logger.getLogger(UtilEnviaLoteRPS.class.getName()).log(Level.SEVERE, null, ex);
                // The protocol number is put in the error text, so it is not lost when the save
                // fails after the service accepted the lot.
                throw new ExceptionNFSE("Protocolo " + e.getToReceive().getProtocolo() + " recebido, mas o lote não foi salvo.\n" + ex.getMessage());
            }
        }
    }

    /**
     * Builds the same request as enviaLoteRPS and returns its XML, without initializing Service,
     * contacting the web service or saving the lot.
     */
    String toXLMLoteRps(LoteRps lote) throws ExceptionNFSE {
        try {
            EnviarLoteRpsEnvio e = this.getEnvioLoteRPSEnvio(lote);
            NFSeRecepcaoLote n = new NFSeRecepcaoLote();
            return n.toXLMLoteRps(e);
        } catch (JAXBException | DatatypeConfigurationException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao gerar o XML.\n");
        } catch (ExceptionNFSE ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE(ex.getMessage());
        }
    }
}
