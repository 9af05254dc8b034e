/*
 * Builds a service-invoice batch request (EnviarLoteRpsEnvio) from a LoteRps and its Rps entries,
 * sends it through NFSeRecepcaoLote, saves the returned protocol on the batch and turns the reply
 * messages into a readable text. enviaLoteRPSIssNet drives the flow. It takes the web-service URL
 * from the first Rps and builds the request with getEnvioLoteRPSEnvioV3, which fills one TcInfRps
 * per Rps using the private static helpers. It then prepares and sends the message and calls
 * updateDadosLoteRPS before it reads the returned messages. The helpers keep no state; the only
 * shared field is the static logger, and every checked failure surfaces as ExceptionNFSE.
 */
package mentor.service.impl.nfsesefaz.nfsev_efns;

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

public class UtilEnviaLoteRPSEnfs {

    private static TLogger logger = TLogger.get(UtilEnviaLoteRPSEnfs.class);

    /**
     * Returns null, without building or sending anything, when the first Rps has no web-service
     * address. That first Rps's URL is used for the whole batch. An empty Rps list fails at
     * get(0), and the generic catch turns that into ExceptionNFSE. On success the returned message
     * carries the reply and, in msgProcesada, either the formatted reply messages or a success
     * notice.
     */
    public NFSeRecepcaoLote.EncapsuledMessageRecV3 enviaLoteRPSIssNet(LoteRps lote) throws ExceptionNFSE {
        try {

            if (lote.getRps().get(0).getEnderecoWebServ() == null) {
                return null;
            }

            String url = lote.getRps().get(0).getEnderecoWebServ().getUrlWebService();
            EnviarLoteRpsEnvio e = getEnvioLoteRPSEnvioV3(lote);
            NFSeRecepcaoLote n = new NFSeRecepcaoLote();
            NFSeRecepcaoLote.EncapsuledMessageRecV3 env = n.prepareMessageV3(e, url);

            // The call sends the prepared message and fills env with the reply, which the
            // following steps read through getToReceive.
            n.recepcaoLoteV3(env);

            // Runs before the messages are read. If saving the protocol fails, the
            // RuntimeException thrown there reaches the last catch and becomes ExceptionNFSE with
            // the save message.
            updateDadosLoteRPS(env, lote);

            ListaMensagemRetorno l = env.getToReceive().getListaMensagemRetorno();
            String aux = "";
            if (l != null) {
                System.out.println(l.getMensagemRetorno());
                for (TcMensagemRetorno ts : l.getMensagemRetorno()) {

                    // Each reply message adds its code and text on one line and its correction on
                    // the next. For example, code E10, message X and correction Y give "Código:
                    // E10: Mensagem: X\nCorreção: Y\n".
                    aux += "Código: " + ts.getCodigo() + ": ";
                    aux += "Mensagem: " + ts.getMensagem() + "\n";
                    aux += "Correção: " + ts.getCorrecao() + "\n";
                }
            } else {
                System.out.println("Mensagem de retorno null");
            }
            // A null list and an empty list both leave aux blank, so both cases report the success
            // notice.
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
     * Public and static, so the request can be built without sending it. The signature is left
     * null. Throws ExceptionNFSE and stops the whole batch as soon as any Rps's company has no
     * regime tributário.
     */
    public static EnviarLoteRpsEnvio getEnvioLoteRPSEnvioV3(LoteRps lote) throws DatatypeConfigurationException, ExceptionNFSE {

        EnviarLoteRpsEnvio e = new EnviarLoteRpsEnvio();

        e.setSignature(null);

        TcLoteRps t = new TcLoteRps();
        e.setLoteRps(t);
        t.setCnpj(clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj()));
        t.setInscricaoMunicipal(clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        t.setNumeroLote(new BigInteger(lote.getIdentificador().toString()));
        t.setQuantidadeRps(lote.getRps().size());
        t.setId(clearString(lote.getIdentificador().toString()));
        // The final Id is "Lote" followed by the cleaned CNPJ, the cleaned inscrição municipal and
        // the batch identifier passed through completaZerosEsquerda with length 12.
        t.setId("Lote" + clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj()) + clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()) + ContatoFormatUtil.completaZerosEsquerda(clearString(lote.getIdentificador().toString()), 12));
        TcLoteRps.ListaRps lista = new TcLoteRps.ListaRps();
        t.setListaRps(lista);

        // Each Rps becomes one TcRps added to the list before it is filled, so the list holds the
        // same objects that are populated below. QuantidadeRps therefore matches the number of
        // entries.
        for (Rps r : lote.getRps()) {
            TcRps tc = new TcRps();
            lista.getRps().add(tc);

            TcInfRps inf = new TcInfRps();
            tc.setInfRps(inf);

            inf.setContrucaoCivil(getConstrucaoCivil(r));
            inf.setDataEmissao(getDate(r.getDataEmissao()));
            inf.setIdentificacaoRps(getIdentificacaoRPS(r));
            // A null incentivador value is sent as 2 through getSimNao(0), the same as any value
            // other than 1.
            if (r.getEmpresa().getEmpresaDados().getIncentivadorCultural() != null) {
                inf.setIncentivadorCultural(getSimNao(r.getEmpresa().getEmpresaDados().getIncentivadorCultural()));
            } else {
                inf.setIncentivadorCultural(getSimNao((short) 0));
            }
            inf.setIntermediarioServico(getIntermediarioServico(r));
            inf.setNaturezaOperacao(new Short(r.getNaturezaOperacaoRps().getCodigo()).byteValue());
            // Regime codes 1 and 2 mark the provider as optante with value 1, and every other code
            // gives 2. A missing regime throws instead of sending a default.
            if (r.getEmpresa().getEmpresaDados().getRegimeTributario() == null) {
                throw new ExceptionNFSE("Primeiro, verifique o regime tributario no cadastro da empresa");
            } else if ((r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo() == 1) || (r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo() == 2)) {
                inf.setOptanteSimplesNacional(getSimNao((short) 1));
            } else {
                inf.setOptanteSimplesNacional(getSimNao((short) 0));
            }
            inf.setPrestador(getPrestador(r));
            // The special tax regime is optional and stays unset when the Rps has none.
            if (r.getRegimeEspTributacao() != null) {
                inf.setRegimeEspecialTributacao(new Byte(r.getRegimeEspTributacao().getCodigo()));
            }
            inf.setRpsSubstituido(getRpsSubstituto(r));
            inf.setServico(getDadosServico(r));
            inf.setStatus(r.getStatus().byteValue());
            inf.setTomador(getDadosTomador(r));

        }

        return e;
    }

