/*
 * Serves cupom fiscal, redução Z and PIS/COFINS listing operations as request handlers, and keeps
 * no state of its own. Each public method reads named attributes from a CoreRequestContext with
 * unchecked casts. It then passes them to the cupom fiscal or redução Z DAO, or to the
 * AuxServiceCupomFiscal and AuxPagamentoCupomFiscal helpers, and returns or saves the result. Each
 * String constant holds the exact name of the handler declared after it, and
 * gerarAtualizarPagamentoCupomFiscal reaches gerarPagamentoCupomFiscal through the service's
 * execute call by such a name.
 */
package mentor.service.impl.cupomfiscal;

import com.touchcomp.basementor.model.vo.ControleCaixaFiscal;
import com.touchcomp.basementor.model.vo.CupomFiscal;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeItemCupomFiscal;
import com.touchcomp.basementor.model.vo.ImpressoraFiscal;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ReducaoZ;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

/**
 * A classe ServiceCupomFiscal declara métodos referente a lógica dos objetos do package: Cupom Fiscal
 */
public class ServiceCupomFiscal extends Service {

    /**
     * Its value must match the method name below exactly, like every other name constant in this
     * class.
     */
    public static final String FIND_GRADE_CUPOM_FISCAL_BY_PRODUTO_EXC_ALL = "findGradeItemCupomFiscalByProdutoExcAll";

    public Object findGradeItemCupomFiscalByProdutoExcAll(CoreRequestContext request) throws ExceptionService {
        Produto produto = (Produto) request.getAttribute("produto");
        List grades = (List) request.getAttribute("grades");
        Boolean setLote = (Boolean) request.getAttribute("setLote");
        // The product and the caller's "grades" list go straight to the DAO, and the two
        // default-setting steps below act on the list it returns.
        List<GradeItemCupomFiscal> gradeList = DAOFactory.getInstance().getCupomFiscalDAO().findGradeItemCupomFiscalByProdutoExcAll(produto, grades);
        // A missing "setLote" attribute counts as true, so the default lot is applied unless the
        // caller passes Boolean.FALSE. For example, no attribute or TRUE runs setDefaultLoteFab,
        // and FALSE skips it.
        if ((setLote == null) || (setLote)) {
            AuxServiceCupomFiscal.setDefaultLoteFab(gradeList);
        }
        // The default empresa is applied whatever the value of setLote.
        AuxServiceCupomFiscal.setDefaultEmpresa(gradeList);
        return gradeList;
    }
    public static String FIND_CUPOM_NR_IMPRESSORA = "findCupomNrImpressora";
    public static final String SALVAR_CUPONS = "salvarCupons";

    public CupomFiscal findCupomNrImpressora(CoreRequestContext request) throws ExceptionService {
        // Reads the COO number under "nrCupom" and the printer serial under "impressora". Both are
        // needed to pick out one cupom.
        Long numeroCOO = (Long) request.getAttribute("nrCupom");
        String serieImpressoraFiscal = (String) request.getAttribute("impressora");
        return DAOFactory.getInstance().getCupomFiscalDAO().findCupomPorCOOeSerieImpressora(numeroCOO, serieImpressoraFiscal);
    }

    public void salvarCupons(CoreRequestContext request) throws ExceptionService {
        List<CupomFiscal> cupons = (List<CupomFiscal>) request.getAttribute("cupons");
        // The whole list is saved in one saveOrUpdateCollection call, with no other processing of
        // the cupons.
        Service.saveOrUpdateCollection(cupons);
    }
    public static String SALVAR_REDUCOES = "salvarReducoes";

    public void salvarReducoes(CoreRequestContext request) throws ExceptionService {
        List<ReducaoZ> reducoes = (List) request.getAttribute("reducoes");
        // Livros fiscais are rebuilt for each redução Z before the batch is saved, so the saved
        // entities carry the newly built books.
        for (ReducaoZ reducaoZ : reducoes) {
            reducaoZ.setLivrosFiscais(AuxServiceCupomFiscal.criarLivrosFiscais(reducaoZ));
        }
        Service.saveOrUpdateCollection(reducoes);
    }
    public static String SALVAR_REDUCAOZ = "salvarReducaoZ";

