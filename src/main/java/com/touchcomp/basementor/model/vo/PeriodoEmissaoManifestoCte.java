/*
 * Maps one row of PERIODO_EMISSAO_MANIF_CTE as a JPA entity: a start date, a description and a
 * creation timestamp, linked lazily to a company and to a TipoEmissaoManifestoCte. The persistence
 * provider fills the identifier from a database sequence on insert. Equality and hashing rest on
 * that identifier alone, so an unsaved instance equals only itself and hashes to 0. Both
 * associations load on first access, which has to happen while the persistence context is still
 * open.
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
@Table(name = "PERIODO_EMISSAO_MANIF_CTE")
public class PeriodoEmissaoManifestoCte implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PERIODO_EMISSAO_MANIF_CTE")
    @SequenceGenerator(name = "GEN_PERIODO_EMISSAO_MANIF_CTE", sequenceName = "GEN_PERIODO_EMISSAO_MANIF_CTE", allocationSize = 1)
    @Column(name = "ID_PERIODO_EMISSAO_MANIF_CTE")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Stored as a date only, so any time of day held in the Date is dropped when the row is
     * written.
     */
    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_EMISSAO_MANIFESTO_C_TE")
    private TipoEmissaoManifestoCte tipoEmissaoManifestoCTe;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public TipoEmissaoManifestoCte getTipoEmissaoManifestoCTe() {
        return tipoEmissaoManifestoCTe;
    }

    public void setTipoEmissaoManifestoCTe(TipoEmissaoManifestoCte tipoEmissaoManifestoCTe) {
        this.tipoEmissaoManifestoCTe = tipoEmissaoManifestoCTe;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identifier means the row has not been saved yet. Such an instance matches nothing
        // here and is equal only to itself through the check above, never to another unsaved copy.
        if (!(obj instanceof PeriodoEmissaoManifestoCte) || identificador == null) {
            return false;
        }
        return identificador.equals(((PeriodoEmissaoManifestoCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while identificador is null, so the hash changes once the id is assigned. A
        // saved id of 7L hashes to 7.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao unchanged, so this yields null when no description was set.
        return descricao;
    }
}
