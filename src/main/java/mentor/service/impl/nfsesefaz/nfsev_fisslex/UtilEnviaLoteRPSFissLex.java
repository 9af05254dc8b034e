/*
 * Builds a lot-submission request from a LoteRps and its Rps entries, sends it to the web service,
 * stores the returned protocol on the lot, and turns the reply messages into readable text.
 * enviaLoteRPSFissLex drives the flow: it calls getEnvioLoteRPSEnvioV3, which fills one TcRps per
 * Rps by delegating each section (construction, date, identification, intermediary, provider,
 * service and values, taker) to a private static builder. It then prepares and sends the message
 * through NFSeRecepcaoLote and calls updateDadosLoteRPS. The builders keep no state, and only the
 * logger is shared. Checked failures are logged and rethrown as ExceptionNFSE, with a message
 * chosen by exception type.
 */
package mentor.service.impl.nfsesefaz.nfsev_fisslex;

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
import nfse.nfsev_fisslex.model.EnviarLoteRpsEnvio;
import nfse.nfsev_fisslex.model.ListaMensagemRetorno;
import nfse.nfsev_fisslex.model.TcContato;
import nfse.nfsev_fisslex.model.TcCpfCnpj;
import nfse.nfsev_fisslex.model.TcDadosConstrucaoCivil;
import nfse.nfsev_fisslex.model.TcDadosServico;
import nfse.nfsev_fisslex.model.TcDadosTomador;
import nfse.nfsev_fisslex.model.TcEndereco;
import nfse.nfsev_fisslex.model.TcIdentificacaoIntermediarioServico;
import nfse.nfsev_fisslex.model.TcIdentificacaoPrestador;
import nfse.nfsev_fisslex.model.TcIdentificacaoRps;
import nfse.nfsev_fisslex.model.TcIdentificacaoTomador;
import nfse.nfsev_fisslex.model.TcInfRps;
import nfse.nfsev_fisslex.model.TcLoteRps;
import nfse.nfsev_fisslex.model.TcMensagemRetorno;
import nfse.nfsev_fisslex.model.TcRps;
import nfse.nfsev_fisslex.model.TcValores;
import nfse.nfsev_fisslex.service.NFSeRecepcaoLote;

public class UtilEnviaLoteRPSFissLex {

    /**
     * Static logger shared by every catch block in enviaLoteRPSFissLex and by updateDadosLoteRPS.
     */
    private static TLogger logger = TLogger.get(UtilEnviaLoteRPSFissLex.class);

