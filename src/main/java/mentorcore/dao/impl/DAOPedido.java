package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.LogPedido;
import com.touchcomp.basementor.model.vo.Pedido;

import java.util.Set;

import mentorcore.dao.CoreBaseDAO;

import org.hibernate.Query;

public class DAOPedido extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Pedido.class;
    }

    /**
     * Devolve a cada pedido retirado do planejamento a situacao que tinha antes da ultima mudanca
     * registrada no seu historico, quando a atual e a que essa mudanca deu.
     */
    public void voltarSituacaoPedidoPlan(Set pedidos) {
        Query log = getSession().createQuery("from LogPedido l where l.pedido = :pedido order by l.dataAtualizacao desc, l.identificador desc");
        Query upd = getSession().createQuery("update Pedido p set p.situacaoPedido = :situacao where p.identificador = :id");
        for (Object o : pedidos) {
            Pedido pedido = (Pedido) o;
            log.setEntity("pedido", pedido);
            log.setMaxResults(1);
            LogPedido ultimo = (LogPedido) log.uniqueResult();
            if (ultimo != null && ultimo.getSituacaoAnterior() != null
                    && ultimo.getSituacaoAtual() != null && ultimo.getSituacaoAtual().equals(pedido.getSituacaoPedido())) {
                upd.setEntity("situacao", ultimo.getSituacaoAnterior());
                upd.setLong("id", pedido.getIdentificador());
                upd.executeUpdate();
                pedido.setSituacaoPedido(ultimo.getSituacaoAnterior());
            }
        }
    }
}
