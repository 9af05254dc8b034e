/*
 * Turns one day's fiscal-printer item data into LivroFiscal entries and merges entries that are
 * equal into one. criarLivrosFiscais gets one row map per group from the item service through
 * findDadosLivros. It builds an entry from each row, moving the row's total into ICMS and IPI
 * fields based on a tax-type code, and passes the list to aglutinaLivros to add up duplicates.
 * getLivrosFiscais is a separate step that stamps already built entries with a reduction's date
 * and the logged-in company's data. No state is kept between calls, but each method reads the
 * logged company from StaticObjects.
 */
package mentor.gui.frame.cupomfiscal.reducaoz;

import com.touchcomp.basementor.model.vo.Cfop;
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

import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Package-private holder of static helpers; it has no fields, so calls can run in any order.
 */
class UtilitiesReducaoZ {

    /**
     * Changes each entry in place and returns the same list object, not a copy; an empty list
     * comes back empty. The logged company's address chain is read again for every entry.
     */
    static List<LivroFiscal> getLivrosFiscais(ReducaoZ reducaoZ, List<LivroFiscal> livrosFiscais) {
        for (LivroFiscal livroFiscal : livrosFiscais) {
            livroFiscal.setDataLivro(reducaoZ.getDataEmissao());
            livroFiscal.setEmpresa(StaticObjects.getLogedEmpresa());
            // UF and city both come from the logged company's address city, so entries always
            // point to the company's own location.
            livroFiscal.setUf(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf());
            livroFiscal.setCidade(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade());
            livroFiscal.setCancelado((short) 0);
            // Every entry is marked with the same nature-of-operation code used in
            // criarLivrosFiscais, so both paths agree.
            livroFiscal.setEntradaSaidaNaturezaOp((short) 1);
        }
        return livrosFiscais;
    }