    public NFSeRecepcaoLote.EncapsuledMessageRecV3 enviaLoteRPSFissLex(LoteRps lote) throws ExceptionNFSE {

        try {

            // The lot needs at least one RPS, because get(0) on an empty list throws and that
            // exception ends in the final catch as "Erro ao assinar.". When the first RPS has no
            // web-service address, the method returns null and nothing is sent.
            if (lote.getRps().get(0).getEnderecoWebServ() == null) {
                return null;
            }

            // The first RPS's URL is used for the whole lot, whatever the other RPS entries carry.
            String url = lote.getRps().get(0).getEnderecoWebServ().getUrlWebService();

            EnviarLoteRpsEnvio e = getEnvioLoteRPSEnvioV3(lote);

            NFSeRecepcaoLote n = new NFSeRecepcaoLote();
            // prepareMessageV3 wraps the request for the URL, and recepcaoLoteV3 performs the
            // call. The same env object is then read for the reply through getToReceive.
            NFSeRecepcaoLote.EncapsuledMessageRecV3 env = n.prepareMessageV3(e, url);

            n.recepcaoLoteV3(env);
            // Saving runs before the messages are read, so a received protocol is stored even when
            // error messages also come back.
            updateDadosLoteRPS(env, lote);

            ListaMensagemRetorno l1 = env.getToReceive().getListaMensagemRetorno();
            String aux = "";
            if (l1 != null) {
                System.out.println(l1.getMensagemRetorno());
                for (TcMensagemRetorno ts : l1.getMensagemRetorno()) {

                    // Each returned message adds one block. For example, code E1, message M and
                    // correction C give "Código: E1: Mensagem: M\nCorreção: C\n".
                    aux += "Código: " + ts.getCodigo() + ": ";
                    aux += "Mensagem: " + ts.getMensagem() + "\n";
                    aux += "Correção: " + ts.getCorrecao() + "\n";
                }
            } else {
                System.out.println("Mensagem de retorno null");
            }
            // The text is blank when the list is null or has no entries, and the fixed success
            // text is used in that case.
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
     * Public and static, so it can build the request without sending it. The lot header reuses the
     * company's cleaned CNPJ and municipal registration, and its Id joins "Lote", those two values
     * and the identifier passed through completaZerosEsquerda with 12.
     */
    public static EnviarLoteRpsEnvio getEnvioLoteRPSEnvioV3(LoteRps lote) throws DatatypeConfigurationException, ExceptionNFSE {
        EnviarLoteRpsEnvio e = new EnviarLoteRpsEnvio();
        // No signature is attached by this builder.
        e.setSignature(null);
        TcLoteRps t = new TcLoteRps();
        e.setLoteRps(t);
        t.setCnpj(clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj()));
        t.setInscricaoMunicipal(clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        // The identifier's text must be a plain integer, or the BigInteger constructor throws
        // NumberFormatException.
        t.setNumeroLote(new BigInteger(lote.getIdentificador().toString()));
        // The count equals the lot size, which matches the one list entry the loop adds per Rps.
        t.setQuantidadeRps(lote.getRps().size());
        t.setId("Lote" + clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj()) + clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()) + ContatoFormatUtil.completaZerosEsquerda(clearString(lote.getIdentificador().toString()), 12));

        TcLoteRps.ListaRps lista = new TcLoteRps.ListaRps();
        t.setListaRps(lista);
        for (Rps r : lote.getRps()) {
            TcRps tc = new TcRps();
            // The entry is added before it is filled, and the setters that follow act on the same
            // object the list holds.
            lista.getRps().add(tc);
            TcInfRps inf = new TcInfRps();
            tc.setInfRps(inf);
            inf.setContrucaoCivil(getConstrucaoCivil(r));
            inf.setDataEmissao(getDate(r.getDataEmissao()));
            inf.setIdentificacaoRps(getIdentificacaoRPS(r));
            // A null incentive flag is sent as getSimNao(0), which yields 2.
            if (r.getEmpresa().getEmpresaDados().getIncentivadorCultural() != null) {
                inf.setIncentivadorCultural(getSimNao(r.getEmpresa().getEmpresaDados().getIncentivadorCultural()));
            } else {
                inf.setIncentivadorCultural(getSimNao((short) 0));
            }
            inf.setIntermediarioServico(getIntermediarioServico(r));
            inf.setNaturezaOperacao(new Short(r.getNaturezaOperacaoRps().getCodigo()).byteValue());
            // A missing tax regime stops building for the whole lot, not only for this RPS.
            if (r.getEmpresa().getEmpresaDados().getRegimeTributario() == null) {
                throw new ExceptionNFSE("Primeiro, verifique o regime tributario no cadastro da empresa");
            }

            // Regime codes 1 and 2 give the Simples flag 1, and any other code gives 2.
            if ((r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo() == 1)
                    || (r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo() == 2)) {
                inf.setOptanteSimplesNacional(getSimNao((short) 1));
            } else {
                inf.setOptanteSimplesNacional(getSimNao((short) 0));
            }

            inf.setPrestador(getPrestador(r));

            // Without a special regime, the field stays unset on the request.
            if (r.getRegimeEspTributacao() != null) {
                inf.setRegimeEspecialTributacao(new Byte(r.getRegimeEspTributacao().getCodigo()));
            }

            inf.setRpsSubstituido(getRpsSubstituto(r));
            inf.setServico(getDadosServico(r));
            inf.setStatus(r.getStatus().byteValue());
            inf.setTomador(getDadosTomador(r));
            // Runs after the identification is set. The Id is "Rps" plus the series through
            // completaZerosEsquerda with 5, the cleaned number with 15, and then the type byte.
            inf.setId("Rps" + ContatoFormatUtil.completaZerosEsquerda(inf.getIdentificacaoRps().getSerie(), 5) + ContatoFormatUtil.completaZerosEsquerda(clearString(inf.getIdentificacaoRps().getNumero().toString()), 15) + inf.getIdentificacaoRps().getTipo());
        }
        return e;
    }

