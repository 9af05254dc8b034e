/*
 * Maps a ROTA_APOIO row, a description scoped to one Empresa that owns two cascaded child lists:
 * cities (RotaApoioCidade) and people (RotaApoioPessoa). Both lists are the inverse side, so each
 * child's rotaApoio field carries the foreign key. Saving or removing a RotaApoio carries the same
 * operation to its children, and dropping a child from a list deletes it. A @Version timestamp
 * guards against overwriting a newer row.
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
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

/**
 * The unique constraint declares that descricao may repeat across empresas but not within one. For
 * example, "Norte" may exist once for empresa 1 and once for empresa 2, but not twice for empresa
 * 1.
 */
@Entity
@Table(name = "ROTA_APOIO", uniqueConstraints = @UniqueConstraint(name = "UNQ1_ROTA_APOIO", columnNames = {"descricao", "ID_EMPRESA"}))
public class RotaApoio implements InterfaceVO, Serializable {

    // The identifier is drawn from sequence GEN_ROTA_APOIO one value per insert, and is null until
    // persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ROTA_APOIO")
    @SequenceGenerator(name = "GEN_ROTA_APOIO", sequenceName = "GEN_ROTA_APOIO", allocationSize = 1)
    @Column(name = "ID_ROTA_APOIO")
    private Long identificador;

    // The provider sets this timestamp on each update and compares it in the UPDATE. An instance
    // holding an older timestamp than the row fails with an optimistic lock exception instead of
    // overwriting.
    @Version
    private Timestamp dataAtualizacao;

    // TIMESTAMP keeps both date and time. Nothing in this class fills it, so callers set it before
    // saving.
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    // Empresa is loaded lazily through ID_EMPRESA, and that same column is part of the unique
    // constraint above.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    // The back-reference on each RotaApoioCidade must point to this instance, or the child's
    // ID_ROTA_APOIO will not be written.
    @OneToMany(mappedBy = "rotaApoio", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<RotaApoioCidade> rotasApoioCidade = new ArrayList<>();

    // Same rules as the city list. Persist, merge and remove cascade, and removal from the list
    // deletes the RotaApoioPessoa row.
    @OneToMany(mappedBy = "rotaApoio", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<RotaApoioPessoa> rotasApoioPessoa = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    // The version value belongs to the provider. Changing it by hand alters what the next update
    // compares against.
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

    public List<RotaApoioCidade> getRotasApoioCidade() {
        return rotasApoioCidade;
    }

    // This swaps the collection reference that cascade and orphan removal track. The getters
    // return the live lists, not copies.
    public void setRotasApoioCidade(List<RotaApoioCidade> rotasApoioCidade) {
        this.rotasApoioCidade = rotasApoioCidade;
    }

    public List<RotaApoioPessoa> getRotasApoioPessoa() {
        return rotasApoioPessoa;
    }

    public void setRotasApoioPessoa(List<RotaApoioPessoa> rotasApoioPessoa) {
        this.rotasApoioPessoa = rotasApoioPessoa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes any comparison with another object false.
        if (!(obj instanceof RotaApoio) || identificador == null) {
            return false;
        }
        return identificador.equals(((RotaApoio) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The value is 0 before save and the Long hash after.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the description, or null if unset.
        return descricao;
    }
}
