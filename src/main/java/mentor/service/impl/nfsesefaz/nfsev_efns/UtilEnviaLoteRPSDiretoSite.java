/*
 * Turns a LoteRps and its Rps entries into an EnviarLoteRpsEnvio object tree and passes it to
 * NFSeRecepcaoLote, which returns the XML text. toXLMLoteRps is the entry point.
 * getEnvioLoteRPSEnvio fills the batch header, then loops over the batch's Rps entries and fills
 * each one through the private builders: construction, identification, provider, intermediary,
 * service, values and taker. The builders keep no per-call state and share only the SIM constant
 * and clearString. Checked errors raised while building are logged and reach the caller as
 * ExceptionNFSE.
 */
package mentor.service.impl.nfsesefaz.nfsev_efns;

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

import nfse.nfsev_enfs.model.EnviarLoteRpsEnvio;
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
import nfse.nfsev_enfs.model.TcRps;
import nfse.nfsev_enfs.model.TcValores;
import nfse.nfsev_enfs.service.NFSeRecepcaoLote;

public class UtilEnviaLoteRPSDiretoSite {

	/**
	 * Value that means yes in the entity's short flag fields; getConstrucaoCivil and getSimNao
	 * compare against it.
	 */
	private final short SIM = 1;
	private final short NAO = 2;
	private static TLogger logger = TLogger.get(UtilEnviaLoteRPSDiretoSite.class);