    private static TcDadosConstrucaoCivil getConstrucaoCivil(Rps r) {
        // Construction data is sent only when isObra equals 1. Null or any other value gives null.
        if ((r.getIsObra() != null) && (r.getIsObra() == 1)) {
            TcDadosConstrucaoCivil t = new TcDadosConstrucaoCivil();
            t.setArt(r.getArtObra());
            t.setCodigoObra(r.getCodigoObra());
            return t;
        }
        return null;
    }

    // Emission date with the current time of day
    private static XMLGregorianCalendar getDate(Date dataEmissao) throws DatatypeConfigurationException {
        // Only the calendar day comes from dataEmissao. The hour, minute and second are replaced
        // by the clock reading taken here.
        Date currentDate = new Date();
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(currentDate);

        // The pattern has no zone, so the parsed calendar has no timezone set.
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
        // The number passes through clearString before parsing, and the result must be numeric for
        // BigInteger.
        t.setNumero(new BigInteger(clearString(r.getNumero().toString())));
        t.setSerie(r.getSerie());
        t.setTipo(new Integer(r.getTipoRps().getCodigo()).byteValue());
        return t;
    }

    private static byte getSimNao(Short byteValue) {
        // Only 1 maps to 1. Every other value, null and 0 included, maps to 2.
        if ((byteValue != null) && (byteValue == 1)) {
            return 1;
        }
        return 2;
    }

