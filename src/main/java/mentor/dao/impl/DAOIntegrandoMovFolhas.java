package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.IntegracaoMovimentoFolha;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.PlanoContaImpostoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculo;

import java.util.List;

import mentor.dao.BaseDAO;

import org.hibernate.Query;

/**
 * DAO das integracoes contabeis dos movimentos da folha e das contas dos impostos da folha
 * (parametrizadas por centro de custo e, para IRRF e INSS da empresa, por tipo de folha).
 */
public class DAOIntegrandoMovFolhas extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IntegracaoMovimentoFolha.class;
    }

    private List planos(CentroCusto centroCusto, TipoCalculo tipoCalculo) {
        Query q = getSession().createQuery("select distinct p from PlanoContaImpostoFolha p inner join p.centrosCusto c"
                + " where c.centroCusto = :centroCusto" + (tipoCalculo != null ? " and p.tipoCalculo = :tipoCalculo" : "")
                + " order by p.identificador");
        q.setEntity("centroCusto", centroCusto);
        if (tipoCalculo != null) {
            q.setEntity("tipoCalculo", tipoCalculo);
        }
        return q.list();
    }

    public List getPlanoContaImpostoInss(CentroCusto centroCusto) {
        return planos(centroCusto, null);
    }

    /**
     * A parametrizacao das contas de impostos do centro de custo, ou null.
     */
    public PlanoContaImpostoFolha getPlanoContaImpostoFgts(CentroCusto centroCusto) {
        List l = planos(centroCusto, null);
        return l.isEmpty() ? null : (PlanoContaImpostoFolha) l.get(0);
    }

    public List getPlanoContaImpostoIrrf(CentroCusto centroCusto, TipoCalculo tipoCalculo) {
        return planos(centroCusto, tipoCalculo);
    }

    public List getPlanoContaContabilInssEmpresa(CentroCusto centroCusto, TipoCalculo tipoCalculo) {
        return planos(centroCusto, tipoCalculo);
    }

    /**
     * Exclui os lancamentos contabeis do lote, antes da exclusao do proprio lote.
     */
    public void deleteLoteMovFolha(LoteContabil lote) {
        Query q = getSession().createQuery("delete from Lancamento l where l.loteContabil = :lote");
        q.setEntity("lote", lote);
        q.executeUpdate();
    }
}