    /**
     * The caller only ever sees ExceptionNFSE. JAXB and datatype failures become a fixed message,
     * and ExceptionNFSE raised while building is logged and rethrown with its own message. An
     * example is a company with no tax regime.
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
     * Builds the whole request in memory. Each child object is attached to its parent before it is
     * filled, which works because the parent holds a reference to it.
     */
    private EnviarLoteRpsEnvio getEnvioLoteRPSEnvio(LoteRps lote) throws DatatypeConfigurationException, ExceptionNFSE {
        EnviarLoteRpsEnvio e = new EnviarLoteRpsEnvio();
        e.setSignature(null);
        TcLoteRps t = new TcLoteRps();
        e.setLoteRps(t);
        t.setCnpj(clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj()));
        t.setInscricaoMunicipal(clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        // The batch number is parsed from the identifier's text. A non-numeric identifier throws
        // NumberFormatException, which is not caught here.
        t.setNumeroLote(new BigInteger(lote.getIdentificador().toString()));
        t.setQuantidadeRps(lote.getRps().size());
        t.setId(clearString(lote.getIdentificador().toString()));
        // The final Id is "Lote" followed by the cleaned company CNPJ, the municipal registration
        // and the identifier padded by completaZerosEsquerda to 12 characters. This value replaces
        // the Id set on the line above.
        t.setId("Lote" + clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj())
                + clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal())
                + ContatoFormatUtil.completaZerosEsquerda(clearString(lote.getIdentificador().toString()), 12));
        TcLoteRps.ListaRps lista = new TcLoteRps.ListaRps();
        t.setListaRps(lista);
        // Each Rps gets its own TcRps and TcInfRps, in the batch's iteration order. The quantity
        // set above is taken from the same collection, so the count matches the list.
        for (Rps r : lote.getRps()) {
        	TcRps tc = new TcRps();
        	lista.getRps().add(tc);
        	TcInfRps inf = new TcInfRps();
        	tc.setInfRps(inf);
            inf.setContrucaoCivil(getConstrucaoCivil(r));
            inf.setDataEmissao(getDate(r.getDataEmissao()));
            inf.setIdentificacaoRps(getIdentificacaoRPS(r));
            // Depends on the identification set on the previous line. The Id is "Rps", the series
            // padded to 5, the cleaned number padded to 15, and the type code. Moving this line
            // above setIdentificacaoRps would cause a NullPointerException.
            inf.setId("Rps" + ContatoFormatUtil.completaZerosEsquerda(inf.getIdentificacaoRps().getSerie(), 5)
                    + ContatoFormatUtil.completaZerosEsquerda(clearString(inf.getIdentificacaoRps().getNumero().toString()), 15)
                    + inf.getIdentificacaoRps().getTipo());
            // A missing cultural-incentive flag is sent as getSimNao(0), which is 2.
            if (r.getEmpresa().getEmpresaDados().getIncentivadorCultural() != null) {
                inf.setIncentivadorCultural(getSimNao(r.getEmpresa().getEmpresaDados().getIncentivadorCultural()));
            } else {
                inf.setIncentivadorCultural(getSimNao((short) 0));
            }
            inf.setIntermediarioServico(getIntermediarioServico(r));
            // The nature code passes through Short and is narrowed to byte, so codes above 127
            // would wrap around.
            inf.setNaturezaOperacao(new Short(r.getNaturezaOperacaoRps().getCodigo()).byteValue());
            // A company with no tax regime aborts the whole batch, not just this RPS. Regime codes
            // 1 and 2 map to 1; every other code maps to 2.
            if (r.getEmpresa().getEmpresaDados().getRegimeTributario() == null) {
                throw new ExceptionNFSE("Primeiro, verifique o regime tributario no cadastro da empresa");
            } else if (r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo() == 1
                    || r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo() == 2) {
                inf.setOptanteSimplesNacional(getSimNao((short) 1));
            } else {
                inf.setOptanteSimplesNacional(getSimNao((short) 0));
            }            
            inf.setPrestador(getPrestador(r));
            // The special tax regime is only set when the RPS has one; otherwise the field stays
            // unset.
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
     * Construction data is filled only when isObra equals SIM. Null or any other value returns
     * null, which leaves the field empty.
     */
    private TcDadosConstrucaoCivil getConstrucaoCivil(Rps r) {
        if (r.getIsObra() != null && r.getIsObra().shortValue() == SIM) {
            TcDadosConstrucaoCivil t = new TcDadosConstrucaoCivil();
            t.setArt(r.getArtObra());
            t.setCodigoObra(r.getCodigoObra());
            return t;
        } else {
            return null;
        }
    }

    /**
     * Converts the date through a GregorianCalendar, so the result carries the JVM's default time
     * zone. A new DatatypeFactory is created on every call.
     */
    private XMLGregorianCalendar getDate(Date dataEmissao) throws DatatypeConfigurationException {
        GregorianCalendar gcal = new GregorianCalendar();
        gcal.setTime(dataEmissao);
        return DatatypeFactory.newInstance().newXMLGregorianCalendar(gcal);
    }

    /**
     * The RPS number is cleaned and then parsed as a BigInteger. The type code is narrowed to
     * byte.
     */
    private TcIdentificacaoRps getIdentificacaoRPS(Rps r) {
        TcIdentificacaoRps t = new TcIdentificacaoRps();
        t.setNumero(new BigInteger(clearString(r.getNumero().toString())));
        t.setSerie(r.getSerie());
        t.setTipo(new Integer(r.getTipoRps().getCodigo()).byteValue());
        return t;
    }

    /**
     * Returns 1 only when the value equals SIM (1). Null, 0, 2 or any other value returns 2. For
     * example, passing (short) 0 gives 2.
     */
    private byte getSimNao(Short byteValue) {
        if (byteValue != null) {
            if (byteValue.shortValue() == SIM) {
                return 1;
            }
        }
        return 2;
    }

    private TcIdentificacaoPrestador getPrestador(Rps r) {
        TcIdentificacaoPrestador t = new TcIdentificacaoPrestador();
        t.setCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj()));
        t.setInscricaoMunicipal(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        return t;
    }

    /**
     * Assembles the taker from contact, address and identification, all read from the taker linked
     * through getUnidadeTomPrestRPS. Special characters in the name are replaced.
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
        t.setTelefone(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1());
        return t;
    }

    /**
     * Each optional text field is set only when it is non-null and non-blank after trimming, so
     * empty strings are never sent. Special characters are replaced in every text field except the
     * street number.
     */
    private TcEndereco getEndereco(Rps r) {
        TcEndereco t = new TcEndereco();
        Endereco e = r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco();
        if (e.getBairro() != null && e.getBairro().trim().length() > 0) {
            t.setBairro(ToolString.substituiCaractereEspecial(e.getBairro()));
        }
        if (e.getCep() != null &&
                e.getCep().trim().length() > 0) {
            // The CEP is cleaned and then parsed as an Integer. Any characters left after cleaning
            // would throw NumberFormatException.
            t.setCep(new Integer(clearString(e.getCep())));
        }
        // The municipality code combines the state's IBGE code with the city's IBGE code. The city
        // and its state must be present, because they are dereferenced without a null check.
        t.setCodigoMunicipio(new Integer(e.getCidade().getUf().getCodIbge() + e.getCidade().getCodIbge()));
        if (e.getComplemento() != null
                && e.getComplemento().trim().length() > 0) {
            t.setComplemento(ToolString.substituiCaractereEspecial(e.getComplemento()));
        }
        if (e.getLogradouro() != null
                && e.getLogradouro().trim().length() > 0) {
            t.setEndereco(ToolString.substituiCaractereEspecial(e.getLogradouro()));
        }
        if (e.getNumero() != null
                && e.getNumero().trim().length() > 0) {
            t.setNumero(e.getNumero());
        }
        t.setUf(e.getCidade().getUf().getSigla());
        return t;
    }

    /**
     * A cleaned document of exactly 11 characters is sent as a CPF. Any other length, including an
     * empty one, is sent as a CNPJ.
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
     * Every document, registration and numeric field in this class goes through
     * ClearUtil.refinaAll before use.
     */
    private String clearString(String cnpj) {
        return ClearUtil.refinaAll(cnpj);
    }

    /**
     * The replaced RPS is identified by the NFS-e number of the linked record, not by its RPS
     * number, together with that record's series and type.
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
        // The CNAE code is taken from the RPS model and set only when the model has one.
        if (r.getModeloRps() != null && r.getModeloRps().getCnae() != null) {
            t.setCodigoCnae(new Integer(clearString(r.getModeloRps().getCnae().getCodigo())));
        }
        // Uses the issuing company's address, whereas getEndereco reads the taker's address.
        t.setCodigoMunicipio(new Integer(r.getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge() + r.getEmpresa().getPessoa().getEndereco().getCidade().getCodIbge()));
        t.setItemListaServico(ToolString.substituiCaractereEspecial(r.getServicoRPS().getGrupoServicoRPS().getCodigoServico()));
        // The tax description is appended after a period only when it is present.
        t.setDiscriminacao(r.getDescricaoTributosRps() != null ? r.getDiscriminacao() + ". " + r.getDescricaoTributosRps() : r.getDiscriminacao());
        t.setCodigoTributacaoMunicipio(r.getServicoRPS().getGrupoServicoRPS().getCodigoTributos());        
        t.setValores(getValores(r));
        return t;
    }

    /**
     * The ISS rate is a percentage divided by 100 and rounded to 4 places. For example, 5.0
     * becomes 0.05. The monetary amounts are rounded to 2 places.
     */
    private TcValores getValores(Rps r) {
        TcValores t = new TcValores();
        t.setAliquota(ToolFormatter.arrredondarNumero(r.getAliquotaIss() / 100.0, 4));
        t.setBaseCalculo(ToolFormatter.arrredondarNumero(r.getValorBaseCalculo(), 2));
        t.setDescontoIncondicionado(ToolFormatter.arrredondarNumero(r.getValorDescontoIncondicionado(), 2));
        // ISS type 1 marks the ISS as withheld (1). Every other type gives 2.
        if (r.getTipoIss().shortValue() == 1) {
            t.setIssRetido(getSimNao((short) 1));
        } else {
            t.setIssRetido(getSimNao((short) 0));
        }
        // The ISS amount is the sum of the own ISS and the withheld ISS. For example, 30.00 +
        // 20.00 gives 50.00.
        t.setValorIss(ToolFormatter.arrredondarNumero(r.getValorIss() + r.getValorIssRetido(), 2));
        t.setOutrasRetencoes(ToolFormatter.arrredondarNumero(r.getValorOutros(), 2));
        // COFINS and PIS are taken from the ST fields of the RPS.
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
     * The intermediary is optional and is null when the RPS has none. It uses the same
     * 11-character CPF rule as the taker, but its name is sent without special-character
     * replacement.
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
     * Applies the CPF/CNPJ rule to the trimmed length but stores the untrimmed string. A value
     * padded with spaces around 11 digits is therefore stored as a CPF with its spaces kept.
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


}
