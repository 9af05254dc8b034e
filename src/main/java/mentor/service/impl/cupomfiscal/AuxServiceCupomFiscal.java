/*
 * Fills in defaults on cupom fiscal grade items and builds fiscal book entries (LivroFiscal) from
 * one day of aggregated item data for a Redução Z. Lots come either from the product's single lot
 * or from a best-lot query on own stock. Book data arrives as HashMap rows keyed by upper-case
 * names and is mapped to one LivroFiscal per row, with the split chosen by the row's tax-type
 * sigla. criarLivrosFiscais only returns the new entries and uses the logged company, while
 * recalcularLivrosFiscaisReducaoZ evicts each reduction, regenerates its entries from the
 * reduction's own company, and persists it with evict then update.
 */
package mentor.service.impl.cupomfiscal;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.GradeItemCupomFiscal;
import com.touchcomp.basementor.model.vo.ImpressoraFiscal;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.ReducaoZ;
import com.touchcomp.basementor.model.vo.TributacaoItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Stateless, package-private holder of static helpers; any shared context is read through
 * StaticObjects on each call.
 */
class AuxServiceCupomFiscal {

    /**
     * Every element must be a GradeItemCupomFiscal or the cast throws ClassCastException. Items
     * that already have a lot are left untouched. For example, a product with loteUnico 0 goes to
     * the best-lot query, while 1 or null takes the single lot.
     */
    static void setDefaultLoteFab(List objects) throws ExceptionService {
        try {
            for (Object o : objects) {
                GradeItemCupomFiscal g = (GradeItemCupomFiscal) o;
                if (g.getLoteFabricacao() == null){
                    // A null loteUnico is treated the same as 1, so products that were never
                    // configured get the single-lot path.
                    if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == null
                            || g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == (short) 1)
                        g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(g.getGradeCor().getProdutoGrade().getProduto()));
                    else {
                        // The company comes from the chain item → cupom fiscal → cupom, so all of
                        // these links must be set on every item that reaches this branch. The
                        // query is restricted to the own-stock centre type.
                        g.setLoteFabricacao(CoreDAOFactory.getInstance().getDAOSaldoEstProprio().findMelhorLote(
                                g.getGradeCor(),
                                g.getDataEntradaSaida(),
                                g.getItemCupomFiscal().getCupomFiscal().getCupom().getEmpresa(),
                                EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue()));
                    }
                }

            }
        } catch (ExceptionDatabase ex) {
            // Database failures are rethrown as ExceptionService, so callers only handle the
            // service exception type.
            throw new ExceptionService(ex);
        }
    }

    /**
     * Acts only when the whole chain up to the cupom exists and the cupom has no company. In that
     * case both the cupom and the grade item get the logged company. If the cupom already has a
     * company, the item's own empresa is not changed, even when it is null.
     */
    static void setDefaultEmpresa(List objects) {
        for (Object o : objects) {
            GradeItemCupomFiscal g = (GradeItemCupomFiscal) o;
            if (g.getItemCupomFiscal() != null
                    && g.getItemCupomFiscal().getCupomFiscal() != null
                    && g.getItemCupomFiscal().getCupomFiscal().getCupom() != null
                    && g.getItemCupomFiscal().getCupomFiscal().getCupom().getEmpresa() == null) {
                // One cupom can be shared by several items; after the first item sets it, the null
                // check fails for the rest, so later items of the same cupom keep their empresa as
                // it was.
                g.getItemCupomFiscal().getCupomFiscal().getCupom().setEmpresa(StaticObjects.getLogedEmpresa());
                g.setEmpresa(StaticObjects.getLogedEmpresa());
            }
        }
    }

    /**
     * Returns an empty list when the date or the revenue account is missing, or when the query
     * gives no rows. The entries are built but not saved here, and each query row becomes exactly
     * one LivroFiscal.
     */
    static List criarLivrosFiscais(ReducaoZ reducaoZ) throws ExceptionService {
        Date dataEmissao = reducaoZ.getDataEmissao();

        List<LivroFiscal> livros = new ArrayList<>();

        if (dataEmissao != null && reducaoZ.getPlanoContaReceitas() != null) {
            // The printer is passed on even when null; only the date and the account are checked
            // before querying.
            List<HashMap> aux = findDadosLivros(dataEmissao, reducaoZ.getImpressoraFiscal());
            if (aux != null && !aux.isEmpty()) {
                for (HashMap h : aux) {
                    LivroFiscal v = new LivroFiscal();
                    // PIS/COFINS values, bases and rates default to 0.0 when their key is missing
                    // from the row. The ICMS rate, ICMS value and total are unboxed directly, so
                    // those keys must always be present.
                    Double valorPis = 0.0;
                    Double valorCofins = 0.0;
                    Double bcPis = 0.0;
                    Double bcCofins = 0.0;
                    Double aliqPis = 0.0;
                    Double aliqCofins = 0.0;

                    // TRIB_ITEM must be present, because its tax-type sigla picks the branch
                    // below.
                    TributacaoItem t = (TributacaoItem) h.get("TRIB_ITEM");
                    Double aliqIcms = ((Double) h.get("ALIQUOTA_ICMS")).doubleValue();
                    Double valorIcms = ((Double) h.get("VALOR_ICMS")).doubleValue();
                    Double valorTotal = ((Double) h.get("VALOR_TOTAL")).doubleValue();
                    if (h.get("VALOR_PIS") != null) {
                        valorPis = (Double) h.get("VALOR_PIS");
                    }
                    if (h.get("VALOR_COFINS") != null) {
                        valorCofins = (Double) h.get("VALOR_COFINS");
                    }
                    if (h.get("BC_PIS") != null) {
                        bcPis = (Double) h.get("BC_PIS");
                    }
                    if (h.get("BC_COFINS") != null) {
                        bcCofins = (Double) h.get("BC_COFINS");
                    }
                    if (h.get("ALIQUOTA_PIS") != null) {
                        aliqPis = (Double) h.get("ALIQUOTA_PIS");
                    }
                    if (h.get("ALIQUOTA_COFINS") != null) {
                        aliqCofins = (Double) h.get("ALIQUOTA_COFINS");
                    }

                    v.setPlanoConta(reducaoZ.getPlanoContaReceitas());
                    v.setCfop((Cfop) h.get("CFOP"));
                    v.setIncidenciaIcms((IncidenciaIcms) h.get("INCIDENCIA_ICMS"));
                    v.setIncidenciaIpi((IncidenciaIpi) h.get("INCIDENCIA_IPI"));
                    // The same incidence object is set for both PIS and COFINS.
                    v.setIncidenciaPis((IncidenciaPisCofins) h.get("INCIDENCIA_PIS_COFINS"));
                    v.setIncidenciaCofins((IncidenciaPisCofins) h.get("INCIDENCIA_PIS_COFINS"));
                    v.setEmpresa(StaticObjects.getLogedEmpresa());
                    v.setEntradaSaidaNaturezaOp((short) 1);
                    v.setAliquotaCofins(aliqCofins.doubleValue());
                    v.setAliquotaPis(aliqPis.doubleValue());

                    // The sigla comparison ignores case. TT keeps the ICMS value and rate and
                    // books the total as ICMS taxed. FF and NN book it as ICMS other, and II as
                    // ICMS exempt. All four book the total as IPI other. Example: total 100.0,
                    // ICMS 18.0, rate 18.0, sigla "tt" → valorIcms 18.0, taxed 100.0, IPI other
                    // 100.0, valorTotal 100.0. With "II" → exempt 100.0 and valorIcms 0.0. Any
                    // other sigla matches no branch, so valorTotal and these ICMS/IPI fields are
                    // never set.
                    if (t.getTipoTributacaoItemCpFiscal().getSigla().equalsIgnoreCase("TT")) {
                        v.setValorIcms(valorIcms.doubleValue());
                        v.setAliqutoaIcmsProduto(aliqIcms.doubleValue());
                        v.setValorIcmsIsento(0.0);
                        v.setValorIcmsTributado(valorTotal);
                        v.setValorIcmsOutros(0.0);
                        v.setValorIcmsSemAprov(0.0);
                        v.setValorIpiComercio(0.0);
                        v.setValorIpiIndustria(0.0);
                        v.setValorIpiIsento(0.0);
                        v.setValorIpiObservacao(0.0);
                        v.setValorIpiOutros(valorTotal);
                        v.setValorIpiTributado(0.0);
                        v.setAliquotaIcms(aliqIcms.doubleValue());
                        v.setValorTotal(valorTotal);
                    } else if (t.getTipoTributacaoItemCpFiscal().getSigla().equalsIgnoreCase("FF")) {
                        v.setValorIcms(0.0);
                        v.setAliqutoaIcmsProduto(0.0);
                        v.setValorIcmsIsento(0.0);
                        v.setValorIcmsTributado(0.0);
                        v.setValorIcmsOutros(valorTotal);
                        v.setValorIcmsSemAprov(0.0);
                        v.setValorIpiComercio(0.0);
                        v.setValorIpiIndustria(0.0);
                        v.setValorIpiIsento(0.0);
                        v.setValorIpiObservacao(0.0);
                        v.setValorIpiOutros(valorTotal);
                        v.setValorIpiTributado(0.0);
                        v.setAliquotaIcms(0.0);
                        v.setValorTotal(valorTotal);
                    } else if (t.getTipoTributacaoItemCpFiscal().getSigla().equalsIgnoreCase("NN")) {
                        v.setValorIcms(0.0);
                        v.setAliqutoaIcmsProduto(0.0);
                        v.setValorIcmsIsento(0.0);
                        v.setValorIcmsTributado(0.0);
                        v.setValorIcmsOutros(valorTotal);
                        v.setValorIcmsSemAprov(0.0);
                        v.setValorIpiComercio(0.0);
                        v.setValorIpiIndustria(0.0);
                        v.setValorIpiIsento(0.0);
                        v.setValorIpiObservacao(0.0);
                        v.setValorIpiOutros(valorTotal);
                        v.setValorIpiTributado(0.0);
                        v.setAliquotaIcms(0.0);
                        v.setValorTotal(valorTotal);
                    } else if (t.getTipoTributacaoItemCpFiscal().getSigla().equalsIgnoreCase("II")) {
                        v.setValorIcms(0.0);
                        v.setAliqutoaIcmsProduto(0.0);
                        v.setValorIcmsIsento(valorTotal);
                        v.setValorIcmsTributado(0.0);
                        v.setValorIcmsOutros(0.0);
                        v.setValorIcmsSemAprov(0.0);
                        v.setValorIpiComercio(0.0);
                        v.setValorIpiIndustria(0.0);
                        v.setValorIpiIsento(0.0);
                        v.setValorIpiObservacao(0.0);
                        v.setValorIpiOutros(valorTotal);
                        v.setValorIpiTributado(0.0);
                        v.setAliquotaIcms(0.0);
                        v.setValorTotal(valorTotal);
                    }
                    // UF and city are read from the logged company's address, so company, person,
                    // address and city must all be set.
                    v.setUf(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf());
                    v.setCidade(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade());
                    v.setDataLivro(dataEmissao);
                    // Fields that the query rows do not supply are zeroed explicitly rather than
                    // left to the entity's defaults.
                    v.setValorBCIcmsSt(0.0);
                    v.setValorDifAliquota(0.0);
                    v.setValorFunrural(0.0);
                    v.setValorIcmsSt(0.0);
                    v.setValorInss(0.0);
                    v.setValorIrrf(0.0);
                    v.setValorIss(0.0);
                    v.setValorLei10833(0.0);
                    v.setValorOutros(0.0);
                    v.setValorCofins(valorCofins);
                    v.setValorPis(valorPis);
                    v.setVrBCCofins(bcCofins);
                    v.setVrBCPis(bcPis);
                    // New entries are always created as not cancelled (0).
                    v.setCancelado((short) 0);

                    livros.add(v);
                }
            }
        }

        return livros;
    }

    /**
     * Queries a single day, since the start and end dates are the same, through the item cupom
     * service command "findDadosLivroFiscal". The raw result is cast to List, and callers read
     * each element as a HashMap row.
     */
    static List findDadosLivros(Date dataEmissao, ImpressoraFiscal impressora) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", dataEmissao);
        request.setAttribute("dataFinal", dataEmissao);
        request.setAttribute("impressora", impressora);
        return (List) ServiceFactory.getItemCupomFiscalService().execute(request, "findDadosLivroFiscal");
    }

    /**
     * Returns the same list instance it was given; a null or empty list is returned without doing
     * anything. Each reduction's CRZ counter must be non-null, because it is used in the progress
     * message.
     */
    static List<ReducaoZ> recalcularLivrosFiscaisReducaoZ(List<ReducaoZ> reducoes) throws ExceptionService {
        if (reducoes != null && !reducoes.isEmpty()) {
            for (ReducaoZ reducaoZ : reducoes) {
                ThreadExecuteWithWait.setMessage("Recalculando Livros Fiscais da Redução nr: " + reducaoZ.getContadorCRZ().toString());
                try {
                    // The reduction is detached from the session before regeneration, and a
                    // RuntimeException from the evict is wrapped as ExceptionService.
                    DAOFactory.getInstance().getDAOReducaoZ().evict(reducaoZ);
                } catch (RuntimeException ex) {
                    throw new ExceptionService(ex);
                }
                // Regeneration runs one reduction at a time in list order; an exception stops the
                // loop, and reductions later in the list are not processed.
                gerarLivrosFiscaisReducaoZ(reducaoZ);
            }
        }
        return reducoes;
    }

    /**
     * Does nothing unless the date, the revenue account and the printer are all set. Otherwise it
     * replaces the reduction's fiscal book list with freshly built entries and persists the
     * reduction. Unlike criarLivrosFiscais, it takes company, UF and city from the reduction
     * rather than from the logged company.
     */
    private static void gerarLivrosFiscaisReducaoZ(ReducaoZ r) throws ExceptionService {
        Date dataEmissao = r.getDataEmissao();
        ImpressoraFiscal impressoraFiscal = r.getImpressoraFiscal();
        PlanoConta planoConta = r.getPlanoContaReceitas();

        if (dataEmissao != null && planoConta != null && impressoraFiscal != null) {
            // Reads straight from the item cupom DAO over a one-day range; the result is iterated
            // directly, with each element cast to HashMap.
            List aux = findDadosLivroFiscal(dataEmissao, dataEmissao, impressoraFiscal);

            List<LivroFiscal> livros = new ArrayList<>();

            // Row-to-entry mapping is the same as in criarLivrosFiscais, including the defaults
            // and the sigla branches, so a change to one should be mirrored in the other.
            for (Object o : aux) {
                HashMap h = (HashMap) o;
                LivroFiscal v = new LivroFiscal();
                Double valorPis = 0.0;
                Double valorCofins = 0.0;
                Double bcPis = 0.0;
                Double bcCofins = 0.0;
                Double aliqPis = 0.0;
                Double aliqCofins = 0.0;

                TributacaoItem t = (TributacaoItem) h.get("TRIB_ITEM");
                Double aliqIcms = ((Double) h.get("ALIQUOTA_ICMS")).doubleValue();
                Double valorIcms = ((Double) h.get("VALOR_ICMS")).doubleValue();
                Double valorTotal = ((Double) h.get("VALOR_TOTAL")).doubleValue();
                if (h.get("VALOR_PIS") != null) {
                    valorPis = (Double) h.get("VALOR_PIS");
                }
                if (h.get("VALOR_COFINS") != null) {
                    valorCofins = (Double) h.get("VALOR_COFINS");
                }
                if (h.get("BC_PIS") != null) {
                    bcPis = (Double) h.get("BC_PIS");
                }
                if (h.get("BC_COFINS") != null) {
                    bcCofins = (Double) h.get("BC_COFINS");
                }
                if (h.get("ALIQUOTA_PIS") != null) {
                    aliqPis = (Double) h.get("ALIQUOTA_PIS");
                }
                if (h.get("ALIQUOTA_COFINS") != null) {
                    aliqCofins = (Double) h.get("ALIQUOTA_COFINS");
                }

                v.setPlanoConta(planoConta);
                v.setCfop((Cfop) h.get("CFOP"));
                v.setIncidenciaIcms((IncidenciaIcms) h.get("INCIDENCIA_ICMS"));
                v.setIncidenciaIpi((IncidenciaIpi) h.get("INCIDENCIA_IPI"));
                v.setIncidenciaCofins((IncidenciaPisCofins) h.get("INCIDENCIA_PIS_COFINS"));
                v.setIncidenciaPis((IncidenciaPisCofins) h.get("INCIDENCIA_PIS_COFINS"));
                // The reduction's company is used here, so a recalculation keeps the company the
                // reduction was issued for.
                v.setEmpresa(r.getEmpresa());
                v.setAliquotaCofins(aliqCofins.doubleValue());
                v.setAliquotaPis(aliqPis.doubleValue());
                v.setEntradaSaidaNaturezaOp((short) 1);
                if (t.getTipoTributacaoItemCpFiscal().getSigla().equalsIgnoreCase("TT")) {
                    v.setValorIcms(valorIcms.doubleValue());
                    v.setAliqutoaIcmsProduto(aliqIcms.doubleValue());
                    v.setValorIcmsIsento(0.0);
                    v.setValorIcmsTributado(valorTotal);
                    v.setValorIcmsOutros(0.0);
                    v.setValorIcmsSemAprov(0.0);
                    v.setValorIpiComercio(0.0);
                    v.setValorIpiIndustria(0.0);
                    v.setValorIpiIsento(0.0);
                    v.setValorIpiObservacao(0.0);
                    v.setValorIpiOutros(valorTotal);
                    v.setValorIpiTributado(0.0);
                    v.setAliquotaIcms(aliqIcms.doubleValue());
                    v.setValorTotal(valorTotal);
                } else if (t.getTipoTributacaoItemCpFiscal().getSigla().equalsIgnoreCase("FF")) {
                    v.setValorIcms(0.0);
                    v.setAliqutoaIcmsProduto(0.0);
                    v.setValorIcmsIsento(0.0);
                    v.setValorIcmsTributado(0.0);
                    v.setValorIcmsOutros(valorTotal);
                    v.setValorIcmsSemAprov(0.0);
                    v.setValorIpiComercio(0.0);
                    v.setValorIpiIndustria(0.0);
                    v.setValorIpiIsento(0.0);
                    v.setValorIpiObservacao(0.0);
                    v.setValorIpiOutros(valorTotal);
                    v.setValorIpiTributado(0.0);
                    v.setAliquotaIcms(0.0);
                    v.setValorTotal(valorTotal);
                } else if (t.getTipoTributacaoItemCpFiscal().getSigla().equalsIgnoreCase("NN")) {
                    v.setValorIcms(0.0);
                    v.setAliqutoaIcmsProduto(0.0);
                    v.setValorIcmsIsento(0.0);
                    v.setValorIcmsTributado(0.0);
                    v.setValorIcmsOutros(valorTotal);
                    v.setValorIcmsSemAprov(0.0);
                    v.setValorIpiComercio(0.0);
                    v.setValorIpiIndustria(0.0);
                    v.setValorIpiIsento(0.0);
                    v.setValorIpiObservacao(0.0);
                    v.setValorIpiOutros(valorTotal);
                    v.setValorIpiTributado(0.0);
                    v.setAliquotaIcms(0.0);
                    v.setValorTotal(valorTotal);
                } else if (t.getTipoTributacaoItemCpFiscal().getSigla().equalsIgnoreCase("II")) {
                    v.setValorIcms(0.0);
                    v.setAliqutoaIcmsProduto(0.0);
                    v.setValorIcmsIsento(valorTotal);
                    v.setValorIcmsTributado(0.0);
                    v.setValorIcmsOutros(0.0);
                    v.setValorIcmsSemAprov(0.0);
                    v.setValorIpiComercio(0.0);
                    v.setValorIpiIndustria(0.0);
                    v.setValorIpiIsento(0.0);
                    v.setValorIpiObservacao(0.0);
                    v.setValorIpiOutros(valorTotal);
                    v.setValorIpiTributado(0.0);
                    v.setAliquotaIcms(0.0);
                    v.setValorTotal(valorTotal);
                }
                // The reduction's company must have a full address chain down to the city.
                v.setUf(r.getEmpresa().getPessoa().getEndereco().getCidade().getUf());
                v.setCidade(r.getEmpresa().getPessoa().getEndereco().getCidade());
                v.setDataLivro(dataEmissao);
                v.setValorBCIcmsSt(0.0);
                v.setValorDifAliquota(0.0);
                v.setValorFunrural(0.0);
                v.setValorIcmsSt(0.0);
                v.setValorInss(0.0);
                v.setValorIrrf(0.0);
                v.setValorIss(0.0);
                v.setValorLei10833(0.0);
                v.setValorOutros(0.0);
                v.setValorCofins(valorCofins);
                v.setValorPis(valorPis);
                v.setVrBCCofins(bcCofins);
                v.setVrBCPis(bcPis);
                v.setCancelado((short) 0);

                livros.add(v);
            }
            // The whole list is replaced rather than merged, so earlier entries for this reduction
            // are not kept in it.
            r.setLivrosFiscais(livros);
            try {
                // The instance is evicted just before update, as recalcularLivrosFiscaisReducaoZ
                // also does; an ExceptionDatabase from either call is wrapped as ExceptionService.
                DAOFactory.getInstance().getDAOReducaoZ().evict(r);
                DAOFactory.getInstance().getDAOReducaoZ().update(r);
            } catch (ExceptionDatabase ex) {
                throw new ExceptionService(ex);
            }
        }
    }

    /**
     * Thin wrapper that converts the DAO's ExceptionDatabase into ExceptionService.
     */
    private static List findDadosLivroFiscal(Date dataInicial, Date dataFinal, ImpressoraFiscal impressoraFiscal) throws ExceptionService {
        try {
            return DAOFactory.getInstance().getItemCupomFiscalDAO().getDadosLivroFiscalReducaoZ(dataInicial, dataFinal, impressoraFiscal);
        } catch (ExceptionDatabase ex) {
            throw new ExceptionService(ex);
        }
    }

    /**
     * Builds a raw parameter map with fixed upper-case keys, one filter flag plus initial and
     * final bounds for each of date, company, species and PIS/COFINS incidence. Null arguments are
     * stored as null values, so each key is always present.
     */
    static HashMap popularHashParametros(Short filtrarData, Date dataInicial, Date dataFinal, Short filtrarEmpresa, Integer empresaInicial,
            Integer empresaFinal, Short filtrarEspecie, Integer especieInicial, Integer especieFinal, Short filtrarIncPisCofins, Integer incPisCofinsInicial, Integer incPisCofinsFinal) {
        HashMap m = new HashMap();
        m.put("FILTRAR_DATA", filtrarData);
        m.put("DATA_INICIAL", dataInicial);
        m.put("DATA_FINAL", dataFinal);
        m.put("FILTRAR_EMPRESA", filtrarEmpresa);
        m.put("EMPRESA_INICIAL", empresaInicial);
        m.put("EMPRESA_FINAL", empresaFinal);
        m.put("FILTRAR_ESPECIE", filtrarEspecie);
        m.put("ESPECIE_INICIAL", especieInicial);
        m.put("ESPECIE_FINAL", especieFinal);
        m.put("FILTRAR_INC_PIS_COFINS", filtrarIncPisCofins);
        m.put("INC_PIS_COFINS_INICIAL", incPisCofinsInicial);
        m.put("INC_PIS_COFINS_FINAL", incPisCofinsFinal);
        return m;
    }
}
