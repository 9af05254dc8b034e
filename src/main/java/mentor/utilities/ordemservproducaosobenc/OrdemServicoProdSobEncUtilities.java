/*
 * Builds made-to-order production service orders and the records that go with them.
 * getOrdemServicoProducao rebuilds an order's subdivisions from a phase formulation. For each
 * phase it calls setHorasPrevistas, which gives the subdivision one cell occupation and yields the
 * start of the next phase, and gerarNecessidadeMateriais for the material needs.
 * criarComunicadoProdSobEnc and criarItensPerdaSobraSobEncomenda both build report items through
 * criarItem, which takes the first reporting stock centre of the cell. The two finders load a
 * subdivision by code and sub-code, by id, or through the search window.
 */
package mentor.utilities.ordemservproducaosobenc;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemFormFasesProdutivas;
import com.touchcomp.basementor.model.vo.ItemFormulacaoFases;
import com.touchcomp.basementor.model.vo.ItemPerdaFormFasesProd;
import com.touchcomp.basementor.model.vo.NecessidadeProducao;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;
import mentor.utilities.ordemservproducaolinhaprod.exceptions.OrdemServicoProducaoNotFoundException;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

/**
 * Production service orders made to order: one subdivision per phase of the phase formulation,
 * the material needs of a phase, the production report and the empty report and requisition an
 * event starts from.
 */
public class OrdemServicoProdSobEncUtilities {

    /**
     * Compared against the order's gerarComProd flag; only this value makes
     * criarComunicadoProdSobEnc build a report.
     */
    private static final short SIM = 1;

    /**
     * Milliseconds in one hour, used to turn fractional hours into the occupation's end time.
     */
    private static final long MILIS_HORA = 3600000L;

    private OrdemServicoProdSobEncUtilities() {
    }

    /**
     * The subdivision of number subCodigoOS of the order codigoOS of the company.
     */
    public static SubdivisaoOSProdSobEnc findSubDivOSProducao(Long codigoOS, Short subCodigoOS, Empresa empresa, OpcoesPCP opcoes)
            throws ExceptionService, OrdemServicoProducaoNotFoundException {
        // Both parts of the key are required, so a null code or sub-code fails before any query
        // runs.
        if (codigoOS == null || subCodigoOS == null) {
            throw new OrdemServicoProducaoNotFoundException("Informe o código e o subcódigo da OS.");
        }
        SubdivisaoOSProdSobEnc sub;
        try {
            // setMaxResults(1) makes uniqueResult return the first match instead of failing when
            // the same code, sub-code and company match more than one row.
            sub = (SubdivisaoOSProdSobEnc) CoreBdUtil.getInstance().getSession()
                    .createQuery("from SubdivisaoOSProdSobEnc s where s.ordemServicoProdSobEnc.codigo = :codigo"
                            + " and s.nrOrdem = :nrOrdem and s.ordemServicoProdSobEnc.empresa = :empresa")
                    .setParameter("codigo", codigoOS)
                    .setParameter("nrOrdem", subCodigoOS)
                    .setParameter("empresa", empresa)
                    .setMaxResults(1)
                    .uniqueResult();
        } catch (RuntimeException ex) {
            // Query failures are rewrapped as ExceptionService, keeping the cause.
            throw new ExceptionService("Erro ao pesquisar a OS de produção: " + ex.getMessage(), ex);
        }
        // A query that finds no row is reported as not found, naming the code and sub-code that
        // were searched.
        if (sub == null) {
            throw new OrdemServicoProducaoNotFoundException("OS de produção " + codigoOS + "/" + subCodigoOS + " não encontrada.");
        }
        return sub;
    }

