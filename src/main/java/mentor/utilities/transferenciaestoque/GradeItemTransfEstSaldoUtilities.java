package mentor.utilities.transferenciaestoque;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.Produto;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mentor.service.StaticObjects;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * Grid lines of a stock transfer made from the balances of the product in the origin stock
 * centre, today, in the logged company: one line per grade (or per grade and lot) with a
 * positive balance, the balance as its quantity.
 */
public class GradeItemTransfEstSaldoUtilities {

    private GradeItemTransfEstSaldoUtilities() {
    }

    /**
     * One line per grade and lot of the product with a balance in the origin.
     */
    public static List<GradeItemTransfCentroEstoque> findGradesItemTransfEstoque(Produto produto, CentroEstoque origem)
            throws NotFoundLotesException, ExceptionService {
        return criarGrades(produto, origem, true);
    }

    /**
     * One line per grade (per grade and lot when porLote) of the product with a balance in the
     * origin.
     */
    public static List<GradeItemTransfCentroEstoque> findGradesImpTransfEst(Produto produto, boolean porLote, CentroEstoque origem)
            throws ProdutoSemGradesException, NotFoundLotesException, ExceptionService {
        Number grades = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(g) from GradeCor g where g.produtoGrade.produto = :produto")
                .setParameter("produto", produto)
                .uniqueResult();
        if (grades.longValue() == 0) {
            throw new ProdutoSemGradesException("Produto " + produto.getIdentificador() + " - " + produto.getNome() + " sem grades!");
        }
        return criarGrades(produto, origem, porLote);
    }

    private static List<GradeItemTransfCentroEstoque> criarGrades(Produto produto, CentroEstoque origem, boolean porLote)
            throws NotFoundLotesException, ExceptionService {
        Date hoje = new Date();
        List<SaldoEstoqueGeral> saldos = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLoteLista(produto, produto, null, null, hoje,
                null, origem, origem, StaticObjects.getLogedEmpresa(), StaticObjects.getLogedEmpresa(),
                porLote ? EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO : EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_CENTRO_ESTOQUE,
                EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(), null, null);
        if (saldos.isEmpty()) {
            throw new NotFoundLotesException("Produto " + produto.getIdentificador() + " - " + produto.getNome()
                    + " sem saldo no centro de estoque " + origem + ".");
        }
        List<GradeItemTransfCentroEstoque> ret = new ArrayList<>();
        for (SaldoEstoqueGeral s : saldos) {
            GradeItemTransfCentroEstoque g = new GradeItemTransfCentroEstoque();
            g.setGradeCor(s.getGradeCor());
            g.setLoteFabricacao(s.getLoteFabricacao());
            g.setQuantidade(s.getQuantidade());
            g.setEmpresa(StaticObjects.getLogedEmpresa());
            g.setDataTransferencia(hoje);
            ret.add(g);
        }
        return ret;
    }
}