    private static TcIdentificacaoIntermediarioServico getIntermediarioServico(Rps r) {
        if (r.getIntermediario() != null) {
            TcIdentificacaoIntermediarioServico t = new TcIdentificacaoIntermediarioServico();
            String cpfCnpj = clearString(r.getIntermediario().getComplemento().getCnpj());
            TcCpfCnpj c = new TcCpfCnpj();

            // A cleaned document of exactly 11 characters is sent as CPF. Any other length, empty
            // included, is sent as CNPJ.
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

        // Uses the same company fields as the lot header built in getEnvioLoteRPSEnvioV3.
        TcIdentificacaoPrestador t = new TcIdentificacaoPrestador();
        t.setCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj()));
        t.setInscricaoMunicipal(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));

        return t;
    }

    private static TcIdentificacaoRps getRpsSubstituto(Rps r) {
        if (r.getRpsSubstituto() != null) {
            TcIdentificacaoRps t = new TcIdentificacaoRps();
            // The substituted RPS is identified by its NFS-e number (getNumeroNFse), together with
            // its own series and type.
            t.setNumero(new BigInteger(r.getRpsSubstituto().getNumeroNFse().toString()));
            t.setSerie(r.getRpsSubstituto().getSerie());
            t.setTipo(new Integer(r.getRpsSubstituto().getTipoRps().getCodigo()).byteValue());
            return t;
        }
        return null;
    }

    private static TcDadosServico getDadosServico(Rps r) throws ExceptionNFSE {
        TcDadosServico t = new TcDadosServico();
        // The municipality code combines the state IBGE code with the city IBGE code, in that
        // order.
        t.setCodigoMunicipio(new Integer(r.getCidade().getUf().getCodIbge() + r.getCidade().getCodIbge()));
        // The service item is set only when the group's code is non-blank.
        if ((r.getServicoRPS().getGrupoServicoRPS().getCodigoServico() != null) && (r.getServicoRPS().getGrupoServicoRPS().getCodigoServico().trim().length() > 0)) {
            t.setItemListaServico(r.getServicoRPS().getGrupoServicoRPS().getCodigoServico());
        }

        // A null tax description is left out of the text.
        if (r.getDescricaoTributosRps() != null) {
            // A present tax description is appended after ". ". For example, "Serviço X" and
            // "Tributos Y" give "Serviço X. Tributos Y".
            t.setDiscriminacao(r.getDiscriminacao() + ". " + r.getDescricaoTributosRps());
        } else {
            t.setDiscriminacao(r.getDiscriminacao());
        }

        t.setCodigoTributacaoMunicipio(r.getServicoRPS().getGrupoServicoRPS().getCodigoTributos());

        // A missing CNAE aborts the build with a message asking for it on the company record.
        if (r.getEmpresa().getEmpresaDados().getCnae() == null) {
            throw new ExceptionNFSE("Primeiro, informe o CNAE no cadastro da Empresa.");
        }
        t.setCodigoCnae(new Integer(r.getEmpresa().getEmpresaDados().getCnae().getCodigo()));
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

    private static TcValores getValores(Rps r) {
        TcValores t = new TcValores();
        // Every amount is rounded to 2 decimals by ToolFormatter.arrredondarNumero.
        t.setAliquota(ToolFormatter.arrredondarNumero(r.getAliquotaIss(), 2));
        t.setBaseCalculo(ToolFormatter.arrredondarNumero(r.getValorBaseCalculo(), 2));
        // Discounts are sent only when positive, so zero or negative values leave the fields
        // unset.
        if (r.getValorDescontoCondicionado() > 0) {
            t.setDescontoCondicionado(ToolFormatter.arrredondarNumero(r.getValorDescontoCondicionado(), 2));
        }
        if (r.getValorDescontoIncondicionado() > 0) {
            t.setDescontoIncondicionado(ToolFormatter.arrredondarNumero(r.getValorDescontoIncondicionado(), 2));
        }
        // tipoIss 1 marks ISS as retained (flag 1) and sends only ValorIssRetido. Any other value
        // gives flag 2 and sends only ValorIss.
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

    private static TcContato getContato(Rps r) {
        boolean found = false;
        TcContato t = new TcContato();
        // The email and phone are each set only when non-blank.
        if ((r.getEmail() != null) && (r.getEmail().trim().length() > 0)) {
            t.setEmail(r.getEmail());
            found = true;
        }
        if ((r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1() != null) && (r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1().trim().length() > 0)) {
            t.setTelefone(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1());
            found = true;
        }
        // When neither is present, the contact block is omitted (null) rather than sent empty.
        if (!found) {
            return null;
        }
        return t;
    }

    private static TcEndereco getEndereco(Rps r) {
        TcEndereco t = new TcEndereco();
        Endereco e = r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco();
        // Text fields are set only when non-blank. The municipality code and UF are always set, so
        // the taker's address must have a city with a state.
        if ((e.getBairro() != null) && (e.getBairro().trim().length() > 0)) {
            t.setBairro(e.getBairro());
        }
        if ((e.getCep() != null) && (e.getCep().trim().length() > 0)) {
            // The CEP is cleaned and then parsed as an Integer, so it must reduce to digits.
            t.setCep(new Integer(clearString(e.getCep())));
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
        // Uses the same 11-character CPF/CNPJ rule as the intermediary.
        String cpfCnpj = clearString(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getCnpj());
        TcCpfCnpj c = new TcCpfCnpj();

        if (cpfCnpj.length() == 11) {
            c.setCpf(cpfCnpj);
        } else {
            c.setCnpj(cpfCnpj);
        }
        t.setCpfCnpj(c);

        String insMun = clearString(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getInscricaoMunicipal());
        // The municipal registration is checked after cleaning and is sent only when something
        // remains.
        if ((insMun != null) && (insMun.trim().length() > 0)) {
            t.setInscricaoMunicipal(insMun);
        }
        return t;
    }

    /**
     * Saves the lot only when a protocol came back; a save failure is logged and rethrown
     * unchecked with the received protocol in its message.
     */
    private void updateDadosLoteRPS(NFSeRecepcaoLote.EncapsuledMessageRecV3 e, LoteRps lote) {
        // Nothing is saved without a reply carrying a protocol. When a save happens, the saved
        // result is kept on the message through setAuxiliar.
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

    private static String clearString(String cnpj) {
        // Every document and code field in this class goes through this one call, not only CNPJ
        // values.
        return ClearUtil.refinaAll(cnpj);
    }

    private static TcCpfCnpj getCpfCnpj(String cpfCnpj) {
        TcCpfCnpj t = new TcCpfCnpj();
        // Same 11-character rule, but it measures the trimmed length while storing the untrimmed
        // value.
        if (cpfCnpj.trim().length() == 11) {
            t.setCpf(cpfCnpj);
        } else {
            t.setCnpj(cpfCnpj);
        }

        return t;
    }
}
