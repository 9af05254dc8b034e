/*
 * Records a suspension of a FeriasColaborador in SUSPENSAO_FERIAS. It holds the start and end
 * dates, the remaining vacation days, a free-text motivo and the owning Empresa. dataAtualizacao
 * is a JPA version column, so concurrent edits of the same row are detected on save, while
 * dataCadastro keeps a full timestamp. Nothing here computes diasRestanteFerias or checks the
 * dates; callers fill them in. Identity rests only on the generated identificador.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "SUSPENSAO_FERIAS")
public class SuspensaoFerias implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SUSPENSAO_FERIAS")
    @SequenceGenerator(name = "GEN_SUSPENSAO_FERIAS", sequenceName = "GEN_SUSPENSAO_FERIAS", allocationSize = 1)
    @Column(name = "ID_SUSPENSAO_FERIAS")
    private Long identificador;

    /**
     * Optimistic-lock version: the provider sets it and updates it on each write. An update whose
     * value no longer matches the row is rejected with an OptimisticLockException.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both date and time, unlike the date-only suspension dates below.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataFimSuspensao;

    @Temporal(TemporalType.DATE)
    private Date dataSuspensao;

    /**
     * Held as a Long count of days, with no check against the length of the vacation; null is
     * allowed.
     */
    private Long diasRestanteFerias;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Lazy link to the vacation record through the ID_FERIAS join column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FERIAS")
    private FeriasColaborador ferias;

    /**
     * Lob maps the reason to a large-object column, so its length is not capped by a column length
     * setting.
     */
    @Lob
    private String motivo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    /**
     * The value passed here is what the next merge compares against the row, so a copy holding an
     * older value makes the update fail.
     */
    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataFimSuspensao() {
        return dataFimSuspensao;
    }

    public void setDataFimSuspensao(Date dataFimSuspensao) {
        this.dataFimSuspensao = dataFimSuspensao;
    }

    public Date getDataSuspensao() {
        return dataSuspensao;
    }

    public void setDataSuspensao(Date dataSuspensao) {
        this.dataSuspensao = dataSuspensao;
    }

    public Long getDiasRestanteFerias() {
        return diasRestanteFerias;
    }

    public void setDiasRestanteFerias(Long diasRestanteFerias) {
        this.diasRestanteFerias = diasRestanteFerias;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public FeriasColaborador getFerias() {
        return ferias;
    }

    public void setFerias(FeriasColaborador ferias) {
        this.ferias = ferias;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id is equal only to the same reference; saved instances are compared by id.
        if (!(obj instanceof SuspensaoFerias) || identificador == null) {
            return false;
        }
        return identificador.equals(((SuspensaoFerias) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