    /**
     * The subdivision of that id or, without one, the one chosen in the search window.
     */
    public static SubdivisaoOSProdSobEnc findSubDivOrdemServicoProducaoSobEnc(Long identificador) throws ExceptionService {
        SubdivisaoOSProdSobEnc sub;
        // Without an id the user picks the subdivision in the finder; a finder that returns
        // nothing ends in the exception below.
        if (identificador == null) {
            sub = (SubdivisaoOSProdSobEnc) FinderFrame.findOne(DAOFactory.getInstance().getSubDivisaoOsProdSobEncDAO());
        } else {
            // session.get gives null when no row has that id, which also ends in the exception
            // below.
            sub = CoreBdUtil.getInstance().getSession().get(SubdivisaoOSProdSobEnc.class, identificador);
        }
        if (sub == null) {
            throw new ExceptionService("OS de produção não encontrada.");
        }
        return sub;
    }

    /**
     * Hours the phase takes for the quantity (quantity over its output per hour); the subdivision
     * gets the occupation of the phase's cell from dataInicio for those hours.
     */
    public static double setHorasPrevistas(Double quantidade, FaseProdutiva fase, SubdivisaoOSProdSobEnc subdivisao,
            Date dataInicio, PeriodoProducao periodo) {
        // A null quantity, or a phase rate that is null, zero or negative, gives 0 hours instead
        // of a division by zero. For example, 500 units at 200 per hour give 2.5 hours.
        double horas = fase.getQtdePorHora() == null || fase.getQtdePorHora() <= 0 || quantidade == null
                ? 0.0 : quantidade / fase.getQtdePorHora();
        // With no start date the occupation starts now.
        Date inicio = dataInicio == null ? new Date() : dataInicio;
        PrevOcupCelulaProdutiva ocupacao = new PrevOcupCelulaProdutiva();
        ocupacao.setCelulaProdutiva(fase.getCelulaProdutiva());
        ocupacao.setDataInicial(inicio);
        // The end is the start plus the rounded milliseconds; 2.5 hours add 9,000,000 ms.
        ocupacao.setDataFinal(new Date(inicio.getTime() + Math.round(horas * MILIS_HORA)));
        ocupacao.setNumeroHoras(horas);
        // The expected-efficiency hours are set equal to the raw hours.
        ocupacao.setNumeroHorasEficEsperada(horas);
        ocupacao.setPeriodoProducao(periodo);
        ocupacao.setSubdivisaoOsSobEnc(subdivisao);
        // Replaces any earlier occupations, so the subdivision holds exactly one entry;
        // getOrdemServicoProducao reads it at index 0 and depends on that.
        subdivisao.setPrevOcupCelProdutiva(new ArrayList<>());
        subdivisao.getPrevOcupCelProdutiva().add(ocupacao);
        return horas;
    }

    /**
     * Materials the phase of the subdivision needs for the quantity: each component of its
     * formulation, by its quantity per unit produced.
     */
    public static List<NecessidadeProducao> gerarNecessidadeMateriais(SubdivisaoOSProdSobEnc subdivisao, Double quantidade)
            throws ExceptionService {
        List<NecessidadeProducao> ret = new ArrayList<>();
        ItemFormulacaoFases item = subdivisao.getItemFormulacaoFases();
        // A subdivision with no formulation item needs no materials and gets an empty list.
        if (item == null) {
            return ret;
        }
        double qtd = quantidade == null ? 0.0 : quantidade;
        for (ItemFormFasesProdutivas componente : item.getItensFormFasesProdutivas()) {
            // A null component quantity counts as 0.
            double porUnidade = componente.getQuantidade() == null ? 0.0 : componente.getQuantidade();
            // A positive reference quantity makes the component quantity per that many units. For
            // example, 3 per reference 10 gives 0.3 per unit, so 200 ordered need 60.
            if (componente.getQuantidadeRef() != null && componente.getQuantidadeRef() > 0) {
                porUnidade = porUnidade / componente.getQuantidadeRef();
            }
            NecessidadeProducao n = new NecessidadeProducao();
            n.setGradeCor(componente.getGradeCor());
            n.setQuantidade(porUnidade * qtd);
            n.setSubdivisaoOSProdSobEnc(subdivisao);
            ret.add(n);
        }
        return ret;
    }