    static List<LivroFiscal> criarLivrosFiscais(Date dataReducaoZ, PlanoConta planoContaReceitas, ImpressoraFiscal impressoraFiscal) throws ExceptionService {
        // Any null argument gives null rather than an empty list, so callers must check for null
        // before iterating.
        if ((dataReducaoZ == null) || (planoContaReceitas == null) || (impressoraFiscal == null)) {
            return null;
        }
        // Each row map is keyed by fixed upper-case names (TRIB_ITEM, CFOP, VALOR_TOTAL, and so
        // on) set by the service query.
        List<HashMap> dadosLivros = findDadosLivros(dataReducaoZ, impressoraFiscal);

        List<LivroFiscal> livros = new ArrayList<LivroFiscal>();

        // One new entry is built per row; merging waits until every row has been converted.
        for (HashMap dadosLivroFiscal : dadosLivros) {
            LivroFiscal livroFiscal = new LivroFiscal();
            // The tax item read here picks which branch below fills the ICMS and IPI value fields.
            TributacaoItem tributacaoItem = (TributacaoItem) dadosLivroFiscal.get("TRIB_ITEM");
            // A missing amount becomes 0.0, so the setters below and the sums in aglutinaLivros
            // get a number and never null; a present value must already be a Double, or the cast
            // throws ClassCastException.
            Double valorPis = dadosLivroFiscal.get("VALOR_PIS") != null ? (Double) dadosLivroFiscal.get("VALOR_PIS") : 0.0;
            Double valorCofins = dadosLivroFiscal.get("VALOR_COFINS") != null ? (Double) dadosLivroFiscal.get("VALOR_COFINS") : 0.0;
            Double bcPis = dadosLivroFiscal.get("BC_PIS") != null ? (Double) dadosLivroFiscal.get("BC_PIS") : 0.0;
            Double bcCofins = dadosLivroFiscal.get("BC_COFINS") != null ? (Double) dadosLivroFiscal.get("BC_COFINS") : 0.0;
            Double aliqIcms = dadosLivroFiscal.get("ALIQUOTA_ICMS") != null ? (Double) dadosLivroFiscal.get("ALIQUOTA_ICMS") : 0.0;
            Double valorIcms = dadosLivroFiscal.get("VALOR_ICMS") != null ? (Double) dadosLivroFiscal.get("VALOR_ICMS") : 0.0;
            Double valorTotal = dadosLivroFiscal.get("VALOR_TOTAL") != null ? (Double) dadosLivroFiscal.get("VALOR_TOTAL") : 0.0;

            livroFiscal.setPlanoConta(planoContaReceitas);
            livroFiscal.setCfop((Cfop) dadosLivroFiscal.get("CFOP"));
            livroFiscal.setIncidenciaIcms((IncidenciaIcms) dadosLivroFiscal.get("INCIDENCIA_ICMS"));
            livroFiscal.setIncidenciaIpi((IncidenciaIpi) dadosLivroFiscal.get("INCIDENCIA_IPI"));
            // The same incidence object from the one INCIDENCIA_PIS_COFINS key is used for both
            // PIS and COFINS.
            livroFiscal.setIncidenciaPis((IncidenciaPisCofins) dadosLivroFiscal.get("INCIDENCIA_PIS_COFINS"));
            livroFiscal.setIncidenciaCofins((IncidenciaPisCofins) dadosLivroFiscal.get("INCIDENCIA_PIS_COFINS"));
            livroFiscal.setEmpresa(StaticObjects.getLogedEmpresa());
            livroFiscal.setEntradaSaidaNaturezaOp((short) 1);

            // The code is compared ignoring case, so "tt" and "TT" take the same branch. In this
            // branch the total counts as ICMS-taxed and the row's ICMS amount and rate are kept;
            // for example VALOR_TOTAL 100 and VALOR_ICMS 18 give valorIcmsTributado 100 and
            // valorIcms 18.
            if (tributacaoItem.getTipoTributacaoItemCpFiscal().getSigla().equalsIgnoreCase("TT")) {
                livroFiscal.setValorIcms(valorIcms);
                livroFiscal.setAliqutoaIcmsProduto(aliqIcms);
                livroFiscal.setValorIcmsIsento(0.0);
                livroFiscal.setValorIcmsTributado(valorTotal);
                livroFiscal.setValorIcmsOutros(0.0);
                livroFiscal.setValorIcmsSemAprov(0.0);
                livroFiscal.setValorIpiComercio(0.0);
                livroFiscal.setValorIpiIndustria(0.0);
                livroFiscal.setValorIpiIsento(0.0);
                livroFiscal.setValorIpiObservacao(0.0);
                // In every branch the whole total also goes to IPI "outros", while the other IPI
                // fields are zero.
                livroFiscal.setValorIpiOutros(valorTotal);
                livroFiscal.setValorIpiTributado(0.0);
                livroFiscal.setAliquotaIcms(aliqIcms);
                livroFiscal.setValorTotal(valorTotal);
            } else if (tributacaoItem.getTipoTributacaoItemCpFiscal().getSigla().equalsIgnoreCase("FF")) {
                livroFiscal.setValorIcms(0.0);
                livroFiscal.setAliqutoaIcmsProduto(0.0);
                livroFiscal.setValorIcmsIsento(0.0);
                livroFiscal.setValorIcmsTributado(0.0);
                livroFiscal.setValorIcmsOutros(valorTotal);
                livroFiscal.setValorIcmsSemAprov(0.0);
                livroFiscal.setValorIpiComercio(0.0);
                livroFiscal.setValorIpiIndustria(0.0);
                livroFiscal.setValorIpiIsento(0.0);
                livroFiscal.setValorIpiObservacao(0.0);
                livroFiscal.setValorIpiOutros(valorTotal);
                livroFiscal.setValorIpiTributado(0.0);
                livroFiscal.setAliquotaIcms(0.0);
                livroFiscal.setValorTotal(valorTotal);
            } else if (tributacaoItem.getTipoTributacaoItemCpFiscal().getSigla().equalsIgnoreCase("NN")) {
                livroFiscal.setValorIcms(0.0);
                livroFiscal.setAliqutoaIcmsProduto(0.0);
                livroFiscal.setValorIcmsIsento(0.0);
                livroFiscal.setValorIcmsTributado(0.0);
                livroFiscal.setValorIcmsOutros(valorTotal);
                livroFiscal.setValorIcmsSemAprov(0.0);
                livroFiscal.setValorIpiComercio(0.0);
                livroFiscal.setValorIpiIndustria(0.0);
                livroFiscal.setValorIpiIsento(0.0);
                livroFiscal.setValorIpiObservacao(0.0);
                livroFiscal.setValorIpiOutros(valorTotal);
                livroFiscal.setValorIpiTributado(0.0);
                livroFiscal.setAliquotaIcms(0.0);
                livroFiscal.setValorTotal(valorTotal);
            } else if (tributacaoItem.getTipoTributacaoItemCpFiscal().getSigla().equalsIgnoreCase("II")) {
                livroFiscal.setValorIcms(0.0);
                livroFiscal.setAliqutoaIcmsProduto(0.0);
                livroFiscal.setValorIcmsIsento(valorTotal);
                livroFiscal.setValorIcmsTributado(0.0);
                livroFiscal.setValorIcmsOutros(0.0);
                livroFiscal.setValorIcmsSemAprov(0.0);
                livroFiscal.setValorIpiComercio(0.0);
                livroFiscal.setValorIpiIndustria(0.0);
                livroFiscal.setValorIpiIsento(0.0);
                livroFiscal.setValorIpiObservacao(0.0);
                livroFiscal.setValorIpiOutros(valorTotal);
                livroFiscal.setValorIpiTributado(0.0);
                livroFiscal.setAliquotaIcms(0.0);
                livroFiscal.setValorTotal(valorTotal);
            }

            livroFiscal.setUf(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf());
            livroFiscal.setCidade(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade());
            // The date always comes from the parameter, since findDadosLivros queries exactly this
            // one day.
            livroFiscal.setDataLivro(dataReducaoZ);
            // These amounts have no source in the row data and are set to zero so that
            // aglutinaLivros adds numbers.
            livroFiscal.setValorBCIcmsSt(0.0);
            livroFiscal.setValorDifAliquota(0.0);
            livroFiscal.setValorFunrural(0.0);
            livroFiscal.setValorIcmsSt(0.0);
            livroFiscal.setValorInss(0.0);
            livroFiscal.setValorIrrf(0.0);
            livroFiscal.setValorIss(0.0);
            livroFiscal.setValorLei10833(0.0);
            livroFiscal.setValorOutros(0.0);

            // PIS and COFINS amounts and bases are copied as they are, whatever the branch above
            // chose.
            livroFiscal.setValorCofins(valorCofins);
            livroFiscal.setValorPis(valorPis);
            livroFiscal.setVrBCCofins(bcCofins);
            livroFiscal.setVrBCPis(bcPis);

            livroFiscal.setCancelado((short) 0);

            livros.add(livroFiscal);
        }

        // Rows that map to equal entries, such as two groups with the same CFOP, are merged here
        // before returning.
        return aglutinaLivros(livros);

    }

