/*
 * Converts a LoteRps entity into a fisslex NFS-e lot-submission envelope (EnviarLoteRpsEnvio) and
 * serialises it to XML through NFSeRecepcaoLote. toXLMLoteRps is the entry point.
 * getEnvioLoteRPSEnvio fills the lot header and then builds one TcRps per Rps by calling private
 * builders for identification, construction data, provider, taker, intermediary, substituted RPS,
 * service data and monetary values. JAXB and datatype errors are logged and turned into
 * ExceptionNFSE with a generic message. The only state shared by the builders is the constant SIM
 * and NAO codes and the static logger.
 */
package mentor.service.impl.nfsesefaz.nfsev_fisslex;

import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoFormatUtil;

import java.math.BigInteger;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.tools.ClearUtil;

import nfse.nfsev_fisslex.model.EnviarLoteRpsEnvio;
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
import nfse.nfsev_fisslex.model.TcRps;
import nfse.nfsev_fisslex.model.TcValores;
import nfse.nfsev_fisslex.service.NFSeRecepcaoLote;

public class UtilEnviaLoteRPSDiretoSite {

    /**
     * Codes written into the layout's yes/no fields: SIM is 1 and NAO is 2. getSimNao collapses
     * any input to one of these two codes, and getConstrucaoCivil compares the obra flag against
     * SIM.
     */
    private final short SIM = 1;
    private final short NAO = 2;
    private static TLogger logger = TLogger.get(UtilEnviaLoteRPSDiretoSite.class);

    /**
     * Builds the envelope and asks NFSeRecepcaoLote for its XML. An ExceptionNFSE raised while
     * building, such as a missing tax regime, is logged and rethrown with its own message. JAXB
     * and DatatypeConfiguration failures become a generic "Erro ao gerar o XML." error.
     */
    String toXLMLoteRps(LoteRps lote) throws ExceptionNFSE {
        try {

            EnviarLoteRpsEnvio envio = getEnvioLoteRPSEnvio(lote);

            NFSeRecepcaoLote recepcao = new NFSeRecepcaoLote();

            return recepcao.toXLMLoteRpsDiretoSite(envio);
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
     * The signature is explicitly null, so the envelope is produced unsigned. The lot number, Id
     * and CNPJ/inscrição municipal all come from the lot's company and identificador.
     * QuantidadeRps is taken from the size of lote.getRps(), which is the same collection the loop
     * iterates.
     */
    private EnviarLoteRpsEnvio getEnvioLoteRPSEnvio(LoteRps lote) throws DatatypeConfigurationException, ExceptionNFSE {
        EnviarLoteRpsEnvio envio = new EnviarLoteRpsEnvio();
        envio.setSignature(null);
        TcLoteRps tcLoteRps = new TcLoteRps();
        envio.setLoteRps(tcLoteRps);
        tcLoteRps.setCnpj(clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj()));
        tcLoteRps.setInscricaoMunicipal(clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        tcLoteRps.setNumeroLote(new BigInteger(lote.getIdentificador().toString()));
        tcLoteRps.setQuantidadeRps(lote.getRps().size());
        tcLoteRps.setId(clearString(lote.getIdentificador().toString()));
        // The final lot Id is "Lote" followed by the cleaned CNPJ, the cleaned inscrição
        // municipal, and the identificador run through completaZerosEsquerda with width 12. It
        // replaces the value set just above.
        tcLoteRps.setId("Lote"+clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj())+
                           clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal())+
                           ContatoFormatUtil.completaZerosEsquerda(clearString(lote.getIdentificador().toString()), 12));


        // The list is attached to the lot before it is filled. The loop appends to lista.getRps(),
        // so RPS entries appear in the order of lote.getRps().
        TcLoteRps.ListaRps lista = new TcLoteRps.ListaRps();
        tcLoteRps.setListaRps(lista);

        for (final Rps r: lote.getRps()) {
            TcRps tc = new TcRps();
            lista.getRps().add(tc);
            TcInfRps inf = new TcInfRps();
            tc.setInfRps(inf);
            inf.setContrucaoCivil(getConstrucaoCivil(r));
            inf.setDataEmissao(getDate(r.getDataEmissao()));
            inf.setIdentificacaoRps(getIdentificacaoRPS(r));
            // The Id is read back from the identification set on the previous line, so
            // getIdentificacaoRPS must run first. It is "Rps", then the serie passed through
            // completaZerosEsquerda with width 5, then the cleaned numero with width 15, then the
            // tipo byte.
            inf.setId("Rps" + ContatoFormatUtil.completaZerosEsquerda(inf.getIdentificacaoRps().getSerie(), 5) +
                    ContatoFormatUtil.completaZerosEsquerda(clearString(inf.getIdentificacaoRps().getNumero().toString()), 15) + inf.getIdentificacaoRps().getTipo());
            // A null incentivador flag is sent as getSimNao(0), which yields NAO (2).
            if (r.getEmpresa().getEmpresaDados().getIncentivadorCultural() != null) {
                inf.setIncentivadorCultural(getSimNao(r.getEmpresa().getEmpresaDados().getIncentivadorCultural()));
            } else {
                inf.setIncentivadorCultural(getSimNao((short)0));
            }
            inf.setIntermediarioServico(getIntermediarioServico(r));
            inf.setNaturezaOperacao(new Short(r.getNaturezaOperacaoRps().getCodigo()).byteValue());
            // A missing tax regime aborts the whole lot, not just this RPS. The exception
            // propagates out of the loop to toXLMLoteRps.
            if(r.getEmpresa().getEmpresaDados().getRegimeTributario() == null){
                throw new ExceptionNFSE("Primeiro, verifique o regime tributario no cadastro da empresa");
            }
            // Regime codes 1 and 2 are both reported as Simples Nacional optants (SIM). Every
            // other code is reported as NAO.
            if(r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo() == 1) {
                inf.setOptanteSimplesNacional(getSimNao((short) 1));
            }else if (r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo() == 2) {
                inf.setOptanteSimplesNacional(getSimNao((short) 1));
            }else{
                inf.setOptanteSimplesNacional(getSimNao((short) 0));
            }
            inf.setPrestador(getPrestador(r));
            // The special tax regime element is only filled when the RPS has one; otherwise it
            // stays unset.
            if (r.getRegimeEspTributacao() != null) {
                inf.setRegimeEspecialTributacao(new Byte(r.getRegimeEspTributacao().getCodigo()));
            }
            inf.setRpsSubstituido(getRpsSubstituto(r));
            inf.setServico(getDadosServico(r));
            inf.setStatus(r.getStatus().byteValue());
            inf.setTomador(getDadosTomador(r));
        }
        return envio;
    }

