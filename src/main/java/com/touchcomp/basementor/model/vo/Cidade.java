/*
 * Maps CIDADE to an entity with a descricao, a cep, codIbge, codIbgeCompleto and codSiaf strings,
 * a lazy UnidadeFederativa and a lazy link to another Cidade. The table allows only one row per
 * cep value, and a @Version timestamp makes a concurrent update fail rather than overwrite. Field
 * access applies because @Id is on a field. Equality and hashing use the sequence id only, and
 * toString shows the descricao.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

@Entity
@Table(name = "CIDADE", uniqueConstraints = @UniqueConstraint(name = "UNQ1_CIDADE", columnNames = {"cep"}))
public class Cidade implements InterfaceVO, Serializable {

    // allocationSize = 1 takes one value from GEN_CIDADE per insert instead of reserving a block.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CIDADE")
    @SequenceGenerator(name = "GEN_CIDADE", sequenceName = "GEN_CIDADE", allocationSize = 1)
    @Column(name = "ID_CIDADE")
    private Long identificador;

    // UNQ1_CIDADE on the cep column makes the database reject a second row with the same cep, so
    // saving two cities that share a cep fails on insert or update; how null ceps are treated is
    // left to the database.
    @Column(length = 100)
    private String cep;

    @Column(length = 100)
    private String codIbge;

    @Column(length = 100)
    private String codIbgeCompleto;

    @Column(length = 100)
    private String codSiaf;

    // Set and checked by the provider on each update; if the row changed since it was read, the
    // update raises an OptimisticLockException.
    @Version
    private Timestamp dataAtualizacao;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UF")
    private UnidadeFederativa uf;

    // Links to another Cidade through ID_CIDADE_2, separate from the primary key column ID_CIDADE,
    // and loads it lazily; the mapping itself does not stop a city from pointing to itself, so
    // code following the chain should expect a loop.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CIDADE_2")
    private Cidade cidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public String getCodIbge() {
        return codIbge;
    }

    public void setCodIbge(String codIbge) {
        this.codIbge = codIbge;
    }

    public String getCodIbgeCompleto() {
        return codIbgeCompleto;
    }

    public void setCodIbgeCompleto(String codIbgeCompleto) {
        this.codIbgeCompleto = codIbgeCompleto;
    }

    public String getCodSiaf() {
        return codSiaf;
    }

    public void setCodSiaf(String codSiaf) {
        this.codSiaf = codSiaf;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public UnidadeFederativa getUf() {
        return uf;
    }

    public void setUf(UnidadeFederativa uf) {
        this.uf = uf;
    }

    public Cidade getCidade() {
        return cidade;
    }

    public void setCidade(Cidade cidade) {
        this.cidade = cidade;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another Cidade with the same non-null id is equal; an unsaved city equals only
        // itself.
        if (!(obj instanceof Cidade) || identificador == null) {
            return false;
        }
        return identificador.equals(((Cidade) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved, the id's hash afterwards, so the hash changes once the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao unchanged, null when it is unset.
        return descricao;
    }
}