    /**
     * The order of the planning item: one subdivision per phase of the formulation, in its order,
     * with the hours and material needs for the quantity, the phases following each other from
     * dataInicio.
     */
    public static OrdemServicoProdSobEnc getOrdemServicoProducao(OrdemServicoProdSobEnc old, Date dataInicio, Date dataFinal,
            GradeCor gradeCor, Double quantidade, RoteiroProducao roteiro, FormulacaoFases formulacao, CentroCusto centroCusto,
            short gerarComunicado, CentroEstoque centroEstoque, PeriodoProducao periodo) throws ExceptionService {
        // An existing order is reused and overwritten; otherwise a new one is created.
        OrdemServicoProdSobEnc os = old != null ? old : new OrdemServicoProdSobEnc();
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        // The registration and emission dates are set only the first time, so rebuilding an order
        // keeps its original dates.
        if (os.getDataCadastro() == null) {
            os.setDataCadastro(new Date());
            os.setDataEmissao(new Date());
        }
        os.setGradeCor(gradeCor);
        os.setQuantidadePrevProd(quantidade);
        os.setDataPrevInicio(dataInicio);
        os.setDataPrevFechamento(dataFinal);
        os.setPeriodoProducao(periodo);
        os.setGerarComProd(gerarComunicado);
        // Existing subdivisions are discarded, so each call rebuilds them from the formulation.
        os.getSubDivisoesOS().clear();
        Date inicio = dataInicio;
        // Sub-codes start at 1 and follow the formulation's order; they are the nrOrdem that
        // findSubDivOSProducao searches by.
        short nrOrdem = 1;
        for (ItemFormulacaoFases item : formulacao.getItemFormulacaoFases()) {
            SubdivisaoOSProdSobEnc sub = new SubdivisaoOSProdSobEnc();
            sub.setOrdemServicoProdSobEnc(os);
            sub.setNrOrdem(nrOrdem++);
            sub.setItemFormulacaoFases(item);
            sub.setFaseProdutiva(item.getFaseProdutiva());
            // Without a description, the item's phase as text is used.
            sub.setDescricao(item.getDescricao() != null ? item.getDescricao() : String.valueOf(item.getFaseProdutiva()));
            // An item with no phase gets no hours or occupation and does not move the start, so
            // its closing date is the current start.
            if (item.getFaseProdutiva() != null) {
                sub.setHorasPrevistas(setHorasPrevistas(quantidade, item.getFaseProdutiva(), sub, inicio, periodo));
                // Each phase starts where the previous one ends. For example, phases of 2.5 h and
                // 1 h starting at 08:00 close at 10:30 and 11:30.
                inicio = sub.getPrevOcupCelProdutiva().get(0).getDataFinal();
            }
            sub.setDataPrevFechamento(inicio);
            // The material needs are worked out for the full order quantity, which is the same for
            // every phase.
            sub.setNecessidadeProducao(gerarNecessidadeMateriais(sub, quantidade));
            os.getSubDivisoesOS().add(sub);
        }
        return os;
    }

    /**
     * The production report of the order's product and quantity, when the order asks for one
     * (gerarComProd 1), into the stock centre where the cell of its last phase reports.
     */
    public static ComunicadoProducao criarComunicadoProdSobEnc(OrdemServicoProdSobEnc os) {
        // When no report is asked for, or there are no subdivisions, the order's current report is
        // returned untouched, and it may be null.
        if (os.getGerarComProd() == null || os.getGerarComProd() != SIM || os.getSubDivisoesOS().isEmpty()) {
            return os.getComunicadoProducao();
        }
        // The last subdivision is the last phase, whose cell decides where the product is
        // reported.
        SubdivisaoOSProdSobEnc ultima = os.getSubDivisoesOS().get(os.getSubDivisoesOS().size() - 1);
        // An existing report is reused; otherwise a new empty one is built.
        ComunicadoProducao com = os.getComunicadoProducao() != null ? os.getComunicadoProducao()
                : getComunicadoProducaoVazio(ultima, ultima.getFaseProdutiva() == null ? null : ultima.getFaseProdutiva().getCelulaProdutiva());
        // Old items are cleared, so the report ends up with the single item for the order's
        // product and planned quantity.
        com.getItemComunicadoProducao().clear();
        ItemComunicadoProducao item = criarItem(com, os.getGradeCor(), os.getQuantidadePrevProd(),
                ultima.getFaseProdutiva() == null ? null : ultima.getFaseProdutiva().getCelulaProdutiva());
        com.getItemComunicadoProducao().add(item);
        return com;
    }