    /**
     * Construction data is sent only when isObra is exactly 1; null or any other value yields
     * null, so the element is omitted.
     */
    private static TcDadosConstrucaoCivil getConstrucaoCivil(Rps r) {
        if (r.getIsObra() == null || r.getIsObra() != 1) {
            return null;
        }
        TcDadosConstrucaoCivil t = new TcDadosConstrucaoCivil();
        t.setArt(r.getArtObra());
        t.setCodigoObra(r.getCodigoObra());
        return t;

    }

    // Emission date with the current time of day
    private static XMLGregorianCalendar getDate(Date dataEmissao) throws DatatypeConfigurationException {
        // The time of day comes from the clock when the method runs, not from dataEmissao. For
        // example, an emission stored at 08:00:00 and sent at 14:35:12 carries its own day with
        // 14:35:12. The pattern has no zone, so the parsed calendar has no timezone.
        Date date = new Date();
        GregorianCalendar dataAtual = new GregorianCalendar();
        dataAtual.setTime(date);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        String date1 = sdf.format(dataEmissao);

        XMLGregorianCalendar xmlCal = DatatypeFactory.newInstance().newXMLGregorianCalendar(date1);
        xmlCal.setHour(dataAtual.get(GregorianCalendar.HOUR_OF_DAY));
        xmlCal.setMinute(dataAtual.get(GregorianCalendar.MINUTE));
        xmlCal.setSecond(dataAtual.get(GregorianCalendar.SECOND));
        xmlCal.toXMLFormat();

        return xmlCal;
    }

    private static TcIdentificacaoRps getIdentificacaoRPS(Rps r) {
        TcIdentificacaoRps t = new TcIdentificacaoRps();
        // The number goes through clearString before BigInteger parsing. The type code is narrowed
        // to a byte, so it must fit in a byte to be sent as is.
        t.setNumero(new BigInteger(clearString(r.getNumero().toString())));
        t.setSerie(r.getSerie());
        t.setTipo(new Integer(r.getTipoRps().getCodigo()).byteValue());
        return t;
    }

    /**
     * Maps the internal flag to the reply's yes/no code: 1 gives 1, and 0, null or any other value
     * gives 2.
     */
    private static byte getSimNao(Short byteValue) {
        if (byteValue != null) {
            if (byteValue == 1) {
                return 1;
            }
        }
        return 2;
    }

