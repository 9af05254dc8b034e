/*
 * Persists a description owned by one Empresa in CLASSIFICACAO_MARKETING. The record can be linked
 * to a ModeloFichaTecnica and, through a join table, to any number of SetorUsuario records. The
 * table forbids two rows with the same description in the same company, and a version timestamp
 * guards against concurrent updates. Equality and hashing depend only on the sequence-generated
 * id, and toString returns the description.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

@Entity
@Table(name = "CLASSIFICACAO_MARKETING", uniqueConstraints = @UniqueConstraint(name = "UNQ1_CLASSIFICACAO_MARKETING", columnNames = {"descricao", "ID_EMPRESA"}))
public class ClassificacaoMarketing implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CLASSIFICACAO_MARKETING")
    @SequenceGenerator(name = "GEN_CLASSIFICACAO_MARKETING", sequenceName = "GEN_CLASSIFICACAO_MARKETING", allocationSize = 1)
    @Column(name = "ID_CLASSIFICACAO_MARKETING")
    private Long identificador;

    // A boxed Short that stays null until set; no meaning is assigned to its values here.
    private Short ativo;

    // Optimistic-lock version, which the provider checks and advances on each update.
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    // Together with ID_EMPRESA this value must be unique. Saving a second row with the same
    // description for the same company fails with a constraint violation when the insert reaches
    // the database.
    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    // Loaded lazily. No nullability is declared, so the row may have no ModeloFichaTecnica.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_FICHA_TECNICA")
    private ModeloFichaTecnica modeloFichaTecnica;

    // This side owns the CLASSIFICACAO_MARKETING_SETOR join table, so changing this list inserts
    // or deletes link rows on flush. No cascade is declared, so each SetorUsuario must already be
    // persisted, and none is ever deleted through this list.
    @ManyToMany
    @JoinTable(name = "CLASSIFICACAO_MARKETING_SETOR", joinColumns = @JoinColumn(name = "ID_CLASSIFICACAO_MARKETING"), inverseJoinColumns = @JoinColumn(name = "ID_SETOR_USUARIO"))
    private List<SetorUsuario> setoresUsuario = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public ModeloFichaTecnica getModeloFichaTecnica() {
        return modeloFichaTecnica;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    // Returns the live list; the join table follows whatever edits are made to it.
    public List<SetorUsuario> getSetoresUsuario() {
        return setoresUsuario;
    }

    public void setSetoresUsuario(List<SetorUsuario> setoresUsuario) {
        this.setoresUsuario = setoresUsuario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance equals only itself, even if another instance has the same
        // description and company.
        if (!(obj instanceof ClassificacaoMarketing) || identificador == null) {
            return false;
        }
        return identificador.equals(((ClassificacaoMarketing) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao;
    }
}
