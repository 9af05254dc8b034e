/*
 * Turns a LoteRps and its RPS entries into an EnviarLoteRpsEnvio request, sends it to the NFS-e
 * web service through NFSeRecepcaoLote, stores the returned protocol on the lot and turns the
 * service's return messages into one readable text. enviaLoteRPS drives the flow: it takes the
 * web-service address from the first RPS, builds the request with getEnvioLoteRPSEnvio, sends it,
 * then calls updateDadosLoteRPS. getEnvioLoteRPSEnvio builds one TcRps per RPS by calling the
 * small get* helpers, each of which maps one part of the RPS, its company or its tomador.
 * toXLMLoteRps runs the same builder but only serializes the result to XML. Checked failures are
 * logged and rethrown as ExceptionNFSE.
 */
package mentor.service.impl.nfsesefaz.nfsev_efns;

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
import nfse.nfsev_enfs.model.EnviarLoteRpsEnvio;
import nfse.nfsev_enfs.model.ListaMensagemRetorno;
import nfse.nfsev_enfs.model.TcContato;
import nfse.nfsev_enfs.model.TcCpfCnpj;
import nfse.nfsev_enfs.model.TcDadosConstrucaoCivil;
import nfse.nfsev_enfs.model.TcDadosServico;
import nfse.nfsev_enfs.model.TcDadosTomador;
import nfse.nfsev_enfs.model.TcEndereco;
import nfse.nfsev_enfs.model.TcIdentificacaoIntermediarioServico;
import nfse.nfsev_enfs.model.TcIdentificacaoPrestador;
import nfse.nfsev_enfs.model.TcIdentificacaoRps;
import nfse.nfsev_enfs.model.TcIdentificacaoTomador;
import nfse.nfsev_enfs.model.TcInfRps;
import nfse.nfsev_enfs.model.TcLoteRps;
import nfse.nfsev_enfs.model.TcMensagemRetorno;
import nfse.nfsev_enfs.model.TcRps;
import nfse.nfsev_enfs.model.TcValores;
import nfse.nfsev_enfs.service.NFSeRecepcaoLote;

/**
 * Apart from the static logger and two constants, the class keeps no state, so every call builds
 * new request objects from the lot it is given.
 */
class UtilEnviaLoteRPS {

    /**
     * Value of Rps.getIsObra that marks an RPS as construction work; getConstrucaoCivil compares
     * against it.
     */
    private final short SIM = 1;
    private final short NAO = 2;

    private static TLogger logger = TLogger.get(UtilEnviaLoteRPS.class);

