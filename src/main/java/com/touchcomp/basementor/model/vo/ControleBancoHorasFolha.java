/*
 * Maps CONTROLE_BANCO_HORAS_FOLHA as a JPA entity that groups ColaboradorBancoHoras rows under one
 * Empresa and a periodoApuracao date. The child rows own the link through their controleBdHoras
 * field, and persist, merge and remove on this entity cascade to them. Identity, hash and text
 * form come only from the sequence-assigned identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "CONTROLE_BANCO_HORAS_FOLHA")
public class ControleBancoHorasFolha implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONTROLE_BANCO_HORAS_FOLHA")
    @SequenceGenerator(name = "GEN_CONTROLE_BANCO_HORAS_FOLHA", sequenceName = "GEN_CONTROLE_BANCO_HORAS_FOLHA", allocationSize = 1)
    @Column(name = "ID_CONTROLE_BANCO_HORAS_FOLHA")
    private Long identificador;

    /**
     * This is the inverse side, so each child's controleBdHoras field writes the foreign key. A
     * child added here without that field pointing back is stored unlinked. With orphanRemoval,
     * removing a child from this list deletes its row on flush.
     */
    @OneToMany(mappedBy = "controleBdHoras", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ColaboradorBancoHoras> colaboradores = new ArrayList<>();

    /**
     * The provider advances this optimistic-lock value on each update and refuses an update made
     * from a copy with an older value.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both date and time of day, unlike periodoApuracao.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * DATE keeps only the calendar day, so any time of day set on this Date is dropped when
     * stored.
     */
    @Temporal(TemporalType.DATE)
    private Date periodoApuracao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the live list, so adding to it or removing from it is how children are attached or
     * detached for the cascade.
     */
    public List<ColaboradorBancoHoras> getColaboradores() {
        return colaboradores;
    }

    public void setColaboradores(List<ColaboradorBancoHoras> colaboradores) {
        this.colaboradores = colaboradores;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getPeriodoApuracao() {
        return periodoApuracao;
    }

    public void setPeriodoApuracao(Date periodoApuracao) {
        this.periodoApuracao = periodoApuracao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identificador makes this false for every object except the same reference, so
        // unsaved instances are equal only to themselves.
        if (!(obj instanceof ControleBancoHorasFolha) || identificador == null) {
            return false;
        }
        return identificador.equals(((ControleBancoHorasFolha) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 before an id is assigned and the Long hash after that, for example 7 for
        // 7L.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
