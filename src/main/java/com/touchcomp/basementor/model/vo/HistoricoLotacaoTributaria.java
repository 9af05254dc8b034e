/*
 * Maps rows of HISTORICO_LOTACAO_TRIBU. Each row ties a Colaborador to two
 * EsocCadastroLotacaoTributaria rows through ID_LOTACAO_ANTERIOR and ID_LOTACAO_ATUAL, with a
 * day-precision dataAlteracao and a creation timestamp. All references are lazy, a version field
 * guards concurrent updates, and only the generated identificador decides equality.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "HISTORICO_LOTACAO_TRIBU")
public class HistoricoLotacaoTributaria implements InterfaceVO, Serializable {

    /**
     * Assigned from GEN_HISTORICO_LOTACAO_TRIBU at persist, one value per row.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_HISTORICO_LOTACAO_TRIBU")
    @SequenceGenerator(name = "GEN_HISTORICO_LOTACAO_TRIBU", sequenceName = "GEN_HISTORICO_LOTACAO_TRIBU", allocationSize = 1)
    @Column(name = "ID_HISTORICO_LOTACAO_TRIBU")
    private Long identificador;

    /**
     * DATE precision, so only the day is kept.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAlteracao;

    /**
     * Managed by the provider for optimistic locking. A stale copy cannot overwrite a newer
     * version.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Full date and time, unlike dataAlteracao.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Same target type as lotacaoAtual but its own foreign key, so each can be set or left null
     * independently.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTACAO_ANTERIOR")
    private EsocCadastroLotacaoTributaria lotacaoAnterior;

    /**
     * The qualified name is the same EsocCadastroLotacaoTributaria class in this package.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTACAO_ATUAL")
    private com.touchcomp.basementor.model.vo.EsocCadastroLotacaoTributaria lotacaoAtual;

    /**
     * Lazy, loaded from ID_COLABORADOR on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataAlteracao() {
        return dataAlteracao;
    }

    public void setDataAlteracao(Date dataAlteracao) {
        this.dataAlteracao = dataAlteracao;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public EsocCadastroLotacaoTributaria getLotacaoAnterior() {
        return lotacaoAnterior;
    }

    public void setLotacaoAnterior(EsocCadastroLotacaoTributaria lotacaoAnterior) {
        this.lotacaoAnterior = lotacaoAnterior;
    }

    public com.touchcomp.basementor.model.vo.EsocCadastroLotacaoTributaria getLotacaoAtual() {
        return lotacaoAtual;
    }

    public void setLotacaoAtual(com.touchcomp.basementor.model.vo.EsocCadastroLotacaoTributaria lotacaoAtual) {
        this.lotacaoAtual = lotacaoAtual;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes the instance unequal to every other object.
        if (!(obj instanceof HistoricoLotacaoTributaria) || identificador == null) {
            return false;
        }
        return identificador.equals(((HistoricoLotacaoTributaria) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before an id exists.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // For example, id 21 gives "21".
        return String.valueOf(identificador);
    }
}
