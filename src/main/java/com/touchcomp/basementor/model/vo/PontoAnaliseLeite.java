/*
 * JPA entity for table PONTO_ANALISE_LEITE that owns a list of ItemAnaliseLeite children through a
 * cascading one-to-many, alongside a description, a short code, a Short flag and timestamps.
 * Children are saved and removed with it, and a child dropped from the list is deleted. Equality
 * and hashing use the sequence key, while toString shows the description.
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
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "PONTO_ANALISE_LEITE")
public class PontoAnaliseLeite implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PONTO_ANALISE_LEITE")
    @SequenceGenerator(name = "GEN_PONTO_ANALISE_LEITE", sequenceName = "GEN_PONTO_ANALISE_LEITE", allocationSize = 1)
    @Column(name = "ID_PONTO_ANALISE_LEITE")
    private Long identificador;

    private Short ativo;

    /**
     * Optimistic-lock version: the provider checks it on each update and sets a newer value, so an
     * update from a stale copy fails rather than overwriting.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    /**
     * This is the inverse side: mappedBy means the foreign key lives in the pontoAnaliseLeite
     * field of ItemAnaliseLeite, so a child added to this list is linked only if that field also
     * points here. CascadeType.ALL carries persist, merge and remove to the children, and
     * orphanRemoval deletes a child row once it leaves the list. The empty ArrayList gives new
     * instances a non-null list to add to.
     */
    @OneToMany(mappedBy = "pontoAnaliseLeite", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemAnaliseLeite> itemAnaliseLeite = new ArrayList<>();

    @Column(length = 100)
    private String sigla;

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

    public List<ItemAnaliseLeite> getItemAnaliseLeite() {
        return itemAnaliseLeite;
    }

    public void setItemAnaliseLeite(List<ItemAnaliseLeite> itemAnaliseLeite) {
        this.itemAnaliseLeite = itemAnaliseLeite;
    }

    public String getSigla() {
        return sigla;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PontoAnaliseLeite) || identificador == null) {
            return false;
        }
        return identificador.equals(((PontoAnaliseLeite) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao as is, so an instance without a description yields null rather than
        // text.
        return descricao;
    }
}
