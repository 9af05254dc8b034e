/*
 * Turns a stored RPS lot into the Goiânia NFS-e lot envelope (EnviarLoteRpsEnvio), sends it to the
 * web-service address held on the lot's first RPS, and reports the result. The public
 * getEnvioLoteRPSEnvioV3 walks every RPS and calls the private builders for works, intermediary,
 * provider, service, values, taker and RPS identification, each reading the same Rps graph. After
 * a send, updateDadosLoteRPS stores the returned protocol on the lot and saves it, and the return
 * messages become the text shown to the user. toXLMLoteRps builds the same envelope but only
 * serializes it, without sending.
 */
package mentor.service.impl.nfsesefaz.nfsev_goiania;

import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;

import contatocore.util.ContatoFormatUtil;

import java.math.BigInteger;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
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

import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ClearUtil;

import nfse.exception.NFseException;
import nfse.nfsev_goiania.model.EnviarLoteRpsEnvio;
import nfse.nfsev_goiania.model.ListaMensagemRetorno;
import nfse.nfsev_goiania.model.TcContato;
import nfse.nfsev_goiania.model.TcCpfCnpj;
import nfse.nfsev_goiania.model.TcDadosConstrucaoCivil;
import nfse.nfsev_goiania.model.TcDadosIntermediario;
import nfse.nfsev_goiania.model.TcDadosServico;
import nfse.nfsev_goiania.model.TcDadosTomador;
import nfse.nfsev_goiania.model.TcDeclaracaoPrestacaoServico;
import nfse.nfsev_goiania.model.TcEndereco;
import nfse.nfsev_goiania.model.TcIdentificacaoIntermediario;
import nfse.nfsev_goiania.model.TcIdentificacaoPrestador;
import nfse.nfsev_goiania.model.TcIdentificacaoRps;
import nfse.nfsev_goiania.model.TcIdentificacaoTomador;
import nfse.nfsev_goiania.model.TcInfDeclaracaoPrestacaoServico;
import nfse.nfsev_goiania.model.TcInfRps;
import nfse.nfsev_goiania.model.TcLoteRps;
import nfse.nfsev_goiania.model.TcMensagemRetorno;
import nfse.nfsev_goiania.model.TcValoresDeclaracaoServico;
import nfse.nfsev_goiania.service.NFSeRecepcaoLote;

public class UtilEnviaLoteRPSGoiania {

    private static TLogger logger = TLogger.get(UtilEnviaLoteRPSGoiania.class);

    /**
     * Returns null without sending when the first RPS has no web-service address; an empty RPS
     * list makes get(0) throw, which ends in the last catch. The steps run as build, prepare,
     * send, then save, so the lot is saved only after the server answered. A RuntimeException from
     * updateDadosLoteRPS also falls to the last catch, so its message reaches the caller inside an
     * ExceptionNFSE.
     */
    public NFSeRecepcaoLote.EncapsuledMessageRecV3 enviaLoteRPSGoiania(LoteRps lote) throws ExceptionNFSE {
        try {
            if (lote.getRps().get(0).getEnderecoWebServ() == null) {
                return null;
            }
            String url = lote.getRps().get(0).getEnderecoWebServ().getUrlWebService();

            EnviarLoteRpsEnvio e = getEnvioLoteRPSEnvioV3(lote);

            NFSeRecepcaoLote n = new NFSeRecepcaoLote();
            NFSeRecepcaoLote.EncapsuledMessageRecV3 env = n.prepareMessageV3(e, url);
            n.recepcaoLoteV3(env);

            updateDadosLoteRPS(env, lote);

            // Each return message adds three labelled parts: code and message on one line,
            // correction on the next. When there are no messages, or all of them produce only
            // whitespace, the success text below is used instead.
            ListaMensagemRetorno listaRetorno = env.getToReceive().getListaMensagemRetorno();
            String aux = "";
            if (listaRetorno != null) {
                System.out.println(listaRetorno.getMensagemRetorno());
                for (TcMensagemRetorno ts : listaRetorno.getMensagemRetorno()) {
                    aux += "Código: " + ts.getCodigo() + ": ";
                    aux += "Mensagem: " + ts.getMensagem() + "\n";
                    aux += "Correção: " + ts.getCorrecao() + "\n";
                }
            } else {
                System.out.println("Mensagem de retorno null");
            }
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
        } catch (MalformedURLException | DatatypeConfigurationException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("URL inválida.\n" + ex.getMessage());
        } catch (JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao tratar as mensagens com o servidor NFSe.\n" + ex.getMessage());
        } catch (NFseException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE(ex.getMessage());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao assinar.\n" + ex.getMessage());
        }
    }

