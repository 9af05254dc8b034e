/*
 * Maps a row of ENCERRAMENTO_CONTABIL to a JPA entity that holds a dataInicial/dataFinal pair and
 * lazy links to an Empresa and a GrupoEmpresa. Identity rests on identificador alone. equals,
 * hashCode and toString all read it, so an instance not yet persisted is equal only to itself.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "ENCERRAMENTO_CONTABIL")
public class EncerramentoContabil implements InterfaceVO, Serializable {

    /**
     * Filled from the database sequence at persist. With allocationSize 1 the provider draws one
     * sequence value per new row instead of caching a block of ids.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ENCERRAMENTO_CONTABIL")
    @SequenceGenerator(name = "GEN_ENCERRAMENTO_CONTABIL", sequenceName = "GEN_ENCERRAMENTO_CONTABIL", allocationSize = 1)
    @Column(name = "ID_ENCERRAMENTO_CONTABIL")
    private Long identificador;

    /**
     * The DATE temporal type stores only the calendar day, so any time of day set on this Date is
     * dropped when the row is written.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * Lazy link: the Empresa row is loaded on first use of the returned object, which needs the
     * entity to still be attached to an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_EMPRESA")
    private GrupoEmpresa grupoEmpresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identificador makes every other object unequal; only the reference check above
        // can match an unsaved instance.
        if (!(obj instanceof EncerramentoContabil) || identificador == null) {
            return false;
        }
        // Reads the other id through its getter, so a lazy proxy subclass still answers with its
        // id even when its own fields are unset.
        return identificador.equals(((EncerramentoContabil) obj).getIdentificador());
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