    public void salvarReducaoZ(CoreRequestContext request) throws ExceptionService {
        ReducaoZ reducaoZ = (ReducaoZ) request.getAttribute("reducaoZ");
        // Does the same as salvarReducoes for a single redução Z, but saves it through the redução
        // Z DAO with simpleSave.
        reducaoZ.setLivrosFiscais(AuxServiceCupomFiscal.criarLivrosFiscais(reducaoZ));
        Service.simpleSave(DAOFactory.getInstance().getDAOReducaoZ(), reducaoZ);
    }
    public static String FIND_CUPONS_FISCAIS_CONVENIO = "findCupomFiscalConvenio";

    public List findCupomFiscalConvenio(CoreRequestContext request) {
        Pessoa pessoa = (Pessoa) request.getAttribute("pessoa");
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        return DAOFactory.getInstance().getCupomFiscalDAO().findCupomFiscalConvenio(pessoa, dataInicial, dataFinal);
    }
    public static String RECALCULAR_LIVROS_FISCAIS_REDUCAOZ = "recalcularLivrosFiscaisReducaoZ";

    public List<ReducaoZ> recalcularLivrosFiscaisReducaoZ(CoreRequestContext request) throws ExceptionService {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Empresa empresaInicial = (Empresa) request.getAttribute("empresaInicial");
        Empresa empresaFinal = (Empresa) request.getAttribute("empresaFinal");
        // Loads the reduções Z within the date range and the empresa range from empresaInicial to
        // empresaFinal.
        List<ReducaoZ> reducoes = DAOFactory.getInstance().getDAOReducaoZ().findReducoesZ(dataInicial, dataFinal, empresaInicial, empresaFinal);
        // The helper works on the loaded list, and this same list is returned, so the caller
        // receives the recalculated entities.
        AuxServiceCupomFiscal.recalcularLivrosFiscaisReducaoZ(reducoes);
        return reducoes;
    }
    public static final String ATUALIZAR_PAGAMENTOS_AND_MOV_BANCARIOS_CUPOM = "atualizarPagamentosAndMovBancariosCupom";

    public CupomFiscal atualizarPagamentosAndMovBancariosCupom(CoreRequestContext request) throws ExceptionService {
        CupomFiscal vo = (CupomFiscal) request.getAttribute("cupomFiscal");
        // All payment and bank movement work is done by the helper, which returns the cupom.
        return AuxPagamentoCupomFiscal.atualizarPagamentoAndMovBancarioCupomFiscal(vo);
    }
    public static final String FIND_CUPOM_POR_INTERVALO_DATA = "findCupomFiscalPorIntervaloData";

    public List findCupomFiscalPorIntervaloData(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        return DAOFactory.getInstance().getCupomFiscalDAO().findCupomFiscalPorIntervaloData(dataInicial, dataFinal, empresa);
    }
    public static final String GET_LIST_PIS_COFINS_CUPOM = "getListPisCofinsCupom";

    /**
     * Returns nothing and ends in a report export. Each FILTRAR_* flag is paired with an
     * inicial/final range for date, empresa, espécie and PIS/COFINS incidence.
     */
    public void getListPisCofinsCupom(CoreRequestContext request) throws ExceptionService {
        Short filtrarData = (Short) request.getAttribute("FILTRAR_DATA");
        Date dataInicial = (Date) request.getAttribute("DATA_INICIAL");
        Date dataFinal = (Date) request.getAttribute("DATA_FINAL");
        Short filtrarEmpresa = (Short) request.getAttribute("FILTRAR_EMPRESA");
        Integer empresaInicial = (Integer) request.getAttribute("EMPRESA_INICIAL");
        Integer empresaFinal = (Integer) request.getAttribute("EMPRESA_FINAL");
        Short filtrarEspecie = (Short) request.getAttribute("FILTRAR_ESPECIE");
        Integer especieInicial = (Integer) request.getAttribute("ESPECIE_INICIAL");
        Integer especieFinal = (Integer) request.getAttribute("ESPECIE_FINAL");
        Short filtrarIncPisCofins = (Short) request.getAttribute("FILTRAR_INC_PIS_COFINS");
        Integer incPisCofinsInicial = (Integer) request.getAttribute("INC_PIS_COFINS_INICIAL");
        Integer incPisCofinsFinal = (Integer) request.getAttribute("INC_PIS_COFINS_FINAL");
        Integer op = (Integer) request.getAttribute("OP");
        // The same twelve filter values go to the query and to the parameter map below, so the
        // report parameters match the rows that were selected.
        List resultado = DAOFactory.getInstance().getCupomFiscalDAO().getListPisCofinsCupom(filtrarData, dataInicial, dataFinal, filtrarEmpresa, empresaInicial, empresaFinal, filtrarEspecie, especieInicial, especieFinal, filtrarIncPisCofins, incPisCofinsInicial, incPisCofinsFinal);
        HashMap parametros = AuxServiceCupomFiscal.popularHashParametros(filtrarData, dataInicial, dataFinal, filtrarEmpresa, empresaInicial, empresaFinal, filtrarEspecie, especieInicial, especieFinal, filtrarIncPisCofins, incPisCofinsInicial, incPisCofinsFinal);
        // Exports the LISTAGEM_PIS_COFINS_CUPOM.jasper template from the listagens path with the
        // rows and parameters. The "OP" value is passed on as the export option.
        RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_PIS_COFINS_CUPOM.jasper", parametros, op, resultado);
    }
    public static final String EXISTE_BLOQUEIO_CUPOM_FISCAL = "existeBloqueioCupomFiscal";