    /**
     * Construction data is built only when isObra is non-null and equals SIM (1). Any other value
     * returns null, so no construction block is attached.
     */
    private TcDadosConstrucaoCivil getConstrucaoCivil(Rps r) {
        if (r.getIsObra() != null && r.getIsObra() == SIM) {
            TcDadosConstrucaoCivil construcaoCivil = new TcDadosConstrucaoCivil();
            construcaoCivil.setArt(r.getArtObra());
            construcaoCivil.setCodigoObra(r.getCodigoObra());
            return construcaoCivil;
        }
        return null;
    }

    /**
     * Uses the default time zone of a new GregorianCalendar. A null date fails in setTime with a
     * NullPointerException. A new DatatypeFactory is obtained on every call.
     */
    private XMLGregorianCalendar getDate(Date dataEmissao) throws DatatypeConfigurationException {
        GregorianCalendar gcal = new GregorianCalendar();

        gcal.setTime(dataEmissao);

        return DatatypeFactory.newInstance().newXMLGregorianCalendar(gcal);
    }

    private TcIdentificacaoRps getIdentificacaoRPS(Rps r) {
        TcIdentificacaoRps identificacaoRps = new TcIdentificacaoRps();
        // The number is cleaned with clearString before parsing. BigInteger throws
        // NumberFormatException if anything other than an optional sign and digits remains.
        identificacaoRps.setNumero(new BigInteger(clearString(r.getNumero().toString())));
        identificacaoRps.setSerie(r.getSerie());
        identificacaoRps.setTipo(new Integer(r.getTipoRps().getCodigo()).byteValue());
        return identificacaoRps;
    }

    /**
     * Maps only the value 1 to SIM. For example, 1 gives 1, while 0, 2 or null all give NAO (2).
     */
    private byte getSimNao(Short byteValue) {
        if(byteValue == null || byteValue != SIM){
            return NAO;
        }
        return SIM;
    }

