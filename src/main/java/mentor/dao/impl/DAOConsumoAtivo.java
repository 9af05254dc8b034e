package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import org.hibernate.Query;

/**
 * DAO dos consumos dos ativos (combustivel e materiais).
 */
public class DAOConsumoAtivo extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ConsumoAtivo.class;
    }

    /**
     * O consumo mais recente, posterior a data, do ativo do veiculo da placa; null sem consumo
     * posterior.
     */
    public ConsumoAtivo findUltimoHodometroAtivoPorPlacaPosterior(String placa, Date dataConsumo) {
        Query q = getSession().createQuery("from ConsumoAtivo c where c.equipamento.veiculo.placa = :placa"
                + " and c.dataConsumo > :dataConsumo order by c.dataConsumo desc, c.identificador desc");
        q.setString("placa", placa);
        q.setTimestamp("dataConsumo", dataConsumo);
        q.setMaxResults(1);
        return (ConsumoAtivo) q.uniqueResult();
    }

    public List<ConsumoAtivo> findConsumosPorNrDocOrigem(Long numDocOrigem) {
        Query q = getSession().createQuery("from ConsumoAtivo c where c.nrDocOrigem = :nrDocOrigem order by c.identificador");
        q.setParameter("nrDocOrigem", numDocOrigem.intValue());
        return q.list();
    }

    /**
     * O fechamento de ordem de servico que lancou o consumo, ou null.
     */
    public FechamentoOrdemServico existeFechamentoComConsumo(ConsumoAtivo consumoAtivo) {
        Query q = getSession().createQuery("from FechamentoOrdemServico f where f.consumoAtivo = :consumo");
        q.setEntity("consumo", consumoAtivo);
        q.setMaxResults(1);
        return (FechamentoOrdemServico) q.uniqueResult();
    }

    /**
     * Itens de consumo que devem gerar pagamento ao agregado e ainda nao estao em nenhum
     * pagamento; cada filtro so vale com o seu indicador igual a 1. Por placa e data.
     */
    public List getConsumosNaoAtribuidosAoAgregado(Short filtrarData, Date dataInicial, Date dataFinal, Short filtrarPlaca, String placa,
            Short filtrarProduto, Long idProdutoInicial, Long idProdutoFinal) {
        boolean porData = Short.valueOf((short) 1).equals(filtrarData);
        boolean porPlaca = Short.valueOf((short) 1).equals(filtrarPlaca);
        boolean porProduto = Short.valueOf((short) 1).equals(filtrarProduto);
        Query q = getSession().createQuery("select i from ItemConsumoAtivo i inner join i.consumoAtivo c left join c.equipamento eq left join eq.veiculo v"
                + " where i.gerarPagamentoAgregado = :sim and i.itemConsumoTranspAgregado is null"
                + (porData ? " and c.dataConsumo between :dataInicial and :dataFinal" : "")
                + (porPlaca ? " and v.placa = :placa" : "")
                + (porProduto ? " and i.produto.identificador between :idProdutoInicial and :idProdutoFinal" : "")
                + " order by v.placa, c.dataConsumo, c.identificador");
        q.setShort("sim", (short) 1);
        if (porData) {
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
        }
        if (porPlaca) {
            q.setString("placa", placa);
        }
        if (porProduto) {
            q.setLong("idProdutoInicial", idProdutoInicial);
            q.setLong("idProdutoFinal", idProdutoFinal);
        }
        return q.list();
    }
}