    public Boolean existeBloqueioCupomFiscal(CoreRequestContext request) {
        Date dataEntradaSaida = (Date) request.getAttribute("dataEntradaSaida");
        // Returns the DAO's answer for the given entry/exit date.
        return DAOFactory.getInstance().getCupomFiscalDAO().existeBloqueioCupomFiscal(dataEntradaSaida);
    }
    public static final String GERAR_ATUALIZAR_PAGAMENTOS_CUPOM_FISCAL = "gerarAtualizarPagamentoCupomFiscal";

    public CupomFiscal gerarAtualizarPagamentoCupomFiscal(CoreRequestContext request) throws ExceptionService {
        CupomFiscal cupomFiscal = (CupomFiscal) request.getAttribute("cupomFiscal");
        // Runs gerarPagamentoCupomFiscal by name through the service factory's execute call, with
        // this same request, and casts the result to CupomFiscal.
        return (CupomFiscal) CoreServiceFactory.getServiceCupomFiscal().execute(request, "gerarPagamentoCupomFiscal");
    }
    /**
     * The payments of the cupom (cupomFiscal) turned into its bank movements and titles.
     */
    public CupomFiscal gerarPagamentoCupomFiscal(CoreRequestContext request) throws ExceptionService {
        return AuxPagamentoCupomFiscal.gerarAtualizarPagamentoCupomFiscal((CupomFiscal) request.getAttribute("cupomFiscal"));
    }
    public static final String FIND_CUPONS_POR_DATA_EMISSAO_AND_IMPRESSORA_FISCAL = "findCuponsPorDataEmissaoAndImpressoraFiscal";

    public List<CupomFiscal> findCuponsPorDataEmissaoAndImpressoraFiscal(CoreRequestContext request) throws ExceptionService {
        Date dataEmissao = (Date) request.getAttribute("dataEmissao");
        ImpressoraFiscal impressoraFiscal = (ImpressoraFiscal) request.getAttribute("impressoraFiscal");
        // Filters the cupons by emission date and fiscal printer together.
        return DAOFactory.getInstance().getCupomFiscalDAO().findCuponsPorDataEmissaoAndImpressoraFiscal(dataEmissao, impressoraFiscal);
    }
    public static final String FIND_DADOS_PAGAMENTO_CUPOM_POR_CONTROLE_CAIXA = "findDadosPagamentoCupomPorControleCaixa";

    public List findDadosPagamentoCupomPorControleCaixa(CoreRequestContext request) {
        ControleCaixaFiscal controleCaixaFiscal = (ControleCaixaFiscal) request.getAttribute("controleCaixaFiscal");
        // Returns payment data for cupons fiscais tied to the given cash control.
        return DAOFactory.getInstance().getCupomFiscalDAO().findDadosPagamentoCupomPorControleCaixa(controleCaixaFiscal);
    }
    public static final String FIND_DADOS_PAGAMENTO_CUPOM_NAO_FISCAL_POR_CONTROLE_CAIXA = "findDadosPagamentoCupomNaoFiscalPorControleCaixa";

    public List findDadosPagamentoCupomNaoFiscalPorControleCaixa(CoreRequestContext request) {
        ControleCaixaFiscal controleCaixaFiscal = (ControleCaixaFiscal) request.getAttribute("controleCaixaFiscal");
        // Same lookup as the method above, but for cupons não fiscais under the same cash control.
        return DAOFactory.getInstance().getCupomFiscalDAO().findDadosPagamentoCupomNaoFiscalPorControleCaixa(controleCaixaFiscal);
    }
}
