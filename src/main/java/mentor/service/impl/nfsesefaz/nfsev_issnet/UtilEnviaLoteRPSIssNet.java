/*
 * Maps a LoteRps onto an ISSNet batch-submission request, sends it through NFSeRecepcaoLote,
 * stores the returned protocol on the batch and turns the reply's message list into readable text.
 * enviaLoteRPSIssNet drives the flow. It takes the web-service URL from the first RPS, builds the
 * request with getEnvioLoteRPSEnvioV3, prepares and sends the message, and calls
 * updateDadosLoteRPS before it reads the reply messages. getEnvioLoteRPSEnvioV3 fills one TcRps
 * per Rps, handing each block (construction, identification, service, values, taker) to a private
 * static helper. Checked failures are logged and rethrown as ExceptionNFSE, with a message chosen
 * by the exception type.
 */
package mentor.service.impl.nfsesefaz.nfsev_issnet;

import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.math.BigInteger;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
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
import nfse.nfsev_issnet.model.EnviarLoteRpsEnvio;
import nfse.nfsev_issnet.model.TcContato;
import nfse.nfsev_issnet.model.TcCpfCnpj;
import nfse.nfsev_issnet.model.TcDadosConstrucaoCivil;
import nfse.nfsev_issnet.model.TcDadosServico;
import nfse.nfsev_issnet.model.TcDadosTomador;
import nfse.nfsev_issnet.model.TcEndereco;
import nfse.nfsev_issnet.model.TcIdentificacaoIntermediarioServico;
import nfse.nfsev_issnet.model.TcIdentificacaoPrestador;
import nfse.nfsev_issnet.model.TcIdentificacaoRps;
import nfse.nfsev_issnet.model.TcIdentificacaoTomador;
import nfse.nfsev_issnet.model.TcInfRps;
import nfse.nfsev_issnet.model.TcLoteRps;
import nfse.nfsev_issnet.model.TcMensagemRetorno;
import nfse.nfsev_issnet.model.TcRps;
import nfse.nfsev_issnet.model.TcValores;
import nfse.nfsev_issnet.model.enviarloterpsresposta.EnviarLoteRpsResposta;
import nfse.nfsev_issnet.service.NFSeRecepcaoLote;

/**
 * Besides the shared logger there are no fields, and all mapping helpers are static, so
 * getEnvioLoteRPSEnvioV3 can be used without an instance.
 */
public class UtilEnviaLoteRPSIssNet {

    private static TLogger logger = TLogger.get(UtilEnviaLoteRPSIssNet.class);