    /**
     * The provider is always the company owning the RPS, identified by its cleaned CNPJ and
     * inscrição municipal.
     */
    private TcIdentificacaoPrestador getPrestador(Rps r) {
        TcIdentificacaoPrestador prestador = new TcIdentificacaoPrestador();
        prestador.setCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj()));
        prestador.setInscricaoMunicipal(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        return prestador;
    }

    /**
     * All taker data is read from the Pessoa behind the RPS's TomadorPrestadorRPS unit. Special
     * characters are replaced in the company name.
     */
    private TcDadosTomador getDadosTomador(Rps r) {
        TcDadosTomador dadosTomador = new TcDadosTomador();
        dadosTomador.setContato(getContato(r));
        dadosTomador.setEndereco(getEndereco(r));
        dadosTomador.setIdentificacaoTomador(getIndentificacaoTomador(r));
        dadosTomador.setRazaoSocial(ToolString.substituiCaractereEspecial(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getNome()));

        return dadosTomador;
    }

    private TcContato getContato(Rps r) {
        TcContato contato = new TcContato();
        contato.setEmail(r.getEmail());
        // The phone is sent as stored in fone1, without cleaning, while the e-mail comes from the
        // RPS itself.
        contato.setTelefone(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1());

        return contato;
    }

    private TcEndereco getEndereco(Rps r) {
        TcEndereco tcEndereco = new TcEndereco();

        // The address, its city and its UF must be present. Municipality code and UF are set
        // unconditionally below, whereas the text fields are optional.
        Endereco endereco = r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco();

        // Each optional text field is set only when it is non-null and not blank after trimming.
        // Blank values leave the element unset instead of sending an empty string.
        if(endereco.getBairro() != null && endereco.getBairro().trim().length() > 0){
            tcEndereco.setBairro(ToolString.substituiCaractereEspecial(endereco.getBairro()));
        }

        if(endereco.getCep() != null && endereco.getCep().trim().length() > 0){
            // The cleaned CEP is parsed as an Integer, so a CEP with leading zeros loses them in
            // the numeric value.
            tcEndereco.setCep(new Integer(clearString(endereco.getCep())));
        }
        // Codigo IBGE do municipio: codigo da UF seguido do codigo da cidade
        tcEndereco.setCodigoMunicipio(new Integer(endereco.getCidade().getUf().getCodIbge() + endereco.getCidade().getCodIbge()));

        if(endereco.getComplemento() != null && endereco.getComplemento().trim().length() > 0){
            tcEndereco.setComplemento(ToolString.substituiCaractereEspecial(endereco.getComplemento()));
        }

        if(endereco.getLogradouro() != null && endereco.getLogradouro().trim().length() > 0){
            tcEndereco.setEndereco(ToolString.substituiCaractereEspecial(endereco.getLogradouro()));
        }

        if(endereco.getNumero() != null && endereco.getNumero().trim().length() > 0){
            tcEndereco.setNumero(endereco.getNumero());
        }

        tcEndereco.setUf(endereco.getCidade().getUf().getSigla());

        return tcEndereco;
    }

    private TcIdentificacaoTomador getIndentificacaoTomador(Rps r) {
        TcIdentificacaoTomador identificacaoTomador = new TcIdentificacaoTomador();

        // The taker's document comes from the complemento's CNPJ field for both people and
        // companies. The length test below decides which tag it goes into.
        String cpfCnpj = clearString(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getCnpj());

        TcCpfCnpj tcCpfCnpj = new TcCpfCnpj();

        // A cleaned value of exactly 11 characters is sent as a CPF. Any other length, including
        // the usual 14, is sent as a CNPJ.
        if (cpfCnpj.length() == 11) {
            tcCpfCnpj.setCpf(cpfCnpj);
        } else {
            tcCpfCnpj.setCnpj(cpfCnpj);
        }

        identificacaoTomador.setCpfCnpj(tcCpfCnpj);
        identificacaoTomador.setInscricaoMunicipal(clearString(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getInscricaoMunicipal()));

        return identificacaoTomador;
    }

    /**
     * Every identity number, CEP and code in this class passes through ClearUtil.refinaAll before
     * being sent or parsed.
     */
    private String clearString(String value) {
        return ClearUtil.refinaAll(value);

    }

    private TcIdentificacaoRps getRpsSubstituto(Rps r) {
        if (r.getRpsSubstituto() != null) {
            TcIdentificacaoRps identificacaoRps = new TcIdentificacaoRps();
            // The substituted RPS is identified by the NFS-e number recorded on it, not by an RPS
            // number. Its serie and tipo are taken as in getIdentificacaoRPS.
            identificacaoRps.setNumero(new BigInteger(r.getRpsSubstituto().getNumeroNFse().toString()));
            identificacaoRps.setSerie(r.getRpsSubstituto().getSerie());
            identificacaoRps.setTipo(new Integer(r.getRpsSubstituto().getTipoRps().getCodigo()).byteValue());
            return identificacaoRps;
        }
        return null;
    }

    private TcDadosServico getDadosServico(Rps r) {
        TcDadosServico dadosServico = new TcDadosServico();

        // A CNAE code is sent only when both the company and the RPS model have a CNAE. The code
        // itself is read from the RPS model.
        if(r.getEmpresa().getEmpresaDados().getCnae() != null && r.getModeloRps() != null
                && r.getModeloRps().getCnae() != null){
            dadosServico.setCodigoCnae(new Integer(clearString(r.getModeloRps().getCnae().getCodigo())));
        }

        // The service municipality is built the same way as the taker's, but from the provider
        // company's own address.
        dadosServico.setCodigoMunicipio(new Integer(r.getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge() + r.getEmpresa().getPessoa().getEndereco().getCidade().getCodIbge()));

        // The service item code has special characters replaced. The municipal taxation code on
        // the next statements is sent as stored.
        dadosServico.setItemListaServico(ToolString.substituiCaractereEspecial(r.getServicoRPS().getGrupoServicoRPS().getCodigoServico()));

        // The tax description is appended after ". " only when it is present.
        dadosServico.setDiscriminacao(r.getDescricaoTributosRps() != null ? r.getDiscriminacao() + ". " + r.getDescricaoTributosRps() : r.getDiscriminacao());

        dadosServico.setCodigoTributacaoMunicipio(r.getServicoRPS().getGrupoServicoRPS().getCodigoTributos());
        dadosServico.setValores(getValores(r));

        return dadosServico;
    }

    private TcValores getValores(Rps r) {
        TcValores valores = new TcValores();

        // The rate is stored as a percentage and sent as a fraction rounded to 4 places. For
        // example, 5.0 becomes 0.05 and 2.125 becomes 0.0213 (assuming half-up rounding). All
        // money values are rounded to 2 places.
        valores.setAliquota(ToolFormatter.arrredondarNumero((r.getAliquotaIss() / 100.0), 4));
        valores.setBaseCalculo(ToolFormatter.arrredondarNumero(r.getValorBaseCalculo(), 2));
        valores.setDescontoIncondicionado(ToolFormatter.arrredondarNumero(r.getValorDescontoIncondicionado(), 2));
        // Only tipoIss 1 marks the ISS as withheld (SIM). Any other type sends NAO.
        if (r.getTipoIss() == (short) 1) {
            valores.setIssRetido(getSimNao((short) 1));
        } else {
            valores.setIssRetido(getSimNao((short) 0));
        }

        // ValorIss adds the own ISS and the withheld ISS. For example, 0.00 + 25.50 sends 25.50.
        valores.setValorIss(ToolFormatter.arrredondarNumero(r.getValorIss() + r.getValorIssRetido(), 2));
        valores.setOutrasRetencoes(ToolFormatter.arrredondarNumero(r.getValorOutros(), 2));
        // COFINS and PIS are taken from the ST-valued getters, and CSLL from the social
        // contribution value.
        valores.setValorCofins(ToolFormatter.arrredondarNumero(r.getValorCofinsST(), 2));
        valores.setValorCsll(ToolFormatter.arrredondarNumero(r.getValorContSoc(), 2));
        valores.setValorDeducoes(ToolFormatter.arrredondarNumero(r.getValorDeducoes(), 2));
        valores.setValorInss(ToolFormatter.arrredondarNumero(r.getValorInss(), 2));
        valores.setValorIr(ToolFormatter.arrredondarNumero(r.getValorIr(), 2));
        valores.setValorLiquidoNfse(ToolFormatter.arrredondarNumero(r.getValorLiquidoNfse(), 2));
        valores.setValorPis(ToolFormatter.arrredondarNumero(r.getValorPisST(), 2));
        valores.setValorServicos(ToolFormatter.arrredondarNumero(r.getValorServico(), 2));

        return valores;
    }

    /**
     * The intermediary is optional, and null is returned when the RPS has none. When present, it
     * uses the same 11-character CPF versus CNPJ rule as the taker. Its name is sent without
     * special-character replacement.
     */
    private TcIdentificacaoIntermediarioServico getIntermediarioServico(Rps r) {
        if (r.getIntermediario() != null) {
            TcIdentificacaoIntermediarioServico intermediarioServico = new TcIdentificacaoIntermediarioServico();

            String cpfCnpj = clearString(r.getIntermediario().getComplemento().getCnpj());

            TcCpfCnpj tcCpfCnpj = new TcCpfCnpj();

            if (cpfCnpj.length() == 11) {
                tcCpfCnpj.setCpf(cpfCnpj);
            } else {
                tcCpfCnpj.setCnpj(cpfCnpj);
            }

            intermediarioServico.setCpfCnpj(tcCpfCnpj);
            intermediarioServico.setInscricaoMunicipal(clearString(r.getIntermediario().getComplemento().getInscricaoMunicipal()));
            intermediarioServico.setRazaoSocial(r.getIntermediario().getNome());

            return intermediarioServico;
        }
        return null;
    }

    /**
     * Splits a document into CPF or CNPJ by its length after trimming: 11 characters means CPF,
     * anything else CNPJ. The value stored is the untrimmed string.
     */
    private static TcCpfCnpj getCpfCnpj(String cpfCnpj) {
        TcCpfCnpj tcCpfCnpj = new TcCpfCnpj();
        if (cpfCnpj.trim().length() == 11) {
            tcCpfCnpj.setCpf(cpfCnpj);
        } else {
            tcCpfCnpj.setCnpj(cpfCnpj);
        }
        return tcCpfCnpj;
    }
}
