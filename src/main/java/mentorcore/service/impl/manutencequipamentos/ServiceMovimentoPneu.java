package mentorcore.service.impl.manutencequipamentos;

import com.touchcomp.basementor.model.vo.MovimentoPneu;
import com.touchcomp.basementor.model.vo.Pneu;
import com.touchcomp.basementor.model.vo.PosicaoTipoVeiculo;
import com.touchcomp.basementor.model.vo.Veiculo;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

/**
 * The movements of tyres: fitting on a vehicle's position, removal, retreading, in the order they
 * were made (date of the movement, then the order of recording).
 */
public class ServiceMovimentoPneu extends CoreService {

    private static final String ORDEM = " order by m.dataMovimento, m.identificador";

    /**
     * Movements of the tyre ("pneu"), oldest first.
     */
    public List<MovimentoPneu> getMovimentosPorPneu(CoreRequestContext request) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from MovimentoPneu m where m.pneu = :pneu" + ORDEM);
        q.setEntity("pneu", (Pneu) request.getAttribute("pneu"));
        return q.list();
    }

    /**
     * Movements made on the vehicle ("veiculo"), oldest first.
     */
    public List<MovimentoPneu> getMovimentosPneuPorVeiculo(CoreRequestContext request) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from MovimentoPneu m where m.veiculo = :veiculo" + ORDEM);
        q.setEntity("veiculo", (Veiculo) request.getAttribute("veiculo"));
        return q.list();
    }

    /**
     * The tyre's ("pneu") latest movement, null when it has none.
     */
    public MovimentoPneu getUltimoMovimento(CoreRequestContext request) {
        List<MovimentoPneu> movimentos = getMovimentosPorPneu(request);
        return movimentos.isEmpty() ? null : movimentos.get(movimentos.size() - 1);
    }

    /**
     * The latest movement that put a tyre on the vehicle's ("veiculo") position ("posicaoTipoVeiculo"),
     * null when no tyre was ever fitted there.
     */
    public MovimentoPneu isValidColocacaoVeiculoPosicao(CoreRequestContext request) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from MovimentoPneu m where m.veiculo = :veiculo"
                + " and m.posicaoTipoVeiculo = :posicao order by m.dataMovimento desc, m.identificador desc");
        q.setEntity("veiculo", (Veiculo) request.getAttribute("veiculo"));
        q.setEntity("posicao", (PosicaoTipoVeiculo) request.getAttribute("posicaoTipoVeiculo"));
        q.setMaxResults(1);
        return (MovimentoPneu) q.uniqueResult();
    }

    /**
     * The distance the tyre ("pneu") has run over all its movements.
     */
    public Double getTotalOdometroRodadoPorPneu(CoreRequestContext request) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select sum(m.odometroRodado) from MovimentoPneu m where m.pneu = :pneu");
        q.setEntity("pneu", (Pneu) request.getAttribute("pneu"));
        return (Double) q.uniqueResult();
    }
}