    /**
     * The service is called by operation name with a request holding the date as both start and
     * end, which limits the query to that single day. The result is cast without a check, so the
     * service must return a list of maps.
     */
    static List<HashMap> findDadosLivros(Date dataEmissao, ImpressoraFiscal impressoraFiscal) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", dataEmissao);
        request.setAttribute("dataFinal", dataEmissao);
        request.setAttribute("impressora", impressoraFiscal);
        return (List<HashMap>) ServiceFactory.getItemCupomFiscalService().execute(request, "findDadosLivroFiscal");
    }

    // Soma os valores dos livros considerados iguais em um unico livro
    static List<LivroFiscal> aglutinaLivros(List<LivroFiscal> livros) {
        // The result holds one entry per equality group, in order of first appearance.
        List<LivroFiscal> livrosRet = new ArrayList<LivroFiscal>();

        for (LivroFiscal livroFiscalNew : livros) {
            // indexOf uses LivroFiscal.equals, so what counts as "equal" is decided entirely by
            // that method. Each lookup scans the whole result list, so the work grows with the
            // square of the input size.
            int index = livrosRet.indexOf(livroFiscalNew);
            if (index >= 0) {
                // The first entry seen in a group absorbs later ones: its non-summed fields (CFOP,
                // date, company, incidences) stay, and only the amounts below are added. It is
                // changed in place, so the caller's original objects change too.
                LivroFiscal livroFiscalOld = livrosRet.get(index);
                // Example: entries A (total 100), B (total 50), then A2 (total 30) with
                // A.equals(A2) true give [A with total 130, B with total 50]. Every listed amount
                // is added the same way.
                livroFiscalOld.setValorBCIcmsSt(livroFiscalOld.getValorBCIcmsSt() + livroFiscalNew.getValorBCIcmsSt());
                livroFiscalOld.setValorCofins(livroFiscalOld.getValorCofins() + livroFiscalNew.getValorCofins());
                livroFiscalOld.setValorContSocial(livroFiscalOld.getValorContSocial() + livroFiscalNew.getValorContSocial());
                livroFiscalOld.setValorDifAliquota(livroFiscalOld.getValorDifAliquota() + livroFiscalNew.getValorDifAliquota());
                livroFiscalOld.setValorFreteIcmsST(livroFiscalOld.getValorFreteIcmsST() + livroFiscalNew.getValorFreteIcmsST());
                livroFiscalOld.setValorFunrural(livroFiscalOld.getValorFunrural() + livroFiscalNew.getValorFunrural());
                livroFiscalOld.setValorIcms(livroFiscalOld.getValorIcms() + livroFiscalNew.getValorIcms());
                livroFiscalOld.setValorIcmsIsento(livroFiscalOld.getValorIcmsIsento() + livroFiscalNew.getValorIcmsIsento());
                livroFiscalOld.setValorIcmsOutros(livroFiscalOld.getValorIcmsOutros() + livroFiscalNew.getValorIcmsOutros());
                livroFiscalOld.setValorIcmsSemAprov(livroFiscalOld.getValorIcmsSemAprov() + livroFiscalNew.getValorIcmsSemAprov());
                livroFiscalOld.setValorIcmsSt(livroFiscalOld.getValorIcmsSt() + livroFiscalNew.getValorIcmsSt());
                livroFiscalOld.setValorIcmsTributado(livroFiscalOld.getValorIcmsTributado() + livroFiscalNew.getValorIcmsTributado());
                livroFiscalOld.setValorInss(livroFiscalOld.getValorInss() + livroFiscalNew.getValorInss());
                livroFiscalOld.setValorIpiComercio(livroFiscalOld.getValorIpiComercio() + livroFiscalNew.getValorIpiComercio());
                livroFiscalOld.setValorIpiIndustria(livroFiscalOld.getValorIpiIndustria() + livroFiscalNew.getValorIpiIndustria());
                livroFiscalOld.setValorIpiIsento(livroFiscalOld.getValorIpiIsento() + livroFiscalNew.getValorIpiIsento());
                livroFiscalOld.setValorIpiObservacao(livroFiscalOld.getValorIpiObservacao() + livroFiscalNew.getValorIpiObservacao());
                livroFiscalOld.setValorIpiOutros(livroFiscalOld.getValorIpiOutros() + livroFiscalNew.getValorIpiOutros());
                livroFiscalOld.setValorIpiTributado(livroFiscalOld.getValorIpiTributado() + livroFiscalNew.getValorIpiTributado());
                livroFiscalOld.setValorIrrf(livroFiscalOld.getValorIrrf() + livroFiscalNew.getValorIrrf());
                livroFiscalOld.setValorIss(livroFiscalOld.getValorIss() + livroFiscalNew.getValorIss());
                livroFiscalOld.setValorLei10833(livroFiscalOld.getValorLei10833() + livroFiscalNew.getValorLei10833());
                livroFiscalOld.setValorOutros(livroFiscalOld.getValorOutros() + livroFiscalNew.getValorOutros());
                livroFiscalOld.setValorPis(livroFiscalOld.getValorPis() + livroFiscalNew.getValorPis());
                livroFiscalOld.setValorSestSenat(livroFiscalOld.getValorSestSenat() + livroFiscalNew.getValorSestSenat());
                livroFiscalOld.setVrBCCofins(livroFiscalOld.getVrBCCofins() + livroFiscalNew.getVrBCCofins());
                livroFiscalOld.setVrBCPis(livroFiscalOld.getVrBCPis() + livroFiscalNew.getVrBCPis());
                livroFiscalOld.setVrNaoTribIcms(livroFiscalOld.getVrNaoTribIcms() + livroFiscalNew.getVrNaoTribIcms());
                // The rates (aliquotaIcms, aliqutoaIcmsProduto) are not summed, so a merged entry
                // keeps the first entry's rates.
                livroFiscalOld.setValorTotal(livroFiscalOld.getValorTotal() + livroFiscalNew.getValorTotal());
            } else {
                // An entry with no equal yet is added as the same object, not a copy.
                livrosRet.add(livroFiscalNew);
            }
        }
        // An empty input list gives an empty result.
        return livrosRet;
    }
}
