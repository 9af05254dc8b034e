package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.GrupoApuracaoLocacao;

import java.util.List;

import mentorcore.dao.CoreBaseDAO;

import org.hibernate.Query;

/**
 * DAO dos grupos de apuracao de locacao (a nota ou o RPS de apuracoes de contratos).
 */
public class DAOGrupoApuracaoLocacao extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return GrupoApuracaoLocacao.class;
    }

    /**
     * A apuracao do contrato, numa lista, quando ja tem RPS ou nota, dela ou do seu grupo; senao a
     * lista vazia.
     */
    public List getApuracaoContratoWithRpsOrNota(Long idApuracaoLocacaoContrato) {
        Query q = getSession().createQuery("select a from ApuracaoLocacaoContrato a left join a.grupoApuracao g"
                + " where a.identificador = :id and (a.rps is not null or a.notaContratoLocacao is not null"
                + " or g.rps is not null or g.nota is not null)");
        q.setLong("id", idApuracaoLocacaoContrato);
        return q.list();
    }
}
