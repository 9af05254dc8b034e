package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Localizacao;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.List;

import mentor.dao.BaseDAO;

import org.hibernate.Query;

/**
 * DAO dos produtos.
 */
public class ProdutoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Produto.class;
    }

    /**
     * O produto de um codigo de barras ativo, ou null.
     */
    public Object findProdutoPorCodigoBarras(String codigoBarras) {
        Query q = getSession().createQuery("select c.produto from CodigoBarras c where c.codigoBarras = :codigoBarras and c.ativo = :sim");
        q.setString("codigoBarras", codigoBarras);
        q.setShort("sim", (short) 1);
        q.setMaxResults(1);
        return q.uniqueResult();
    }

    /**
     * Exclui o historico de alteracoes do produto, antes da exclusao do proprio produto.
     */
    public void deleteLogsProduto(Produto produto) {
        getSession().createQuery("delete from LogProduto l where l.produto = :produto").setEntity("produto", produto).executeUpdate();
    }

    /**
     * Produtos ativos, por identificador.
     */
    public List findProdutosParaExportacao() {
        Query q = getSession().createQuery("from Produto p where p.ativo = :sim order by p.identificador");
        q.setShort("sim", (short) 1);
        return q.list();
    }

    /**
     * A localizacao do produto no centro de estoque; sem uma definida para o centro, a
     * localizacao do cadastro do produto.
     */
    public Localizacao buscarLocalizacaoProduto(Produto produto, CentroEstoque centroEstoque) {
        Query q = getSession().createQuery("select i.localizacao from ProdLocCentroEstoqueItem i"
                + " where i.gradeCor.produtoGrade.produto = :produto and i.prodLocCentroEstoque.centroEstoque = :centroEstoque");
        q.setEntity("produto", produto);
        q.setEntity("centroEstoque", centroEstoque);
        q.setMaxResults(1);
        Localizacao l = (Localizacao) q.uniqueResult();
        return l != null ? l : produto.getLocalizacao();
    }
}
