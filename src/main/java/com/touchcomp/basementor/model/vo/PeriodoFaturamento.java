/*
 * Maps a row of PERIODO_FATURAMENTO as a JPA entity: a description, a number of days, a creation
 * timestamp and a lazy company link. Descriptions must be unique per company. A version timestamp
 * guards updates against concurrent edits. The id comes from a sequence on insert and drives
 * equals and hashCode.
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
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

@Entity
@Table(name = "PERIODO_FATURAMENTO", uniqueConstraints = @UniqueConstraint(name = "UNQ1_PERIODO_FATURAMENTO", columnNames = {"descricao", "ID_EMPRESA"}))
public class PeriodoFaturamento implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PERIODO_FATURAMENTO")
    @SequenceGenerator(name = "GEN_PERIODO_FATURAMENTO", sequenceName = "GEN_PERIODO_FATURAMENTO", allocationSize = 1)
    @Column(name = "ID_PERIODO_FATURAMENTO")
    private Long identificador;

    // JPA optimistic lock: the provider advances this on each update. If the stored value changed
    // after this copy was read, the update fails with an OptimisticLockException. Setting it by
    // hand alters the value that check compares against.
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    // Stored exactly as given; this class applies no bounds to the number of days.
    private Long dias;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Long getDias() {
        return dias;
    }

    public void setDias(Long dias) {
        this.dias = dias;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved period with a null id is never equal to another object.
        if (!(obj instanceof PeriodoFaturamento) || identificador == null) {
            return false;
        }
        return identificador.equals(((PeriodoFaturamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved, otherwise the Long hash of the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao unchanged, or null when it is unset.
        return descricao;
    }
}
