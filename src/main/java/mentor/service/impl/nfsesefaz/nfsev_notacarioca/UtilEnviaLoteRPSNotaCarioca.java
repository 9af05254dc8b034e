/*
 * Turns a LoteRps entity into a Nota Carioca lote request, sends it through NFSeRecepcaoLote,
 * saves the returned protocol on the lote and turns the reply's messages into readable text.
 * enviaLoteRPSNotaCarioca drives the path: it takes the web service endpoint from the first RPS,
 * has getEnvioLoteRPSEnvioV3 build the request, prepares and sends the message, then calls
 * updateDadosLoteRPS. getEnvioLoteRPSEnvioV3 fills one TcInfRps per Rps by calling the private
 * static builders, each of which reads one part of the Rps. Every exception raised along this path
 * is logged and rethrown as ExceptionNFSE.
 */
package mentor.service.impl.nfsesefaz.nfsev_notacarioca;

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
import java.util.Date;
import java.util.GregorianCalendar;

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
import nfse.nfsev_notacarioca.model.EnviarLoteRpsEnvio;
import nfse.nfsev_notacarioca.model.ListaMensagemRetorno;
import nfse.nfsev_notacarioca.model.TcContato;
import nfse.nfsev_notacarioca.model.TcCpfCnpj;
import nfse.nfsev_notacarioca.model.TcDadosConstrucaoCivil;
import nfse.nfsev_notacarioca.model.TcDadosServico;
import nfse.nfsev_notacarioca.model.TcDadosTomador;
import nfse.nfsev_notacarioca.model.TcEndereco;
import nfse.nfsev_notacarioca.model.TcIdentificacaoIntermediarioServico;
import nfse.nfsev_notacarioca.model.TcIdentificacaoPrestador;
import nfse.nfsev_notacarioca.model.TcIdentificacaoRps;
import nfse.nfsev_notacarioca.model.TcIdentificacaoTomador;
import nfse.nfsev_notacarioca.model.TcInfRps;
import nfse.nfsev_notacarioca.model.TcLoteRps;
import nfse.nfsev_notacarioca.model.TcMensagemRetorno;
import nfse.nfsev_notacarioca.model.TcRps;
import nfse.nfsev_notacarioca.model.TcValores;
import nfse.nfsev_notacarioca.service.NFSeRecepcaoLote;

public class UtilEnviaLoteRPSNotaCarioca {

    private static TLogger logger = TLogger.get(UtilEnviaLoteRPSNotaCarioca.class);

    /**
     * Returns null without sending when the first RPS has no web service address; otherwise
     * returns the sent message with its reply and a text summary. The lote needs at least one RPS,
     * because an empty list makes get(0) throw, and that ends in the last, generic catch.
     */
    public NFSeRecepcaoLote.EncapsuledMessageRecV3 enviaLoteRPSNotaCarioca(LoteRps lote) throws ExceptionNFSE {
        try {
            Service.initialize(BaseDAO.GENERIC_DAO, lote.getRps().get(0).getEnderecoWebServ(), 1);
            if (lote.getRps().get(0).getEnderecoWebServ() == null) {
                return null;
            }
            // The first RPS's endpoint is used for the whole lote, so every RPS in it goes to the
            // same URL.
            String url = lote.getRps().get(0).getEnderecoWebServ().getUrlWebService();
            EnviarLoteRpsEnvio e = getEnvioLoteRPSEnvioV3(lote);
            NFSeRecepcaoLote n = new NFSeRecepcaoLote();
            NFSeRecepcaoLote.EncapsuledMessageRecV3 env = n.prepareMessageV3(e, url);
            // Sending fills the reply that getToReceive reads below, so the save and the message
            // text must come after this call.
            n.recepcaoLoteV3(env);
            // The save runs before the message text is built, so a failed save ends the method
            // with an error even though the lote was accepted.
            updateDadosLoteRPS(env, lote);

            ListaMensagemRetorno l = env.getToReceive().getListaMensagemRetorno();
            String aux = "";

            if (l != null) {
                System.out.println(l.getMensagemRetorno());
                // Each return message adds its code and message on one line, then its correction
                // on the next, in the order the service returned them.
                for (TcMensagemRetorno ts : l.getMensagemRetorno()) {
                    aux += "Código: " + ts.getCodigo() + ": ";
                    aux += "Mensagem: " + ts.getMensagem() + "\n";
                    aux += "Correção: " + ts.getCorrecao() + "\n";
                }
            } else {
                System.out.println("Mensagem de retorno null");
            }

            // Only an absent or empty message list leaves the text blank, since every message adds
            // its labels; in that case the success hint is used.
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
        } catch (Exception ex){
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao assinar.\n" + ex.getMessage());
        }
    }