    /**
     * Static and free of instance state, so both the send path and the XML-only path share it.
     * Throws ExceptionNFSE as soon as any RPS lacks a tax regime or its company has no CNAE, so no
     * partial envelope is returned.
     */
    public static EnviarLoteRpsEnvio getEnvioLoteRPSEnvioV3(LoteRps lote) throws DatatypeConfigurationException, ExceptionNFSE {
        EnviarLoteRpsEnvio e = new EnviarLoteRpsEnvio();

        e.setSignature(null);

        TcLoteRps t = new TcLoteRps();
        e.setLoteRps(t);

        t.setCpfCnpj(getCpfCnpj(clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj())));
        t.setInscricaoMunicipal(clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        t.setNumeroLote(new BigInteger(lote.getIdentificador().toString()));
        t.setQuantidadeRps(lote.getRps().size());
        t.setVersao("1.00");
        // The lot Id joins the fixed prefix, the cleaned CNPJ, the cleaned municipal registration
        // and the lot identifier passed through completaZerosEsquerda with length 12.
        t.setId("Lote" + clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj()) + clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()) + ContatoFormatUtil.completaZerosEsquerda(clearString(lote.getIdentificador().toString()), 12));

        TcLoteRps.ListaRps lista = new TcLoteRps.ListaRps();
        t.setListaRps(lista);
        // Each RPS becomes one declaration added to the list before it is filled, so the list
        // order matches the order of lote.getRps().
        for (Rps r : lote.getRps()) {

            TcDeclaracaoPrestacaoServico tc = new TcDeclaracaoPrestacaoServico();
            lista.getRps().add(tc);

            /**
             ****************************************************DECLARACAO***************************************************
             */
            TcInfDeclaracaoPrestacaoServico inf = new TcInfDeclaracaoPrestacaoServico();
            tc.setInfDeclaracaoPrestacaoServico(inf);

            inf.setConstrucaoCivil(getConstrucaoCivil(r));
            inf.setCompetencia(getDate(r.getDataEmissao()));
            if (r.getEmpresa().getEmpresaDados().getIncentivadorCultural() != null) {
                inf.setIncentivoFiscal(getSimNao(r.getEmpresa().getEmpresaDados().getIncentivadorCultural()));
            } else {
                inf.setIncentivoFiscal(getSimNao((short) 0));
            }
            inf.setIntermediario(getIntermediarioServico(r));
            // This check must stay before getOptanteSimplesNacional, which reads the regime code
            // without a null test.
            if (r.getEmpresa().getEmpresaDados().getRegimeTributario() == null) {
                throw new ExceptionNFSE("Primeiro, verifique o regime tributario no cadastro da empresa");
            }
            inf.setOptanteSimplesNacional(getOptanteSimplesNacional(r));
            inf.setPrestador(getPrestador(r));

            // The special tax regime is optional; when absent the field stays unset.
            if (r.getRegimeEspTributacao() != null) {
                inf.setRegimeEspecialTributacao(new Byte(r.getRegimeEspTributacao().getCodigo()));
            }
            inf.setServico(getDadosServico(r));
            inf.setTomador(getDadosTomador(r));
            // The declaration Id is the prefix plus the raw RPS identifier, unlike the RPS number,
            // which is cleaned.
            inf.setId("Rps" + r.getIdentificador().toString());

            TcInfRps tci = new TcInfRps();
            tci.setDataEmissao(getDate(r.getDataEmissao()));
            tci.setIdentificacaoRps(getIdentificacaoRPS(r));
            tci.setStatus(r.getStatus().byteValue());
            tci.setRpsSubstituido(getRpsSubstituto(r));
            inf.setRps(tci);
        }
        return e;
    }

    /**
     * Works data is sent only when isObra is 1; null or any other value gives null, so the element
     * is left out.
     */
    private static TcDadosConstrucaoCivil getConstrucaoCivil(Rps r) {
        if ((r.getIsObra() != null) && (r.getIsObra().shortValue() == 1)) {
            TcDadosConstrucaoCivil t = new TcDadosConstrucaoCivil();
            t.setArt(r.getArtObra());
            t.setCodigoObra(r.getCodigoObra());
            return t;
        }
        return null;
    }

    // Day taken from the emission date, time of day taken from the current clock
    private static XMLGregorianCalendar getDate(Date dataEmissao) throws DatatypeConfigurationException {
        // Worked example: an emission at 08:00 built while the clock reads 15:42:10 gets 15:42:10
        // as its time, keeping only the emission day. The pattern has no zone, so the result
        // carries no offset.
        Date currentDate = new Date();
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(currentDate);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        String date = sdf.format(dataEmissao);
        XMLGregorianCalendar xmlCal = DatatypeFactory.newInstance().newXMLGregorianCalendar(date);
        xmlCal.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        xmlCal.setMinute(calendar.get(Calendar.MINUTE));
        xmlCal.setSecond(calendar.get(Calendar.SECOND));
        xmlCal.toXMLFormat();
        return xmlCal;
    }

    private static TcIdentificacaoRps getIdentificacaoRPS(Rps r) {
        TcIdentificacaoRps t = new TcIdentificacaoRps();
        // The cleaned number goes to BigInteger, which throws NumberFormatException if anything
        // but digits remains.
        t.setNumero(new BigInteger(clearString(r.getNumero().toString())));
        t.setSerie(r.getSerie());
        t.setTipo(new Integer(r.getTipoRps().getCodigo()).byteValue());
        return t;
    }

    // 1 = sim, 2 = nao
    private static byte getSimNao(Short valor) {
        // Worked example: 1 gives 1, while 0, 2 or null all give 2.
        if ((valor != null) && (valor.shortValue() == 1)) {
            return 1;
        }
        return 2;
    }

    /**
     * Returns null when the RPS has no intermediary. Otherwise the cleaned document picks CPF when
     * it has exactly 11 characters and CNPJ for any other length, including an empty one.
     */
    private static TcDadosIntermediario getIntermediarioServico(Rps r) {
        if (r.getIntermediario() != null) {
            TcDadosIntermediario t = new TcDadosIntermediario();
            t.setRazaoSocial(r.getIntermediario().getNome());
            TcIdentificacaoIntermediario ti = new TcIdentificacaoIntermediario();

            String cpfCnpj = clearString(r.getIntermediario().getComplemento().getCnpj());
            TcCpfCnpj c = new TcCpfCnpj();
            if (cpfCnpj.length() == 11) {
                c.setCpf(cpfCnpj);
            } else {
                c.setCnpj(cpfCnpj);
            }

            ti.setCpfCnpj(c);
            ti.setInscricaoMunicipal(clearString(r.getIntermediario().getComplemento().getInscricaoMunicipal()));
            t.setIdentificacaoIntermediario(ti);
            return t;
        }
        return null;
    }

    private static TcIdentificacaoPrestador getPrestador(Rps r) {
        TcIdentificacaoPrestador t = new TcIdentificacaoPrestador();
        t.setCpfCnpj(getCpfCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj())));
        t.setInscricaoMunicipal(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        return t;
    }

    /**
     * The replaced RPS is identified by its NFS-e number, not its RPS number, plus its series and
     * type; null means no substitution.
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

    private static TcDadosServico getDadosServico(Rps r) throws ExceptionNFSE {
        TcDadosServico t = new TcDadosServico();
        // Both the service municipality and the incidence municipality come from the RPS city,
        // joining its state code with its city code.
        t.setCodigoMunicipio(new Integer(r.getCidade().getUf().getCodIbge() + r.getCidade().getCodIbge()));
        t.setCodigoPais(r.getCidade().getUf().getPais().getCodIbge());
        t.setCodigoTributacaoMunicipio(r.getServicoRPS().getGrupoServicoRPS().getCodigoTributos());
        // Worked example: discrimination "Consultoria" with tax text "Tributos aprox." gives
        // "Consultoria. Tributos aprox."; with no tax text the discrimination is sent alone.
        t.setDiscriminacao(r.getDiscriminacao() + (r.getDescricaoTributosRps() != null ? ". " + r.getDescricaoTributosRps() : ""));
        // The ISS exigibility code is the nature-of-operation code, narrowed through Short to
        // byte.
        t.setExigibilidadeISS(new Short(r.getNaturezaOperacaoRps().getCodigo()).byteValue());
        t.setIssRetido(getIssRetido(r));
        // The service list item is set only when the group's service code is non-blank.
        if ((r.getServicoRPS().getGrupoServicoRPS().getCodigoServico() != null) && (r.getServicoRPS().getGrupoServicoRPS().getCodigoServico().trim().length() > 0)) {
            t.setItemListaServico(r.getServicoRPS().getGrupoServicoRPS().getCodigoServico());
        }
        t.setMunicipioIncidencia(new Integer(r.getCidade().getUf().getCodIbge() + r.getCidade().getCodIbge()));
        // Values are built only after the CNAE check passes; without a CNAE the fields filled so
        // far are discarded and the exception stops the whole lot.
        if (r.getEmpresa().getEmpresaDados().getCnae() != null) {
            t.setCodigoCnae(new Integer(r.getEmpresa().getEmpresaDados().getCnae().getCodigo()));
            t.setValores(getValores(r));
            return t;
        }
        throw new ExceptionNFSE("Primeiro, informe o CNAE para empresa logada.");
    }

    /**
     * The taker's name, address and identification always come from the person behind the RPS
     * taker unit, so that chain must not contain nulls.
     */
    private static TcDadosTomador getDadosTomador(Rps r) {
        TcDadosTomador t = new TcDadosTomador();
        t.setContato(getContato(r));
        t.setEndereco(getEndereco(r));
        t.setIdentificacaoTomador(getIndentificacaoTomador(r));
        t.setRazaoSocial(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getNome());
        return t;
    }

    private static TcValoresDeclaracaoServico getValores(Rps r) {
        TcValoresDeclaracaoServico t = new TcValoresDeclaracaoServico();
        // Every amount is rounded to two decimals by ToolFormatter.arrredondarNumero before it is
        // set.
        t.setAliquota(ToolFormatter.arrredondarNumero(r.getAliquotaIss(), 2));
        // Discounts are sent only when positive; zero or negative values leave the element out.
        if (r.getValorDescontoCondicionado() > 0.0D) {
            t.setDescontoCondicionado(ToolFormatter.arrredondarNumero(r.getValorDescontoCondicionado(), 2));
        }
        if (r.getValorDescontoIncondicionado() > 0.0D) {
            t.setDescontoIncondicionado(ToolFormatter.arrredondarNumero(r.getValorDescontoIncondicionado(), 2));
        }

        // When tipoIss is 1 the retained ISS amount is sent, otherwise the normal ISS amount;
        // getIssRetido tests the same condition, so the retained flag and the amount always agree.
        if (r.getTipoIss().shortValue() == 1) {
            t.setValorIss(ToolFormatter.arrredondarNumero(r.getValorIssRetido(), 2));
        } else {
            t.setValorIss(ToolFormatter.arrredondarNumero(r.getValorIss(), 2));
        }
        t.setOutrasRetencoes(ToolFormatter.arrredondarNumero(r.getValorOutros(), 2));
        t.setValorCofins(ToolFormatter.arrredondarNumero(r.getValorCofinsST(), 2));
        t.setValorCsll(ToolFormatter.arrredondarNumero(r.getValorContSoc(), 2));
        t.setValorDeducoes(ToolFormatter.arrredondarNumero(r.getValorDeducoes(), 2));
        t.setValorInss(ToolFormatter.arrredondarNumero(r.getValorInss(), 2));
        t.setValorIr(ToolFormatter.arrredondarNumero(r.getValorIr(), 2));
        t.setValorPis(ToolFormatter.arrredondarNumero(r.getValorPisST(), 2));
        t.setValorServicos(ToolFormatter.arrredondarNumero(r.getValorServico(), 2));
        return t;
    }

    /**
     * Returns null when neither a non-blank e-mail on the RPS nor a non-blank first phone on the
     * taker exists, so no empty contact element is sent. The phone is sent as stored, without
     * cleaning.
     */
    private static TcContato getContato(Rps r) {
        boolean found = false;
        TcContato t = new TcContato();
        if ((r.getEmail() != null) && (r.getEmail().trim().length() > 0)) {
            t.setEmail(r.getEmail());
            found = true;
        }
        if ((r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1() != null) && (r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1().trim().length() > 0)) {
            t.setTelefone(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1());
            found = true;
        }
        if (!found) {
            return null;
        }
        return t;
    }

    /**
     * Optional text fields are set only when non-blank, but the municipality code and state
     * abbreviation are always read, so the taker's address and city must be present.
     */
    private static TcEndereco getEndereco(Rps r) {
        TcEndereco t = new TcEndereco();
        Endereco e = r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco();
        if ((e.getBairro() != null) && (e.getBairro().trim().length() > 0)) {
            t.setBairro(e.getBairro());
        }
        if ((e.getCep() != null) && (e.getCep().trim().length() > 0)) {
            t.setCep(clearString(e.getCep()));
        }
        t.setCodigoMunicipio(new Integer(e.getCidade().getUf().getCodIbge() + e.getCidade().getCodIbge()));
        if ((e.getComplemento() != null) && (e.getComplemento().trim().length() > 0)) {
            t.setComplemento(e.getComplemento());
        }
        if ((e.getLogradouro() != null) && (e.getLogradouro().trim().length() > 0)) {
            t.setEndereco(e.getLogradouro());
        }
        if ((e.getNumero() != null) && (e.getNumero().trim().length() > 0)) {
            t.setNumero(e.getNumero());
        }
        t.setUf(e.getCidade().getUf().getSigla());
        return t;
    }

    private static TcIdentificacaoTomador getIndentificacaoTomador(Rps r) {
        TcIdentificacaoTomador t = new TcIdentificacaoTomador();
        // Same 11-character CPF or CNPJ rule as for the intermediary, applied to the taker's
        // cleaned document.
        String cpfCnpj = clearString(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getCnpj());
        TcCpfCnpj c = new TcCpfCnpj();
        if (cpfCnpj.length() == 11) {
            c.setCpf(cpfCnpj);
        } else {
            c.setCnpj(cpfCnpj);
        }
        t.setCpfCnpj(c);
        String inscMun = clearString(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getInscricaoMunicipal());
        // The taker's municipal registration is optional and is left out when blank.
        if ((inscMun != null) && (inscMun.trim().length() > 0)) {
            t.setInscricaoMunicipal(inscMun);
        }
        return t;
    }

    private void updateDadosLoteRPS(NFSeRecepcaoLote.EncapsuledMessageRecV3 e, LoteRps lote) {
        // Saves the lot only when a protocol came back; a save failure is logged and rethrown, so
        // the send reports an error.
        if ((e.getToReceive() != null) && (e.getToReceive().getProtocolo() != null)) {
            try {
                lote.setProtocoloEnvio(e.getToReceive().getProtocolo());
                // The saved lot, now carrying the protocol, is kept on the message as its auxiliar
                // value so callers can use it.
                e.setAuxiliar(Service.simpleSave(DAOFactory.getInstance().getLoteRpsDAO(), lote));
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                throw new RuntimeException("Protocolo " + e.getToReceive().getProtocolo() + " recebido, mas o lote não foi salvo.\n" + ex.getMessage(), ex);
            }
        }
    }

    /**
     * All CNPJ, municipal registration, CEP and RPS numbers pass through ClearUtil.refinaAll
     * before being sent.
     */
    private static String clearString(String cnpj) {
        return ClearUtil.refinaAll(cnpj);
    }

    /**
     * Unlike the intermediary and taker checks, this one trims before measuring length; 11
     * characters mean CPF, anything else means CNPJ.
     */
    private static TcCpfCnpj getCpfCnpj(String cpfCnpj) {
        TcCpfCnpj t = new TcCpfCnpj();
        if (cpfCnpj.trim().length() == 11) {
            t.setCpf(cpfCnpj);
        } else {
            t.setCnpj(cpfCnpj);
        }
        return t;
    }

    /**
     * Regime codes 1 and 2 map to 1 (optant); any other code, for example 3, goes through
     * getSimNao(0) and gives 2.
     */
    private static Byte getOptanteSimplesNacional(Rps r) {
        if ((r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo().intValue() == 1) || (r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo().intValue() == 2)) {
            return getSimNao((short) 1);
        }
        return getSimNao((short) 0);
    }

    private static Byte getIssRetido(Rps r) {
        if (r.getTipoIss().shortValue() == 1) {
            return getSimNao((short) 1);
        }
        return getSimNao((short) 0);
    }

    /**
     * Builds the same envelope as a send but only serializes it through NFSeRecepcaoLote, so
     * nothing is saved or transmitted. Builder errors come back with their original message, while
     * JAXB and date errors get a generic XML message.
     */
    public String toXLMLoteRps(LoteRps lote) throws ExceptionNFSE {
        try {
            EnviarLoteRpsEnvio e = getEnvioLoteRPSEnvioV3(lote);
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