    /**
     * Returns null without sending when the first RPS has no web-service address. That first RPS's
     * URL is used for the whole batch, so the batch must hold at least one RPS, since get(0) is
     * read first.
     */
    public NFSeRecepcaoLote.EncapsuledMessageRecV3 enviaLoteRPSIssNet(LoteRps lote) throws ExceptionNFSE {
        try {
            if (lote.getRps().get(0).getEnderecoWebServ() == null)
                return null;
            String url = lote.getRps().get(0).getEnderecoWebServ().getUrlWebService();
            EnviarLoteRpsEnvio e = getEnvioLoteRPSEnvioV3(lote);
            NFSeRecepcaoLote n = new NFSeRecepcaoLote();
            NFSeRecepcaoLote.EncapsuledMessageRecV3 env = n.prepareMessageV3(e, url);
            // The lines below read the reply from env after this call, so it must run before
            // updateDadosLoteRPS and the message loop.
            n.recepcaoLoteV3(env);
            // Runs before the messages are read, so a protocol is saved even when the reply also
            // carries messages. A failed save escapes as a RuntimeException and ends in the
            // generic catch below.
            updateDadosLoteRPS(env, lote);
            EnviarLoteRpsResposta.ListaMensagemRetorno l1 = env.getToReceive().getListaMensagemRetorno();
            // Collects one block per returned message; for code E1, text X and correction Y it
            // appends "Código: E1: Mensagem: X\nCorreção: Y\n".
            String aux = "";

            if (l1 != null) {
                System.out.println(l1.getMensagemRetorno());
                for (TcMensagemRetorno ts : l1.getMensagemRetorno()) {
                    aux += "Código: " + ts.getCodigo() + ": ";
                    aux += "Mensagem: " + ts.getMensagem() + "\n";
                    aux += "Correção: " + ts.getCorrecao() + "\n";
                }
            } else {
                System.out.println("Mensagem de retorno null");
            }
            // With no list, or an empty list, the text is blank and is replaced by the success
            // hint, so msgProcesada is never left blank.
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
     * Public and static so the request can be built without sending. The lote-level CPF/CNPJ and
     * municipal registration come from the lote's company, while each RPS's prestador comes from
     * that RPS's company. The lote identifier must parse as a BigInteger. QuantidadeRps is the
     * list size, so it always matches the number of TcRps added below.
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

        TcLoteRps.ListaRps lista = new TcLoteRps.ListaRps();
        t.setListaRps(lista);
        for (Rps r : lote.getRps()) {
            TcRps tc = new TcRps();
            lista.getRps().add(tc);

            TcInfRps inf = new TcInfRps();
            tc.setInfRps(inf);

            inf.setContrucaoCivil(getConstrucaoCivil(r));
            inf.setDataEmissao(getDate(r.getDataEmissao()));
            inf.setIdentificacaoRps(getIdentificacaoRPS(r));
            // A missing flag is treated as 0, which getSimNao turns into 2.
            if (r.getEmpresa().getEmpresaDados().getIncentivadorCultural() != null) {
                inf.setIncentivadorCultural(getSimNao(r.getEmpresa().getEmpresaDados().getIncentivadorCultural()));
            } else {
                inf.setIncentivadorCultural(getSimNao((short) 0));
            }
            inf.setIntermediarioServico(getIntermediarioServico(r));
            inf.setNaturezaOperacao(new Short(r.getNaturezaOperacaoRps().getCodigo()).byteValue());
            // Regime codes 1 and 2 give 1; every other code gives 2.
            if (r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo() == 1 ||
                    r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo() == 2) {
                inf.setOptanteSimplesNacional(getSimNao((short) 1));
            } else {
                inf.setOptanteSimplesNacional(getSimNao((short) 0));
            }
            inf.setPrestador(getPrestador(r));
            // Only the codes "1" to "4" are sent, parsed by new Byte. Any other code, or a null
            // regime, leaves the field unset.
            if (r.getRegimeEspTributacao() != null) {
                if (ToolMethods.isEquals(r.getRegimeEspTributacao().getCodigo(), "1")
                        || ToolMethods.isEquals(r.getRegimeEspTributacao().getCodigo(), "2")
                        || ToolMethods.isEquals(r.getRegimeEspTributacao().getCodigo(), "3")
                        || ToolMethods.isEquals(r.getRegimeEspTributacao().getCodigo(), "4")) {
                    inf.setRegimeEspecialTributacao(new Byte(r.getRegimeEspTributacao().getCodigo()));
                }
            }
            inf.setRpsSubstituido(getRpsSubstituto(r));
            // Every RPS uses the billing options of the first RPS's web-service address, which
            // enviaLoteRPSIssNet has already checked is present.
            inf.setServico(getDadosServico(r, lote.getRps().get(0).getEnderecoWebServ().getOpcoesFaturamentoNFSe()));
            inf.setStatus(r.getStatus().byteValue());
            inf.setTomador(getDadosTomador(r));

        }

        return e;
    }

    /**
     * Returns ART and work code only when isObra is exactly 1. A null or any other value gives
     * null.
     */
    private static TcDadosConstrucaoCivil getConstrucaoCivil(Rps r) {
        if (r.getIsObra() != null && r.getIsObra() == 1) {
            TcDadosConstrucaoCivil t = new TcDadosConstrucaoCivil();
            t.setArt(r.getArtObra());
            t.setCodigoObra(r.getCodigoObra());
            return t;
        }
        return null;
    }

    // Data de emissao com o horario atual
    private static XMLGregorianCalendar getDate(Date dataEmissao) throws DatatypeConfigurationException {
        Date currentDate = new Date();
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(currentDate);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        String date = sdf.format(dataEmissao);
        XMLGregorianCalendar xmlCal = DatatypeFactory.newInstance().newXMLGregorianCalendar(date);
        xmlCal.setHour(calendar.get(GregorianCalendar.HOUR_OF_DAY));
        xmlCal.setMinute(calendar.get(GregorianCalendar.MINUTE));
        xmlCal.setSecond(calendar.get(GregorianCalendar.SECOND));
        xmlCal.toXMLFormat();
        return xmlCal;
    }

    /**
     * The number passes through clearString before BigInteger parsing, so it must reduce to
     * digits. The type keeps only the low byte of the RPS type code.
     */
    private static TcIdentificacaoRps getIdentificacaoRPS(Rps r) {
        TcIdentificacaoRps t = new TcIdentificacaoRps();
        t.setNumero(new BigInteger(clearString(r.getNumero().toString())));
        t.setSerie(r.getSerie());
        t.setTipo(new Integer(r.getTipoRps().getCodigo()).byteValue());
        return t;
    }

    /**
     * Returns 1 only for exactly 1. Null, 0 or any other value gives 2; for example, 3 maps to 2.
     */
    private static byte getSimNao(Short byteValue) {
        if (byteValue != null && byteValue == 1) {
            return 1;
        }
        return 2;
    }

    /**
     * A null intermediary gives null. The cleaned document goes to Cpf when it is 11 characters
     * long and to Cnpj for any other length, empty included.
     */
    private static TcIdentificacaoIntermediarioServico getIntermediarioServico(Rps r) {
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
     * The substitute is identified by its NFS-e number (getNumeroNFse), not by an RPS number,
     * together with its own series and type.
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

    private static TcDadosServico getDadosServico(Rps r, OpcoesFaturamentoNFSe opcoesFaturamentoNFSe) {
        TcDadosServico t = new TcDadosServico();
        // ambiente de homologacao usa o municipio fixo 999
        if (ToolMethods.isEquals(opcoesFaturamentoNFSe.getTipoAmbiente(), (short) 2)) {
            t.setMunicipioPrestacaoServico(999);
        } else {
            // In production the municipality is built from the UF and city IBGE codes of the RPS
            // city and converted with new Integer.
            t.setMunicipioPrestacaoServico(new Integer(r.getCidade().getUf().getCodIbge() + r.getCidade().getCodIbge()));
        }
        // The service item is sent only when the group code is non-blank.
        if ((r.getServicoRPS().getGrupoServicoRPS().getCodigoServico() != null) && (r.getServicoRPS().getGrupoServicoRPS().getCodigoServico().trim().length() > 0)) {
            t.setItemListaServico(clearString(r.getServicoRPS().getGrupoServicoRPS().getCodigoServico()));
        }
        // The tax description is appended after ". " when present, so "Consultoria" with "Tributos
        // X" becomes "Consultoria. Tributos X".
        t.setDiscriminacao(r.getDiscriminacao() + (r.getDescricaoTributosRps() != null ? ". " + r.getDescricaoTributosRps() : ""));
        t.setCodigoTributacaoMunicipio(r.getServicoRPS().getGrupoServicoRPS().getCodigoTributos());
        // The CNAE code of the RPS model must be numeric, or new Integer throws
        // NumberFormatException.
        t.setCodigoCnae(new Integer(r.getModeloRps().getCnae().getCodigo()));
        t.setValores(getValores(r));
        return t;
    }

    private static TcDadosTomador getDadosTomador(Rps r) {
        TcDadosTomador t = new TcDadosTomador();
        t.setContato(getContato(r));
        t.setEndereco(getEndereco(r));
        t.setIdentificacaoTomador(getIndentificacaoTomador(r));
        t.setRazaoSocial(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getNome());
        return t;
    }

    /**
     * The rate is rounded to 6 decimals and every amount to 2. The discounts are set only when
     * above zero. tipoIss 1 sends issRetido 1 with valorIssRetido; any other type sends issRetido
     * 2 with valorIss. COFINS and PIS take the ST values.
     */
    private static TcValores getValores(Rps r) {
        TcValores t = new TcValores();
        t.setAliquota(ToolFormatter.arrredondarNumero(r.getAliquotaIss(), 6));
        t.setBaseCalculo(ToolFormatter.arrredondarNumero(r.getValorBaseCalculo(), 2));
        if (r.getValorDescontoCondicionado() > 0) {
            t.setDescontoCondicionado(ToolFormatter.arrredondarNumero(r.getValorDescontoCondicionado(), 2));
        }
        if (r.getValorDescontoIncondicionado() > 0) {
            t.setDescontoIncondicionado(ToolFormatter.arrredondarNumero(r.getValorDescontoIncondicionado(), 2));
        }
        if (r.getTipoIss() == 1) {
            t.setIssRetido(getSimNao((short) 1));
            t.setValorIssRetido(ToolFormatter.arrredondarNumero(r.getValorIssRetido(), 2));
        } else {
            t.setIssRetido(getSimNao((short) 0));
            t.setValorIss(ToolFormatter.arrredondarNumero(r.getValorIss(), 2));
        }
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
     * Returns null when neither a non-blank e-mail nor a non-blank first phone exists. The phone
     * keeps at most 11 characters before XML cleaning, so a 14-character phone keeps its first 11.
     */
    private static TcContato getContato(Rps r) {
        boolean found = false;
        TcContato t = new TcContato();
        if ((r.getEmail() != null) && (r.getEmail().trim().length() > 0)) {
            t.setEmail(r.getEmail());
            found = true;
        }
        if ((r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1() != null) && (r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1().trim().length() > 0)) {
            t.setTelefone(refinaTamanho(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1(), 11));
            found = true;
        }
        if (!found) {
            return null;
        }
        return t;
    }

    /**
     * Optional text fields are set only when non-blank. Cidade and estado are always filled, so
     * the taker's address needs a city with a UF. The CEP is cleaned and must then parse as an
     * Integer.
     */
    private static TcEndereco getEndereco(Rps r) {
        TcEndereco t = new TcEndereco();
        Endereco e = r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco();
        if ((e.getBairro() != null) && (e.getBairro().trim().length() > 0)) {
            t.setBairro(e.getBairro());
        }
        if ((e.getCep() != null) && (e.getCep().trim().length() > 0)) {
            t.setCep(new Integer(clearString(e.getCep())));
        }
        t.setCidade(new Integer(e.getCidade().getUf().getCodIbge() + e.getCidade().getCodIbge()));

        if ((e.getComplemento() != null) && (e.getComplemento().trim().length() > 0)) {
            t.setComplemento(e.getComplemento());
        }
        if ((e.getLogradouro() != null) && (e.getLogradouro().trim().length() > 0)) {
            t.setEndereco(e.getLogradouro());
        }
        if ((e.getNumero() != null) && (e.getNumero().trim().length() > 0)) {
            t.setNumero(e.getNumero());
        }
        t.setEstado(e.getCidade().getUf().getSigla());

        return t;
    }

    /**
     * The document goes to Cpf when it is 11 characters long, otherwise to Cnpj. The municipal
     * registration is sent only when it is non-blank and the taker's city equals the issuing
     * company's city under ToolMethods.isEquals.
     */
    private static TcIdentificacaoTomador getIndentificacaoTomador(Rps r) {
        TcIdentificacaoTomador t = new TcIdentificacaoTomador();
        String cpfCnpj = clearString(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getCnpj());
        TcCpfCnpj c = new TcCpfCnpj();
        if (cpfCnpj.length() == 11) {
            c.setCpf(cpfCnpj);
        } else {
            c.setCnpj(cpfCnpj);
        }
        t.setCpfCnpj(c);
        String inscMun = clearString(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getInscricaoMunicipal());
        if ((inscMun != null) && (inscMun.trim().length() > 0)) {
            if (ToolMethods.isEquals(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco().getCidade(), r.getEmpresa().getPessoa().getEndereco().getCidade())) {
                t.setInscricaoMunicipal(inscMun);
            }
        }
        return t;
    }

    /**
     * When the reply has a protocol, it is stored in the lote and saved. The saved entity goes
     * into the message's auxiliar field. A save failure is logged and
     * rethrown, so the send reports an error.
     */
    private void updateDadosLoteRPS(NFSeRecepcaoLote.EncapsuledMessageRecV3 e, LoteRps lote) {
        if ((e.getToReceive() != null) && (e.getToReceive().getProtocolo() != null)) {
            try {
                lote.setProtocoloEnvio(e.getToReceive().getProtocolo());
                e.setAuxiliar(Service.simpleSave(DAOFactory.getInstance().getLoteRpsDAO(), lote));
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                throw new RuntimeException("Protocolo " + e.getToReceive().getProtocolo() + " recebido, mas o lote não foi salvo.\n" + ex.getMessage(), ex);
            }
        }
    }

    /**
     * Used for every document and registration string, not only CNPJs.
     */
    private static String clearString(String cnpj) {
        return ClearUtil.refinaAll(cnpj);
    }

    /**
     * The length test uses the trimmed value but stores the untrimmed one. A 14-character value
     * goes to Cnpj, as does any length other than 11.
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

    private static String refinaXML(String to) {
        return ToolString.clearSpecialCharacXML(to);
    }

    /**
     * Truncates before XML cleaning, so cleaning can shorten the text further. A null input skips
     * truncation and goes straight to refinaXML.
     */
    private static String refinaTamanho(String to, int tamanho) {
        if ((to != null) && (to.length() > tamanho)) {
            return refinaXML(to.substring(0, tamanho));
        }
        return refinaXML(to);
    }
}
