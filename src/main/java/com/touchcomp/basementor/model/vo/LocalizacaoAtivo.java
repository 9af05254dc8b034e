/*
 * Maps a named LOCALIZACAO_ATIVO row that belongs to an Empresa and may point to a
 * CelulaProdutiva; both are loaded lazily. Identity rests only on the sequence-generated
 * identificador, which equals and hashCode both use, so no other field affects equality. The
 * Timestamp version field lets the persistence provider detect a concurrent update to the same
 * row.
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
@Table(name = "LOCALIZACAO_ATIVO")
public class LocalizacaoAtivo implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each persist draw exactly one value from GEN_LOCALIZACAO_ATIVO, so
     * the id stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOCALIZACAO_ATIVO")
    @SequenceGenerator(name = "GEN_LOCALIZACAO_ATIVO", sequenceName = "GEN_LOCALIZACAO_ATIVO", allocationSize = 1)
    @Column(name = "ID_LOCALIZACAO_ATIVO")
    private Long identificador;

    /**
     * Lazy: the getter may hand back an uninitialised proxy, and reading its state needs an open
     * session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CELULA_PRODUTIVA")
    private CelulaProdutiva celulaProdutiva;

    /**
     * Optimistic-lock field: the provider writes it on insert and compares it on each update, so
     * an update carrying a stale timestamp fails instead of overwriting a newer change; leave it
     * to the provider.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @Column(length = 250)
    private String nome;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CelulaProdutiva getCelulaProdutiva() {
        return celulaProdutiva;
    }

    public void setCelulaProdutiva(CelulaProdutiva celulaProdutiva) {
        this.celulaProdutiva = celulaProdutiva;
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

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance (null id) equals only itself, so two new objects with identical
        // fields are still unequal.
        if (!(obj instanceof LocalizacaoAtivo) || identificador == null) {
            return false;
        }
        return identificador.equals(((LocalizacaoAtivo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null and the Long hash afterwards (id 42 gives 42), so put
        // instances into hash-based collections only after they are persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns nome as is, so an unset name yields null, not the text "null".
        return nome;
    }
}