    /**
     * A production report of today with no items, for the subdivision's event in the cell.
     */
    public static ComunicadoProducao getComunicadoProducaoVazio(SubdivisaoOSProdSobEnc subdivisao, CelulaProdutiva celula) {
        // Only the date, set to now, and an empty item list are filled in.
        ComunicadoProducao com = new ComunicadoProducao();
        com.setDataEntradaSaida(new Date());
        com.setItemComunicadoProducao(new ArrayList<>());
        return com;
    }

    /**
     * The report item of a loss or leftover of the subdivision's phase: the item's grade and
     * production type, the quantity, into the stock centre where the phase's cell reports.
     */
    public static ItemComunicadoProducao criarItensPerdaSobraSobEncomenda(SubdivisaoOSProdSobEnc subdivisao, Double quantidade,
            ItemPerdaFormFasesProd itemPerda) throws ExceptionService {
        // The item is built with no report attached; the caller places it.
        ItemComunicadoProducao item = criarItem(null, itemPerda.getGradeCor(), quantidade,
                subdivisao.getFaseProdutiva() == null ? null : subdivisao.getFaseProdutiva().getCelulaProdutiva());
        // Unlike the main report item, a loss or leftover item must have a stock centre, or the
        // call fails.
        if (item.getCentroEstoque() == null) {
            throw new ExceptionService("Nenhum centro de estoque de comunicado para a célula produtiva da fase.");
        }
        // The production type comes from the loss item and is set after the stock-centre check.
        item.setTipoProducao(itemPerda.getTipoProducao());
        return item;
    }

    /**
     * A requisition of the date, of the logged company, with no items.
     */
    public static Requisicao getRequisicaoVazia(Date data) {
        Requisicao req = new Requisicao();
        // The registration date is always now, while the requisition date is the one passed in.
        req.setDataCadastro(new Date());
        req.setDataRequisicao(data);
        req.setEmpresa(StaticObjects.getLogedEmpresa());
        req.setItensRequisicao(new ArrayList<>());
        return req;
    }

    /**
     * Builds one report item and its single grade line, both with the same quantity and stock
     * centre. gradeCor must not be null, because its product is read straight away.
     */
    private static ItemComunicadoProducao criarItem(ComunicadoProducao com, GradeCor gradeCor, Double quantidade, CelulaProdutiva celula) {
        List<CentroEstoque> centros = OrdemServicoProdLinhaProdUtilities.getCentrosEstoqueComunicado(celula);
        // The first reporting stock centre of the cell is used; if there is none, the centre stays
        // null.
        CentroEstoque centro = centros.isEmpty() ? null : centros.get(0);
        ItemComunicadoProducao item = new ItemComunicadoProducao();
        item.setComunicadoProducao(com);
        item.setProduto(gradeCor.getProdutoGrade().getProduto());
        item.setCentroEstoque(centro);
        // The cost centre comes from the cell, and is null when there is no cell.
        item.setCentroCusto(celula == null ? null : celula.getCentroCusto());
        item.setQuantidadeTotal(quantidade);
        GradeItemComunicadoProducao grade = new GradeItemComunicadoProducao();
        grade.setItemComunicadoProducao(item);
        grade.setGradeCor(gradeCor);
        grade.setQuantidade(quantidade);
        grade.setCentroEstoque(centro);
        grade.setEmpresa(StaticObjects.getLogedEmpresa());
        grade.setDataMovimentacao(new Date());
        // A new list holds exactly one grade line, for the given grade.
        item.setGradeItemComunicadoProducao(new ArrayList<>());
        item.getGradeItemComunicadoProducao().add(grade);
        return item;
    }
}