    /**
     * Expects a lot with at least one RPS, because the first RPS supplies the web-service address
     * for the whole lot. Returns the exchanged message with a readable result text, or null when
     * there is no address.
     */
    public NFSeRecepcaoLote.EncapsuledMessageRec enviaLoteRPS(LoteRps lote) throws ExceptionNFSE {
        try {

            Service.initialize(BaseDAO.GENERIC_DAO, lote.getRps().get(0).getEnderecoWebServ(), 1);
            // With no web-service address on the first RPS nothing is built or sent, and the
            // caller gets null instead of a message.
            if (lote.getRps().get(0).getEnderecoWebServ() == null) {
                return null;
            }
            String url = lote.getRps().get(0).getEnderecoWebServ().getUrlWebService();

            EnviarLoteRpsEnvio e = getEnvioLoteRPSEnvio(lote);

            NFSeRecepcaoLote n = new NFSeRecepcaoLote();

            // The request and URL are wrapped in one message object; after recepcaoLote the answer
            // is read back from that same object through getToReceive.
            NFSeRecepcaoLote.EncapsuledMessageRec env = n.prepareMessage(e, url);
            n.recepcaoLote(env);
            //Atualiza o protocolo
            updateDadosLoteRPS(env, lote);

            // Each return message adds a code, message and correction to the text, e.g. code E10
            // with message "X" gives "Código: E10: Mensagem: X" followed by the correction on its
            // own line.
            ListaMensagemRetorno l = env.getToReceive().getListaMensagemRetorno();
            String aux = "";
            if (l != null) {
                for (TcMensagemRetorno ts : l.getMensagemRetorno()) {
                    aux += "Código: " + ts.getCodigo() + ": ";
                    aux += "Mensagem: " + ts.getMensagem() + "\n";
                    aux += "Correção: " + ts.getCorrecao() + "\n";
                }
            }
            // No return list, or a list with no entries, leaves the text empty, which is reported
            // as success.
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

    private EnviarLoteRpsEnvio getEnvioLoteRPSEnvioV3(LoteRps lote) throws DatatypeConfigurationException, ExceptionNFSE {
        return UtilEnviaLoteRPSEnfs.getEnvioLoteRPSEnvioV3(lote);
    }




    /**
     * Builds the whole request in memory. The per-RPS checks for the company's tax regime and for
     * RPS status run inside the loop after earlier fields are set, so one bad RPS makes the whole
     * lot fail with ExceptionNFSE and nothing is returned.
     */
    private EnviarLoteRpsEnvio getEnvioLoteRPSEnvio(LoteRps lote) throws DatatypeConfigurationException, ExceptionNFSE {
        //Adapta as informações do RPS pra uma XML que o webservice consiga entender
        EnviarLoteRpsEnvio e = new EnviarLoteRpsEnvio();

        TcLoteRps t = new TcLoteRps();

        e.setLoteRps(t);

        t.setCnpj(clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj()));

        t.setInscricaoMunicipal(clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));

        // The lot identifier is parsed as a BigInteger from its text, so it must be numeric.
        t.setNumeroLote(new BigInteger(lote.getIdentificador().toString()));
        // The RPS count is the size of the lot's list. The Id set next joins "Lote", the company
        // CNPJ and municipal registration passed through clearString, and the identifier run
        // through completaZerosEsquerda with width 12.
        t.setQuantidadeRps(lote.getRps().size());
        //Atributo id
        t.setId("Lote" + clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj()) + clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()) + ContatoFormatUtil.completaZerosEsquerda(clearString(lote.getIdentificador().toString()), 12));

        TcLoteRps.ListaRps lista = new TcLoteRps.ListaRps();
        t.setListaRps(lista);

        // Each RPS becomes its own TcRps, added to the list before its fields are filled.
        for (Rps r : lote.getRps()) {
            TcRps tc = new TcRps();
            lista.getRps().add(tc);

            TcInfRps inf = new TcInfRps();
            tc.setInfRps(inf);
            inf.setContrucaoCivil(getConstrucaoCivil(r));
            inf.setDataEmissao(getDate(r.getDataEmissao()));
            inf.setIdentificacaoRps(getIdentificacaoRPS(r));

            // Must come after setIdentificacaoRps, because the Id reads the series (width 5),
            // number (width 15) and type back from that identification. For series "A", number 17
            // and type 1, the parts are taken in that order after "Rps".
            inf.setId("Rps" + ContatoFormatUtil.completaZerosEsquerda(inf.getIdentificacaoRps().getSerie(), 5) + ContatoFormatUtil.completaZerosEsquerda(clearString(inf.getIdentificacaoRps().getNumero().toString()), 15) + inf.getIdentificacaoRps().getTipo());

            // An unset incentivador flag is sent through getSimNao as 0, which gives 2.
            if (r.getEmpresa().getEmpresaDados().getIncentivadorCultural() != null) {
                inf.setIncentivadorCultural(getSimNao(r.getEmpresa().getEmpresaDados().getIncentivadorCultural()));
            } else {
                inf.setIncentivadorCultural(getSimNao((short) 0));
            }
            inf.setIntermediarioServico(getIntermediarioServico(r));
            inf.setNaturezaOperacao((new Byte(r.getNaturezaOperacaoRps().getCodigo())));
            // A missing tax regime stops the whole lot. Regime codes 1 and 2 send 1 as Simples
            // Nacional option, and any other code sends 2.
            if (r.getEmpresa().getEmpresaDados().getRegimeTributario() == null) {
                throw new ExceptionNFSE("Primeiro, verifique o regime tributario no cadastro da empresa");
            } else if (r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo() == 1 || r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo() == 2) {
                inf.setOptanteSimplesNacional(getSimNao((short) 1));
            } else {
                inf.setOptanteSimplesNacional(getSimNao((short) 0));
            }
            inf.setPrestador(getPrestador(r));
            // The special tax regime is optional and is left unset on the request when the RPS has
            // none.
            if (r.getRegimeEspTributacao() != null) {
                inf.setRegimeEspecialTributacao(new Byte(r.getRegimeEspTributacao().getCodigo()));
            }
            inf.setRpsSubstituido(getRpsSubstituto(r));
            inf.setServico(getDadosServico(r));
            // The status is copied first and then checked. Any status other than RPS_NORMAL aborts
            // the lot.
            inf.setStatus(r.getStatus().byteValue());
            if (r.getStatus() != EnumConstStatusRPS.RPS_NORMAL.getValue()) {
                throw new ExceptionNFSE("Status do RPS deve ser normal ou seja igual a 1.");
            }
            inf.setTomador(getDadosTomador(r));
        }
        return e;
    }

    /**
     * Every CNPJ, municipal registration, RPS number and CEP in this class goes through
     * ClearUtil.refinaAll before it is sent or parsed.
     */
    private String clearString(String cnpj) {
        return ClearUtil.refinaAll(cnpj);
    }

    /**
     * Uses a new GregorianCalendar in the JVM's default time zone, and a new DatatypeFactory on
     * each call.
     */
    private XMLGregorianCalendar getDate(Date dataEmissao) throws DatatypeConfigurationException {
        GregorianCalendar gcal = new GregorianCalendar();
        gcal.setTime(dataEmissao);
        return DatatypeFactory.newInstance().newXMLGregorianCalendar(gcal);
    }

    /**
     * The intermediary is optional, and null leaves that request element unset. After clearString,
     * an 11-character document is sent as CPF and any other length as CNPJ, e.g. 12345678901
     * becomes a CPF.
     */
    private TcIdentificacaoIntermediarioServico getIntermediarioServico(Rps r) {
        if (r.getIntermediario() != null) {

            TcIdentificacaoIntermediarioServico t = new TcIdentificacaoIntermediarioServico();
            String cpfCnpj = clearString(r.getIntermediario().getComplemento().getCnpj());

            TcCpfCnpj c = new TcCpfCnpj();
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
     * Construction data is only built when isObra equals SIM. Null or any other value gives null.
     */
    private TcDadosConstrucaoCivil getConstrucaoCivil(Rps r) {
        if (r.getIsObra() != null && r.getIsObra() == SIM) {
            TcDadosConstrucaoCivil t = new TcDadosConstrucaoCivil();
            t.setArt(r.getArtObra());
            t.setCodigoObra(r.getCodigoObra());
            return t;
        } else {
            return null;
        }
    }

    private TcIdentificacaoRps getIdentificacaoRPS(Rps r) {
        TcIdentificacaoRps t = new TcIdentificacaoRps();
        // The RPS number must still be a whole number after clearString, or BigInteger throws
        // NumberFormatException.
        t.setNumero(new BigInteger(clearString(r.getNumero().toString())));
        t.setSerie(r.getSerie());
        t.setTipo(new Integer(r.getTipoRps().getCodigo()).byteValue());
        return t;
    }

    private TcIdentificacaoPrestador getPrestador(Rps r) {
        TcIdentificacaoPrestador t = new TcIdentificacaoPrestador();
        t.setCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj()));
        t.setInscricaoMunicipal(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        return t;
    }

    /**
     * Only filled when a substitute RPS exists. Its number comes from that RPS's getNumeroNFse and
     * is parsed as a BigInteger.
     */
    private TcIdentificacaoRps getRpsSubstituto(Rps r) {
        if (r.getRpsSubstituto() != null) {
            TcIdentificacaoRps t = new TcIdentificacaoRps();
            t.setNumero(new BigInteger(r.getRpsSubstituto().getNumeroNFse().toString()));
            t.setSerie(r.getRpsSubstituto().getSerie());
            t.setTipo(new Integer(r.getRpsSubstituto().getTipoRps().getCodigo()).byteValue());
            return t;
        } else {
            return null;
        }
    }

    private TcDadosServico getDadosServico(Rps r) {
        TcDadosServico t = new TcDadosServico();

        // The code sent comes from the RPS model's CNAE and is sent only when that CNAE is set.
        if (r.getModeloRps().getCnae() != null) {
            t.setCodigoCnae(new Integer(clearString(r.getModeloRps().getCnae().getCodigo())));
        }

        // The municipality is built from the company address's state and city IBGE codes, the same
        // way as in getEndereco for the tomador.
        t.setCodigoMunicipio(new Integer(r.getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge() + r.getEmpresa().getPessoa().getEndereco().getCidade().getCodIbge()));
        t.setItemListaServico(ToolString.substituiCaractereEspecial(r.getServicoRPS().getGrupoServicoRPS().getCodigoServico()));
        // When tax text exists it follows the description after a period, e.g. "Consultoria" and
        // "Tributos R$ 10" give "Consultoria. Tributos R$ 10".
        t.setDiscriminacao(r.getDescricaoTributosRps() != null ? r.getDiscriminacao() + ". " + r.getDescricaoTributosRps() : r.getDiscriminacao());
        t.setCodigoTributacaoMunicipio(r.getServicoRPS().getGrupoServicoRPS().getCodigoTributos());
        t.setValores(getValores(r));
        return t;
    }

    /**
     * The rate is stored as a percentage and sent as a fraction rounded to 4 places, e.g. 2.5
     * becomes 0.025. Every money value is rounded to 2 places.
     */
    private TcValores getValores(Rps r) {
        TcValores t = new TcValores();
        t.setAliquota(ToolFormatter.arrredondarNumero(r.getAliquotaIss() / 100.0, 4));
        t.setBaseCalculo(ToolFormatter.arrredondarNumero(r.getValorBaseCalculo(), 2));
        t.setDescontoCondicionado(ToolFormatter.arrredondarNumero(r.getValorDescontoCondicionado(), 2));
        t.setDescontoIncondicionado(ToolFormatter.arrredondarNumero(r.getValorDescontoIncondicionado(), 2));
        // Tax type 1 marks ISS as withheld: the withheld amount is sent and the ISS value is zero.
        // Any other type sends the ISS value with zero withheld, so only one of the two carries an
        // amount.
        if (r.getTipoIss() == 1) {
            t.setIssRetido(getSimNao((short) 1));
            t.setValorIssRetido(ToolFormatter.arrredondarNumero(r.getValorIssRetido(), 2));
            t.setValorIss(ToolFormatter.arrredondarNumero(0.0, 2));
        } else {
            t.setIssRetido(getSimNao((short) 0));
            t.setValorIss(ToolFormatter.arrredondarNumero(r.getValorIss(), 2));
            t.setValorIssRetido(ToolFormatter.arrredondarNumero(0.0, 2));
        }
        t.setOutrasRetencoes(ToolFormatter.arrredondarNumero(r.getValorOutros(), 2));
        // COFINS and PIS come from the RPS's ST fields and CSLL from the social contribution
        // value.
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

    /**
     * All tomador data comes from the person on the RPS's tomador/prestador unit.
     */
    private TcDadosTomador getDadosTomador(Rps r) {
        TcDadosTomador t = new TcDadosTomador();
        t.setContato(getContato(r));
        t.setEndereco(getEndereco(r));
        t.setIdentificacaoTomador(getIndentificacaoTomador(r));
        t.setRazaoSocial(ToolString.substituiCaractereEspecial(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getNome()));
        return t;
    }

    private TcContato getContato(Rps r) {
        TcContato t = new TcContato();
        // An e-mail is sent only when that person has at least one registered e-mail, but the
        // address sent is the RPS's own e-mail. The phone is always the person's first phone.
        if ((r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getEmails() != null)
                &&
                (r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getEmails().size() > 0)
                ) {
            t.setEmail(r.getEmail());
        }
        t.setTelefone(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1());
        return t;
    }

    /**
     * Optional parts are only set when not null and not blank after trimming. The city and its
     * state are needed for the municipality code and UF.
     */
    private TcEndereco getEndereco(Rps r) {
        TcEndereco t = new TcEndereco();
        Endereco e = r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco();
        if ((e.getBairro() != null) && (e.getBairro().trim().length() > 0)) {
            t.setBairro(ToolString.substituiCaractereEspecial(e.getBairro()));
        }
        if ((e.getCep() != null) && (e.getCep().trim().length() > 0)) {
            // The CEP must be numeric after clearString, because it is parsed into an Integer.
            t.setCep(new Integer(clearString((e.getCep()))));
        }
        t.setCodigoMunicipio(new Integer(e.getCidade().getUf().getCodIbge() + e.getCidade().getCodIbge()));
        if ((e.getComplemento() != null) && (e.getComplemento().trim().length() > 0)) {
            t.setComplemento(ToolString.substituiCaractereEspecial(e.getComplemento()));
        }
        if ((e.getLogradouro() != null) && (e.getLogradouro().trim().length() > 0)) {
            t.setEndereco(ToolString.substituiCaractereEspecial(e.getLogradouro()));
        }
        if ((e.getNumero() != null) && (e.getNumero().trim().length() > 0)) {
            t.setNumero((e.getNumero()));
        }
        t.setUf(e.getCidade().getUf().getSigla());
        return t;
    }

    /**
     * Uses the same CPF/CNPJ rule as the intermediary: 11 characters after clearString means CPF,
     * and anything else means CNPJ.
     */
    private TcIdentificacaoTomador getIndentificacaoTomador(Rps r) {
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
     * Maps 1 to 1 and everything else, including null and 0, to 2. For example, 0 gives 2.
     */
    private byte getSimNao(Short byteValue) {
        if ((byteValue != null) && (byteValue == 1)) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Only acts when the answer carries a protocol. The lot gets the protocol, is saved, and the
     * saved object is put on the message as its auxiliary value. A failed save is only logged, so
     * enviaLoteRPS still returns normally.
     */
    private void updateDadosLoteRPS(NFSeRecepcaoLote.EncapsuledMessageRec e, LoteRps lote) {
        if ((e.getToReceive() != null) && (e.getToReceive().getProtocolo() != null)) {
            try {
                lote.setProtocoloEnvio(e.getToReceive().getProtocolo());
                e.setAuxiliar(Service.simpleSave(DAOFactory.getInstance().getLoteRpsDAO(), lote));
            } catch (ExceptionService ex) {
                java.util.logging.Logger.getLogger(UtilEnviaLoteRPS.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Builds the same request as enviaLoteRPS but only serializes it, without a web-service
     * address or sending. Validation errors from the builder are rethrown with their own message.
     */
    String toXLMLoteRps(LoteRps lote) throws ExceptionNFSE {
        try {
            EnviarLoteRpsEnvio e = getEnvioLoteRPSEnvio(lote);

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


    private static TcCpfCnpj getCpfCnpj(String cpfCnpj) {
        TcCpfCnpj t = new TcCpfCnpj();
        if (cpfCnpj.trim().length() == 11) {
            t.setCpf(cpfCnpj);
        } else {
            t.setCnpj(cpfCnpj);
        }
        return t;
    }
}