    /**
     * Builds the request without a signature, with the lote header taken from the company and one
     * TcRps per Rps. It throws ExceptionNFSE for the whole lote as soon as any RPS's company has
     * no regime tributario.
     */
    public static EnviarLoteRpsEnvio getEnvioLoteRPSEnvioV3(LoteRps lote) throws DatatypeConfigurationException, ExceptionNFSE {

        EnviarLoteRpsEnvio e = new EnviarLoteRpsEnvio();
        e.setSignature(null);

        TcLoteRps t = new TcLoteRps();
        e.setLoteRps(t);

        t.setCnpj(clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj()));
        t.setInscricaoMunicipal(clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        // The lote number is parsed straight from the identifier, so the identifier must print as
        // digits.
        t.setNumeroLote(new BigInteger(lote.getIdentificador().toString()));
        t.setQuantidadeRps(lote.getRps().size());
        t.setId(clearString(lote.getIdentificador().toString()));
        // Lote id is "Lote" followed by the cleaned CNPJ, the cleaned inscrição municipal and the
        // identifier run through completaZerosEsquerda with width 12.
        t.setId("Lote" + clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj()) + clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()) + ContatoFormatUtil.completaZerosEsquerda(clearString(lote.getIdentificador().toString()), 12));

        TcLoteRps.ListaRps lista = new TcLoteRps.ListaRps();
        t.setListaRps(lista);
        TcRps tc = null;
        TcInfRps inf = null;
        // RPS are added in the lote's list order, and QuantidadeRps above is the size of that same
        // list, so the count matches the entries.
        for (Rps r : lote.getRps()) {
            tc = new TcRps();
            lista.getRps().add(tc);
            inf = new TcInfRps();
            tc.setInfRps(inf);
            inf.setConstrucaoCivil(getConstrucaoCivil(r));
            inf.setDataEmissao(getDate(r.getDataEmissao()));
            inf.setIdentificacaoRps(getIdentificacaoRPS(r));
            // The RPS id joins "Rps", the series at width 5, the cleaned number at width 15 and
            // the type byte, all taken from the identification built just above.
            inf.setId("Rps" + ContatoFormatUtil.completaZerosEsquerda(inf.getIdentificacaoRps().getSerie(), 5) + ContatoFormatUtil.completaZerosEsquerda(clearString(inf.getIdentificacaoRps().getNumero().toString()), 15) + inf.getIdentificacaoRps().getTipo());
            // A missing incentive flag is treated as 0, which getSimNao turns into 2.
            if (r.getEmpresa().getEmpresaDados().getIncentivadorCultural() != null) {
                inf.setIncentivadorCultural(getSimNao(r.getEmpresa().getEmpresaDados().getIncentivadorCultural()));
            } else {
                inf.setIncentivadorCultural(getSimNao((short) 0));
            }

            inf.setIntermediarioServico(getIntermediarioServico(r));
            // The natureza de operação code is narrowed to a byte, so codes must fit in a byte.
            inf.setNaturezaOperacao(new Short(r.getNaturezaOperacaoRps().getCodigo()).byteValue());
            if (r.getEmpresa().getEmpresaDados().getRegimeTributario() == null) {
                throw new ExceptionNFSE("Primeiro, verifique o regime tributario no cadastro da empresa");
            }
            // Regime codes 1 and 2 mark the provider as Simples Nacional (sent as 1); any other
            // code is sent as 2.
            if (r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo() == 1 || r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo() == 2) {
                inf.setOptanteSimplesNacional(getSimNao((short) 1));
            } else {
                inf.setOptanteSimplesNacional(getSimNao((short) 0));
            }

            inf.setPrestador(getPrestador(r));
            // The special tax regime is sent only when the RPS has one; otherwise the field stays
            // unset.
            if (r.getRegimeEspTributacao() != null) {
                inf.setRegimeEspecialTributacao(new Short(r.getRegimeEspTributacao().getCodigo()).byteValue());
            }
            inf.setRpsSubstituido(getRpsSubstituto(r));
            inf.setServico(getDadosServico(r));
            inf.setStatus(r.getStatus().byteValue());
            inf.setTomador(getDadosTomador(r));
        }
        return e;
    }

    /**
     * Construction data is returned only when isObra is 1; null or any other value gives null, so
     * no construction block is set.
     */
    private static TcDadosConstrucaoCivil getConstrucaoCivil(Rps r) {
        if (r.getIsObra() != null && r.getIsObra() == (short) 1) {
            TcDadosConstrucaoCivil t = new TcDadosConstrucaoCivil();
            t.setArt(r.getArtObra());
            t.setCodigoObra(r.getCodigoObra());
            return t;
        }
        return null;

    }

    // Data de emissão com a hora atual do envio
    private static XMLGregorianCalendar getDate(Date dataEmissao) throws DatatypeConfigurationException {
        // The date and the timezone-free format come from dataEmissao, but the setHour, setMinute
        // and setSecond calls below overwrite its time with the current clock's. Milliseconds are
        // never set.
        Date currentDate = new Date();
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(currentDate);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        String date = sdf.format(dataEmissao);
        XMLGregorianCalendar xmlCal = null;
        DatatypeFactory dataFactory;

        dataFactory = DatatypeFactory.newInstance();
        xmlCal = dataFactory.newXMLGregorianCalendar(date);
        xmlCal.setHour(calendar.get(GregorianCalendar.HOUR_OF_DAY));
        xmlCal.setMinute(calendar.get(GregorianCalendar.MINUTE));
        xmlCal.setSecond(calendar.get(GregorianCalendar.SECOND));
        xmlCal.toXMLFormat();

        return xmlCal;
    }

    /**
     * The number is cleaned before parsing to BigInteger, and the type code is narrowed to a byte.
     */
    private static TcIdentificacaoRps getIdentificacaoRPS(Rps r) {
        TcIdentificacaoRps t = new TcIdentificacaoRps();
        t.setNumero(new BigInteger(clearString(r.getNumero().toString())));
        t.setSerie(r.getSerie());
        t.setTipo(new Integer(r.getTipoRps().getCodigo()).byteValue());
        return t;
    }

    /**
     * Maps 1 to 1 and anything else, null included, to 2; for example, 0 gives 2.
     */
    private static byte getSimNao(Short byteValue) {
        if (byteValue != null && byteValue == (short) 1) {
            return (byte) 1;
        }
        return (byte) 2;
    }

    /**
     * Returns null when there is no intermediary. A cleaned document of exactly 11 characters is
     * sent as CPF; any other length is sent as CNPJ.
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
        t.setCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj()));
        t.setInscricaoMunicipal(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        return t;
    }

    /**
     * The substituted entry is identified by its NFS-e number, not its RPS number, together with
     * its series and type.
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

    private static TcDadosServico getDadosServico(Rps r) {
        TcDadosServico t = new TcDadosServico();

        // The municipality code is built from the UF's IBGE code and the city's IBGE code and then
        // converted to an Integer.
        t.setCodigoMunicipio(new Integer(r.getCidade().getUf().getCodIbge() + r.getCidade().getCodIbge()));
        // The service item is set only when the group's code is not blank.
        if (r.getServicoRPS().getGrupoServicoRPS().getCodigoServico() != null && r.getServicoRPS().getGrupoServicoRPS().getCodigoServico().trim().length() > 0) {
            t.setItemListaServico(r.getServicoRPS().getGrupoServicoRPS().getCodigoServico());
        }
        // Tax notes are appended after ". " when present; for example, "Consultoria" with notes
        // "X" gives "Consultoria. X".
        t.setDiscriminacao(r.getDiscriminacao() + (r.getDescricaoTributosRps() != null ? ". " + r.getDescricaoTributosRps() : ""));
        t.setCodigoTributacaoMunicipio(r.getServicoRPS().getGrupoServicoRPS().getCodigoTributos());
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
        // The ISS rate is stored as a percentage and sent as a fraction rounded to 4 places; for
        // example, 2.5 becomes 0.025.
        t.setAliquota(ToolFormatter.arrredondarNumero(r.getAliquotaIss() / 100.0, 4));
        t.setBaseCalculo(ToolFormatter.arrredondarNumero(r.getValorBaseCalculo(), 2));
        // Discounts are sent only when positive; zero or negative values leave the fields unset.
        if (r.getValorDescontoCondicionado() > 0) {
            t.setDescontoCondicionado(ToolFormatter.arrredondarNumero(r.getValorDescontoCondicionado(), 2));
        }
        if (r.getValorDescontoIncondicionado() > 0) {
            t.setDescontoIncondicionado(ToolFormatter.arrredondarNumero(r.getValorDescontoIncondicionado(), 2));
        }
        // tipoIss 1 means the ISS is withheld: it sends flag 1 and ValorIssRetido. Any other type
        // sends flag 2 and ValorIss, so only one of the two ISS values is ever set.
        if (r.getTipoIss() == 1) {
            t.setIssRetido(getSimNao((short) 1));
            t.setValorIssRetido(ToolFormatter.arrredondarNumero(r.getValorIssRetido(), 2));
        } else {
            t.setIssRetido(getSimNao((short) 0));
            t.setValorIss(ToolFormatter.arrredondarNumero(r.getValorIss(), 2));
        }
        // COFINS and PIS come from the ST value fields, and CSLL comes from the social
        // contribution value.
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
     * Returns null when neither a non-blank email on the RPS nor a non-blank first phone number on
     * the taker is present, so no empty contact is sent.
     */
    private static TcContato getContato(Rps r) {
        boolean found = false;
        TcContato t = new TcContato();
        if (r.getEmail() != null && r.getEmail().trim().length() > 0) {
            t.setEmail(r.getEmail());
            found = true;
        }
        if (r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1() != null
                && r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1().trim().length() > 0) {
            t.setTelefone(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1());
            found = true;
        }
        if (!found) {
            return null;
        }
        return t;
    }

    /**
     * Optional address parts are set only when not blank. The municipality and UF are always set,
     * so the taker's address needs a city with a UF.
     */
    private static TcEndereco getEndereco(Rps r) {
        TcEndereco t = new TcEndereco();
        Endereco e = r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco();
        if (e.getBairro() != null && e.getBairro().trim().length() > 0) {
            t.setBairro(e.getBairro());
        }
        if (e.getCep() != null && e.getCep().trim().length() > 0) {
            // The cleaned CEP is parsed as an Integer, so any leading zero is not kept in the
            // number.
            t.setCep(new Integer(clearString(e.getCep())));
        }
        t.setCodigoMunicipio(new Integer(e.getCidade().getUf().getCodIbge() + e.getCidade().getCodIbge()));
        if (e.getComplemento() != null && e.getComplemento().trim().length() > 0) {
            t.setComplemento(e.getComplemento());
        }
        if (e.getLogradouro() != null && e.getLogradouro().trim().length() > 0) {
            t.setEndereco(e.getLogradouro());
        }
        if (e.getNumero() != null && e.getNumero().trim().length() > 0) {
            t.setNumero(e.getNumero());
        }
        t.setUf(e.getCidade().getUf().getSigla());
        return t;
    }

    /**
     * Uses the same rule as the intermediary: 11 characters after cleaning means CPF, and any
     * other length means CNPJ.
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
        t.setInscricaoMunicipal(clearString(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getInscricaoMunicipal()));
        return t;
    }

    private void updateDadosLoteRPS(NFSeRecepcaoLote.EncapsuledMessageRecV3 e, LoteRps lote) {
        // Saves only when a protocol came back. A save failure is logged and rethrown, so the
        // send reports an error.
        if (e.getToReceive() != null && e.getToReceive().getProtocolo() != null) {
            try {
                lote.setProtocoloEnvio(e.getToReceive().getProtocolo());
                // The protocol is placed on the entity before saving, and the object returned by
                // the save is kept on the message as auxiliar.
                e.setAuxiliar(Service.simpleSave(DAOFactory.getInstance().getLoteRpsDAO(), lote));
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                throw new RuntimeException("Protocolo " + e.getToReceive().getProtocolo() + " recebido, mas o lote não foi salvo.\n" + ex.getMessage(), ex);
            }
        }
    }

    /**
     * Every CNPJ, inscrição, number and CEP in the request passes through ClearUtil.refinaAll
     * before use.
     */
    private static String clearString(String cnpj) {
        return ClearUtil.refinaAll(cnpj);
    }
}
