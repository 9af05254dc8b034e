package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoVendas;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import org.hibernate.Query;

/**
 * DAO das cotacoes de vendas.
 */
public class DAOCotacaoVendas extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CotacaoVendas.class;
    }

    /**
     * Grava so a situacao da cotacao, sem gravar o resto dela.
     */
    public void atualizarSituacaoCotacaoVendas(CotacaoVendas cotacaoVendas, SituacaoCotacaoVendas situacaoCotacaoVendas) {
        Query q = getSession().createQuery("update CotacaoVendas c set c.situacaoCotacaoVendas = :situacao where c.identificador = :id");
        q.setEntity("situacao", situacaoCotacaoVendas);
        q.setLong("id", cotacaoVendas.getIdentificador());
        q.executeUpdate();
        cotacaoVendas.setSituacaoCotacaoVendas(situacaoCotacaoVendas);
    }

    /**
     * Os motivos de desistencia das cotacoes emitidas no periodo, por descricao.
     */
    public List findMotivoDesistencia(Date dataInicial, Date dataFinal) {
        Query q = getSession().createQuery("from MotivoDesistencia m where m in (select c.motivoDesistencia from CotacaoVendas c"
                + " where c.dataEmissao between :dataInicial and :dataFinal)"
                + " order by m.descricao");
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        return q.list();
    }

    /**
     * Grava so o documento arquivado da cotacao (ou a falta dele).
     */
    public void atualizaArquivoDocumento(CotacaoVendas cotacaoVendas) {
        boolean semDocumento = cotacaoVendas.getArquivoDoc() == null;
        Query q = getSession().createQuery("update CotacaoVendas c set c.arquivoDoc = " + (semDocumento ? "null" : ":arquivoDoc")
                + " where c.identificador = :id");
        if (!semDocumento) {
            q.setEntity("arquivoDoc", cotacaoVendas.getArquivoDoc());
        }
        q.setLong("id", cotacaoVendas.getIdentificador());
        q.executeUpdate();
    }

    /**
     * As revisoes da cotacao (as que a tem como cotacao pai), por numero de revisao.
     */
    public List<CotacaoVendas> buscarCotacoesRevisao(CotacaoVendas cotacaoVendas) {
        Query q = getSession().createQuery("from CotacaoVendas c where c.cotacaoVendasPai = :cotacao order by c.numeroRevisao, c.identificador");
        q.setEntity("cotacao", cotacaoVendas);
        return q.list();
    }
}