    private static TcIdentificacaoIntermediarioServico getIntermediarioServico(Rps r) {
        // Returns null, so the element is omitted, when the Rps has no intermediary. The cleaned
        // document is sent as CPF when it has exactly 11 characters and as CNPJ otherwise.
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

    private static TcIdentificacaoRps getRpsSubstituto(Rps r) {
        // The substituted RPS is identified by its getNumeroNFse value, serie and tipo code.
        // Returns null when there is none.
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
        // The municipality value is formed from the city's UF IBGE code and the city IBGE code
        // joined with + and wrapped in an Integer; the same expression is used for the taker's
        // address.
        t.setCodigoMunicipio(new Integer(r.getCidade().getUf().getCodIbge() + r.getCidade().getCodIbge()));
        // The service list item is sent only when the group's codigoServico is non-blank.
        if (r.getServicoRPS().getGrupoServicoRPS().getCodigoServico() != null && r.getServicoRPS().getGrupoServicoRPS().getCodigoServico().trim().length() > 0) {
            t.setItemListaServico(r.getServicoRPS().getGrupoServicoRPS().getCodigoServico());
        }
        // The tax description is appended after ". " only when it is present.
        t.setDiscriminacao(r.getDescricaoTributosRps() != null ? r.getDiscriminacao() + ". " + r.getDescricaoTributosRps() : r.getDiscriminacao());
        t.setCodigoTributacaoMunicipio(r.getServicoRPS().getGrupoServicoRPS().getCodigoTributos());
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

    /**
     * Every amount is rounded to 2 decimals with arrredondarNumero. The two discounts are sent
     * only when greater than zero. Cofins and PIS come from the ST values.
     */
    private static TcValores getValores(Rps r) {

        TcValores t = new TcValores();
        t.setAliquota(ToolFormatter.arrredondarNumero(r.getAliquotaIss(), 2));
        t.setBaseCalculo(ToolFormatter.arrredondarNumero(r.getValorBaseCalculo(), 2));
        if (r.getValorDescontoCondicionado() > 0) {
            t.setDescontoCondicionado(ToolFormatter.arrredondarNumero(r.getValorDescontoCondicionado(), 2));
        }
        if (r.getValorDescontoIncondicionado() > 0) {
            t.setDescontoIncondicionado(ToolFormatter.arrredondarNumero(r.getValorDescontoIncondicionado(), 2));
        }
        // tipoIss 1 means retained ISS: the flag is 1 and only valorIssRetido is set. Any other
        // tipoIss sets the flag to 2 and only valorIss, so exactly one of the two ISS amounts is
        // filled.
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
     * Returns null when neither the Rps e-mail nor the taker's fone1 is non-blank. Otherwise it
     * holds only the values that are present.
     */
    private static TcContato getContato(Rps r) {
        boolean found = false;
        TcContato t = new TcContato();
        if (r.getEmail() != null && r.getEmail().trim().length() > 0) {
            t.setEmail(r.getEmail());
            found = true;
        }
        if (r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1() != null && r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1().trim().length() > 0) {
            t.setTelefone(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1());
            found = true;
        }
        if (!found) {
            return null;
        }
        return t;
    }

    /**
     * The optional parts (bairro, CEP, complemento, logradouro, número) are set only when
     * non-blank. Municipality and UF are always set, so the taker's address must have a city with
     * a UF.
     */
    private static TcEndereco getEndereco(Rps r) {

        TcEndereco t = new TcEndereco();
        Endereco e = r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco();
        if (e.getBairro() != null && e.getBairro().trim().length() > 0) {
            t.setBairro(e.getBairro());
        }
        if (e.getCep() != null && e.getCep().trim().length() > 0) {
            // The CEP is cleaned before Integer parsing, so its remaining characters must form a
            // valid integer.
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

    private static TcIdentificacaoTomador getIndentificacaoTomador(Rps r) {
        TcIdentificacaoTomador t = new TcIdentificacaoTomador();
        // Uses the same 11-character rule as the intermediary, CPF when exactly 11 and CNPJ
        // otherwise, applied after clearString.
        String cpfCnpj = clearString(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getCnpj());
        TcCpfCnpj c = new TcCpfCnpj();
        if (cpfCnpj.length() == 11) {
            c.setCpf(cpfCnpj);
        } else {
            c.setCnpj(cpfCnpj);
        }
        t.setCpfCnpj(c);
        String inscMun = clearString(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getInscricaoMunicipal());
        // The inscrição municipal is sent only when it is non-blank after cleaning.
        if (inscMun != null && inscMun.trim().length() > 0) {
            t.setInscricaoMunicipal(inscMun);
        }
        return t;
    }

    /**
     * Runs only when the reply carries a protocol. A save failure is logged and rethrown unchecked
     * with the received protocol in its message, so the caller reports it as an error.
     */
    private void updateDadosLoteRPS(NFSeRecepcaoLote.EncapsuledMessageRecV3 e, LoteRps lote) {
        if (e.getToReceive() != null) {
            if (e.getToReceive().getProtocolo() != null) {
                try {
                    lote.setProtocoloEnvio(e.getToReceive().getProtocolo());
                    // The protocol is set before the save, so the stored batch carries it.
                    // Whatever simpleSave returns is kept in the message's auxiliar field.
                    e.setAuxiliar(Service.simpleSave(DAOFactory.getInstance().getLoteRpsDAO(), lote));
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    throw new RuntimeException("Protocolo " + e.getToReceive().getProtocolo() + " recebido, mas o lote não foi salvo.\n" + ex.getMessage(), ex);
                }
            }
        }
    }

    /**
     * Every CNPJ, inscrição, identifier, RPS number and CEP in this class goes through
     * ClearUtil.refinaAll here before it is used.
     */
    private static String clearString(String cnpj) {
        return ClearUtil.refinaAll(cnpj);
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
