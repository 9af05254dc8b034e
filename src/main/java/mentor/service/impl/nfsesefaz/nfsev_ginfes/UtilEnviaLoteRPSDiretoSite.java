/*
 * Builds the batch-submission request for a lote of RPS documents and turns it into XML.
 * toXLMLoteRps is the entry point: it gets an EnviarLoteRpsEnvio tree from getEnvioLoteRPSEnvio
 * and hands it to NFSeRecepcaoLote for serialization, turning JAXB and datatype failures into
 * ExceptionNFSE. The builder fills the batch header from the issuing company. For each Rps it then
 * assembles the identification, provider, taker, intermediary, service and amount blocks, one
 * private helper per block. The helpers share no state: they read only the Rps and its linked
 * company, taker and service records, and they encode yes/no flags as 1 or 2 through getSimNao.
 */
package mentor.service.impl.nfsesefaz.nfsev_ginfes;

import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoFormatUtil;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.tools.ClearUtil;

import nfse.nfsev_ginfes.model.EnviarLoteRpsEnvio;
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
import nfse.nfsev_ginfes.model.TcRps;
import nfse.nfsev_ginfes.model.TcValores;
import nfse.nfsev_ginfes.service.NFSeRecepcaoLote;

public class UtilEnviaLoteRPSDiretoSite {

    /**
     * Flag value meaning yes; getSimNao and getConstrucaoCivil compare incoming short codes
     * against it.
     */
    private final short SIM = 1;
    private final short NAO = 2;
    /**
     * toXLMLoteRps logs each caught exception here before rethrowing it.
     */
    private static TLogger logger = TLogger.get(UtilEnviaLoteRPSDiretoSite.class);

    /**
     * Every failure leaves this method as ExceptionNFSE. JAXB and datatype errors become a generic
     * XML-generation message. An ExceptionNFSE from the builder, such as the missing tax regime,
     * is logged and rethrown with its own message, so the caller sees the specific reason.
     */
    String toXLMLoteRps(LoteRps lote) throws ExceptionNFSE {
        try {

            EnviarLoteRpsEnvio e = getEnvioLoteRPSEnvio(lote);

            NFSeRecepcaoLote n = new NFSeRecepcaoLote();

            return n.toXLMLoteRpsDiretoSite(e);
        } catch (JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao gerar o XML.\n");
        } catch (DatatypeConfigurationException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao gerar o XML.\n");
        } catch (ExceptionNFSE ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE(ex.getMessage());
        }
    }

