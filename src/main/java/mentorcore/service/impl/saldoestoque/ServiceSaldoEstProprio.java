package mentorcore.service.impl.saldoestoque;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * Production lots of a grade in the stock: the lots with balance (open), all the lots of the
 * product and the best lot to take out (the one with balance that expires first).
 */
public class ServiceSaldoEstProprio extends CoreService {

    /**
     * The lots of the grade ("grade") with a positive balance today in the company ("empresa"),
     * in the own or third-party stock centres ("tipoCentroEstPropTerc"), expiring first first.
     */
    public List<LoteFabricacao> findLotesAbertos(CoreRequestContext request) throws ExceptionService {
        return lotesComSaldo(request, null);
    }

    /**
     * The same in the stock centre ("centroEstoque").
     */
    public List<LoteFabricacao> findLotesAbertosPorCentroEstoque(CoreRequestContext request) throws ExceptionService {
        return lotesComSaldo(request, (CentroEstoque) request.getAttribute("centroEstoque"));
    }

    /**
     * All the unblocked lots of the product ("produto", or that of the grade), with balance or not.
     */
    public List<LoteFabricacao> findLotesFabricacao(CoreRequestContext request) throws ExceptionService {
        return lotesProduto(request);
    }

    /**
     * All the unblocked lots of the product; in a stock centre any lot of it may be taken in.
     */
    public List<LoteFabricacao> findLotesFabricacaoPorCentroEstoque(CoreRequestContext request) throws ExceptionService {
        return lotesProduto(request);
    }

    /**
     * The lot with balance of the grade that expires first (lots without validity last), or null.
     */
    public LoteFabricacao findMelhorLoteFabricacao(CoreRequestContext request) throws ExceptionService {
        List<LoteFabricacao> lotes = lotesComSaldo(request, null);
        return lotes.isEmpty() ? null : lotes.get(0);
    }

    /**
     * The same in the stock centre ("centroEstoque").
     */
    public LoteFabricacao findMelhorLoteFabricacaoPorCentroEstoque(CoreRequestContext request) throws ExceptionService {
        List<LoteFabricacao> lotes = lotesComSaldo(request, (CentroEstoque) request.getAttribute("centroEstoque"));
        return lotes.isEmpty() ? null : lotes.get(0);
    }

    private List<LoteFabricacao> lotesComSaldo(CoreRequestContext request, CentroEstoque centroEstoque) throws ExceptionService {
        GradeCor grade = (GradeCor) request.getAttribute("grade");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Short proprioTerceiros = (Short) request.getAttribute("tipoCentroEstPropTerc");
        if (grade == null) {
            return new ArrayList<>();
        }
        Produto produto = grade.getProdutoGrade().getProduto();
        List<SaldoEstoqueGeral> saldos = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLoteLista(produto, produto, grade, grade,
                new Date(), null, centroEstoque, centroEstoque, empresa, empresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO,
                EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, null, null, proprioTerceiros, null);
        Map<LoteFabricacao, Double> porLote = new LinkedHashMap<>();
        for (SaldoEstoqueGeral s : saldos) {
            if (s.getLoteFabricacao() != null) {
                porLote.merge(s.getLoteFabricacao(), s.getQuantidade(), Double::sum);
            }
        }
        List<LoteFabricacao> ret = new ArrayList<>();
        for (Map.Entry<LoteFabricacao, Double> e : porLote.entrySet()) {
            if (e.getValue() > 0 && !Short.valueOf((short) 1).equals(e.getKey().getLoteBloqueado())) {
                ret.add(e.getKey());
            }
        }
        ret.sort((a, b) -> a.getDataValidade() == null ? (b.getDataValidade() == null ? 0 : 1)
                : (b.getDataValidade() == null ? -1 : a.getDataValidade().compareTo(b.getDataValidade())));
        return ret;
    }

    private List<LoteFabricacao> lotesProduto(CoreRequestContext request) {
        Produto produto = (Produto) request.getAttribute("produto");
        GradeCor grade = (GradeCor) request.getAttribute("grade");
        if (produto == null && grade != null) {
            produto = grade.getProdutoGrade().getProduto();
        }
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from LoteFabricacao l where l.produto = :produto and (l.loteBloqueado is null or l.loteBloqueado <> :sim)"
                        + " order by l.dataValidade, l.loteFabricacao")
                .setParameter("produto", produto)
                .setParameter("sim", (short) 1)
                .list();
    }
}