    /**
     * Builds the whole request tree before serialization. Signature is left null, so the request
     * is unsigned at this stage. Any Rps that fails a check aborts the batch, because the
     * exception propagates out of the loop and no partial request is returned.
     */
    private EnviarLoteRpsEnvio getEnvioLoteRPSEnvio(LoteRps lote) throws DatatypeConfigurationException, ExceptionNFSE {

        EnviarLoteRpsEnvio e = new EnviarLoteRpsEnvio();

        e.setSignature(null);

        TcLoteRps t = new TcLoteRps();
        e.setLoteRps(t);
        t.setCnpj(clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj()));
        t.setInscricaoMunicipal(clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        // The batch number and RPS count come from the lote's identifier and list size, so the
        // header count equals the number of entries the loop below adds.
        t.setNumeroLote(new BigInteger(lote.getIdentificador().toString()));
        t.setQuantidadeRps(lote.getRps().size());
        t.setId(clearString(lote.getIdentificador().toString()));
        // The final Id is "Lote", then the company's cleaned CNPJ, then its cleaned municipal
        // registration, then the identifier padded by completaZerosEsquerda to width 12. This
        // value replaces the one set on the line above.
        t.setId("Lote"
                + clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj())
                + clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal())
                + ContatoFormatUtil.completaZerosEsquerda(clearString(lote.getIdentificador().toString()), 12));
        TcLoteRps.ListaRps lista = new TcLoteRps.ListaRps();
        t.setListaRps(lista);
        // Each TcRps is added to the list before its fields are filled; the same object is
        // referenced, so the later setters still reach the list entry.
        for (Rps r : lote.getRps()) {
            TcRps tc = new TcRps();
            lista.getRps().add(tc);
            TcInfRps inf = new TcInfRps();
            tc.setInfRps(inf);
            inf.setConstrucaoCivil(getConstrucaoCivil(r));
            inf.setDataEmissao(getDate(r.getDataEmissao()));
            inf.setIdentificacaoRps(getIdentificacaoRPS(r));
            // The Id joins "Rps", the series padded to 5, the number padded to 15 and the type
            // code. These are read back from the identification built just before, so
            // getIdentificacaoRPS must run first.
            inf.setId("Rps"
                    + ContatoFormatUtil.completaZerosEsquerda(inf.getIdentificacaoRps().getSerie(), 5)
                    + ContatoFormatUtil.completaZerosEsquerda(clearString(inf.getIdentificacaoRps().getNumero().toString()), 15)
                    + inf.getIdentificacaoRps().getTipo());
            // A missing flag is passed to getSimNao as 0 and is therefore sent as 2.
            if (r.getEmpresa().getEmpresaDados().getIncentivadorCultural() != null) {
                inf.setIncentivadorCultural(getSimNao(r.getEmpresa().getEmpresaDados().getIncentivadorCultural()));
            } else {
                inf.setIncentivadorCultural(getSimNao((short) 0));
            }
            inf.setIntermediarioServico(getIntermediarioServico(r));
            // Short.byteValue narrows the code, so values outside -128..127 would wrap.
            inf.setNaturezaOperacao(new Short(r.getNaturezaOperacaoRps().getCodigo()).byteValue());
            // The check runs for each Rps, so a company without a regime stops the whole batch
            // with a message asking the user to fill it in.
            if (r.getEmpresa().getEmpresaDados().getRegimeTributario() == null) {
                throw new ExceptionNFSE("Primeiro, verifique o regime tributario no cadastro da empresa");
            }
            // Regime codes 1 and 2 send the optant flag as 1; any other code, for example 3, sends
            // 2.
            if ((r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo().intValue() == 1)
                    || (r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo().intValue() == 2)) {
                inf.setOptanteSimplesNacional(getSimNao((short) 1));
            } else {
                inf.setOptanteSimplesNacional(getSimNao((short) 0));
            }
            inf.setPrestador(getPrestador(r));
            // The element stays unset when the RPS has no special regime; otherwise it carries the
            // code as text.
            if (r.getRegimeEspTributacao() != null) {
                inf.setRegimeEspecialTributacao(new Short(r.getRegimeEspTributacao().getCodigo()).toString());
            }
            inf.setRpsSubstituido(getRpsSubstituto(r));
            inf.setServico(getDadosServico(r));
            // Status is narrowed to a byte in the same way as the operation nature.
            inf.setStatus(r.getStatus().byteValue());
            inf.setTomador(getDadosTomador(r));
        }

        return e;
    }

    /**
     * A construction block is returned only when the work flag equals SIM. Null or any other value
     * leaves the field null.
     */
    private TcDadosConstrucaoCivil getConstrucaoCivil(Rps r) {
        if ((r.getIsObra() != null) && (r.getIsObra()) == SIM) {
            TcDadosConstrucaoCivil t = new TcDadosConstrucaoCivil();
            t.setArt(r.getArtObra());
            t.setCodigoObra(r.getCodigoObra());
            return t;
        } else {
            return null;
        }
    }

    // Keeps the emission date but applies the current time of day
    private XMLGregorianCalendar getDate(Date dataEmissao) throws DatatypeConfigurationException {
        // The formatted string still carries the emission's original time, which the three setters
        // below overwrite with the clock reading taken here. Because the pattern has no zone, the
        // parsed value has no timezone offset. Example: an emission stored at 00:00:00 and built
        // at 14:05:30 is sent with its own day and 14:05:30.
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
     * The cleaned number is parsed into a BigInteger, which throws NumberFormatException if the
     * text is not a valid integer. The series is passed unchanged, and the type code is narrowed
     * to a byte.
     */
    private TcIdentificacaoRps getIdentificacaoRPS(Rps r) {
        TcIdentificacaoRps t = new TcIdentificacaoRps();
        t.setNumero(new BigInteger(clearString(r.getNumero().toString())));
        t.setSerie(r.getSerie());
        t.setTipo(new Integer(r.getTipoRps().getCodigo()).byteValue());
        return t;
    }

    /**
     * Only a non-null value equal to SIM gives 1; null, 0, 2 or anything else gives 2. Callers
     * pass (short) 0 when they want 2.
     */
    private byte getSimNao(Short byteValue) {
        if ((byteValue != null) && (byteValue == SIM)) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Uses the same cleaned CNPJ and registration as the batch header, read through each Rps's own
     * company.
     */
    private TcIdentificacaoPrestador getPrestador(Rps r) {
        TcIdentificacaoPrestador t = new TcIdentificacaoPrestador();
        t.setCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj()));
        t.setInscricaoMunicipal(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        return t;
    }

    /**
     * The taker's name passes through substituiCaractereEspecial; contact, address and
     * identification come from the helpers below.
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
        t.setEmail(r.getEmail());
        // The e-mail comes from the Rps itself, while the phone is the taker's first phone, sent
        // as stored.
        t.setTelefone(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1());
        return t;
    }

    /**
     * Optional text fields are set only when non-blank, so blank ones stay null. Municipality code
     * and UF are always set, which requires the city and its state. The CEP is parsed to an
     * Integer, so leading zeros are lost: a cleaned "01310100" becomes 1310100.
     */
    private TcEndereco getEndereco(Rps r) {
        TcEndereco t = new TcEndereco();
        Endereco e = r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco();
        if ((e.getBairro() != null) && (e.getBairro().trim().length() > 0)) {
            t.setBairro(ToolString.substituiCaractereEspecial(e.getBairro()));
        }
        if ((e.getCep() != null) && (e.getCep().trim().length() > 0)) {
            t.setCep(new Integer(clearString(e.getCep())));
        }
        // The municipality code combines the state's IBGE code and the city's IBGE code with +,
        // then converts the result to an Integer.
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
     * A cleaned document of exactly 11 characters is sent as CPF. Any other length, including 14
     * or empty, goes into the CNPJ field.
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
     * This is the single normalization point for registry strings; every helper cleans through
     * ClearUtil.refinaAll here.
     */
    private String clearString(String cnpj) {
        return ClearUtil.refinaAll(cnpj);
    }

    /**
     * When a substitute is linked, its identification uses the substitute's NFS-e number rather
     * than an RPS number, together with its series and type. Otherwise the method returns null.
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
        // The CNAE is sent only when the company has one and the RPS model carries one.
        if (r.getEmpresa().getEmpresaDados().getCnae() != null
                && r.getModeloRps() != null && r.getModeloRps().getCnae() != null) {
            t.setCodigoCnae(new Integer(clearString(r.getModeloRps().getCnae().getCodigo())));
        }
        // The service municipality comes from the issuing company's address and is combined the
        // same way as in getEndereco.
        t.setCodigoMunicipio(new Integer(r.getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge() + r.getEmpresa().getPessoa().getEndereco().getCidade().getCodIbge()));
        t.setItemListaServico(ToolString.substituiCaractereEspecial(r.getServicoRPS().getGrupoServicoRPS().getCodigoServico()));
        // The tax description is appended after ". " only when it is present.
        t.setDiscriminacao(r.getDescricaoTributosRps() != null ? r.getDiscriminacao() + ". " + r.getDescricaoTributosRps() : r.getDiscriminacao());
        t.setCodigoTributacaoMunicipio(r.getServicoRPS().getGrupoServicoRPS().getCodigoTributos());
        t.setValores(getValores(r));
        return t;
    }

    private TcValores getValores(Rps r) {
        TcValores t = new TcValores();
        // The rate is held as a percentage and sent as a fraction: 5.0 becomes 0.05 before
        // rounding to four places. Money values below are rounded to two places.
        t.setAliquota(ToolFormatter.arrredondarNumero(r.getAliquotaIss() / 100.0, 4));
        t.setBaseCalculo(ToolFormatter.arrredondarNumero(r.getValorBaseCalculo(), 2));
        t.setDescontoIncondicionado(ToolFormatter.arrredondarNumero(r.getValorDescontoIncondicionado(), 2));
        // Only tipoIss 1 marks the ISS as retained (1); every other value sends 2.
        if ((r.getTipoIss()) == 1) {
            t.setIssRetido(getSimNao((short) 1));
        } else {
            t.setIssRetido(getSimNao((short) 0));
        }
        // The own and retained ISS are summed before rounding, so 12.50 + 3.00 is sent as 15.50 in
        // a single element.
        t.setValorIss(ToolFormatter.arrredondarNumero(r.getValorIss() + r.getValorIssRetido(), 2));
        t.setOutrasRetencoes(ToolFormatter.arrredondarNumero(r.getValorOutros(), 2));
        t.setValorCofins(ToolFormatter.arrredondarNumero(r.getValorCofins(), 2));
        t.setValorCsll(ToolFormatter.arrredondarNumero(r.getValorContSoc(), 2));
        t.setValorDeducoes(ToolFormatter.arrredondarNumero(r.getValorDeducoes(), 2));
        t.setValorInss(ToolFormatter.arrredondarNumero(r.getValorInss(), 2));
        t.setValorIr(ToolFormatter.arrredondarNumero(r.getValorIr(), 2));
        t.setValorLiquidoNfse(ToolFormatter.arrredondarNumero(r.getValorLiquidoNfse(), 2));
        t.setValorPis(ToolFormatter.arrredondarNumero(r.getValorPis(), 2));
        t.setValorServicos(ToolFormatter.arrredondarNumero(r.getValorServico(), 2));

        return t;
    }

    /**
     * This block is built only when an intermediary exists and follows the same 11-character CPF
     * rule as the taker. The name is sent as stored, without special-character replacement.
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
}
